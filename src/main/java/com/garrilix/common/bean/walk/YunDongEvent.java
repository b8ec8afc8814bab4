package com.garrilix.common.bean.walk;

/** A step red envelope: isShowVideo claims it at once, else its dialog is shown. */
public class YunDongEvent {
    public boolean isShowVideo;
    public int position;
    public String taskId;
    /**
     * ecpm is carried as text, so parse it before comparing.
     */
    public String ecpm;
    public com.garrilix.common.bean.GoldBean bean;
    public YunDongEvent(boolean isShowVideo, int position, String taskId, String ecpm, com.garrilix.common.bean.GoldBean bean) { this.isShowVideo = isShowVideo; this.position = position; this.taskId = taskId; this.ecpm = ecpm; this.bean = bean; }
    /**
     * Values for position, telling which kind of red envelope the event is about.
     */
    public static final int POSITION_RED = 1;
    public static final int POSITION_STEP = 2;
    public static final int POSITION_MONEY_RED = 3;
    public static final int POSITION_SHOU_QI = 4;
}
