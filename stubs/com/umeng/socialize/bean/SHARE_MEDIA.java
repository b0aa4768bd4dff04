// Stand-in for Umeng share's platform list (com.umeng.socialize.bean; Umeng share and social
// sign-in are not served by any registry here): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, FACEBOOK, EMAIL
}
