// Stand-in for the maker's data bean (qianfanyun base library): a greeting's result, the message to send to the greeted user.
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class PaiChatEntity implements Serializable {

    public static class PaiChatData implements Serializable {
        private int to_uid;
        private String message;

        public int getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(int to_uid) {
            this.to_uid = to_uid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /** The server's text when greeting needs a membership (empty: none). */
        private String say_hi_alert;

        public String getSay_hi_alert() {
            return say_hi_alert;
        }

        public void setSay_hi_alert(String say_hi_alert) {
            this.say_hi_alert = say_hi_alert;
        }
    }
}
