package com.garrilix.common.bean.walk;

/** A reward video of a flow task was watched (type 1) or skipped (type 2). */
public class HomeRewardVideoTaskEvent {
    public int position;
    public String task;
    public int type;
    public HomeRewardVideoTaskEvent(int position, String task, int type) { this.position = position; this.task = task; this.type = type; }
    /**
     * The position value of the flow reward task; compare an event's position with it.
     */
    public static final int POSITION_FLOW_REWARD_TASK = 1;
}
