/*
 * Draws a progress track whose filled part ends at the current value, with a thin marker line
 * there and a rounded bubble above it that has a downward pointer and shows the value followed by
 * a percent sign. init reads sizes and colors from XML. On every pass onDraw recomputes all
 * geometry from the view size and bottom padding, sharing one Paint whose settings each step
 * overwrites. setProgress clamps the value and requests a redraw. The track is inset by half the
 * widths of the 0% and 100% bubbles, so the bubble stays inside the view at either end.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.pelvivel.appcommon.R

import kotlin.ranges.coerceIn

class BubbleProgressBar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var progress = 0
    private var maxProgress = 100
    private var barHeight = dp2px(6f)
    private var progressColor = Color.parseColor("#FF0066FF")
    private var trackColor = Color.parseColor("#FFEBF2FF")
    /**
     * Height of the bubble body only, excluding the pointer; XML sets it through bpb_bubbleHeight.
     */
    private var rectPartHeight = dp2px(14f)
    private var triangleHeight = dp2px(2f)
    private var bubbleColor = Color.parseColor("#FF0066FF")
    private var bubbleRadius = dp2px(3f)
    /**
     * triangleHeight and this padding have no XML attribute and always keep these defaults.
     */
    private var bubblePaddingHorizontal = dp2px(4f)
    private var bubbleTextColor = Color.WHITE
    private var bubbleTextSize = sp2px(9f)
    private var indicatorLineHeight = dp2px(8f)
    private var lineToTriangleGap = dp2px(1f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubblePath = Path()
    private val progressPath = Path()
    private val bubbleRect = RectF()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BubbleProgressBar)
        progress = ta.getInteger(R.styleable.BubbleProgressBar_bpb_progress, progress)
        maxProgress = ta.getInteger(R.styleable.BubbleProgressBar_bpb_maxProgress, maxProgress)
        barHeight = ta.getDimension(R.styleable.BubbleProgressBar_bpb_barHeight, barHeight)
        progressColor =
            ta.getColor(R.styleable.BubbleProgressBar_bpb_progressColor, progressColor)
        trackColor = ta.getColor(R.styleable.BubbleProgressBar_bpb_trackColor, trackColor)
        rectPartHeight =
            ta.getDimension(R.styleable.BubbleProgressBar_bpb_bubbleHeight, rectPartHeight)
        bubbleColor = ta.getColor(R.styleable.BubbleProgressBar_bpb_bubbleColor, bubbleColor)
        bubbleRadius =
            ta.getDimension(R.styleable.BubbleProgressBar_bpb_bubbleRadius, bubbleRadius)
        bubbleTextColor =
            ta.getColor(R.styleable.BubbleProgressBar_bpb_bubbleTextColor, bubbleTextColor)
        bubbleTextSize =
            ta.getDimension(R.styleable.BubbleProgressBar_bpb_bubbleTextSize, bubbleTextSize)
        indicatorLineHeight = ta.getDimension(
            R.styleable.BubbleProgressBar_bpb_indicatorLineHeight,
            indicatorLineHeight
        )
        lineToTriangleGap =
            ta.getDimension(R.styleable.BubbleProgressBar_bpb_lineToTriangleGap, lineToTriangleGap)
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.textSize = bubbleTextSize
        // Set before measuring so the measured widths include the fake-bold widening.
        paint.isFakeBoldText = true

        // ====== 1. 计算 0%和100%的宽度 ======
        val width0 = paint.measureText("0%") + bubblePaddingHorizontal * 2
        val width100 = paint.measureText("100%") + bubblePaddingHorizontal * 2

        // 左右边界基于它们的一半（中心对齐）
        val leftPadding = width0 / 2f
        val rightPadding = width100 / 2f

        // ====== 2. 当前百分比气泡宽度 ======
        val percentText = "$progress%"
        val textWidth = paint.measureText(percentText)
        val bubbleWidth = textWidth + bubblePaddingHorizontal * 2

        // ====== 3. 当前进度位置的中心点位置 ======
        val progressRatio = progress.toFloat() / maxProgress
        // For example, a 300px view with 10px and 20px insets at progress 40 of 100 puts the
        // center at 10 + 270 * 0.4 = 118px.
        val centerX = leftPadding + (width - leftPadding - rightPadding) * progressRatio

        // The bar shares the indicator line's center, placed so that the line's bottom rests on
        // the bottom padding edge.
        val barCenterY = height - indicatorLineHeight / 2f - paddingBottom

        // ===== 绘制轨道 =====
        paint.style = Paint.Style.FILL
        paint.color = trackColor

        // 轨道左端中心与 0 位置对齐，右端中心与 100 位置对齐
        val trackStart = leftPadding
        val trackEnd = width - rightPadding
        val trackRect = RectF(
            trackStart,
            barCenterY - barHeight / 2,
            trackEnd,
            barCenterY + barHeight / 2
        )
        canvas.drawRoundRect(trackRect, barHeight / 2, barHeight / 2, paint)

        // ===== 绘制进度条（蓝色）=====
        if (progress > 0) {
            paint.color = progressColor

            progressPath.reset()

            // 左边圆角
            val leftCorner = barHeight / 2
            // 右边圆角：progress < max 时为 0（方形），progress == max 时也为圆形
            val rightCorner = if (progress >= maxProgress) leftCorner else 0f

            val radii = floatArrayOf(
                leftCorner, leftCorner,   // 左上
                rightCorner, rightCorner, // 右上
                rightCorner, rightCorner, // 右下
                leftCorner, leftCorner    // 左下
            )

            val progressRect = RectF(
                trackStart,
                barCenterY - barHeight / 2,
                centerX,
                barCenterY + barHeight / 2
            )
            progressPath.addRoundRect(
                progressRect,
                radii,
                Path.Direction.CW
            )

            canvas.drawPath(progressPath, paint)
        }

        // ===== 绘制进度指示线 =====
        if (progress > 0 && progress < maxProgress) {
            // The color is still progressColor from the block above, which always ran because
            // progress > 0 here. drawLine uses the stroke width whatever the paint style is.
            paint.strokeWidth = dp2px(1.2f)
            canvas.drawLine(
                centerX,
                barCenterY - indicatorLineHeight / 2,
                centerX,
                barCenterY + indicatorLineHeight / 2,
                paint
            )
        }

        // ===== 计算气泡位置 =====
        val triangleBottom = barCenterY - indicatorLineHeight / 2 - lineToTriangleGap
        val triangleTop = triangleBottom - triangleHeight
        val rectTop = triangleTop - rectPartHeight

        bubblePath.reset()

        bubbleRect.set(
            centerX - bubbleWidth / 2,
            rectTop,
            centerX + bubbleWidth / 2,
            triangleTop
        )
        bubblePath.addRoundRect(
            bubbleRect,
            bubbleRadius,
            bubbleRadius,
            Path.Direction.CW
        )

        // The 6dp-wide pointer base starts half a pixel inside the body, so the two shapes overlap
        // instead of meeting at an edge.
        bubblePath.moveTo(centerX - dp2px(3f), triangleTop - 0.5f)
        bubblePath.lineTo(centerX + dp2px(3f), triangleTop - 0.5f)
        bubblePath.lineTo(centerX, triangleBottom)
        bubblePath.close()

        paint.style = Paint.Style.FILL
        paint.color = bubbleColor
        canvas.drawPath(bubblePath, paint)

        // ===== 绘制百分比文字（气泡居中）=====
        paint.color = bubbleTextColor
        paint.textAlign = Paint.Align.CENTER

        val fm = paint.fontMetrics

        val bubbleCenterY = bubbleRect.centerY()

        // (top + bottom) / 2 is the glyph box center relative to the baseline, so subtracting it
        // centers the text vertically in the bubble.
        val baseline = bubbleCenterY - (fm.top + fm.bottom) / 2

        canvas.drawText(percentText, centerX, baseline, paint)
    }


    fun setProgress(p: Int) {
        // For example, 150 becomes maxProgress and -5 becomes 0. invalidate alone is enough
        // because the measured size does not depend on progress.
        progress = p.coerceIn(0, maxProgress)
        invalidate()
    }

    /**
     * Used in property initializers, which run after the View constructor, so resources is already
     * available.
     */
    private fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )

    private fun sp2px(sp: Float): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            resources.displayMetrics
        )

}
