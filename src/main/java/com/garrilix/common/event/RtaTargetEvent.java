package com.garrilix.common.event;

/** The RTA target check finished. */
public class RtaTargetEvent {
    /**
     * Boxed, so it may be null, and unboxing null throws.
     */
    public Boolean result;
    public RtaTargetEvent(Boolean result) { this.result = result; }
}
