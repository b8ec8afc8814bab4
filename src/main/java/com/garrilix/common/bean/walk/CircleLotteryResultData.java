package com.garrilix.common.bean.walk;

/** One circle-lottery draw: the cell it stops on, its prize (type 1 gold, 2 cash) and the draws left. */
public class CircleLotteryResultData {
    private int index;
    private int type;
    private int gold;
    /**
     * For type 1 read gold, for type 2 money; left counts the draws remaining after this one.
     */
    private String money;
    private int left;

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public int getGold() {
        return gold;
    }

    public String getMoney() {
        return money;
    }

    public int getLeft() {
        return left;
    }
}
