// Stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), not served by any registry: only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QZONE,
    SMS
}
