package com.pelvivel.appcommon.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.cos
import kotlin.math.sin

/**
 * 圆弧半环（210°）自定义控件
 * 特性：
 *  - 半环外侧带刻度线
 *  - 主进度条自定义（可换色）
 *  - 起始端增加梁（默认进度条色），结束端增加梁（默认刻度线色）
 *  - 中心内容可自定义：数值、单位、说明文字、间距
 *  - 若不给参数，使用默认参数
 */
class AccuracyGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Scales every dp default below into pixels, so all size fields from here on hold pixel
     * values.
     */
    private val density = context.resources.displayMetrics.density

    // ====================== 尺寸参数 ======================
    private var outerRadiusPx = 60f * density   // 外半径，默认 60dp
    private var innerRadiusPx = 43f * density   // 内半径，默认 43dp
    /**
     * Stores pixels (dp times density), like the radius fields; init halves these two diameters to
     * get outerRadiusPx and innerRadiusPx.
     */
    private var outerDiamDp = 120f * density    // 外直径，默认 120dp
    private var innerDiamDp = 86f * density     // 内直径，默认 86dp

    // ====================== 颜色参数 ======================
    private var trackColor = Color.parseColor("#EAF2FF")       // 背景轨道色
    private var progressColor = Color.parseColor("#0070FF")    // 进度条色
    private var tickColor = Color.parseColor("#D6E6FF")        // 刻度线色
    /**
     * Unlike the other colors, init never overrides this one from XML attributes, so it stays
     * fixed unless changed in code.
     */
    private var labelColor = Color.parseColor("#9BA4AD")       // 说明文字色

    // ====================== 角度参数 ======================
    private val startAngle = 165f
    /**
     * Canvas angles run clockwise from the positive x axis because y points down; 165° is just
     * below the left horizontal, and 165 + 210 = 375 ≡ 15° is just below the right, leaving a 150°
     * opening at the bottom.
     */
    private val sweepAngle = 210f   // 210° 开环

    // ====================== 进度参数 ======================
    private var maxProgress = 100f
    private var progress = 50f
    private var animateOnStart = true
    /**
     * Read by setProgress as the length of every animation, including the one started from init.
     */
    private var animDuration = 1500 // ms

    // ====================== 中心文字参数 ======================
    private var labelText = "做题正确率"
    private var numTextSizePx = 20f * density
    private var percentTextSizePx = 12f * density
    private var labelTextSizePx = 12f * density
    /**
     * Measured from the top edge of the view, not from its center, so it must be changed along
     * with the ring size to keep the text inside the ring.
     */
    private var numTopMarginPx = 50f * density      // 数字文字距顶部的间距（默认 50dp）
    private var labelTopMarginPx = 12f * density    // 说明文字距数字的间距

    // ====================== 刻度线参数 ======================
    private var tickWidthPx = 0.5f * density        // 刻度线粗细
    private var tickLengthPx = 6f * density         // 刻度线长度（半径方向）

    // ====================== 进度指示线参数 ======================
    private var indicatorWidthPx = 1f * density           // 指示线粗细
    private var indicatorLengthPx = 26f * density         // 指示线长度（默认 26dp）

    // ====================== 起始梁参数 ==================
    private var startBeamLengthPx = 23f * density    // 起始梁总长（默认 23dp）
    private var startBeamWidthPx = 1f * density      // 起始梁粗细（默认 1dp）
    private var startBeamColor = progressColor        // 起始梁颜色（默认与进度条同色）

    // ====================== 结束梁参数 ==================
    private var endBeamLengthPx = 23f * density       // 结束梁总长（默认 23dp）
    private var endBeamWidthPx = 1f * density         // 结束梁粗细（默认 1dp）
    private var endBeamColor = tickColor              // 结束梁颜色（默认与刻度线同色）

    // ====================== 画笔 ======================
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * At most one animator is live; setProgress cancels the previous one before creating the next.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * The value actually drawn, which lags behind progress while an animation runs; onDraw and
     * drawCenterText read only this one.
     */
    private var currentDrawProgress = 0f

    /**
     * Side length of the square view, fixed once in init from the current sizes; with defaults the
     * indicator reaches furthest: max(43+26, 43+23, 60+6) = 69dp, so the side is 138dp (276px at
     * density 2).
     */
    private var viewSizePx = 0

    init {
        val a = context.obtainStyledAttributes(attrs, com.pelvivel.appcommon.R.styleable.AccuracyGaugeView)
        // 直径参数（从XML获取）
        outerDiamDp = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_outerDiameter, 120f * density)
        innerDiamDp = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_innerDiameter, 86f * density)
        // With the default 120dp diameter this gives a 60dp radius, matching the field defaults.
        this.outerRadiusPx = outerDiamDp / 2f
        this.innerRadiusPx = innerDiamDp / 2f

        maxProgress = a.getFloat(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_maxProgress, 100f)
        progress = a.getFloat(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_progress, 50f)
        animateOnStart = a.getBoolean(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_animateOnStart, true)
        animDuration = a.getInt(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_animDuration, 1500)
        labelText = a.getString(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_labelText) ?: "做题正确率"
        trackColor = a.getColor(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_trackColor, trackColor)
        progressColor = a.getColor(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_progressColor, progressColor)

        tickWidthPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_tickWidth, 0.5f * density)
        tickLengthPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_tickLength, 6f * density)
        tickColor = a.getColor(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_tickColor, tickColor)

        // 进度指示线
        indicatorWidthPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_indicatorWidth, 1f * density)
        indicatorLengthPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_indicatorLength, 26f * density)

        // 起始端梁
        startBeamLengthPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_startBeamLength, 23f * density)
        startBeamWidthPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_startBeamWidth, 1f * density)
        // Defaults to progressColor as already read from XML above, so this line must stay after
        // the progressColor read.
        startBeamColor = a.getColor(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_startBeamColor, progressColor)

        // 结束端梁
        endBeamLengthPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_endBeamLength, 23f * density)
        endBeamWidthPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_endBeamWidth, 1f * density)
        // Same ordering rule as the start beam: the default is the tickColor read from XML just
        // before.
        endBeamColor = a.getColor(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_endBeamColor, tickColor)

        // 中心文字参数
        numTextSizePx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_numTextSize, 20f * density)
        percentTextSizePx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_percentTextSize, 12f * density)
        labelTextSizePx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_labelTextSize, 12f * density)
        numTopMarginPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_numTopMargin, 50f * density)
        labelTopMarginPx = a.getDimension(com.pelvivel.appcommon.R.styleable.AccuracyGaugeView_ag_labelTopMargin, 12f * density)
        a.recycle()

        // 根据新的布局参数计算实际需要的尺寸
        // 确保容器能容纳所有元素：指示线、刻度线、起始梁等
        calculateContainerSize()
        // The layout preview gets the final value at once, without running an animator.
        if (isInEditMode) {
            currentDrawProgress = this.progress
        } else if (animateOnStart) {
            startProgressAnimation(0f, this.progress)
        } else {
            currentDrawProgress = this.progress
        }
    }

    /**
     * 根据新的布局参数计算实际需要的尺寸
     * 确保容器能容纳所有视觉元素
     */
    private fun calculateContainerSize() {
        // 外边界需要容纳的最大内容：
        // 指示线与起始梁从内半径向外延伸，刻度线从外半径向外延伸
        val contentRadius = maxOf(
            innerRadiusPx + indicatorLengthPx,     // 进度指示线
            innerRadiusPx + startBeamLengthPx,     // 起始端梁
            outerRadiusPx + tickLengthPx           // 外刻度线
        )

        // 边长 = 2 * contentRadius
        viewSizePx = (contentRadius * 2).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs and always reports the square computed in init, so
        // changing a size field later does not resize the view.
        setMeasuredDimension(viewSizePx, viewSizePx)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centers on the actual laid-out size, which can differ from viewSizePx if the parent
        // forces another size.
        val cx = width / 2f
        val cy = height / 2f

        // 主圆弧参数：半径为 (外半径 + 内半径) / 2，宽度为 (外半径 - 内半径)
        val r = (outerRadiusPx + innerRadiusPx) / 2f
        // The stroke is centered on r, so a band of width strokeW spans exactly innerRadiusPx to
        // outerRadiusPx; with defaults r = 51.5dp and strokeW = 17dp covers 43dp to 60dp.
        val strokeW = outerRadiusPx - innerRadiusPx
        val rect = RectF(cx - r, cy - r, cx + r, cy + r)

        // ---- 1. 背景轨道 ----
        paint.style = Paint.Style.STROKE
        // The one Paint is shared by every step; STROKE set here also applies to the later lines,
        // while width and color are reset before each step.
        paint.strokeCap = Paint.Cap.BUTT
        paint.strokeWidth = strokeW
        paint.color = trackColor
        canvas.drawArc(rect, startAngle, sweepAngle, false, paint)

        // ---- 2. 结束端梁（从内半径向外延伸）----
        paint.strokeWidth = endBeamWidthPx
        // Drawn before the progress arc, so at full progress the arc paints over the part of this
        // beam lying inside the ring band.
        paint.color = endBeamColor
        val endMidAngle = startAngle + sweepAngle
        drawRadialLine(canvas, cx, cy, endMidAngle, innerRadiusPx, innerRadiusPx + endBeamLengthPx, paint)

        // ---- 3. 刻度线（半径方向，从外半径到外半径+长度）----
        paint.strokeWidth = tickWidthPx
        paint.color = tickColor
        // The sweep divides into six equal 35° gaps, so the seven ticks sit at 165°, 200°, … 375°,
        // and the first and last fall on the two ends of the arc.
        val tickCount = 7
        for (i in 0 until tickCount) {
            val angle = startAngle + (sweepAngle / (tickCount - 1)) * i
            drawRadialLine(canvas, cx, cy, angle, outerRadiusPx, outerRadiusPx + tickLengthPx, paint)
        }

        // ---- 4. 进度条 ----
        paint.color = progressColor
        paint.strokeWidth = strokeW
        // The zero check avoids dividing by zero; for example, 50 of 100 gives ratio 0.5, so
        // progressSweep is 105°.
        val ratio = if (maxProgress > 0) currentDrawProgress / maxProgress else 0f
        val progressSweep = sweepAngle * ratio
        canvas.drawArc(rect, startAngle, progressSweep, false, paint)

        // ---- 5. 起始端梁（从内半径向外延伸）----
        paint.strokeWidth = startBeamWidthPx
        // Drawn after the progress arc so this beam stays visible on top of it.
        paint.color = startBeamColor
        drawRadialLine(canvas, cx, cy, startAngle, innerRadiusPx, innerRadiusPx + startBeamLengthPx, paint)

        // ---- 6. 进度末端指示线 ----
        paint.strokeWidth = indicatorWidthPx
        paint.color = progressColor
        // For 50 of 100 this is 165 + 105 = 270°, so the indicator points straight up.
        val endAngle = startAngle + progressSweep
        drawRadialLine(canvas, cx, cy, endAngle, innerRadiusPx, innerRadiusPx + indicatorLengthPx, paint)

        // ---- 7. 中心文字 ----
        drawCenterText(canvas, cx)
    }

    private fun drawCenterText(canvas: Canvas, cx: Float) {
        // 数字主体（自定义文字颜色）
        val numPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The three Paints are built anew on every draw, so a change to a color or size field
            // shows on the next invalidate.
            color = progressColor
            textSize = numTextSizePx
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        // 百分号（自定义文字颜色，可独立调整大小）
        val percentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressColor
            textSize = percentTextSizePx
            typeface = Typeface.DEFAULT
        }
        // 说明文字（自定义文字颜色）
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = labelColor
            textSize = labelTextSizePx
            typeface = Typeface.DEFAULT
        }

        // Truncates rather than rounds: 87.6 of 100 shows as "87".
        val numStr = (if (maxProgress > 0) currentDrawProgress / maxProgress * 100f else 0f).toInt().toString()
        val numBounds = Rect().also { numPaint.getTextBounds(numStr, 0, numStr.length, it) }
        val pctBounds = Rect().also { percentPaint.getTextBounds("%", 0, 1, it) }
        // getTextBounds gives boxes relative to the baseline, with a negative top; subtracting
        // numBounds.top puts the top of the digits exactly numTopMarginPx below the view top, and
        // the label baseline is found the same way from the bottom of the digits.
        val lblBounds = Rect().also { labelPaint.getTextBounds(labelText, 0, labelText.length, it) }

        // 数字顶部距视图顶部 numTopMarginPx，由此得出数字基线
        val numBaseline = numTopMarginPx - numBounds.top

        // 说明文字基线 = 数字基线 + 数字底部到说明文字顶部的间距
        val labelBaseline = numBaseline + numBounds.bottom + labelTopMarginPx - lblBounds.top

        // 水平对称居中绘制
        val gap = 2f * density
        val totalW = numBounds.width() + gap + pctBounds.width()
        // Uses ink widths plus a 2dp gap to center the digits and "%" as one group; subtracting
        // each bounds.left when drawing removes side bearing so the ink starts exactly at startX.
        val startX = cx - totalW / 2f
        // 数字：左对齐，从 startX 开始
        canvas.drawText(numStr, startX - numBounds.left, numBaseline, numPaint)
        // 百分号：在数字右侧
        val pctX = startX + numBounds.width() + gap - pctBounds.left
        // 百分号垂直位置：底部与数字底部对齐
        val pctBaseline = numBaseline + (numBounds.bottom - pctBounds.bottom)
        // Shifts the smaller "%" baseline so that its ink bottom lines up with the ink bottom of
        // the digits.
        canvas.drawText("%", pctX, pctBaseline, percentPaint)

        // 说明文字：水平居中
        val labelX = cx - labelPaint.measureText(labelText) / 2f
        // Centers by advance width from measureText, so the label is centered independently of the
        // digit group.
        canvas.drawText(labelText, labelX, labelBaseline, labelPaint)
    }

    private fun drawRadialLine(
        canvas: Canvas, cx: Float, cy: Float,
        angleDeg: Float, rInner: Float, rOuter: Float, p: Paint
    ) {
        // Finds the two points at rInner and rOuter along the same angle, giving a line that
        // points straight out from the center.
        val rad = Math.toRadians(angleDeg.toDouble())
        canvas.drawLine(
            cx + rInner * cos(rad).toFloat(), cy + rInner * sin(rad).toFloat(),
            cx + rOuter * cos(rad).toFloat(), cy + rOuter * sin(rad).toFloat(), p
        )
    }

    fun setProgress(value: Float, animate: Boolean = true) {
        // Clamps to 0..maxProgress, so values such as 120 of 100 draw a full arc.
        val newProgress = value.coerceIn(0f, maxProgress)
        progress = newProgress
        if (animate) {
            // 从当前绘制进度开始动画
            progressAnimator?.cancel()
            // Starts from the drawn value, not the old target, so a call made during an animation
            // carries on smoothly from where the arc is.
            progressAnimator = ValueAnimator.ofFloat(currentDrawProgress, newProgress).apply {
                duration = animDuration.toLong()
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    // ofFloat yields Float values, so the cast holds; each frame redraws the arc
                    // and the number.
                    currentDrawProgress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            currentDrawProgress = newProgress
            invalidate()
        }
    }

    private fun startProgressAnimation(from: Float, to: Float) {
        // Called from init while currentDrawProgress is still 0, so the first animation grows the
        // arc from empty.
        setProgress(to, true)
    }
}
