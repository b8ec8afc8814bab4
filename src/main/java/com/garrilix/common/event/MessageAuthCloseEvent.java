package com.garrilix.common.event;

/** The SMS verification page was closed. */
public class MessageAuthCloseEvent {
    /**
     * The flag is carried as given, and receivers read isClose themselves.
     */
    public boolean isClose;
    public MessageAuthCloseEvent(boolean isClose) { this.isClose = isClose; }
}
