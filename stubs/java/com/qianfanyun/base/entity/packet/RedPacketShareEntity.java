// Stand-in for the maker's shared red packet list (qianfanyun base library): one page of the red packets a user got or gave by sharing.
package com.qianfanyun.base.entity.packet;

import java.io.Serializable;
import java.util.List;

public class RedPacketShareEntity implements Serializable {

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /** One red packet: what was shared, the amount and when. */
    public static class ListBean implements Serializable {
        private String title;
        private String amount;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
