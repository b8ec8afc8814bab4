package com.garrilix.common.bean.walk;

/** Asks for the new-user guide; name says which step of the home flow asks. */
public class MainGuideEvent {
    public int type;
    public String name;
    /**
     * Both fields are public and mutable after construction.
     */
    public MainGuideEvent(int type, String name) { this.type = type; this.name = name; }
}
