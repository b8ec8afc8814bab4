package com.garrilix.common.bean;

/** Gold the server granted: the amount, the user's new total, and what it was for. */
public class GoldBean {
    public int gold;
    /**
     * The total is a long, while the amount granted is an int.
     */
    public long user_gold;
    public String did;
    private boolean reward;
    private boolean lmkHongBao;
    private boolean homeStep;
    private boolean randomGold;
    private boolean shouQi;
    public double user_money;
    public double money;
    public String qpgg;
    /**
     * Ints, not booleans; read them as numbers.
     */
    public int is_reward_all;
    public int can_reward_gold;
    public boolean isReward() { return reward; }
    public boolean isLmkHongBao() { return lmkHongBao; }
    public boolean isHomeStep() { return homeStep; }
    public boolean isRandomGold() { return randomGold; }
    public boolean isShouQi() { return shouQi; }
}
