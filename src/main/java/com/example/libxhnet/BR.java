/*
 * Integer ids for five data-binding variables, numbered 0 to 4, with _all at 0.
 */
package com.example.libxhnet;

public class BR {
  public static final int _all = 0;

  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;
}
