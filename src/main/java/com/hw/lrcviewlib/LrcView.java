/*
 * Shows a list of timed lyric rows as a vertical column with one highlighted row, and lets the
 * user drag the column to pick a row to seek to. setLrcData stores the rows and resets the scroll
 * state. The next onDraw lays each row out once: it splits the text at <br> and wraps it into
 * LrcShowRow lines. Every later draw stacks those lines downward from FirstRowPositionY using the
 * running cursor DragRowPositionY, and writes each line's YPosition as it goes, so touch handling
 * and the scroll animation read positions from the latest frame. Dragging sets the shared
 * LrcViewContext state to Seeking and moves the column and TrySelectRowPosition, and releasing
 * reports the chosen row to the seek listener. seekLrcToTime takes a playback time and instead
 * animates the matching row up to the middle, then highlights it.
 */
package com.hw.lrcviewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View implements ILrcView {
    private String tag = "LrcView";
    private LrcViewContext lrcContext;
    public LrcView(Context context) {
        super(context);
        init();
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Drawn at the middle of the view when there are no rows; a null or empty message draws
     * nothing.
     */
    private String NoDataMessage = "加载歌词中";


    private Boolean TextSizeAutomaticMode = false;
    /**
     * Integer.MIN_VALUE means auto mode has not yet written LinePadding, so the first auto-mode
     * run of initLrcView treats the current LinePadding as the user's value and stores it in
     * SourceLinePadding.
     */
    private int AutoLinePadding = Integer.MIN_VALUE;
    private int SourceLinePadding = 0;

    /**
     * Both constructors share this setup, so the settings and paints exist before any draw or
     * touch event.
     */
    private void init() {
        lrcContext = new LrcViewContext(getContext());
        lrcContext.initTextPaint();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title = "示例课堂";

    private long ActionDownTimeMoment = 0;
    /**
     * Y of the current gesture's down point; the 5 px move threshold and the release distance are
     * both measured from it.
     */
    private float ActionDownY = 0;
    private float ActionFirstY = 0;//滑动时的上次点;
    /**
     * Index into mRows of the row drawn with the highlight paint; it changes only when a seek is
     * released or an animation ends.
     */
    private int HeightLightRowPosition = 0;
    /**
     * Index of the row under the middle line while dragging; it is rewritten by doSeek and by
     * drawTrySelectRow during each seeking frame.
     */
    private int TrySelectRowPosition = 0;
    private List<LrcRow> mRows;
    /**
     * Baseline Y of the first drawn line; scrolling and animation move the whole column by
     * changing only this value.
     */
    private float FirstRowPositionY = 0;
    /**
     * Running cursor for one frame: it starts at FirstRowPositionY and each drawn line adds its
     * RowHeight plus RowPadding.
     */
    private float DragRowPositionY = 0;

    public int getHeightLightRowPosition() {
        return HeightLightRowPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows, any touch is treated as a click and consumed, so no scroll state is
        // touched.
        if (mRows == null || mRows.size() == 0) {
            DoClick();
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ActionDownY stays fixed for the whole gesture, while ActionFirstY is moved on
                // every move event so doSeek gets per-event deltas.
                ActionFirstY = ActionDownY = event.getY();
                ActionDownTimeMoment = System.currentTimeMillis();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within 5 px of the down point keeps the state normal, so a slightly
                // shaky tap still counts as a click; coming back inside that range also returns to
                // normal.
                if (Math.abs(event.getY() - ActionDownY) > 5) {
                    lrcContext.CurrentState = LrcViewState.Seeking;
                    doSeek(event);
                } else
                    lrcContext.CurrentState = LrcViewState.normal;

                break;
            case MotionEvent.ACTION_UP:
                float endY = event.getY() - ActionDownY;
                LrcShowRow FirstRow = getLastShowRow();
                // A seek is reported only if the last line is below the middle line (or there is
                // none), the gesture was a drag, and the finger ended more than 5 px from where it
                // went down.
                if ((FirstRow == null || !(FirstRow.YPosition <= getViewHeight() / 2))
                        && lrcContext.CurrentState == LrcViewState.Seeking && (endY > 5 || endY < -5)) {
                    seekToPosition();
                }
                // A click needs both a press shorter than 200 ms and no drag; for example, a 150
                // ms press that never moved 5 px calls DoClick.
                if (Long.valueOf(System.currentTimeMillis() - ActionDownTimeMoment) < 200 && lrcContext.CurrentState == LrcViewState.normal)
                    DoClick();
                // The state always returns to normal on release, so the invalidate below draws the
                // frame without the time text and select line.
                lrcContext.CurrentState = LrcViewState.normal;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                lrcContext.CurrentState = LrcViewState.normal;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Jumps the highlight straight to the picked row without animation, then hands the listener
     * the row and its CurrentRowTime.
     */
    private void seekToPosition() {
        HeightLightRowPosition = TrySelectRowPosition;
        postInvalidate();
        if (mSeekListener != null) {
            mSeekListener.onSeek(mRows.get(HeightLightRowPosition), mRows.get(HeightLightRowPosition).CurrentRowTime);
        }
    }

    /**
     * Applies one move event: it shifts the column by the finger delta and steps
     * TrySelectRowPosition by whole rows, then clamps the column so it stays in bounds.
     */
    private void doSeek(MotionEvent event) {
        float y = event.getY();
        LrcShowRow FirstRow = getLastShowRow();
        float yOffset = y - ActionFirstY;
        FirstRowPositionY += yOffset;
        // Once the last line is above one third of the height, an upward drag (negative delta) is
        // undone, so the text cannot scroll further up. Downward drags still apply, and in this
        // branch the selected row is not stepped.
        if (FirstRow != null && FirstRow.YPosition < getViewHeight() / 3) {
            if (yOffset < 0)
                FirstRowPositionY -= yOffset;
        } else {
            // Rows are stepped by how many text sizes the finger moved in this event. For example,
            // a delta of -90 with size 40 gives (int)-2.25 = -2, so the selection moves 2 rows
            // forward; a delta under one text size steps nothing.
            int RowOffset = Math.abs((int) (yOffset / lrcContext.setting.NormalRowTextSize));
            if (yOffset < 0)
                TrySelectRowPosition += RowOffset;
            else if (yOffset > 0)
                TrySelectRowPosition -= RowOffset;
            // The selected index is clamped to 0..size-1 so drawing and seeking never index
            // outside mRows.
            TrySelectRowPosition = Math.max(0, TrySelectRowPosition);
            TrySelectRowPosition = Math.min(TrySelectRowPosition, mRows.size() - 1);
        }
        makeFirstRowPositionSecure();
        invalidate();
        // Updated last, so the next move event measures its delta from this event's Y.
        ActionFirstY = y;
    }

    /**
     * Finds the final wrapped line of the last row for which hasData() is true. Its YPosition from
     * the latest frame shows how far the content has scrolled up; null is returned when there are
     * no rows or that row has no lines.
     */
    private LrcShowRow getLastShowRow() {
        if (mRows != null && mRows.size() > 0) {
            LrcRow lastLrcRow = null;
            // If no row has data, the loop ends with row 0 as the candidate.
            for (int x = mRows.size() - 1; x >= 0; --x) {
                lastLrcRow = mRows.get(x);
                if (lastLrcRow.hasData()) {
                    break;
                }
            }
            LrcShowRow lastShowRow = null;
            if (lastLrcRow != null && lastLrcRow.getShowRows() != null && lastLrcRow.getShowRows().size() > 0) {
                lastShowRow = lastLrcRow.getShowRows().get(lastLrcRow.getShowRows().size() - 1);
            }
            if (lastShowRow != null) {
                return lastShowRow;
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns the height of the glyph bounds, not the font line height, so it depends on the text:
     * "A" has no descender and measures shorter than "gy".
     */
    private int getTextFontHeight(Paint paint, String myText) {
        Rect bounds = new Rect();
        paint.getTextBounds(myText, 0, myText.length(), bounds);
        return bounds.height();
    }

    /**
     * Keeps the first line from going below the middle. For example, with height 800 the middle is
     * 400, so 450 becomes 400.
     */
    private void makeFirstRowPositionSecure() {
        float middleYPosition = getHeight() / 2; //中间位置;
        FirstRowPositionY = Math.min(FirstRowPositionY, middleYPosition); //第一行的位置不能超过中心位置
        // Zero is the reset value from initData and is treated as unset, so after new data the
        // first line starts on the middle line.
        if (FirstRowPositionY == 0) {
            FirstRowPositionY = middleYPosition;
        }
    }

    /**
     * False means the rows still need layout; setLrcData and refreshView(false) clear it so the
     * next draw rebuilds the wrapped lines.
     */
    private Boolean InitLrcRowDada = false;
    private Path TrianglePath = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ViewWidth = getViewWidth();
        int ViewHeight = getViewHeight();
        if (listIsEmpty(mRows)) {
            if (!TextUtils.isEmpty(NoDataMessage)) {
                canvas.drawText("" + NoDataMessage, ViewWidth / 2, ViewHeight / 2 - lrcContext.setting.MessagePaintTextSize / 2, lrcContext.MessagePaint);
            }
            return;
        }
        // Layout runs in onDraw because wrapping and auto sizing need the view's measured width
        // and height.
        if (!InitLrcRowDada) {
            InitLrcRowDada = true;
            initLrcRowData(mRows);
        }
        float CenterXPosition = ViewWidth / 2;
        float CenterYPosition = ViewHeight / 2;
        makeFirstRowPositionSecure();
        // Each frame restarts the cursor from the clamped first-line position; the draw methods
        // below advance it line by line.
        DragRowPositionY = FirstRowPositionY;

        // Seeking overlay: the selected row's time text on the left, a line across the middle, and
        // a triangle at its right end.
        if (lrcContext.CurrentState == LrcViewState.Seeking && getLrcSetting() != null) {
            String TimeText = "" + mRows.get(TrySelectRowPosition).TimeText;
            float lineStartX = getLrcSetting().TimeTextPaddingLeft + getLrcSetting().TimeTextPaddingRight + MeasureText(TimeText, lrcContext.TimeTextPaint);
            int lineStartY;
            int TimeTextTotalHeight = getTextFontHeight(lrcContext.TimeTextPaint, TimeText);
            // Centers the text on the middle line: view height 800 and text height 20 put the
            // baseline at 410.
            lineStartY = TimeTextTotalHeight / 2 + ViewHeight / 2;
            if (getLrcSetting().ShowTimeText) {
                canvas.drawText(TimeText, getLrcSetting().TimeTextPaddingLeft, lineStartY, lrcContext.TimeTextPaint);
            } else {
                // Without time text the select line starts at SelectLinePaddingLeft instead of
                // after the text and its paddings.
                lineStartX = getLrcSetting().SelectLinePaddingLeft;
            }
            float lineStopX = ViewWidth - getLrcSetting().SelectLinePaddingRight;
            if (getLrcSetting().ShowSelectLine) {
                canvas.drawLine(lineStartX, ViewHeight / 2, lineStopX, ViewHeight / 2, lrcContext.SelectLinePaint);
            }
            if (getLrcSetting().ShowTriangle) {
                int triangleWidth = getLrcSetting().TriangleWidth;
                // The triangle's base lies on lineStopX and its tip points left by 1.3 times
                // TriangleWidth; a width of 10 gives a tip 13 px left of the line end and 20 px
                // tall.
                TrianglePath.moveTo(lineStopX, ViewHeight / 2 - triangleWidth);
                TrianglePath.lineTo((float) (lineStopX - triangleWidth * 1.3), ViewHeight / 2);
                TrianglePath.lineTo(lineStopX, ViewHeight / 2 + triangleWidth);
                TrianglePath.lineTo(lineStopX, ViewHeight / 2 - triangleWidth);
                canvas.drawPath(TrianglePath, lrcContext.SelectLinePaint);
            }
        }
        // A separate per-row estimate of each row's bottom edge, built from LinePadding and
        // ContentHeight. It is used only to find the row crossing the middle while seeking; the
        // real line positions come from DragRowPositionY.
        int lastPositionY = (int) DragRowPositionY;
        for (int i = 0; i < mRows.size(); i++) {
            LrcRow row = mRows.get(i);
            if (i > 0) {
                lastPositionY += getLrcSetting().LinePadding + row.ContentHeight;
            }
            int firstPositionY = lastPositionY - row.ContentHeight;
            if (lrcContext.CurrentState == LrcViewState.normal) {
                // In the normal state only the highlight and normal paints are used.
                if (i == HeightLightRowPosition) {//当前高亮行;
                    drawHeightLightRow(i, row, canvas, CenterXPosition);
                } else {
                    drawNormalRow(i, row, canvas, CenterXPosition);
                }
            } else {
                int offset = getLrcSetting().LinePadding / 2;
                if (i == HeightLightRowPosition) {
                    drawHeightLightRow(i, row, canvas, CenterXPosition);
                } else {
                    // A row counts as under the middle line when the middle falls inside its band
                    // widened by half the LinePadding on each side. For example, a bottom of 420,
                    // a height 60, and padding 20 give the band 350..430, which holds a middle of
                    // 400.
                    if (lastPositionY + offset >= CenterYPosition && firstPositionY - offset <= CenterYPosition) {
                        drawTrySelectRow(i, row, canvas, CenterXPosition);
                    } else {
                        drawNormalRow(i, row, canvas, CenterXPosition);
                    }
                }
            }
        }
    }

    /**
     * 刷新视图
     */
    public void refreshView(Boolean initLrcRowDada) {
        // Passing false makes the next draw re-run the row layout; true keeps the existing wrapped
        // lines and only redraws.
        this.InitLrcRowDada = initLrcRowDada;
        postInvalidate();
    }

    /**
     * 画标题
     */
    private void drawTitle(Canvas canvas) {
        StaticLayout myStaticLayout1 = new StaticLayout(getTitle(), lrcContext.titlePaint,
                canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        float titleHeight = FirstRowPositionY - 172 - myStaticLayout1.getHeight();
        if (titleHeight < 0) {
            canvas.translate(0, titleHeight);
            myStaticLayout1.draw(canvas);
            canvas.translate(0, -titleHeight);
        } else {
            myStaticLayout1.draw(canvas);
            titleHeight = 0;
        }

        //画二级标题歌口图片
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_ebook_grade);
        canvas.drawBitmap(bmp, 0, myStaticLayout1.getHeight() + titleHeight + 30, null);
        //画二级标题
        String secTitle = "示例课堂";
        canvas.drawText(secTitle, 60,
                (int) (
                        myStaticLayout1.getHeight() + 30 +
                                bmp.getHeight() / 2 + getTextFontHeight(lrcContext.secTitlePaint, secTitle) / 2 + titleHeight),
                lrcContext.secTitlePaint);
    }

    /**
     * 画正常歌词
     */
    private void drawNormalRow(int i, LrcRow row, Canvas canvas, float CenterXPosition) {
        // Picks a paint per line type: "1" uses the special paint, "2" uses the CH paint only when
        // ShowCh is on, and others use the normal paint. A type "2" line with ShowCh off is
        // neither drawn nor counted, so the lines after it move up. Centered alignment draws at
        // the view's center X; any other alignment draws at X 0.
        for (LrcShowRow showRow : row.getShowRows()) {
            showRow.YPosition = DragRowPositionY;
            if (Paint.Align.CENTER == getLrcSetting().getAlign() && "1".equals(showRow.getType())) {
                canvas.drawText("" + showRow.Data, CenterXPosition, showRow.YPosition, lrcContext.SpecialRowPaint);
                DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
            } else if (Paint.Align.CENTER == getLrcSetting().getAlign() && "2".equals(showRow.getType()) && getLrcSetting().getShowCh()) {
                canvas.drawText("" + showRow.Data, CenterXPosition, showRow.YPosition, lrcContext.CHTextPaint);
                DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
            } else if (Paint.Align.CENTER == getLrcSetting().getAlign() && !"2".equals(showRow.getType())) {
                canvas.drawText("" + showRow.Data, CenterXPosition, showRow.YPosition, lrcContext.NormalRowPaint);
                DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
            } else {
                if ("1".equals(showRow.getType())) {
                    canvas.drawText("" + showRow.Data, 0, showRow.YPosition, lrcContext.SpecialRowPaint);
                    DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
                } else if ("2".equals(showRow.getType()) && getLrcSetting().getShowCh()) {
                    canvas.drawText("" + showRow.Data, 0, showRow.YPosition, lrcContext.CHTextPaint);
                    DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
                } else if (!"2".equals(showRow.getType())) {
                    canvas.drawText("" + showRow.Data, 0, showRow.YPosition, lrcContext.NormalRowPaint);
                    DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
                }
            }
        }
    }

    /**
     * Same line rules as the highlight row, but every line that is not type "2" uses
     * TrySelectRowPaint, including type "1".
     */
    private void drawTrySelectRow(int i, LrcRow row, Canvas canvas, float CenterXPosition) {
        for (LrcShowRow showRow : row.getShowRows()) {
            showRow.YPosition = DragRowPositionY;
            if (Paint.Align.CENTER == getLrcSetting().getAlign()) {
                if ("2".equals(showRow.getType())) {
                    if (getLrcSetting().showCh) {
                        canvas.drawText("" + showRow.Data, CenterXPosition, showRow.YPosition, lrcContext.CHTextPaint);
                        DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
                    }
                    continue;
                }
                canvas.drawText("" + showRow.Data, CenterXPosition, showRow.YPosition, lrcContext.TrySelectRowPaint);
                DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
            } else {
                if ("2".equals(showRow.getType())) {
                    if (getLrcSetting().showCh) {
                        canvas.drawText("" + showRow.Data, 0, showRow.YPosition, lrcContext.CHTextPaint);
                        DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
                    }
                    continue;
                }
                canvas.drawText("" + showRow.Data, 0, showRow.YPosition, lrcContext.TrySelectRowPaint);
                DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
            }
        }
        // Records the row found under the middle line in this frame, so a release seeks to the row
        // the user last saw selected.
        TrySelectRowPosition = i;
    }

    /**
     * 画高亮歌词
     */
    private void drawHeightLightRow(int i, LrcRow row, Canvas canvas, float CenterXPosition) {
        // A type "2" line is drawn with the CH paint only when showCh is on, and otherwise is
        // skipped without moving the cursor; every other line uses the highlight paint.
        for (LrcShowRow showRow : row.getShowRows()) {
            showRow.YPosition = DragRowPositionY;
            if (Paint.Align.CENTER == getLrcSetting().getAlign()) {
                if ("2".equals(showRow.getType())) {
                    if (getLrcSetting().showCh) {
                        canvas.drawText("" + showRow.Data, CenterXPosition, showRow.YPosition, lrcContext.CHTextPaint);
                        DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
                    }
                    continue;
                }
                canvas.drawText("" + showRow.Data, CenterXPosition, showRow.YPosition, lrcContext.HeightLightRowPaint);
                DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
            } else {
                if ("2".equals(showRow.getType())) {
                    if (getLrcSetting().showCh) {
                        canvas.drawText("" + showRow.Data, 0, showRow.YPosition, lrcContext.CHTextPaint);
                        DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
                    }
                    continue;
                }
                canvas.drawText("" + showRow.Data, 0, showRow.YPosition, lrcContext.HeightLightRowPaint);
                DragRowPositionY += showRow.RowHeight + showRow.RowPadding; //在最下面都要加;让间距统一;
            }
        }
    }

    /**
     * An empty string measures 0, so a missing time text adds no width before the select line.
     */
    private float MeasureText(String text, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return paint.measureText(text);
    }

    /**
     * The listener receives null instead of this view, so it must not rely on its argument.
     */
    private Boolean DoClick() {
        if (mClickListener != null) {
            mClickListener.onClick(null);
            return true;
        }
        return false;
    }

    private OnClickListener mClickListener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored here and not passed to View, so it fires only through DoClick
        // from this class's own touch handling.
        mClickListener = l;
    }

    /**
     * 设置歌词数据
     */
    @Override
    public void setLrcData(List<LrcRow> mRowsList) {
        // The list is kept as given, not copied. Clearing the flag and zeroing the positions makes
        // the next draw lay out the rows again, with the first line on the middle and row 0
        // highlighted.
        InitLrcRowDada = false;
        mRows = mRowsList;
        initData();
        postInvalidate();
    }

    /**
     * Zeroing FirstRowPositionY is read as unset by makeFirstRowPositionSecure, which puts the
     * first line at the middle.
     */
    private void initData() {
        ActionDownTimeMoment = 0;
        ActionDownY = 0;
        ActionFirstY = 0;
        HeightLightRowPosition = 0;
        TrySelectRowPosition = 0;
        FirstRowPositionY = 0;
        DragRowPositionY = 0;
    }

    /**
     * 按换行标志分割行数据
     */
    private void initLrcRowData(List<LrcRow> mRows) {
        // Sizes and paints are refreshed first, so the text measurements below use the current
        // settings.
        initLrcView();
        if (listIsEmpty(mRows)) {
            return;
        }
        int position = 0;
        for (LrcRow row : mRows) {
            String content = row.getRowData();
            row.ContentHeight = 0;
            // The lines and height are reset, so running the layout again does not duplicate
            // lines.
            row.getShowRows().clear();
            if (!TextUtils.isEmpty(content.trim())) {
                String[] rowArray = content.split("<br>");
                for (String s : rowArray) {
                    addStrs(row, s.trim(), position);
                }
            } else {
                // A blank row still takes space: one line holding a space, twice the height of
                // "A", so blank lyrics show as gaps.
                int SingleLineHeight = getTextFontHeight(lrcContext.NormalRowPaint, "A") * 2;
                row.ContentHeight += SingleLineHeight + getLrcSetting().LinePadding;
                LrcShowRow showRow = new LrcShowRow(position, " ", SingleLineHeight, getLrcSetting().LinePadding);
                row.getShowRows().add(showRow);
                position = position + 1;
            }
            // Each added line included one LinePadding, so the last one is removed. For example,
            // two 30 px lines with padding 20 give 30+20+30+20-20 = 80.
            if (row.ContentHeight > 0)
                row.ContentHeight -= getLrcSetting().LinePadding;
        }
    }

    private void addStrs(LrcRow row, String content, int position) {
        // Integer division comes first: a width of 1080 gives 1080/7 = 154, times 6 = 924 px.
        float maxWidth = getWidth() / 7 * 6;
        int breakText = lrcContext.NormalRowPaint.breakText(content, true, maxWidth, null);
        if (breakText < content.length()) {
            // For text with no CJK ideograph, the break is moved back to a space so words are not
            // cut, unless one word is wider than the line. Any ideograph in the text allows
            // breaking at any character.
            int maxBreakText = breakText;
            // For example, with "hello world again" and breakText 10 (the 'd'), the scan goes back
            // to the space at index 5, giving "hello" and the remainder "world again".
            while (!isChinese(content) && content.charAt(breakText) != ' ' && breakText > 0) {
                breakText--;
            }
            // Reaching index 0 means no space was found, so the text is cut at the width limit
            // instead.
            if (breakText == 0) {
                breakText = maxBreakText;
            }
            String b = content.substring(0, breakText);
            int RowHeight = getTextFontHeight(lrcContext.NormalRowPaint, b);
            row.ContentHeight += RowHeight + getLrcSetting().LinePadding;
            LrcShowRow showRow = new LrcShowRow(position, b, RowHeight, getLrcSetting().LinePadding);
            row.getShowRows().add(showRow);
            Log.e("content.substring", content.substring(breakText));
            // The remainder is trimmed so the next line does not start with a space, and it is
            // wrapped again with the next position until it fits.
            addStrs(row, content.substring(breakText).trim(), position+1);
        } else {
            int RowHeight = getTextFontHeight(lrcContext.NormalRowPaint, content);
            row.ContentHeight += RowHeight + getLrcSetting().LinePadding;
            LrcShowRow showRow = new LrcShowRow(position, content, RowHeight, getLrcSetting().LinePadding);
            row.getShowRows().add(showRow);
        }
    }

    /**
     * True as soon as any character in U+4E00..U+9FA5 appears anywhere in the string, so mixed
     * text is also broken at any character.
     */
    public boolean isChinese(String str) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    private void initLrcView() {
        if (TextSizeAutomaticMode) {
            int ViewHeight = getViewHeight();
            // Auto mode derives all sizes from the current height. For example, height 1000 and
            // padding 10 give base 40, time text 26, and padding 40. LinePadding is overwritten,
            // so the padding set before auto mode is kept and used on each call.
            if (getLrcSetting().LinePadding != AutoLinePadding) {
                SourceLinePadding = getLrcSetting().LinePadding;
            }
            int BaseTextSize = ViewHeight / 20 - SourceLinePadding;
            getLrcSetting().NormalRowTextSize = BaseTextSize;
            getLrcSetting().HeightLightRowTextSize = BaseTextSize;
            getLrcSetting().TrySelectRowTextSize = BaseTextSize;
            getLrcSetting().TimeTextSize = BaseTextSize * 2 / 3;
            getLrcSetting().LinePadding = BaseTextSize;
            AutoLinePadding = BaseTextSize;
        }
        // A missing or non-positive triangle width defaults to width/50; for example, a width of
        // 1000 gives 20.
        if (getLrcSetting().TriangleWidth <= 0) {
            getLrcSetting().TriangleWidth = getViewWidth() / 50;
        }
        // Paints are rebuilt so the text sizes just changed take effect on the next measurement.
        lrcContext.initTextPaint();
    }

    /**
     * 分离特殊字符;
     */
    private List<LineRow> splitLrcLine(String content) {
        List<LineRow> LineRows = new ArrayList<>();
        if (content.contains("<ch>")) {
            String[] strings = content.split("<ch>");
            LineRows.add(new LineRow(strings[0], "0"));
            LineRows.add(new LineRow(strings[1], "2"));
        } else {
            while (content.length() > 0) {
                int positionStart = content.indexOf("<*>");
                String tempContent = "";
                if (positionStart == 0) {
                    int positionEnd = content.indexOf("</*>");
                    if (positionEnd > 0) {
                        String SpecialText = content.substring(3, positionEnd);
                        LineRow lineRow = new LineRow(SpecialText, "1");
                        LineRows.add(lineRow);
                        tempContent = content.substring(positionEnd + 4);
                    }
                } else if (positionStart > 0) {
                    String NormalText = content.substring(0, positionStart);
                    LineRow lineRow = new LineRow(NormalText, "0");
                    LineRows.add(lineRow);
                    String restContent = content.substring(positionStart + 3);
                    int positionEnd = restContent.indexOf("</*>");
                    if (positionEnd > 0) {
                        String SpecialText = restContent.substring(0, positionEnd);
                        LineRow lineRowSpecial = new LineRow(SpecialText, "1");
                        LineRows.add(lineRowSpecial);
                        tempContent = restContent.substring(positionEnd + 4);
                    }
                } else {
                    LineRow lineRow = new LineRow(content, "0");
                    LineRows.add(lineRow);
                }
                content = tempContent;
            }
        }
        return LineRows;
    }

    /**
     * 按最大宽度拆分行;
     */
    private List<LineRow> makeSecureLines(String content, Paint paint, float maxWidth) {
        List<LineRow> lineRows = new ArrayList<LineRow>();
        if (!TextUtils.isEmpty(content)) {
            List<LineRow> SplitLines = splitLrcLine(content);
            for (int j = 0; j < SplitLines.size(); j++) {
                LineRow line = SplitLines.get(j);
                String mContent = line.getLineRow();
                int breakText = paint.breakText(mContent, true, maxWidth, null);
                lineRows.add(new LineRow(mContent.substring(0, breakText), line.getType()));
                mContent = mContent.substring(breakText);
                while (mContent.length() > 0) {
                    breakText = paint.breakText(mContent, true, maxWidth, null);
                    if (breakText > 0) {
                        lineRows.add(new LineRow(mContent.substring(0, breakText), line.getType()));
                    }
                    mContent = mContent.substring(breakText);
                }
            }
        }
        return lineRows;
    }

    private ILrcViewSeekListener mSeekListener;

    @Override
    public void setLrcViewSeekListener(ILrcViewSeekListener mSeekListener) {
        this.mSeekListener = mSeekListener;
    }

    /**
     * Unlike setNoDataMessage, this does not request a redraw, so the new message appears at the
     * next draw.
     */
    @Override
    public void setLrcViewMessage(String Message) {
        NoDataMessage = Message;
    }


    /**
     * The scroll animation in progress, or null once it has ended.
     */
    private ValueAnimator valueAnimator;

    /**
     * Scrolls so nextRow's first line lands just below the middle line, and highlights it only
     * when the animation ends. It does nothing if the row is already highlighted, if nextRow is
     * null, or if either row has no laid-out lines.
     */
    private void StartMoveAnimation(LrcRow nextRow, int nextPosition) {
        if (nextPosition == HeightLightRowPosition) {
            return;
        }
        if (nextRow == null) {
            return;
        }
        if (mRows == null || HeightLightRowPosition >= mRows.size()) {
            return;
        }
        LrcRow HeightLightRow = mRows.get(HeightLightRowPosition);
        List<LrcShowRow> HeightLightList = HeightLightRow.getShowRows();
        List<LrcShowRow> showRows = nextRow.getShowRows();
        if (listIsEmpty(HeightLightList) || listIsEmpty(showRows)) {
            return;
        }
        // The target is the middle plus half the highlight text size. For example, with height 800
        // and size 40 the target is 420; if the row's line was drawn at 600, the column moves by
        // -180 over the duration.
        float DestinationPosition = getTimeLineYPosition() + getLrcSetting().HeightLightRowTextSize / 2;
        float position = DestinationPosition - showRows.get(0).YPosition;//设置终点位置;
        // The start value is captured, so each update sets an absolute position (start plus the
        // animated value) instead of adding to it.
        float FirstRowPositionPreY = FirstRowPositionY;
        if (valueAnimator != null) {
            // In Android, cancel also runs the old animation's end listener, which highlights its
            // target and clears valueAnimator before the new one is assigned.
            valueAnimator.cancel();//取消动画;
        }
        valueAnimator = ValueAnimator.ofFloat(0, position);
        valueAnimator.setDuration(automaticMoveAnimationDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                FirstRowPositionY = FirstRowPositionPreY + value;
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The highlight moves here, on end or cancel, not at the start, so during the move
                // the old row stays highlighted.
                HeightLightRowPosition = nextPosition;
                valueAnimator = null;
                invalidate();
                OnAnimation = false;
            }
        });
        OnAnimation = true;
        AnimationTargetPosition = nextPosition;
        valueAnimator.start();
    }

    /**
     * True from start() until the end listener runs; seekLrcToTime uses it to avoid restarting the
     * same move.
     */
    private Boolean OnAnimation = false;

    /**
     * Row the current animation is moving to; -1 before any animation.
     */
    private int AnimationTargetPosition = -1;

    /**
     * Duration of each automatic scroll in milliseconds, passed to ValueAnimator.setDuration.
     */
    private int automaticMoveAnimationDuration = 400;

    /**
     * 滚动到指定歌词位置;
     */
    public void seekLrcToTime(long mCurrentPosition) {
        if (listIsEmpty(mRows)) {
            return;
        }
        // Ignored while the user is dragging, so playback does not move the text under the finger.
        if (lrcContext.CurrentState != LrcViewState.normal) {
            return;
        }
        for (int i = 0; i < mRows.size(); ++i) {
            LrcRow LrcItem = mRows.get(i);
            LrcRow NextItem;
            if ((i + 1) == mRows.size()) {
                NextItem = null;
            } else {
                NextItem = mRows.get(i + 1);
            }
            // Row i covers [its time, next row's time). The last row matches only when the
            // position is strictly past its time, and a position before the first row's time
            // matches nothing.
            if ((mCurrentPosition >= LrcItem.CurrentRowTime && NextItem != null && mCurrentPosition < NextItem.CurrentRowTime) ||
                    (mCurrentPosition > LrcItem.CurrentRowTime && NextItem == null)) {
                if (OnAnimation && valueAnimator != null) {
                    // If the animation already heads to this row, it is left running; otherwise it
                    // is cancelled, which highlights its old target, before a new one starts.
                    if (AnimationTargetPosition == i) {
                        break;
                    }
                    valueAnimator.cancel();
                    OnAnimation = false;
                }
                StartMoveAnimation(LrcItem, i);
                break;
            }
        }
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    public boolean hasData() {
        return !listIsEmpty(mRows);
    }

    public void setNoDataMessage(String Message) {
        NoDataMessage = Message;
        postInvalidate();
    }

    private Boolean listIsEmpty(List<?> mList) {
        if (mList == null || mList.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The middle of the view, the same height as the select line drawn while seeking.
     */
    private int getTimeLineYPosition() {
        return getViewHeight() / 2;
    }

    @Override
    public void smoothScrollToTime(long time) {
        seekLrcToTime(time);
    }

    public LrcViewSetting getLrcSetting() {
        return lrcContext.setting;
    }

    /**
     * Call after changing settings so the paints pick up new sizes and colors; it also fills in
     * the default triangle width.
     */
    public void commitLrcSettings() {
        lrcContext.initTextPaint();
        if (getLrcSetting() != null && getLrcSetting().TriangleWidth <= 0) {
            getLrcSetting().TriangleWidth = getViewWidth() / 50;
        }
    }

    /**
     * The sizes are computed from the height at call time, and again on every layout through
     * initLrcRowData.
     */
    public void setTextSizeAutomaticMode(Boolean TextSizeAutomaticMode) {
        this.TextSizeAutomaticMode = TextSizeAutomaticMode;
        initLrcView();
    }

    public void setAutomaticMoveAnimationDuration(int automaticMoveAnimationDuration) {
        this.automaticMoveAnimationDuration = automaticMoveAnimationDuration;
    }

    /**
     * Cancelling runs the end listener, which sets the highlight to the target row, clears the
     * animator and invalidates.
     */
    public void onDestroy() {
        lrcContext.onDestroy();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        OnAnimation = false;
    }

    public int getAutomaticMoveAnimationDuration() {
        return automaticMoveAnimationDuration;
    }

    public LrcViewContext getLrcContext() {
        return lrcContext;
    }
}
