package com.pelvivel.librichtext;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int colorAccentrt = 0x7f0600c3;

    public static final int colorPrimaryDarkrt = 0x7f0600fd;

    public static final int colorPrimaryrt = 0x7f0600fe;
  }

  public static final class drawable {
    private drawable() {}

    public static final int sl = 0x7f080d69;

    public static final int test = 0x7f080d8d;
  }

  public static final class id {
    private id() {}

    public static final int image_view = 0x7f0b07e8;

    public static final int listView = 0x7f0b0aff;

    public static final int recyclerView = 0x7f0b0f91;

    public static final int test_text = 0x7f0b1343;

    public static final int text = 0x7f0b1344;

    public static final int text_item = 0x7f0b1358;

    public static final int zhou_default_image_tag_id = 0x7f0b1b41;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_debugrt = 0x7f0e00a4;

    public static final int activity_listrt = 0x7f0e0150;

    public static final int activity_mainrt = 0x7f0e016b;

    public static final int activity_recyclerrt = 0x7f0e01ea;

    public static final int activity_testrt = 0x7f0e02a0;

    public static final int item_listrt = 0x7f0e061d;
  }

  public static final class raw {
    private raw() {}

    public static final int hello = 0x7f14000a;

    public static final int large = 0x7f14000c;

    public static final int sl = 0x7f140029;

    public static final int tt = 0x7f14002a;
  }

  public static final class style {
    private style() {}

    public static final int AppThemert = 0x7f16001a;
  }
}
