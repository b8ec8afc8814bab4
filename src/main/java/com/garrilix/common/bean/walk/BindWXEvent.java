package com.garrilix.common.bean.walk;

/** WeChat answered a login: {@code code} for the server, {@code position} the tag of the request. */
public class BindWXEvent {
    private final String code;
    private final String position;

    /**
     * Both values are final, fixed at construction, null included.
     */
    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}
