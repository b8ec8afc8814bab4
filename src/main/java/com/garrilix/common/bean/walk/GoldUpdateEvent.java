package com.garrilix.common.bean.walk;

/** The user's gold (KEY_USER_GOLD) changed. */
public class GoldUpdateEvent {
}
