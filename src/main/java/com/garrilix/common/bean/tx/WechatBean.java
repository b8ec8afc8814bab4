package com.garrilix.common.bean.tx;

/** The WeChat account the user bound. */
public class WechatBean {
    private String nickname;
    private String openid;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }
}
