package com.garrilix.common.bean.walk;

/** Posted when a page that showed gold closes: which dialog (type), whether it was claimed, and how much. */
public class GoldCloseEvent {
    private final String type;
    private final boolean result;
    private final Integer gold;

    public GoldCloseEvent(String type, boolean result, Integer gold) {
        this.type = type;
        this.result = result;
        this.gold = gold;
    }

    public String getType() {
        return type;
    }

    public boolean getResult() {
        return result;
    }

    public Integer getGold() {
        return gold;
    }
}
