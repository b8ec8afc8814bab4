package com.garrilix.common.bean;

/** Gold the server granted: the amount, the user's new total, and what it was for. */
public class GoldBean {
    public int gold;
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
    public int is_reward_all;
    public int can_reward_gold;
    public boolean isReward() { return reward; }
    public void setReward(boolean reward) { this.reward = reward; }
    public boolean isLmkHongBao() { return lmkHongBao; }
    public void setLmkHongBao(boolean lmkHongBao) { this.lmkHongBao = lmkHongBao; }
    public boolean isHomeStep() { return homeStep; }
    public void setHomeStep(boolean homeStep) { this.homeStep = homeStep; }
    public boolean isRandomGold() { return randomGold; }
    public void setRandomGold(boolean randomGold) { this.randomGold = randomGold; }
    public boolean isShouQi() { return shouQi; }
    public void setShouQi(boolean shouQi) { this.shouQi = shouQi; }
}
