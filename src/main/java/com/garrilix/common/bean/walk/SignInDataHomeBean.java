/*
 * Carries the week of sign-in days as one DailyGold row per entry in daily_gold, together with a
 * homeFlow flag that callers set through its setter.
 */
package com.garrilix.common.bean.walk;

import java.util.ArrayList;
import java.util.List;

/** The sign-in days of the week and whether the sign-in belongs to the home flow. */
public class SignInDataHomeBean {
    /**
     * Starts as an empty list, so code that reads it before anything fills it iterates nothing
     * instead of failing on null.
     */
    public List<DailyGold> daily_gold = new ArrayList<>();
    private boolean homeFlow;

    public boolean isHomeFlow() { return homeFlow; }
    public void setHomeFlow(boolean homeFlow) { this.homeFlow = homeFlow; }
    public static class DailyGold {
        public int day;
        public int gold;
        /**
         * Boxed, so it may be null, and unboxing it into an int then throws.
         */
        public Integer jlsp_num;
        public boolean is_sign;
        private boolean is_today;
        private int today;
        private int itemType;

        public boolean is_today() { return is_today; }
        public int getToday() { return today; }
        public void setToday(int today) { this.today = today; }
        public int getItemType() { return itemType; }
        public void setItemType(int itemType) { this.itemType = itemType; }
    }
}
