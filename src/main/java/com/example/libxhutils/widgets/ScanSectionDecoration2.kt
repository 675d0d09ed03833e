/*
 * Adds section labels to a RecyclerView, one string per adapter position. Every item gets a 40dp
 * top offset. onDrawOver fills that offset with a white band and draws a rounded label with bold
 * grey text inside it. The band is clamped to the list's top 40dp, so the topmost item's label
 * stays pinned until that item scrolls away.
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

class ScanSectionDecoration2(var context: Context) : RecyclerView.ItemDecoration() {

    private val textPaint by lazy { TextPaint() }
    private val bgPaint by lazy { Paint() }
    private val paint by lazy { Paint() }
    private val dataList by lazy { ArrayList<String>() }

    /**
     * Integer pixel form of the 40dp gap, which must match the band height used while drawing.
     */
    private val topGap = DeviceUtil.dp2px(context, 40F).toInt()

    /**
     * These assignments force the lazy paints to be built now, before any draw call.
     */
    init {
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isAntiAlias = true
        textPaint.textSize = DeviceUtil.dp2px(context, 13F)
        textPaint.color = context.resources.getColor(R.color.color_afb3bf)
        textPaint.textAlign = Paint.Align.LEFT
        paint.color = Color.WHITE
        bgPaint.color = context.resources.getColor(R.color.color_f5f6f9)
    }

    /**
     * Replaces every label. Index i labels adapter position i.
     */
    fun setDataList(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
    }

    /**
     * Adds to the end, so the labels line up only if items are appended to the adapter in the same
     * order.
     */
    fun addDataList(list: List<String>) {
        dataList.addAll(list)
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = state.itemCount
        val childCount = parent.childCount + 0

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)//获取每个item的view
            val position = parent.getChildAdapterPosition(view)//根据每个item的view，获取adapter中对应的position

            // Chooses where the band ends. The usual result is max(topGap, view.top). With topGap
            // 120px, an item at 300 gets a band from 180 to 300, and one at -50 gets 120.
            // view.bottom is used instead when it is below topGap and the item is not the last,
            // which pushes the pinned label up as its item leaves.
            var top = view.bottom
            val realTop = topGap.coerceAtLeast(view.top)

            if (position + 1 >= itemCount || top >= realTop) {
                top = realTop
            }

            // A child with no matching string, or with position -1, is skipped and its gap stays
            // empty.
            if (position >= 0 && position < dataList.size) {


                val text = dataList[position]
                val rect = Rect()
                textPaint.getTextBounds(text, 0, text.length, rect)
                val height = rect.height()
                val rectWidth = rect.width()

                // Text bounds plus 22dp give the box width. The vertical span of 7.5dp to 32.5dp
                // above top keeps it inside the 40dp band.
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

                // Both corner radii are 6dp.
                c.drawRoundRect(
                    rectF, DeviceUtil.dp2px(context, 6F),
                    DeviceUtil.dp2px(context, 6F),
                    bgPaint
                );

                // The text starts 11dp inside the box. Adding half the measured height to the box
                // centre line puts the baseline where the text appears centred.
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
     * Draws a vector or other drawable to a bitmap on API levels above 21, or decodes it with
     * BitmapFactory on older ones. The non-null assertion throws if the drawable cannot be loaded.
     */
    private fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        val bitmap: Bitmap?
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val vectorDrawable = context.getDrawable(vectorDrawableId)
            bitmap = Bitmap.createBitmap(
                vectorDrawable!!.intrinsicWidth,
                vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
        } else {
            bitmap = BitmapFactory.decodeResource(context.resources, vectorDrawableId)
        }

        return bitmap
    }

}
