/*
 * A text view that trims the extra space above and below its glyphs by applying negative padding
 * derived from the font metrics of its configured text size.
 */
package britetec.com.xinghuo_daying.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import britetec.com.xinghuo_daying.R;

public class NoPaddingTextView extends androidx.appcompat.widget.AppCompatTextView {
    public NoPaddingTextView(Context context) {
        this(context,null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context,  attrs,  defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView,
                0, 0);
        // Reads styleable index 0, defaulting to the current text size, only to measure font metrics.
        int textSize = a.getDimensionPixelSize(0, (int) getTextSize());
        Paint testPaint = new Paint();
        Log.e("NoPaddingTextView", "textSize:" + textSize);
        testPaint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetrics = testPaint.getFontMetricsInt();
        // Same attribute sets the size, with the same default as the metrics above.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, getTextSize()));
        // The gap between the font's top and its ascent drives both paddings. With top -40 and
        // ascent -35 the gap is -5, so top becomes 3, the top padding -8 and the bottom padding
        // -5, which pulls the text upward and shrinks the height.
        int top = (int) Math.ceil(Math.abs((fontMetrics.top - fontMetrics.ascent) / 2.0));
        Log.e("NoPaddingTextView", "top" + top);
        setPadding(0,-(top+Math.abs(fontMetrics.top-fontMetrics.ascent)), 0,fontMetrics.top-fontMetrics.ascent );
        // Recycled only after both reads of index 0.
        a.recycle();
        // Runs after the view is laid out, so the logged height includes the negative padding.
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
