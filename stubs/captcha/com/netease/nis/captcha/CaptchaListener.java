// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha): what the captcha view reports.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();
    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
