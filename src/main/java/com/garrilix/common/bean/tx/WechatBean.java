package com.garrilix.common.bean.tx;

/** The WeChat account bound to the user. */
public class WechatBean {
    /**
     * Null when the answer omits it.
     */
    public String nickname;
}
