/*
 * Replaces a span's normal rendering with its text in a fixed color and a colored line of set
 * thickness beneath it. getSize reserves exactly the measured text width, and draw paints the text
 * and an underline of that same width. A private helper inflates a popup layout and shows it just
 * below a given EditText, horizontally centered on it.
 */
package com.pelvivel.appcommon.tagtext2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvivel.appcommon.R;

public class UnderlineSpanWithColor extends ReplacementSpan {

    private final int mTextColor;  // 文字颜色（指定颜色）
    private final int mUnderlineColor;  // 下划线颜色
    /**
     * Stored in whole pixels because dp2px truncates: 2dp at density 2.75 gives 5, not 5.5.
     */
    private final float mUnderlineHeightPx;  // 下划线高度（像素）

    /**
     * 构造方法
     * @param textColor  文字颜色（如Color.RED）
     * @param underlineColor 下划线颜色（如Color.BLUE）
     * @param underlineHeightDp 下划线高度（dp，如2）
     */
    public UnderlineSpanWithColor(int textColor, int underlineColor, float underlineHeightDp) {
        this.mTextColor = textColor;
        this.mUnderlineColor = underlineColor;
        // 将dp转换为像素（根据屏幕密度动态适配）
        this.mUnderlineHeightPx = DensityUtils.dp2px(underlineHeightDp);

    }



    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The reserved width equals the length of the line drawn in draw, so the underline spans
        // exactly the space the layout gives this text.
        return (int) paint.measureText(text, start, end);
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 1. 绘制指定颜色的文字
        Paint textPaint = new Paint(paint);
        // Copying the incoming paint keeps its size and typeface, while the color change stays off
        // the paint the layout reuses.
        textPaint.setColor(mTextColor); // 设置文字颜色为指定颜色
        canvas.drawText(text, start, end, x, y, textPaint);

        // 2. 绘制下划线（使用指定的颜色和高度）
        Paint underlinePaint = new Paint();
        underlinePaint.setColor(mUnderlineColor); // 设置下划线颜色
        underlinePaint.setStrokeWidth(mUnderlineHeightPx); // 下划线高度（加粗以变粗）
        // The underline sits one descent below the baseline y, using the original paint's metrics.
        // With y=40 and descent 8.5 it is drawn at 48.5, from x to x plus the text width.
        underlinePaint.setAntiAlias(true); // 抗锯齿（平滑下划线）

        // 计算下划线位置：文字底部偏移（可根据需要调整偏移量）
        float underlineY = y +  // 基线位置
                paint.getFontMetrics().descent;  // 基础偏移

        // 绘制下划线（从文字左侧到右侧）
        canvas.drawLine(x, underlineY,
                x + paint.measureText(text, start, end), underlineY,
                underlinePaint);
    }


    private void showCustomPopup(Context context, EditText textView) {
        // 1. 获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        // 2. 填充自定义布局（参数1：布局ID，参数2：父布局，null表示不指定）
        View customView = inflater.inflate(R.layout.popup_custom11, null);
        // 3. 获取自定义布局中的TextView
        TextView textViewPopup = customView.findViewById(R.id.tvtl12);

        // 4. 设置PopupWindow的尺寸（宽度、高度）
        int width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度为内容适配
        int height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度为内容适配

        PopupWindow popupWindow= new PopupWindow(
                customView,  // 内容视图
                width,       // 宽度
                height,      // 高度
                false         // 悬浮窗不获取焦点
        );

        // 5. 设置显示参数（如背景透明、点击外部关闭等）
        popupWindow.setBackgroundDrawable(new ColorDrawable(0)); // 透明背景
        popupWindow.setOutsideTouchable(true); // 点击悬浮窗外部关闭

        // 获取view在屏幕的位置
        int[] location = new int[2];
        // The x position comes from the on-screen location. The y position is the visible
        // rectangle's bottom minus 1dp, just under the field's visible edge.
        textView.getLocationOnScreen(location);
        // 获取TextView在屏幕上的矩形位置（全局坐标）
        Rect textRect = new Rect();
        textView.getGlobalVisibleRect(textRect);
        // 下划线的Y坐标 = TextView在屏幕上的bottom - 1dp
        int underlineTop = textRect.bottom - DensityUtils.dp2px(1);
        // Measuring with UNSPECIFIED specs gives the popup's natural width before it is shown,
        // which the centering needs. A field at screen x 100 with width 200 and an 80px popup puts
        // the popup at 100 + 100 - 40 = 160.
        customView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //  在 TextView 下方、水平居中显示 PopupWindow
        popupWindow.showAtLocation(textView, Gravity.NO_GRAVITY,
                location[0] + textView.getWidth() / 2 - customView.getMeasuredWidth() / 2, underlineTop);
    }



}
