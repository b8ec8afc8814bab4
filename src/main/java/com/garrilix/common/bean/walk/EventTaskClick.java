package com.garrilix.common.bean.walk;

/** A tap on a task button of the home header, e.g. "power_reward_btn". */
public class EventTaskClick {
    public String type;
    /**
     * An int, like the field of the same name in GoldBean.
     */
    public int is_reward_all;
    public EventTaskClick(String type, int is_reward_all) { this.type = type; this.is_reward_all = is_reward_all; }
}
