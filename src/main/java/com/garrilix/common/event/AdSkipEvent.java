package com.garrilix.common.event;

/** Posted when a reward video was closed before its reward. */
public class AdSkipEvent {
}
