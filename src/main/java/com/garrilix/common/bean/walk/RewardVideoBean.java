package com.garrilix.common.bean.walk;

/** The answer of a reward-video task report. */
public class RewardVideoBean {
    /**
     * Defaults to 0 until set, which reads as no gold.
     */
    public int gold;
}
