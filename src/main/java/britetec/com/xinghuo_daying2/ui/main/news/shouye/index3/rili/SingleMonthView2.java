/*
 * Draws each day cell of a month calendar grid for the haibin calendar library. The constructor
 * prepares paints, and onPreviewHook sizes the radii from the cell size. onDrawScheme paints a
 * rounded square behind days that carry a scheme, and onDrawText paints the selected-day square
 * and the day number. The scheme text of each Calendar picks the style. "有课" gets a white filled
 * square and a dark number, and "无课" gets a dashed grey outline and a grey number. Any other
 * scheme looks like "无课" except that, when selected, it is filled blue like "有课". Today's number
 * is replaced by "今".
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import britetec.com.xinghuo_daying2.R;

public class SingleMonthView2 extends MonthView {


    private Paint mRingPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mCurDayTextPaint1 = new Paint();
    private Paint mCurDayTextPaint2 = new Paint();
    private Paint mSelectTextPaint1 = new Paint();
    private Paint mSelectedPaint1 = new Paint();
    private Paint mSchemePaint1 = new Paint();
    private Paint mDisablePaint1 = new Paint();



    /**
     * 圆角半径
     */
    private int mRadius1;


    private int mRingRadius;
    private int mRadius;

    public SingleMonthView2(Context context) {
        super(context);
        /*
         * 标记的日期用实心背景
         */
        this.context = context;
        // White, bold, centred 15 dp text, used for the number drawn on top of a blue selected
        // square.
        mSelectTextPaint1.setAntiAlias(true);
        mSelectTextPaint1.setStyle(Paint.Style.FILL);
        mSelectTextPaint1.setTextAlign(Paint.Align.CENTER);
        mSelectTextPaint1.setColor(ContextCompat.getColor(context, R.color.skin_color_FFFFFF));

        mSelectTextPaint1.setFakeBoldText(true);
        mSelectTextPaint1.setTextSize(dipToPx(context, 15));

        // Blue fill drawn behind a selected "有课" day or a selected day with any scheme other than
        // "无课".
        mSelectedPaint1.setAntiAlias(true);
        mSelectedPaint1.setStyle(Paint.Style.FILL);

        mSelectedPaint1.setStrokeWidth(dipToPx(context, 0.5f));
        mSelectedPaint1.setColor(ContextCompat.getColor(context, R.color.skin_color_FF008AFF));


        // Dark bold number for an unselected "有课" day.
        mCurDayTextPaint1.setAntiAlias(true);
        mCurDayTextPaint1.setTextAlign(Paint.Align.CENTER);
        mCurDayTextPaint1.setColor(ContextCompat.getColor(context, R.color.skin_color_FF222222));
        mCurDayTextPaint1.setFakeBoldText(true);
        mCurDayTextPaint1.setTextSize(dipToPx(context, 15));


        /**
         * 有课的实心背景绘制
         */
        mSchemePaint1.setAntiAlias(true);
        // White filled square that onDrawScheme paints behind "有课" days.
        mSchemePaint1.setStyle(Paint.Style.FILL);
        mSchemePaint1.setStrokeWidth(dipToPx(context, 0.5f));
        mSchemePaint1.setColor(ContextCompat.getColor(context, R.color.skin_color_FFFFFF));

        /*
         * 无课点用文字绘制
         */
        mCurDayTextPaint2.setAntiAlias(true);
        // Grey number for "无课" days and for days whose scheme is anything else or absent.
        mCurDayTextPaint2.setTextAlign(Paint.Align.CENTER);
        mCurDayTextPaint2.setColor(ContextCompat.getColor(context, R.color.skin_color_FFAFB3BF));
        mCurDayTextPaint2.setFakeBoldText(true);
        mCurDayTextPaint2.setTextSize(dipToPx(context, 15));


        /**
         * 自定义外圈虚线
         */
        mDisablePaint1.setAntiAlias(true);
        mDisablePaint1.setColor(ContextCompat.getColor(context, R.color.skin_color_FFAFB3BF));
        mDisablePaint1.setStyle(Paint.Style.STROKE);
        mDisablePaint1.setStrokeWidth(dipToPx(context, 0.5f));
        // Dashes are 15 px on and 5 px off, starting at phase 0. These are raw pixels, not dp, so
        // the dashes look shorter on denser screens.
        mDisablePaint1.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));

    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before the multiply: a 100 px cell gives 100/11 = 9, then 45,
        // not 45.45. It is recomputed on each preview, so it follows the current item size.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
        // Corner radius shared by every rounded square in this view; it is a fixed 13 dp whatever
        // the cell size.
        mRadius1 =dipToPx(context, 13);
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    /**
     * 选中背景在onDrawText中绘制，这里不绘制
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
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;
        return false;
    }

    private Context context;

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
        // This is half of 85% of the smaller cell side, with integer division first. For example,
        // min 100 gives 100/10 = 10, then 85.0, then 42.5, cast to 42, so the square is 84 px
        // wide; a 109 px cell also gives 42. This local hides the field of the same name set in
        // onPreviewHook.
        int mRadius = (int) ((Math.min(mItemWidth, mItemHeight) / 10 * 8.5) / 2);
        // Only an exact "有课" gets the white fill; every other scheme text, including "无课", gets
        // the dashed outline.
        if (calendar.getScheme().equals("有课")){
            canvas.drawRoundRect(cx  - mRadius, cy - mRadius, cx  + mRadius, cy + mRadius, mRadius1, mRadius1, mSchemePaint1);
        }else{
            canvas.drawRoundRect(cx  - mRadius, cy - mRadius, cx  + mRadius, cy + mRadius, mRadius1, mRadius1, mDisablePaint1);
        }
    }

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The baseline is the base view's mTextBaseLine shifted down by the cell top y and raised
        // by 1 dp.
        float baselineY = mTextBaseLine + y- dipToPx(getContext(), 1);


        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Same formula as in onDrawScheme, so the selected square lines up exactly over the scheme
        // square.
        int mRadius = (int) ((Math.min(mItemWidth, mItemHeight) / 10 * 8.5) / 2);
        // For a selected day the square is drawn before the text, so the number stays visible on
        // top of the fill.
        if (isSelected) {
            if ("有课".equals(calendar.getScheme())){
                canvas.drawRoundRect(cx  - mRadius, cy - mRadius, cx  + mRadius, cy + mRadius, mRadius1, mRadius1, mSelectedPaint1);
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mSelectTextPaint1);
            }
            else if ("无课".equals(calendar.getScheme())){
                // A selected "无课" day gets only the dashed outline and a grey number, so selecting
                // it adds no blue fill.
                canvas.drawRoundRect(cx  - mRadius, cy - mRadius, cx  + mRadius, cy + mRadius, mRadius1, mRadius1, mDisablePaint1);
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint2);
            }else {
                // Any other scheme, or none, is treated like "有课" when selected: blue square and
                // white number.
                canvas.drawRoundRect(cx  - mRadius, cy - mRadius, cx  + mRadius, cy + mRadius, mRadius1, mRadius1, mSelectedPaint1);
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mSelectTextPaint1);
            }

        } else if (hasScheme) {
            if ("有课".equals(calendar.getScheme())) {
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint1);
            }else if ("无课".equals(calendar.getScheme())){
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint2);
            }else{
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint2);
            }
        } else {
            // The constant sits on the left of equals, so a null scheme just falls through to the
            // grey branch.
            if ("有课".equals(calendar.getScheme())){
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint1);
            }
            else if ("无课".equals(calendar.getScheme())){
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint2);
            }else {
                canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                        cx, baselineY, mCurDayTextPaint2);
            }

        }
        onCalendarIntercept(calendar);
    }

    //根据传进来的文本定义日历点
    private String schemeMarked = "有课";
    private String schemeUnmarked = "无课";
    private String schemeExtra = "今天";
    /**
     * Converts dp to pixels and rounds to the nearest pixel for positive values. For example, 0.5
     * dp at density 3 is 1.5 + 0.5 = 2.0, giving 2, and 15 dp at density 2.75 is 41.25 + 0.5,
     * giving 41.
     */
    private static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
