/*
 * Fixed integer keys for the bean and onclick entries, with _all taking zero.
 */
package com.example.tablerichtext;

public class BR {
  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;

  public static final int _all = 0;
}
