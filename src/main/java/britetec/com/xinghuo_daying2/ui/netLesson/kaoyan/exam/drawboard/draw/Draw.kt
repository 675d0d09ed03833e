package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.drawboard.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/**
 * One stroke on KaoyanExamActivity's marking board. Its
 * pathData is what the exam page stores as JSON per question and hands back to initPath.
 */
class Draw(val pathData: PathData) {

    private val path = Path().apply {
        pathData.points.forEachIndexed { i, p ->
            if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y)
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = pathData.color
        strokeWidth = pathData.width
    }

    fun lineTo(x: Float, y: Float) {
        if (pathData.points.isEmpty()) path.moveTo(x, y) else path.lineTo(x, y)
        pathData.points.add(Point(x, y))
    }

    fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    /** A stroke as stored: its colour, width and the points it passes through. */
    class PathData(var color: Int = 0xFFFF3B30.toInt(), var width: Float = 6f, var points: MutableList<Point> = mutableListOf())

    class Point(var x: Float = 0f, var y: Float = 0f)
}

/** The stored stroke under the name the list type names it by. */
typealias PathData = Draw.PathData
