package com.garrilix.common.event;

/**
 * Positions that tag requests and answers going through other screens and apps (WeChat
 * binding, phone verification, reward videos), so each screen picks out its own.
 */
public class GoldEvent {
    /**
     * 2001 and 2002 differ from every other constant here, and any new value must stay unique too.
     */
    public static final int WALLET_AUTH = 2001;
    public static final int WITHDRAW_VIDEO = 2002;

    // The home page's positions, and the gold event other pages post to it.
    public static final int POSITION_HOME = 1;
    public static final int POSITION_TASK_WITHDRAW = 2;
    public static final int POSITION_FLOAT_HB = 3;
    public static final int POSITION_CHARGE = 4;
    public static final int POSITION_LMK_HONGBAO = 5;
    public static final int POSITION_HOME_VIDEO = 6;
    public static final int POSITION_SIGN = 7;
    public static final int POSITION_TASK = 8;

    /**
     * One of this class's constants, chosen by the screen that made the request.
     */
    public int position;
    public boolean isSuccess;
    public String type;
    public String gold;
    public String did;
    public String taskId;
    public String pkgName;
    /**
     * gold, did, taskId and pkgName are stored as given and may be null.
     */
    public GoldEvent(int position, boolean isSuccess, String type, String gold, String did, String taskId, String pkgName) {
        this.position = position;
        this.isSuccess = isSuccess;
        this.type = type;
        this.gold = gold;
        this.did = did;
        this.taskId = taskId;
        this.pkgName = pkgName;
    }
    /**
     * 21 and 22 sit apart from positions 1 to 8 and from the game's 31 to 34.
     */
    public static final int RED_RAIN_CONTINUE = 21;
    public static final int BIND_WECHAT = 22;
    public static final int CONTINUE_TYPE = 5000;
    // The picture idiom game's reward videos.
    public static final int TIP_AD_REWARD = 31;
    public static final int REMOVE_AD_REWARD = 32;
    public static final int ANSWER_AD_REWARD = 33;
    public static final int RED_PAPER_REWARD = 34;
}
