package com.garrilix.common.event;

/** Posted when the red-envelope rain page closes: whether its withdraw went through. */
public class RedRainStateEvent {
    /**
     * Final and set once, so the result cannot change after posting.
     */
    private final boolean withdrawSucceeded;

    public RedRainStateEvent(boolean withdrawSucceeded) {
        this.withdrawSucceeded = withdrawSucceeded;
    }

    public boolean isWithdrawSucceeded() {
        return withdrawSucceeded;
    }
}
