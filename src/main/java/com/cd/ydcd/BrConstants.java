package com.cd.ydcd;

public class BrConstants {

    /**
     * Must equal the index of "click" in InnerBrLookup.
     */
    public final static int clickBrId = 2;

    /**
     * Must equal the index of "vm".
     */
    public final static int vmBrId = 20;

    /**
     * 0 is "_all", the id for every variable.
     */
    public final static int allBrId = 0;

}
