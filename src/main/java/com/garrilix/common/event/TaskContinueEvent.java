package com.garrilix.common.event;

/** A reward ad of the given request type ended with its reward: position and taskId are the ones its request was given. */
public class TaskContinueEvent {
    public int type;
    public int position;
    public String taskId;

    public TaskContinueEvent(int type, int position, String taskId) {
        this.type = type;
        this.position = position;
        this.taskId = taskId;
    }

    /**
     * For requests made without a position or task: position reads 0 and taskId reads null.
     */
    public TaskContinueEvent(int type) {
        this(type, 0, null);
    }
}
