package com.garrilix.common.event;

/** A task row was tapped: to withdraw its money or to go to its page. */
public class RecordTaskEvent {
    public com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean task;
    /**
     * isWithdraw true means withdraw the task's money, and false means go to its page.
     */
    public boolean isWithdraw;
    public boolean isHomeTask;
    public RecordTaskEvent(com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean task, boolean isWithdraw, boolean isHomeTask) { this.task = task; this.isWithdraw = isWithdraw; this.isHomeTask = isHomeTask; }
}
