package com.garrilix.common.bean;

/** The server accepted a passed YiDun captcha. */
public class YiDunVerifyBean {
    /**
     * Null when the answer carries no captcha id.
     */
    private String captchaId;

    public String getCaptchaId() {
        return captchaId;
    }
}
