package com.garrilix.common.bean;

/** A request the server refused, with its message. */
public class RequestFailModel {
    /**
     * Both fields are final; errMsg is kept as passed, null included.
     */
    private final int code;
    private final String errMsg;

    public RequestFailModel(int code, String errMsg) {
        this.code = code;
        this.errMsg = errMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
