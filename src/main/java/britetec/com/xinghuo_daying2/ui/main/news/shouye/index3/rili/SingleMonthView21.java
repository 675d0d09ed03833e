/*
 * Draws each day cell of a month calendar grid for the haibin calendar library, using its own
 * paints and paints inherited from MonthView. A selected day gets a blue circle and a white
 * number. An unselected "有课" day gets a white rounded rectangle filling the whole cell and a dark
 * number, and a "无课" day gets a grey circle outline and a grey number. An unselected day with no
 * scheme, or with a scheme other than those two, gets no number at all. The constructor and
 * onPreviewHook set the paints and radii that the draw hooks use. The helpers at the end centre a
 * Drawable or rasterize it into a Bitmap.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import britetec.com.xinghuo_daying2.R;

public class SingleMonthView21 extends MonthView {


    private Paint mRingPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mCurDayTextPaint1 = new Paint();
    private Paint mCurDayTextPaint2 = new Paint();

    private Paint mDisablePaint = new Paint();
    private int mHeight;
    /**
     * 圆圈半径
     */
    private int mRadius;
    private int mRingRadius;
    public SingleMonthView21(Context context) {
        super(context);
        /*
         * 标记的日期用实心背景
         */
        this.context = context;

        // mSchemePaint is inherited from the base view; here it becomes the white fill behind "有课"
        // cells.
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(dipToPx(context, 0.5f));
        mSchemePaint.setColor(ContextCompat.getColor(context, R.color.skin_color_FFFFFF));
        /**
         * 无课外圈描边
         */
        mDisablePaint.setColor(ContextCompat.getColor(context, R.color.skin_color_FFAFB3BF));
        // Thin grey stroke with round caps for the "无课" circle outline.
        mDisablePaint.setStyle(Paint.Style.STROKE);
        mDisablePaint.setStrokeWidth(dipToPx(context, 0.5f));
        mDisablePaint.setStrokeCap(Paint.Cap.ROUND); //线条端点为圆角
        mDisablePaint.setAntiAlias(true);
        mHeight = dipToPx(context, 18);



        // Inherited paint, set to white, bold, centred 15 dp text for the number on the blue
        // selection circle.
        mSelectTextPaint.setAntiAlias(true);
        mSelectTextPaint.setStyle(Paint.Style.FILL);
        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectTextPaint.setColor(ContextCompat.getColor(context, R.color.skin_color_FFFFFF));

        mSelectTextPaint.setFakeBoldText(true);
        mSelectTextPaint.setTextSize(dipToPx(context, 15));

        mSelectedPaint.setAntiAlias(true);
        // Inherited paint, set to the blue fill of the selection circle drawn in onDrawSelected.
        mSelectedPaint.setStyle(Paint.Style.FILL);

        mSelectedPaint.setStrokeWidth(dipToPx(context, 0f));
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.skin_color_FF008AFF));


        // Dark bold number for an unselected "有课" day.
        mCurDayTextPaint1.setAntiAlias(true);
        mCurDayTextPaint1.setTextAlign(Paint.Align.CENTER);
        mCurDayTextPaint1.setColor(ContextCompat.getColor(context, R.color.skin_color_FF222222));
        mCurDayTextPaint1.setFakeBoldText(true);
        mCurDayTextPaint1.setTextSize(dipToPx(context, 15));

        /*
         * 无课点用文字绘制
         */
        mCurDayTextPaint2.setAntiAlias(true);
        // Grey number for an unselected "无课" day, the same colour as its outline.
        mCurDayTextPaint2.setTextAlign(Paint.Align.CENTER);
        mCurDayTextPaint2.setColor(ContextCompat.getColor(context, R.color.skin_color_FFAFB3BF));
        mCurDayTextPaint2.setFakeBoldText(true);
        mCurDayTextPaint2.setTextSize(dipToPx(context, 15));
    }

    @Override
    protected void onPreviewHook() {
        // Integer division comes first: a 100 px cell gives 9 * 5 = 45. This one radius is shared
        // by the selection circle, the "无课" outline and the corners of the "有课" rectangle.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // The two inherited paints are recoloured on every preview, so they hold white and blue
        // after each preview whatever was set on them before.
        mSelectTextPaint.setColor(ContextCompat.getColor(context, R.color.skin_color_FFFFFF));
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.skin_color_FF008AFF));
    }

    /**
     * 绘制选中日期的圆形背景
     *
     * @param canvas    canvas
     * @param calendar  日历日历calendar
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param hasScheme 是否是标记的日期
     * @return 始终返回false
     */
    @Override

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

        // The circle is centred in the cell with the radius from onPreviewHook.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);

        return false;
    }

    /**
     * 有课日期背景
     * <p>
     * 注意这里用的是该Item尺寸的宽高最小值，这样才能保证正确绘制
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The rectangle spans the whole cell, but its corner radius is close to half the side (45
        // px on a 100 px cell), so a square cell looks almost round.
        if (calendar.getScheme().equals(schemeMarked)) {
            canvas.drawRoundRect(new RectF(x, y, x + mItemWidth, y + mItemHeight), mRadius, mRadius, mSchemePaint);
        }  else if (calendar.getScheme().equals(schemeUnmarked)) {
            // The "无课" outline uses the same radius as the selection circle; schemes that match
            // neither text draw nothing here.
            canvas.drawCircle(cx , cy, mRadius, mDisablePaint);
        }
    }

    private Context context;
    /**
     * 绘制文本
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);

        float top = mTextBaseLine;

        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Selected days always use white text, whatever their scheme, so it shows on the blue
        // circle.
        if (isSelected) {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    cx, baselineY, mSelectTextPaint);

        } else if (hasScheme) {
            // Only these two scheme texts produce a number, so an unselected day with another
            // scheme, or with none, is left blank.
            if (calendar.getScheme().equals(schemeMarked)) {
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint1);
            }else if (calendar.getScheme().equals(schemeUnmarked)){
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint2);
            }
        }
        onCalendarIntercept(calendar);
    }

    private void drawCheckedBackground(Canvas canvas, Drawable drawable, RectF rect, int alpha) {
        // The drawable is centred on the rect centre at its own intrinsic size, not scaled to the
        // rect; alpha uses Drawable's 0–255 range.
        drawable.setBounds(getDrawableBounds((int) rect.centerX(), (int) rect.centerY(), drawable));
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }

    public static Rect getDrawableBounds(int x, int y, Drawable drawable) {
        // Half sizes are integer-divided, so odd sizes lose a pixel. For example, a 25×25 drawable
        // centred at (50,50) gets bounds 38..62, which is 24 px wide.
        Rect rect = new Rect(x - drawable.getIntrinsicWidth() / 2, y - drawable.getIntrinsicHeight() / 2, x + drawable.getIntrinsicWidth() / 2, y + drawable.getIntrinsicHeight() / 2);
        return rect;
    }

    private Bitmap getBitmapFormDrawable(int width, int height, Drawable drawable) {
        // ARGB_8888 keeps transparency for a drawable that is not opaque; opaque ones use 16-bit
        // RGB_565. The drawable is then stretched to fill the whole bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //根据传进来的文本定义日历点
    private String schemeMarked = "有课";
    private String schemeUnmarked = "无课";
    /**
     * Same dp-to-pixel rounding: 0.5 dp at density 3 gives 2 px.
     */
    private static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
