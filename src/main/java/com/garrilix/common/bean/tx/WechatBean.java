package com.garrilix.common.bean.tx;

/** The WeChat account bound to the user. */
public class WechatBean {
    public String openid;
    public String nickname;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }
}
