package com.garrilix.common.event;

/**
 * Positions that tag requests and answers going through other screens and apps (WeChat
 * binding, phone verification, reward videos), so each screen picks out its own.
 */
public class GoldEvent {
    /** The wallet's account binding and phone verification. */
    public static final int WALLET_AUTH = 2001;
    /** The reward video watched before a wallet withdrawal. */
    public static final int WITHDRAW_VIDEO = 2002;
}
