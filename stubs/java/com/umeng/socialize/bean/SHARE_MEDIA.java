// Stands in for UMeng's platform names (sign-in stand-in).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
