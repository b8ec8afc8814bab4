package com.garrilix.common.bean.walk;

/** The SMS phone verification ended; {@code position} is the tag of the screen that asked for it. */
public class UserVerityEvent {
    private final boolean success;
    /**
     * Compare with the asking screen's own tag to ignore events meant for other screens.
     */
    private final String position;

    public UserVerityEvent(boolean success, String position) {
        this.success = success;
        this.position = position;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPosition() {
        return position;
    }
}
