// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class TopicEntity implements Serializable {

    public static class DataEntity implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
