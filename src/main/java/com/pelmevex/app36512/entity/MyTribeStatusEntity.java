/*
 * Holds a tribe_id and an alert_obj made of a message and a list of buttons, each button having a
 * direct string and a text label. The shape follows the sample in the comments.
 */
package com.pelmevex.app36512.entity;

import java.util.List;

public class MyTribeStatusEntity {


    /**
     * tribe_id : 1
     * alert_obj : {"message":"请绑定手机号加入圈子","buttons":[{"direct":"appNative/wjmobilebind/","text":"马上绑定"}]}
     */

    public int tribe_id;
    public AlertObjBean alert_obj;

    public static class AlertObjBean {
        /**
         * message : 请绑定手机号加入圈子
         * buttons : [{"direct":"appNative/wjmobilebind/","text":"马上绑定"}]
         */

        public String message;
        public List<ButtonsBean> buttons;

        public static class ButtonsBean {
            /**
             * direct : appNative/wjmobilebind/
             * text : 马上绑定
             */


            public String direct;
            public String text;
        }
    }
}
