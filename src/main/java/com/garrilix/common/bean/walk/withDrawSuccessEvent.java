package com.garrilix.common.bean.walk;

/** A cash withdrawal succeeded. */
public class withDrawSuccessEvent {
}
