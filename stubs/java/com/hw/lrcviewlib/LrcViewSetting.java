// Stand-in for the LrcView library (com.hw.lrcviewlib), not served by any registry: only the members the in-tree LrcView uses.
package com.hw.lrcviewlib;

import android.graphics.Color;
import android.graphics.Paint;

/** Sizes (px), colours and switches of a LrcView. */
public class LrcViewSetting {

    public float NormalRowTextSize = 40;
    public float HeightLightRowTextSize = 40;
    public float TrySelectRowTextSize = 40;
    public float TimeTextSize = 28;
    public float MessagePaintTextSize = 40;
    public int LinePadding = 30;
    public int TriangleWidth = 0;
    public float TimeTextPaddingLeft = 20;
    public float TimeTextPaddingRight = 20;
    public float SelectLinePaddingLeft = 20;
    public float SelectLinePaddingRight = 20;
    public boolean ShowSelectLine = true;
    public boolean ShowTimeText = true;
    public boolean ShowTriangle = true;
    public boolean showCh = true;
    public int NormalRowColor = Color.parseColor("#FF666666");
    public int HeightLightRowColor = Color.parseColor("#FF1482FF");
    public int TrySelectRowColor = Color.parseColor("#FF333333");
    public int SpecialRowColor = Color.parseColor("#FFFF8800");
    public int TimeTextColor = Color.parseColor("#FF999999");
    public int SelectLineColor = Color.parseColor("#FF999999");
    public int MessageColor = Color.parseColor("#FF999999");
    private Paint.Align align = Paint.Align.CENTER;

    public Paint.Align getAlign() {
        return align;
    }

    public boolean getShowCh() {
        return showCh;
    }
}
