package com.garrilix.common.event;

/** The server checked a one-key phone token. */
public class PhoneVerifyEvent {
    public boolean isSuccess;
    /**
     * code and msg describe the server's answer, which matters when isSuccess is false.
     */
    public int code;
    public String msg;
    public PhoneVerifyEvent(boolean isSuccess, int code, String msg) { this.isSuccess = isSuccess; this.code = code; this.msg = msg; }
}
