package com.galdarix.cellarette.baselibrary;

public final class R {

  public static final class xml {
    public static final int baselib_file_paths = 2132344833;

    public static final int locales_config = 2132344850;

    private xml() {}
  }

  public static final class styleable {
    private styleable() {}
  }
}
