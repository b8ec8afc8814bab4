/*
 * Lists withdrawn red envelopes as Red entries with an amount as text, an int payType and a long
 * time. getList returns null when no list was set.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** The red envelopes the user has withdrawn. */
public class RedListBean {
    private List<Red> list;

    public List<Red> getList() {
        return list;
    }
    public static class Red {
        private String money;
        private int payType;
        private long time;

        public String getMoney() {
            return money;
        }

        public int getPayType() {
            return payType;
        }

        public long getTime() {
            return time;
        }
    }
}
