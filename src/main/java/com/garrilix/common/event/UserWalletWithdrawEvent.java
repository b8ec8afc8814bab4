package com.garrilix.common.event;

/**
 * A reward video tagged for a withdrawal has been watched; {@link #getType()} is the tag of the
 * request ({@link GoldEvent#WITHDRAW_VIDEO}).
 */
public class UserWalletWithdrawEvent {
    private final int type;

    public UserWalletWithdrawEvent(int type) {
        this.type = type;
    }

    /**
     * Receivers check that this equals the tag they used before acting.
     */
    public int getType() {
        return type;
    }
}
