package com.garrilix.common.bean.walk;

/** The WeChat authorisation code, for the page (position) that asked for it. */
public class BindWXEvent {
    public String code;
    public String position;
    public BindWXEvent(String code, String position) { this.code = code; this.position = position; }
}
