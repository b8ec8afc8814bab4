package com.garrilix.common.event;

/** The calendar sign-in reminder was set: claim its subsidy. */
public class CalendarRemindEvent {
}
