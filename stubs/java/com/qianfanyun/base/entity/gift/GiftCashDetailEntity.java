// Stand-in for the maker's gift income data (qianfanyun base library): the total and one page of entries.
package com.qianfanyun.base.entity.gift;

import java.util.List;

public class GiftCashDetailEntity {

    public static class DataEntity {
        private String total;
        private List<CashDetailData> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<CashDetailData> getList() {
            return list;
        }

        public void setList(List<CashDetailData> list) {
            this.list = list;
        }

        /** One gift received: what, when, and its value. */
        public static class CashDetailData {
            private String title;
            private String date;
            private String amount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
