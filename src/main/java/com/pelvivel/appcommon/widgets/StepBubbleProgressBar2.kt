/*
 * Draws a bar of maxProgress equal segments near the bottom of the view and fills the first
 * progress segments. Above the bar it draws a rounded bubble with a downward triangle that shows
 * the progress value with the suffix 天. The bubble is centred on the boundary after the last
 * filled segment. onDraw computes all geometry from the current width, height and measured text on
 * each call and reuses one Paint, Path and two RectFs. Attributes are read once in init, and
 * setProgress clamps the value and triggers a redraw.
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

class StepBubbleProgressBar2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ----------- State -----------
    private var progress = 3
    /**
     * Also the number of segments drawn. The init block uses values from XML as given, and only
     * setProgress clamps progress to 0..maxProgress.
     */
    private var maxProgress = 7

    // ----------- Style Config -----------
    private var barHeight = dp2px(6f)
    private var progressColor = Color.parseColor("#FF0066FF")
    private var trackColor = Color.parseColor("#FFEBF2FF")
    private var segmentGap = dp2px(1.5f)

    /**
     * Height of the bubble body. triangleHeight is the height of its pointer below it.
     */
    private var rectPartHeight = dp2px(14f)
    private var triangleHeight = dp2px(2f)
    private var bubbleColor = Color.parseColor("#FF0066FF")
    private var bubbleRadius = dp2px(3f)
    private var bubblePaddingHorizontal = dp2px(4f)
    private var bubbleTextColor = Color.WHITE
    private var bubbleTextSize =  sp2px(9f)

    private var indicatorLineHeight = dp2px(8f)
    /**
     * Vertical space between the top of the indicator band and the bubble's tip.
     */
    private val lineToTriangleGap = dp2px(1f)

    // ----------- Drawing Tools -----------
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubblePath = Path()
    private val bubbleRect = RectF()
    private val segmentRect = RectF()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BubbleProgressBar).apply {
            progress = getInteger(R.styleable.BubbleProgressBar_bpb_progress, progress)
            maxProgress = getInteger(R.styleable.BubbleProgressBar_bpb_maxProgress, maxProgress)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Size and bold must be set before any measureText call, because the label widths below
        // depend on them.
        paint.textSize = bubbleTextSize
        paint.isFakeBoldText = true

        val startText = "0天"
        val endText = "${maxProgress}天"
        val startWidth = paint.measureText(startText) + bubblePaddingHorizontal * 2
        val endWidth = paint.measureText(endText) + bubblePaddingHorizontal * 2
        // Half of the start label width is reserved on the left and half of the end label width on
        // the right, so a bubble centred at either end stays inside the view. Example: labels 20
        // and 28 px on a 300 px view give padding 10 and usableWidth 276.
        val padding = startWidth / 2f
        val usableWidth = width - padding - endWidth / 2f

        val totalWidth = usableWidth

        val segmentCount = maxProgress
        // Example: usableWidth 206, 4 segments and a 2 px gap give (206 − 3·2) / 4 = 50 px each.
        val segmentWidth = (totalWidth - (segmentCount - 1) * segmentGap) / segmentCount

        // With padding 10, segments 50 px wide and a 2 px gap, progress 2 gives 10 + 100 + 2 + 1 =
        // 113. This is the middle of the gap between segment 1, which ends at 112, and segment 2,
        // which starts at 114. Progress 0 uses the bar's left edge, and full progress uses its
        // right edge.
        val indicatorCenterX = when {
            progress == 0 -> padding
            progress >= segmentCount -> padding + segmentCount * segmentWidth + (segmentCount - 1) * segmentGap
            else -> padding + progress * segmentWidth + (progress - 1) * segmentGap + segmentGap / 2
        }

        // Centres the bar half an indicatorLineHeight above the bottom padding, and the bubble is
        // stacked above that band.
        val centerY = height - indicatorLineHeight / 2 - paddingBottom

        // --- Draw segments ---
        for (i in 0 until segmentCount) {
            val left = padding + i * (segmentWidth + segmentGap)
            val top = centerY - barHeight / 2
            val right = left + segmentWidth
            val bottom = centerY + barHeight / 2
            segmentRect.set(left, top, right, bottom)

            val radius = barHeight / 2
            // The eight values are x and y radii for the top-left, top-right, bottom-right and
            // bottom-left corners. The first segment is rounded on the left and the last on the
            // right. With a single segment only the first branch matches.
            val radii = when (i) {
                0 -> floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
                segmentCount - 1 -> floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }

            val roundPath = Path().apply {
                addRoundRect(segmentRect, radii, Path.Direction.CW)
            }

            // track
            paint.style = Paint.Style.FILL
            paint.color = trackColor
            canvas.drawPath(roundPath, paint)

            // progress
            if (i < progress) {
                paint.color = progressColor
                canvas.drawPath(roundPath, paint)
            }
        }

        val progressText = "${progress}天"
        val textWidth = paint.measureText(progressText) + bubblePaddingHorizontal * 2
        // Vertical stack upward from the bar: gap, then triangle tip, then triangle base, then the
        // rounded body.
        val triangleBottom = centerY - indicatorLineHeight / 2 - lineToTriangleGap
        val triangleTop = triangleBottom - triangleHeight
        val rectTop = triangleTop - rectPartHeight
        val rectBottom = triangleTop

        bubblePath.reset()

        // ---------- Rounded rect part ----------
        bubbleRect.set(
            indicatorCenterX - textWidth / 2,
            rectTop,
            indicatorCenterX + textWidth / 2,
            rectBottom
        )
        bubblePath.addRoundRect(bubbleRect, bubbleRadius, bubbleRadius, Path.Direction.CW)

        // ---------- Triangle (flat base) ----------
        val triangleWidth = dp2px(3f)
        // The triangle base sits 0.5 px above triangleTop, inside the body's bottom edge, so the
        // two shapes overlap rather than meeting on one line.
        bubblePath.moveTo(indicatorCenterX - triangleWidth, triangleTop - 0.5f) // trái
        bubblePath.lineTo(indicatorCenterX + triangleWidth, triangleTop - 0.5f) // phải
        bubblePath.lineTo(indicatorCenterX, triangleBottom)                     // nhọn
        bubblePath.close()

        // Vẽ bubble
        paint.color = bubbleColor
        // The FILL style set in the segment loop still applies here.
        canvas.drawPath(bubblePath, paint)

        // ---------- Text ----------
        paint.color = bubbleTextColor
        paint.textAlign = Paint.Align.CENTER
        val fm = paint.fontMetrics
        // fm.top is negative and fm.bottom positive, so subtracting their mean centres the glyphs.
        // Example: top −10 and bottom 3 give a baseline 3.5 px below the body's centre.
        val baseline = bubbleRect.centerY() - (fm.top + fm.bottom) / 2
        canvas.drawText(progressText, indicatorCenterX, baseline, paint)
    }

    // ----------- API Set -----------
    fun setProgress(value: Int) {
        // Example with maxProgress 7: a value of 9 becomes 7 and −1 becomes 0.
        progress = value.coerceIn(0, maxProgress)
        invalidate()
    }

    // ----------- Utils -----------
    private fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /**
     * Unlike dp2px, this also follows the user's font scale.
     */
    private fun sp2px(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
}
