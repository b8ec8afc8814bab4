package com.garrilix.common.event;

/** Posted after a withdraw was paid out and its dialog closed. */
public class WithdrawSuccessEvent {
}
