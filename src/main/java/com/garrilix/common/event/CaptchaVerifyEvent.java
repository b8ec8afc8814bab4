package com.garrilix.common.event;

/** The server checked a captcha. */
public class CaptchaVerifyEvent {
    /**
     * Only the outcome travels, with no reason for a failure.
     */
    public boolean isSuccess;
    public CaptchaVerifyEvent(boolean isSuccess) { this.isSuccess = isSuccess; }
}
