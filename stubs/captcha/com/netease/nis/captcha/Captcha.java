// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha): the slider captcha. The real
// service can't be had, so validate() shows a small dialog of its own: sliding (the button)
// answers a validate string for the captcha id, closing it answers an empty one.
package com.netease.nis.captcha;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }
    public static final String TAG_SLIDER = "captcha_slider";

    private static Captcha instance;
    private static int issued;

    private CaptchaConfiguration configuration;
    private Dialog dialog;

    public static synchronized Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }
    public void validate() {
        final CaptchaConfiguration conf = configuration;
        if (conf == null || conf.context == null) {
            return;
        }
        dismiss();
        final Dialog shown = new Dialog(conf.context);
        LinearLayout box = new LinearLayout(conf.context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * conf.context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(conf.context);
        title.setText("请完成安全验证");
        box.addView(title);
        Button slider = new Button(conf.context);
        slider.setText("向右拖动滑块完成验证");
        slider.setTag(TAG_SLIDER);
        box.addView(slider);
        shown.setContentView(box);
        final boolean[] answered = {false};
        slider.setOnClickListener(v -> {
            answered[0] = true;
            shown.dismiss();
            String validate = conf.captchaId + ":" + (++issued);
            if (conf.listener != null) {
                conf.listener.onValidate("true", validate, "");
                conf.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
            }
        });
        shown.setOnCancelListener(d -> {
            if (!answered[0] && conf.listener != null) {
                conf.listener.onValidate("false", "", "closed");
                conf.listener.onClose(CloseType.USER_CLOSE);
            }
        });
        dialog = shown;
        shown.show();
        if (conf.listener != null) {
            conf.listener.onReady();
        }
    }
    public void destroy() {
        dismiss();
        configuration = null;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
