// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha): the settings of one captcha.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    final Context context;
    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /** "normal" or "small"; the stand-in draws one size. */
        public Builder size(String size) {
            return this;
        }

        /**
         * The mode is ignored, so the slider always shows, even for MODE_INTELLIGENT_NO_SENSE.
         */
        public Builder mode(ModeType mode) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        /** Time in ms before an unanswered captcha fails; the stand-in waits for the user. */
        public Builder timeout(long timeoutMs) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
