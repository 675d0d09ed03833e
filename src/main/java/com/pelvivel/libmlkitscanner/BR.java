/*
 * Declares the same five names with the same values, 0 to 4, as the libharmonyos BR.
 */
package com.pelvivel.libmlkitscanner;

/**
 * Generated
 */
public class BR {
    public static final int _all = 0;

    public static final int bean6 = 1;

    public static final int bean7 = 2;

    public static final int onclick6 = 3;

    public static final int onclick7 = 4;
}
