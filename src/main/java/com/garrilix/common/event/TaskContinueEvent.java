package com.garrilix.common.event;

/** Posted when a reward video was watched: the screen that asked for it goes on. */
public class TaskContinueEvent {
    /** The ad position of the video (GoldEvent.CONTINUE_TYPE for the reward video). */
    private final int type;

    public TaskContinueEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
