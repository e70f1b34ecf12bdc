// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class TopicEntity implements Serializable {

    public static class DataEntity implements Serializable {
        private String name;
        private String direct;

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
