// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha): what the captcha view reports.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    /** validate is the proof to check on the server; empty when the check failed or was closed. */
    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
