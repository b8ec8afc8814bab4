package com.garrilix.common.bean.walk;

/** The phone number of the user was verified by SMS for the page at position. */
public class UserVerityEvent {
    public String position;
    public UserVerityEvent(String position) { this.position = position; }
}
