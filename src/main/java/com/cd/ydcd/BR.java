/*
 * Integer ids for data-binding variables, matching the mapper's name table.
 */
package com.cd.ydcd;

public class BR {

    public final static int click = 2;

    public final static int vm = 20;

    public final static int _all = 0;

}
