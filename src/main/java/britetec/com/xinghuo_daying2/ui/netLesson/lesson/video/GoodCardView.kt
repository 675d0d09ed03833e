/*
 * A product card shown for a VideoRecord: initOneLayout fills the cover, title, prices and selling
 * points, then wires the buttons. The card body (ctlGood), the arrow (imgUp) and the toggle label
 * (tvDo) move together between expanded and collapsed; imgUp selected means collapsed. Selling
 * points are laid out inside a post so the text view's width can be measured. Points whose
 * unwrapped text would exceed that width are dropped. The buy button maps productType to a
 * ProductType and opens the detail screen.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.example.libxhnet.newapi.ibean.VideoRecord
import com.example.libxhnet.oldapi.bean.ProductType
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.pelvivel.appcommon.utils.ProductUtils
import com.google.android.material.imageview.ShapeableImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

class GoodCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * With attachToRoot true, inflate returns this FrameLayout, so the lookups below search the
     * layout just added to it.
     */
    private val contentView = LayoutInflater.from(context).inflate(R.layout.layout_good_card, this, true)

    private val tvName: AppCompatTextView = contentView.findViewById(R.id.tvName)
    private val tvPrice: TextView = contentView.findViewById(R.id.tvPrice)
    private val tvOriPrice: TextView = contentView.findViewById(R.id.tvOriPrice)
    private val imgCover: ShapeableImageView = contentView.findViewById(R.id.imgCover)

    private val tvDo: TextView = contentView.findViewById(R.id.tvDo)
    private val tvBuy: TextView = contentView.findViewById(R.id.tvBuy)
    private val imgUp: ImageView = contentView.findViewById(R.id.imgUp)
    private val ctlGood: View = contentView.findViewById(R.id.ctlGood)
    private val tvPoint: TextView = contentView.findViewById(R.id.rlvPoint)

    /**
     * Safe to call again for a new record: it resets the card to expanded and registers new
     * listeners, which replace the previous ones.
     */
    fun initOneLayout(data: VideoRecord) {
        Glide.with(context).load(data.shippingCoverUrl).into(imgCover)
        TextViewEx1.set_txt2(data.shippingTitle, tvName)
        ProductUtils.setPrice(tvPrice, data.price, 11, 17)
        // isNotBlank also hides whitespace-only values; for example, "99" is shown as "￥99" with a
        // strike-through.
        tvOriPrice.visibility = if (data.originalPrice.isNotBlank()) View.VISIBLE else View.GONE
        if (tvOriPrice.visibility == View.VISIBLE) {
            tvOriPrice.text = "￥${data.originalPrice}"
            tvOriPrice.paintFlags = tvOriPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Sets the expanded state explicitly so the toggle below starts from a known pairing of
        // body, arrow and label.
        ctlGood.visibility = View.VISIBLE
        imgUp.isSelected = false
        tvDo.text = "收起卡片"
        initPoint(data)
        initClick(data)
    }

    private fun initClick(data: VideoRecord) {
        tvBuy.text = data.shippingButtonText
        // Flips body visibility and arrow selection in one step. The label is derived from the
        // arrow, so a collapsed card shows the expand label.
        tvDo.setOnClickListener {
            ctlGood.visibility = if (ctlGood.visibility == View.VISIBLE) View.GONE
            else View.VISIBLE
            imgUp.isSelected = !imgUp.isSelected
            tvDo.text = if (imgUp.isSelected) "展开卡片" else "收起卡片"

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvBuy.setOnClickListener {
            // Only "1", "2" and "3" map to a real type; any other value, including an empty one,
            // becomes ProductType.NONE.
            val type = when (data.productType) {
                "1" -> ProductType.BOOK
                "2" -> ProductType.ZHUANTI
                "3" -> ProductType.COURSE
                else -> ProductType.NONE
            }
            Paper2Detail.common2Detail(type, data.productId, data.shippingTitle)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initPoint(data: VideoRecord) {
        // For example, "a, ,b," splits into "a", " ", "b" and "", and only [a, b] is kept.
        val points = data.shippingSellingPoint.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        tvPoint.visibility = if (points.isNotEmpty()) View.VISIBLE else View.GONE
        if (tvPoint.visibility != View.VISIBLE) return
        // The width is read in a later message, by which time layout has normally run. If the
        // width is still zero or less, the builder returns empty text and the final check hides
        // the view.
        tvPoint.post {
            tvPoint.text = buildVisibleSellingPoints(
                points = points,
                paint = tvPoint.paint,
                availableWidth = availableTextWidth(tvPoint)
            )
            tvPoint.visibility = if (tvPoint.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun buildSellingPoints(points: List<String>): CharSequence {
        if (points.isEmpty()) return ""
        // A one-character space carrying a SpaceMarginSpan of 6dp in pixels goes between
        // neighbouring points; none goes before the first point.
        val space = SpannableStringBuilder(" ").apply {
            setSpan(SpaceMarginSpan(DeviceUtil.dp2px(context, 6f).toInt()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val builder = SpannableStringBuilder()
        points.forEachIndexed { index, point ->
            if (index > 0) builder.append(space)
            builder.append(point)
        }
        return builder
    }

    // Keeps only the points that still fit into the available width
    private fun buildVisibleSellingPoints(
        points: List<String>,
        paint: TextPaint,
        availableWidth: Int
    ): CharSequence {
        // No points, or no usable width, gives empty text, which the caller turns into a hidden
        // view.
        if (points.isEmpty() || availableWidth <= 0) return ""
        val visiblePoints = mutableListOf<String>()
        // The selection is greedy and keeps the original order: a point that does not fit is
        // skipped, but later, shorter points are still tried. With width 100 and point widths 40,
        // 70 and 30 (separator ignored), 40 fits, 40+70 fails and 40+30 fits, so the first and
        // third points are kept.
        points.forEach {
            // Each candidate is built with its separators, so the measured width matches the text
            // that is finally set.
            val candidate = buildSellingPoints(visiblePoints + it)
            if (Layout.getDesiredWidth(candidate, paint) <= availableWidth) {
                visiblePoints += it
            }
        }
        return buildSellingPoints(visiblePoints)
    }

    private fun availableTextWidth(view: TextView): Int {
        // This is the width inside the horizontal padding, for example 300 − 16 − 16 = 268. Before
        // layout the width is 0, so the result can be negative.
        return view.width - view.paddingLeft - view.paddingRight
    }
}
