package com.garrilix.common.event;

/** The user signed in today; isHomeFlow when it opens the home pop-up flow. */
public class SignInEvent {
    /**
     * Both flags are public and can still be changed after posting.
     */
    public boolean isHomeFlow;
    public boolean isSuccess;

    public SignInEvent(boolean isHomeFlow, boolean isSuccess) {
        this.isHomeFlow = isHomeFlow;
        this.isSuccess = isSuccess;
    }
}
