// Stand-in for UMeng social's platform names (UMeng share/login SDK, not served).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only three platforms here, where UMeng's enum names many more.
     */
    QQ, WEIXIN, SINA
}
