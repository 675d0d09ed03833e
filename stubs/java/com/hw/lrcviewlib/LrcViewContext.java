// Stand-in for the LrcView library (com.hw.lrcviewlib), not served by any registry: only the members the in-tree LrcView uses.
package com.hw.lrcviewlib;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

/** The state, settings and paints a LrcView draws with; initTextPaint applies the settings. */
public class LrcViewContext {

    public LrcViewSetting setting = new LrcViewSetting();
    public LrcViewState CurrentState = LrcViewState.normal;
    public final Paint NormalRowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint HeightLightRowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint TrySelectRowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint SpecialRowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint CHTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint TimeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint SelectLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint MessagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public LrcViewContext(Context context) {
    }

    public void initTextPaint() {
        Paint.Align align = setting.getAlign();
        text(NormalRowPaint, setting.NormalRowTextSize, setting.NormalRowColor, align);
        text(HeightLightRowPaint, setting.HeightLightRowTextSize, setting.HeightLightRowColor, align);
        text(TrySelectRowPaint, setting.TrySelectRowTextSize, setting.TrySelectRowColor, align);
        text(SpecialRowPaint, setting.NormalRowTextSize, setting.SpecialRowColor, align);
        text(CHTextPaint, setting.NormalRowTextSize * 0.8f, setting.NormalRowColor, align);
        text(TimeTextPaint, setting.TimeTextSize, setting.TimeTextColor, Paint.Align.LEFT);
        text(MessagePaint, setting.MessagePaintTextSize, setting.MessageColor, Paint.Align.CENTER);
        text(secTitlePaint, setting.TimeTextSize, setting.TimeTextColor, Paint.Align.LEFT);
        text(titlePaint, setting.HeightLightRowTextSize, setting.TrySelectRowColor, Paint.Align.LEFT);
        SelectLinePaint.setColor(setting.SelectLineColor);
        SelectLinePaint.setStrokeWidth(2);
    }

    private static void text(Paint paint, float size, int color, Paint.Align align) {
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTextAlign(align);
    }

    public void onDestroy() {
    }
}
