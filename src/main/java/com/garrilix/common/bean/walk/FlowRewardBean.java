package com.garrilix.common.bean.walk;

/** Gold of a flow reward. */
public class FlowRewardBean {
    /**
     * Gold as a string here, unlike GoldBean's int; parse it before arithmetic.
     */
    public String gold;
    public FlowRewardBean(String gold) { this.gold = gold; }
}
