package com.garrilix.common.bean.walk;

/** Whether the home list has task rows. */
public class HomeShowListTitleEvent {
    /**
     * Set at construction; nothing here changes it afterwards.
     */
    public boolean hasTask;
    public HomeShowListTitleEvent(boolean hasTask) { this.hasTask = hasTask; }
}
