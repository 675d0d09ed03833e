/*
 * Integer ids 0 through 4 for data-binding variables, named by DataBinderMapperImpl.
 */
package com.example.libxhothers;

public class BR {
  public static final int _all = 0;

  public static final int bean6 = 1;

  public static final int bean7 = 2;

  public static final int onclick6 = 3;

  public static final int onclick7 = 4;
}
