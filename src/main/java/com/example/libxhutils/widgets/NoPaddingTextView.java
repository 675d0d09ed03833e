/*
 * A text view that takes its size from its own textSize attribute and shifts its vertical extent
 * with padding derived from font metrics. The constructor does all the work: it measures metrics
 * with a separate Paint at the attribute size, applies that size to the view, then sets a negative
 * top padding and a bottom padding from the gap between the metrics' top and ascent.
 */
package com.example.libxhutils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.libxhutils.R;

//解决字号固定 按其正确高度
public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, 0, 0);
        
        // Without the attribute, the current text size is used to measure the font metrics.
        int textSize = arr.getDimensionPixelSize(R.styleable.NoPaddingTextView_textSize, (int) getTextSize());
        Paint paintText = new Paint();
        Log.e("NoPaddingTextView", "textSize:" + textSize);
        paintText.setTextSize(textSize);
        Paint.FontMetricsInt fontMetrics = paintText.getFontMetricsInt();
        // getDimension keeps the fractional pixel size, while the metrics above were measured at
        // the rounded int size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, arr.getDimension(R.styleable.NoPaddingTextView_textSize, getTextSize()));
        // Example: top -40 and ascent -35 give a gap of 5, halved to 2.5 and rounded up to 3, so
        // paddingTop is -(3 + 5) = -8 and the bottom padding is -5.
        double top = Math.abs(fontMetrics.top - fontMetrics.ascent) / 2d;
        int paddingTop = -(int) (Math.ceil(top) + Math.abs(fontMetrics.top - fontMetrics.ascent));
        Log.e("NoPaddingTextView", "top" + ((int) Math.ceil(top)));
        setPadding(0, paddingTop, 0, fontMetrics.top - fontMetrics.ascent);
        arr.recycle();
        // The posted runnable only logs the height once the message queue runs it.
        post(new Runnable() {
            @Override
            public void run() {
                Log.e("NoPaddingTextView", "getHeight()" + getHeight());

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
