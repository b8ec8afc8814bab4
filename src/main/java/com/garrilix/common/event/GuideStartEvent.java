package com.garrilix.common.event;

/** Starts (or goes on with) the new-user guide. */
public class GuideStartEvent {
    /**
     * The flag is the only payload, and receivers read it to start or go on.
     */
    public boolean start;
    public GuideStartEvent(boolean start) { this.start = start; }
}
