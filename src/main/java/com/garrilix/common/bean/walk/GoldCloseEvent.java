package com.garrilix.common.bean.walk;

/** A gold result dialog closed: type is the dialog's source, result whether the gold was claimed, gold how much. */
public class GoldCloseEvent {
    public String type;
    public boolean result;
    /**
     * Boxed, so it may be null; unboxing a null throws NullPointerException.
     */
    public Integer gold;

    public GoldCloseEvent(String type, boolean result, Integer gold) {
        this.type = type;
        this.result = result;
        this.gold = gold;
    }
}
