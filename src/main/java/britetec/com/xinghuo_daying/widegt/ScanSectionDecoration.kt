/*
 * Reserves a 40dp band above every RecyclerView item and, drawn over the items, fills it with a
 * white strip and a rounded grey pill holding the string at that item's adapter position in its
 * own list. getItemOffsets makes the room and onDrawOver paints into it. setDataList replaces the
 * labels and addDataList appends to them. Positions past the end of the list get no label.
 */
package britetec.com.xinghuo_daying.widegt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ScanSectionDecoration(var context: Context): RecyclerView.ItemDecoration(){

    private val textPaint by lazy { TextPaint() }

    private val bgPaint by lazy { Paint() }

    private val paint by lazy { Paint() }

    private val dataList by lazy { mutableListOf<String>() }

    /**
     * Band height in pixels, shared by getItemOffsets and the clamp in onDrawOver.
     */
    private val topGap = DeviceUtil.dp2px(context,40f).toInt()

    init {
        textPaint.apply {
            typeface = Typeface.DEFAULT_BOLD
            isAntiAlias = true
            textSize = DeviceUtil.dp2px(context,13f)
            color = context.resources.getColor(R.color.color_afb3bf)
            textAlign = Paint.Align.LEFT
        }
        paint.apply {
            color = Color.WHITE
        }
        bgPaint.apply {
            color = context.resources.getColor(R.color.color_f5f6f9)
        }
    }

    fun setDataList(list: MutableList<String>) {
        dataList.clear()
        dataList.addAll(list)
    }

    fun addDataList(list: MutableList<String>) {
        dataList.addAll(list)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Counts all adapter items, not just the attached views, so it can tell whether an item is
        // the last one.
        val childCount = state.itemCount
        val count = parent.childCount
        for (ix in 0 until count) {
            val child = parent.getChildAt(ix)
            val position = parent.getChildAdapterPosition(child)
            // The header bottom is pinned to at least topGap, so it sticks at the top while its
            // item scrolls up. With topGap 120px and child.top -100px, bottom is 120. If
            // child.bottom is already 30px and a later item exists, bottom becomes 30 and the
            // header slides off with its item.
            var bottom = topGap.coerceAtLeast(child.top)
            if (position + 1 < childCount && child.bottom < bottom) {
                bottom = child.bottom
            }
            if (position >= 0 && position < dataList.size) {
                val text = dataList[position]
                val textRec = Rect()
                textPaint.getTextBounds(text, 0, text.length, textRec)
                val textHeight = textRec.height()
                val textWidth = textRec.width()
                // The pill runs from 15dp to textWidth+37dp and sits 32.5dp to 7.5dp above the
                // band bottom. With text starting at 26dp, that leaves 11dp of padding on each
                // side.
                val rect = RectF(DeviceUtil.dp2px(context,15f),bottom - DeviceUtil.dp2px(context,32.5f), textWidth + DeviceUtil.dp2px(context,37f),bottom - DeviceUtil.dp2px(context,7.5f))
                c.drawRect(0f, bottom - DeviceUtil.dp2px(context,40f), parent.width.toFloat(), bottom.toFloat(), paint)
                c.drawRoundRect(rect,DeviceUtil.dp2px(context,6f),DeviceUtil.dp2px(context,6f),bgPaint)
                // The baseline sits 20dp above the bottom plus half the text height, which roughly
                // centres the glyphs in the pill.
                c.drawText(text, DeviceUtil.dp2px(context,26f), bottom - DeviceUtil.dp2px(context,20f) + textHeight / 2, textPaint)
            }
        }
    }

    /**
     * On API levels above 21, this rasterises the drawable at its intrinsic size into an ARGB_8888
     * bitmap. Otherwise it decodes the resource directly. A null context throws.
     */
    private fun getBitmap(context: Context?, vectorDrawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val vectorDrawable = context!!.getDrawable(vectorDrawableId)
            bitmap = Bitmap.createBitmap(vectorDrawable!!.intrinsicWidth,
                    vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
        } else {
            bitmap = BitmapFactory.decodeResource(context!!.resources, vectorDrawableId)
        }
        return bitmap
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this offset, even one with no label, so it keeps an empty gap.
        outRect.top = topGap
    }
}
