// Stand-in for the maker's "third-party sign-in answered" event (qianfanyun base library): the identity the sign-in service gave.
package com.qianfanyun.base.entity.event.webview.oldwebview;

public class Webview_ThirdWebLoginEvent {
    private String fromType;
    private String thirdLoginPlatType;
    private String thirdLoginOpenId;
    private String thirdLoginUnionId;
    private String username;

    public Webview_ThirdWebLoginEvent(String fromType, String platType, String openId, String unionId, String username) {
        this.fromType = fromType;
        this.thirdLoginPlatType = platType;
        this.thirdLoginOpenId = openId;
        this.thirdLoginUnionId = unionId;
        this.username = username;
    }

    public String getFromType() {
        return fromType;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public String getUsername() {
        return username;
    }
}
