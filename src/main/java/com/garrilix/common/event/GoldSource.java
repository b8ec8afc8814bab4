package com.garrilix.common.event;

/** Where gold shown by the fly-in animation came from. */
public enum GoldSource { HOME_ALL }
