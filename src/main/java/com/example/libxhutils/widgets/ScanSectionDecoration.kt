/*
 * Draws a label above each RecyclerView item, taking the text from a string list indexed by
 * adapter position. getItemOffsets reserves a 40dp gap above every item, and onDrawOver paints a
 * white band into that gap with a rounded, grey-backed label over it, pinning the visible item's
 * label at the list top.
 */
package com.example.libxhutils.widgets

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

import com.example.libxhutils.R
import com.example.libxhutils.utils.DeviceUtil

class ScanSectionDecoration(var context: Context) : RecyclerView.ItemDecoration() {
    private val textPaint by lazy { TextPaint() }

    private val bgPaint by lazy { Paint() }
    private val paint by lazy { Paint() }
    private val dataList by lazy { ArrayList<String>() }

    /**
     * Gap height in whole pixels. Keep it in step with the 40dp band drawn in onDrawOver.
     */
    private val topGap = DeviceUtil.dp2px(context, 40F).toInt()

    /**
     * Reading the lazy paints here creates them during construction, so every draw uses these
     * colours and this text size.
     */
    init {
        textPaint.typeface = Typeface.DEFAULT_BOLD;//粗体
        textPaint.isAntiAlias = true;//抗锯齿
        textPaint.textSize = DeviceUtil.dp2px(context, 13F);
        textPaint.color = context.resources.getColor(R.color.color_afb3bf);
        textPaint.textAlign = Paint.Align.LEFT
        paint.color = Color.WHITE
        bgPaint.color = context.resources.getColor(R.color.color_f5f6f9)
    }

    fun setDataList(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
    }

    /**
     * Appends without clearing, so new strings take the next adapter positions and must arrive in
     * the adapter's order.
     */
    fun addDataList(list: List<String>) {
        dataList.addAll(list)
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = state.itemCount;
        val childCount = parent.childCount + 0;

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i);//获取每个item的view
            val position = parent.getChildAdapterPosition(view);//根据每个item的view，获取adapter中对应的position

            // The band's bottom edge is the item's top, but never above topGap, so the band sticks
            // to the list edge. It follows view.bottom only when that bottom has risen above
            // topGap and the item is not the last. Example with topGap 120px: a top of 300 gives a
            // band from 180 to 300. A top of -50 with a bottom of 80 gives 80, so the band slides
            // up with its item.
            var top = view.bottom
            val realTop = topGap.coerceAtLeast(view.top)

            if (position + 1 >= itemCount || top >= realTop) {
                top = realTop
            }

            // Positions outside dataList, including NO_POSITION (-1) for views being removed, draw
            // nothing.
            if (position >= 0 && position < dataList.size) {


                val text = dataList[position]
                val rect = Rect()
                textPaint.getTextBounds(text, 0, text.length, rect)
                val height = rect.height()
                val rectWidth = rect.width()

                // The box is 25dp high, from 32.5dp to 7.5dp above top. It starts 15dp from the
                // left and is 22dp wider than the text, leaving 11dp of padding on each side.
                val rectF = RectF(
                    DeviceUtil.dp2px(context, 15F), top - DeviceUtil.dp2px(context, 32.5F),
                    rectWidth + DeviceUtil.dp2px(context, 15F + 22F),
                    top - DeviceUtil.dp2px(context, 7.5F)
                )

                c.drawRect(
                    0F,
                    top - DeviceUtil.dp2px(context, 40F),
                    parent.width.toFloat(),
                    top.toFloat(),
                    paint
                )

                c.drawRoundRect(
                    rectF, DeviceUtil.dp2px(context, 6F),
                    DeviceUtil.dp2px(context, 6F),
                    bgPaint
                );

                // A baseline 20dp above top plus half the text height centres the glyph bounds in
                // the box, whose middle is also 20dp above top.
                c.drawText(
                    text,
                    DeviceUtil.dp2px(context, 15 + 11F), //左间距
                    top - DeviceUtil.dp2px(context, 20F) + height / 2, textPaint
                )//此处的坐标表示从文字左下角开始
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = topGap
    }

    /**
     * On API levels above 21 this renders the drawable into a new ARGB_8888 bitmap at its
     * intrinsic size. Older levels decode the resource directly, which yields null for non-bitmap
     * resources.
     */
    private fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        val bitmap: Bitmap?
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val vectorDrawable = context.getDrawable(vectorDrawableId)
            bitmap = Bitmap.createBitmap(
                vectorDrawable!!.intrinsicWidth,
                vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
        } else {
            bitmap = BitmapFactory.decodeResource(context.resources, vectorDrawableId)
        }

        return bitmap
    }

}
