package com.garrilix.common.bean.walk;

/** Asks for the tab config again. */
public class TabConfigEvent {
}
