/*
 * Holds fixed integer ids, numbered upward from zero, one per named constant.
 */
package com.pelvivel.librichtext;

public class BR {
  public static final int _all = 0;

  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;
}
