package com.garrilix.common.event;

/** An ad or page with the given id finished. */
public class ContinueEvent {
    /**
     * Receivers compare id with the one they started and ignore others.
     */
    public int id;
    public ContinueEvent(int id) { this.id = id; }
}
