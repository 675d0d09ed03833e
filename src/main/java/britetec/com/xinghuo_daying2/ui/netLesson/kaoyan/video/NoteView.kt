package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView

/**
 * 笔记画板：在视频截图上用画笔（drawMode 1）画线、用文字（drawMode 10）点一下写字；删除模式下点到的笔画或文字被擦掉。
 * 画板上有没有内容变化时告诉 OnHaveDrawListener；imageBitmap 是截图连同画上的内容。
 */
class NoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** 一笔：画线（path）或文字（text 在 x、y 处） */
    private class Stroke(val paint: Paint, val path: Path? = null, val text: String? = null, val x: Float = 0F, val y: Float = 0F) {
        fun bounds(): RectF {
            val rect = RectF()
            if (path != null) {
                path.computeBounds(rect, true)
                val half = paint.strokeWidth / 2 + 10
                rect.inset(-half, -half)
            } else if (text != null) {
                rect.set(x, y + paint.ascent(), x + paint.measureText(text), y + paint.descent())
            }
            return rect
        }
    }

    private val strokes = arrayListOf<Stroke>()
    private var current: Path? = null
    private var paintColor = Color.RED
    private var lineStrokeWidth = 1
    private var drawTextSize = 16
    private var drawMode = 1
    private var deleteFlag = false
    private var onHaveDrawListener: ((Boolean) -> Unit)? = null

    fun setPaintColor(color: Int) {
        paintColor = color
    }

    fun setLineStrokeWidth(width: Int) {
        lineStrokeWidth = width
    }

    /** 1 画笔，10 文字 */
    fun setDrawMode(mode: Int) {
        drawMode = mode
    }

    fun setDrawTextSize(size: Int) {
        drawTextSize = size
    }

    fun setDeleteFlag(flag: Boolean) {
        deleteFlag = flag
    }

    fun isHaveDraw(): Boolean = strokes.isNotEmpty()

    fun setOnHaveDrawListener(listener: (Boolean) -> Unit) {
        onHaveDrawListener = listener
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        if (strokes.isNotEmpty()) {
            strokes.clear()
            onHaveDrawListener?.invoke(false)
        }
        invalidate()
    }

    /** 截图连同画上的内容 */
    val imageBitmap: Bitmap
        get() {
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            return bitmap
        }

    private fun newPaint(text: Boolean) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = paintColor
        if (text) {
            style = Paint.Style.FILL
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, drawTextSize.toFloat(), resources.displayMetrics)
        } else {
            style = Paint.Style.STROKE
            strokeWidth = lineStrokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    private fun add(stroke: Stroke) {
        val wasEmpty = strokes.isEmpty()
        strokes.add(stroke)
        if (wasEmpty) onHaveDrawListener?.invoke(true)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (deleteFlag) {
            if (event.action == MotionEvent.ACTION_UP) {
                strokes.lastOrNull { it.bounds().contains(event.x, event.y) }?.let {
                    strokes.remove(it)
                    invalidate()
                    if (strokes.isEmpty()) onHaveDrawListener?.invoke(false)
                }
            }
            return true
        }
        if (drawMode == 10) {
            if (event.action == MotionEvent.ACTION_UP) {
                val x = event.x
                val y = event.y
                val input = EditText(context)
                AlertDialog.Builder(context)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        val text = input.text.toString()
                        if (text.isNotBlank()) add(Stroke(newPaint(true), text = text, x = x, y = y))
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                current = Path().apply { moveTo(event.x, event.y) }
                add(Stroke(newPaint(false), path = current))
            }
            MotionEvent.ACTION_MOVE -> {
                current?.lineTo(event.x, event.y)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = null
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokes.forEach { stroke ->
            if (stroke.path != null) {
                canvas.drawPath(stroke.path, stroke.paint)
            } else if (stroke.text != null) {
                canvas.drawText(stroke.text, stroke.x, stroke.y, stroke.paint)
            }
        }
    }
}
