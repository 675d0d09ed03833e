package com.example.tablerichtext;

public final class R {
  private R() {}

  public static final class attr {
    /**  自定义属性 
 <attr format="boolean" name="setClickable" />
 <attr format="string" name="setText" />
 <attr format="color" name="setTextColor" />
 <attr format="dimension" name="setTextSize" />
 <attr format="color" name="setViewBackgroundColor" />
   */
    public static final int setClickable = 0x7f04079e;

    public static final int setText = 0x7f04079f;

    public static final int setTextColor = 0x7f0407a0;

    public static final int setTextSize = 0x7f0407a1;

    public static final int setViewBackgroundColor = 0x7f0407a2;

    private attr() {}
  }

  public static final class color {
    public static final int black = 0x7f06005c;

    public static final int colorGray = 0x7f0600ee;

    public static final int purple_200 = 0x7f0605e2;

    public static final int purple_500 = 0x7f0605e3;

    public static final int purple_700 = 0x7f0605e4;

    public static final int teal_200 = 0x7f060632;

    public static final int teal_700 = 0x7f060633;

    public static final int white = 0x7f0606bb;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_launcher_background = 0x7f0805f9;

    public static final int ic_launcher_foreground = 0x7f0805fa;

    private drawable() {}
  }

  public static final class id {
    public static final int btn_native = 0x7f0b0361;

    public static final int btn_webview = 0x7f0b038a;

    public static final int htmlTextView = 0x7f0b0787;

    public static final int math_view = 0x7f0b0d72;

    private id() {}
  }

  public static final class layout {
    public static final int activity_homert2 = 0x7f0e010f;

    public static final int activity_mainrt2 = 0x7f0e016c;

    public static final int activity_webrt2 = 0x7f0e02bd;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f1100a8;

    public static final int ic_launcher_round = 0x7f1100aa;

    public static final int image_placeholder_fail = 0x7f11053a;

    public static final int image_placeholder_loading = 0x7f11053b;

    private mipmap() {}
  }

  public static final class raw {
    public static final int sample = 0x7f140027;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 0x7f1500ab;

    private string() {}
  }

  public static final class style {
    public static final int Theme_TableRichText = 0x7f160327;

    private style() {}
  }

  public static final class styleable {
    /**  自定义属性 
 <attr format="boolean" name="setClickable" />
 <attr format="string" name="setText" />
 <attr format="color" name="setTextColor" />
 <attr format="dimension" name="setTextSize" />
 <attr format="color" name="setViewBackgroundColor" />
   */
    public static final int[] MathView = {
    	0x7f04079e, 0x7f04079f, 0x7f0407a0, 0x7f0407a1,
    	0x7f0407a2
    };
    /**  自定义属性 
 <attr format="boolean" name="setClickable" />
 是否可点击
     <p>Must be a boolean value, either &quot;<code>true</code>&quot; or
     &quot;<code>false</code>&quot;.
     */
    public static final int MathView_setClickable = 0;
    /**  自定义属性 
 <attr format="string" name="setText" />
 设置字体
     */
    public static final int MathView_setText = 1;
    /**  自定义属性 
 <attr format="color" name="setTextColor" />
 设置字体颜色
     */
    public static final int MathView_setTextColor = 2;
    /**  自定义属性 
 <attr format="dimension" name="setTextSize" />
 设置字体大小
     */
    public static final int MathView_setTextSize = 3;
    /**  自定义属性 
 <attr format="color" name="setViewBackgroundColor" />
 设置背景颜色
     */
    public static final int MathView_setViewBackgroundColor = 4;

    private styleable() {}
  }
}
