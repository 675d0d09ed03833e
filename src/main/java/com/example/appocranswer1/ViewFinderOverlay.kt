/*
 * Draws a camera viewfinder overlay: a dark full-screen mask with a rounded window cut out, a
 * border, a three-by-three grid, four corner images and an image sliding down inside the window.
 * Each onDraw recomputes rectF from the view size and paints the mask, cutout, border and grid
 * into an offscreen layer. It then draws the bitmaps on top and requests another frame, so the
 * view redraws continuously. rectF is shared by every draw helper and by getCropRectPercent.
 */
package com.example.appocranswer1

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * 取扫框未选中-绘制接口
 */
class ViewFinderOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 全屏蒙层画笔
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E00F121C")
    }

    // 清除画笔（用于挖空）
    private val eraserPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR turns covered pixels fully transparent. Because it is used inside the saveLayer in
        // onDraw, it removes only mask pixels, not content beneath this view.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    // 边框画笔（抗锯齿，描边）
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E6A0A9B5")
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1f)
    }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#667B818F")
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1f)
    }

    // 扫描区域矩形
    private val rectF = RectF()

    /**
     * Reused destination rect for the scan bitmap, set anew every frame.
     */
    private val scanDstRect = RectF()

    // 圆角
    private val cornerRadius = dpToPx(4f)
    // 边距
    private val padding = dpToPx(0f)

    /**
     * Height equals width times this factor: width 900 gives height 1200.
     */
    private val a4Ratio = 4f / 3f

    /**
     * Never reassigned here, so elapsed time counts from uptime zero and the scan phase follows
     * the system clock.
     */
    private var animationStartTimeMs = 0L
    /**
     * At density 3 this is 360 px per second.
     */
    private val scanSpeedPxPerSecond = dpToPx(120f)

    /**
     * Failed decoding yields null, which the draw helpers skip with an early return.
     */
    private val cornerBitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.mipmap.ocr_3)
    }

    private val scanBitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.mipmap.ocr_2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算 A4 区域
        calculateA4Rect()

        // The offscreen layer confines the eraser's CLEAR to the mask drawn into it;
        // restoreToCount composites the result onto the canvas.
        val checkpoint = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            null
        )

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        // The border is drawn after the cutout; drawing it earlier would let the eraser remove it.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, eraserPaint)

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint)

        drawGridLines(canvas)

        canvas.restoreToCount(checkpoint)

        // Drawn after the layer is restored, so these images sit above the mask and are never
        // erased.
        drawCornerImages(canvas)
        drawScanImage(canvas)

        // Every draw schedules the next one, keeping the scan animation running.
        postInvalidateOnAnimation()
    }

    /**
     * Example, padding 0: on 1080x1920, height 1080×4/3=1440 fits, giving top 240. On 1080x1200,
     * 1440 exceeds 1200, so width becomes 900 and left becomes 90.
     */
    private fun calculateA4Rect() {
        // 可用宽度 = 总宽度 - 左边距 - 右边距
        var rectWidth = width - padding * 2
        var rectHeight = height - padding * 2
        // 高度 = 宽度 × a4Ratio
        val calculatedHeight = rectWidth * a4Ratio
        if (calculatedHeight > rectHeight) {
            // 高度超出屏幕，改为按高度计算宽度
            rectWidth = rectHeight / a4Ratio
        } else {
            rectHeight = calculatedHeight
        }

        val left = (width - rectWidth) / 2
        val top = (height - rectHeight) / 2

        rectF.set(left, top, rectWidth + left, rectHeight + top)
    }

    private fun drawCornerImages(canvas: Canvas) {
        val bitmap = cornerBitmap ?: return

        // One bitmap serves all four corners, rotated 0, 90, 180 and 270 degrees about its own
        // centre.
        drawRotatedBitmap(canvas, bitmap, rectF.left, rectF.top, 0f)

        drawRotatedBitmap(
            canvas,
            bitmap,
            rectF.right - bitmap.width,
            rectF.top,
            90f
        )

        drawRotatedBitmap(
            canvas,
            bitmap,
            rectF.right - bitmap.width,
            rectF.bottom - bitmap.height,
            180f
        )

        drawRotatedBitmap(
            canvas,
            bitmap,
            rectF.left,
            rectF.bottom - bitmap.height,
            270f
        )
    }

    private fun drawRotatedBitmap(canvas: Canvas, bitmap: Bitmap, left: Float, top: Float, degrees: Float) {

        val centerX = left + bitmap.width / 2f

        val centerY = top + bitmap.height / 2f

        // save and restore keep each rotation from affecting later drawing.
        canvas.save()

        canvas.rotate(degrees, centerX, centerY)

        canvas.drawBitmap(bitmap, left, top, null)

        canvas.restore()
    }

    private fun drawScanImage(canvas: Canvas) {
        val bitmap = scanBitmap ?: return
        val rectWidth = rectF.width()
        val rectHeight = rectF.height()
        if (rectWidth <= 0f || rectHeight <= 0f) {
            return
        }

        // Scales to the window width while keeping the aspect ratio: a 300x60 bitmap in a 900-wide
        // window is 180 tall.
        val imageHeight = bitmap.height * (rectWidth / bitmap.width)
        val loopHeight = rectHeight + imageHeight
        if (loopHeight <= 0f) {
            return
        }

        val elapsedMs = SystemClock.uptimeMillis() - animationStartTimeMs
        // With window height 1200 and image height 180, the loop is 1380. At 360 px/s, after 5 s
        // the progress is 1800 mod 1380 = 420. The image starts fully above the window, slides
        // until fully below, then wraps.
        val progressInLoop = (elapsedMs / 1000f * scanSpeedPxPerSecond) % loopHeight
        val top = rectF.top - imageHeight + progressInLoop

        scanDstRect.set(rectF.left, top, rectF.right, top + imageHeight)

        val checkpoint = canvas.save()
        // The clip hides the parts of the image above or below the window.
        canvas.clipRect(rectF)
        canvas.drawBitmap(bitmap, null, scanDstRect, null)
        canvas.restoreToCount(checkpoint)
    }

    private fun drawGridLines(canvas: Canvas) {
        // Skips drawing before layout, when the rect has no size.
        if (rectF.width() <= 0f || rectF.height() <= 0f) {
            return
        }

        val thirdWidth = rectF.width() / 3f
        val thirdHeight = rectF.height() / 3f

        val leftLineX = rectF.left + thirdWidth
        val rightLineX = rectF.left + thirdWidth * 2f
        val topLineY = rectF.top + thirdHeight
        val bottomLineY = rectF.top + thirdHeight * 2f

        canvas.drawLine(leftLineX, rectF.top, leftLineX, rectF.bottom, gridPaint)
        canvas.drawLine(rightLineX, rectF.top, rightLineX, rectF.bottom, gridPaint)
        canvas.drawLine(rectF.left, topLineY, rectF.right, topLineY, gridPaint)
        canvas.drawLine(rectF.left, bottomLineY, rectF.right, bottomLineY, gridPaint)
    }

    /**
     * Gives the window as fractions of the view size; in the 1080x1200 example, left is 90/1080 ≈
     * 0.083. This is meaningful only after onDraw has computed rectF on a sized view.
     */
    fun getCropRectPercent(): RectF {
        return RectF(
            rectF.left / width,
            rectF.top / height,
            rectF.right / width,
            rectF.bottom / height
        )
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
}
