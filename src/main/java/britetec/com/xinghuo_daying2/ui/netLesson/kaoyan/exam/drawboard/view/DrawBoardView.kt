package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.drawboard.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.drawboard.draw.Draw

/**
 * KaoyanExamActivity's marking board: the user draws strokes over the
 * question with a finger; strokes can be undone and redone, cleared, and restored from stored
 * path data. The listener hears the stroke count after each new stroke.
 */
class DrawBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The strokes on the board, oldest first. */
    val drawList: MutableList<Draw> = mutableListOf()
    private val redoList: MutableList<Draw> = mutableListOf()
    private var current: Draw? = null
    private var onDrawListener: ((Int) -> Unit)? = null

    val isHasUndo: Boolean
        get() = drawList.isNotEmpty()

    val isHasRedo: Boolean
        get() = redoList.isNotEmpty()

    fun setOnDrawListener(listener: (Int) -> Unit) {
        onDrawListener = listener
    }

    /** Replaces the board's strokes with the stored ones. */
    fun initPath(list: List<Draw.PathData>?) {
        drawList.clear()
        redoList.clear()
        list?.forEach { drawList.add(Draw(it)) }
        invalidate()
    }

    fun undo() {
        if (drawList.isNotEmpty()) {
            redoList.add(drawList.removeAt(drawList.size - 1))
            invalidate()
        }
    }

    fun redo() {
        if (redoList.isNotEmpty()) {
            drawList.add(redoList.removeAt(redoList.size - 1))
            invalidate()
        }
    }

    fun clear() {
        drawList.clear()
        redoList.clear()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val draw = Draw(Draw.PathData())
                draw.lineTo(event.x, event.y)
                current = draw
                drawList.add(draw)
                redoList.clear()
            }
            MotionEvent.ACTION_MOVE -> current?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (current != null) {
                    current = null
                    onDrawListener?.invoke(drawList.size)
                }
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawList.forEach { it.draw(canvas) }
    }
}
