/*
 * Pairs a withdrawal result with a success flag. The constructor leaves msg unset, so it stays
 * null until assigned.
 */
package com.garrilix.common.event;

/** The answer of a cash withdrawal. */
public class WithdrawResultEvent {
    public com.garrilix.common.bean.walk.WithdrawResult result;
    public boolean isSuccess;
    public String msg;
    public WithdrawResultEvent(com.garrilix.common.bean.walk.WithdrawResult result, boolean isSuccess) { this.result = result; this.isSuccess = isSuccess; }
}
