package com.garrilix.common.bean.walk;

/** Asks the home page to open the red-envelope cash withdrawal. */
public class MoneyWithDrawEvent {
}
