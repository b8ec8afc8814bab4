package com.garrilix.common.event;

/** Codes of the reward and account events the screens send. */
public class GoldEvent {
    /** The red-envelope rain result's "continue": a reward video earns one more round. */
    public static final int RED_RAIN_CONTINUE = 21;
    /** Bind a WeChat account for payouts. */
    public static final int BIND_WECHAT = 22;
    /** The type of a TaskContinueEvent posted when a reward video (ad position 5000) was watched. */
    public static final int CONTINUE_TYPE = 5000;
}
