/*
 * Draws one stroked ring segment shaded by a vertical gradient, sized from outer and inner
 * diameters read from XML. init reads the attributes and sets a butt-capped stroke as thick as the
 * ring. onMeasure asks for a square the size of the outer diameter. onSizeChanged centers the arc
 * bounds on the view and builds the gradient, and onDraw only draws the arc.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.pelvivel.appcommon.R

class ArcBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcRect = RectF()


    // 配置参数
    private var outerD = 0f
    private var innerD = 0f
    private var startAngle = 165f
    private var sweepAngle = 210f
    private var startColor = Color.parseColor("#FFE7F1FF")
    private var endColor = Color.parseColor("#FFFFFFFF")

    init {
        val density = resources.displayMetrics.density
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ArcBackgroundView)
        // With the default 129dp and 120dp diameters, the stroke set below is 4.5dp wide.
        outerD = ta.getDimension(R.styleable.ArcBackgroundView_outerDiameter, 129f * density)
        innerD = ta.getDimension(R.styleable.ArcBackgroundView_innerDiameter, 120f * density)
        startAngle = ta.getFloat(R.styleable.ArcBackgroundView_startAngle, 165f)
        sweepAngle = ta.getFloat(R.styleable.ArcBackgroundView_sweepAngle, 210f)
        startColor = ta.getColor(R.styleable.ArcBackgroundView_startColor, startColor)
        endColor = ta.getColor(R.styleable.ArcBackgroundView_endColor, endColor)
        ta.recycle()

        // 圆环宽度 = (外径 - 内径) / 2
        val ringWidth = (outerD - innerD) / 2
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        paint.strokeCap = Paint.Cap.BUTT // 关键：平切，不外扩
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps outerD unless the parent's spec is exact or caps it lower.
        val w = outerD.toInt()
        val h = outerD.toInt()
        setMeasuredDimension(
            resolveSize(w, widthMeasureSpec),
            resolveSize(h, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 以圆环中心为基准，计算矩形位置
        val centerX = w / 2f
        val centerY = h / 2f

        // The stroke is centered on this radius, (outerD + innerD) / 4. With the defaults that is
        // 62.25dp, so a 4.5dp stroke spans radii 60dp to 64.5dp, matching both diameters.
        val outerRadius = (outerD + innerD) / 2 / 2  // 中线半径
        arcRect.set(
            centerX - outerRadius,
            centerY - outerRadius,
            centerX + outerRadius,
            centerY + outerRadius
        )

        // 渐变范围向外延伸半个圆环宽度，覆盖整个圆环
        val midR = (outerD - innerD) / 2 / 2
        paint.shader = LinearGradient(
            0f, arcRect.top - midR,
            0f, arcRect.bottom + midR,
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Angles run clockwise from the right. The defaults end at 375°, which is 15°, leaving a
        // 150° gap centered on the bottom.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint)
    }
}
