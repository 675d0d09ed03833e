/*
 * Renders option rows with the same per-item styling, without an answer-review switch. convert
 * sizes the text from themeTypeSize. When stateFlag is "3" it marks rows by item.isAnswer;
 * otherwise it shows rows whose order equals the shared order field as selected. Outside mode "3",
 * a tap stores item.order, rebinds all rows, then reports order and isAnswer through ItemClick.
 * themeType and themeTypeSize are public vars, and assigning them directly skips the rebind that
 * setTheme and setThemeSize perform.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ads.demo.R.id.tv_content
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.R.id.parentView
import britetec.com.xinghuo_daying.R.id.tv_order
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ParagraphChoiceAdapter11(
    val sort: String = "",
    val ItemClick: ((order: String, isAnswer: String) -> Unit)
    ) : BaseAdapter<QuestionInfoItem>() {
    /**
     * 1 or 2 selects the stroke style for unselected rows and isAnswer "0" rows. With any other
     * value convert sets no drawables on those rows, so they keep whatever the layout or an
     * earlier binding gave them.
     */
    var themeType = 1
    /**
     * 1-based index into textSize, so only 1 to 3 are valid: 3 picks 18f, while 0 or 4 throws
     * IndexOutOfBoundsException in convert.
     */
    var themeTypeSize = 1
    /**
     * Chosen option's order, matched by string equality against each item's order; the empty
     * default selects nothing unless an item's order is empty.
     */
    var order = ""
    private val textSize = mutableListOf<Float>(14f, 16f, 18f)
    /**
     * Only "3" is tested; any other value, including the empty default, makes rows selectable.
     * Changing it does not trigger a rebind.
     */
    var stateFlag = ""

    fun setTheme(themeType: Int) {
        this.themeType = themeType
        notifyDataSetChanged()
    }

    fun setThemeSize(themeTypeSize: Int) {
        this.themeTypeSize = themeTypeSize
        notifyDataSetChanged()
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku, parent, false)
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        with(holder) {
            setText(tv_order, item.order)
                .setText(tv_content, item.order)
            val orderText = holder.getView(tv_order) as TextView
            val contentText = holder.getView(tv_content) as TextView
            // Both TextViews share one size, so themeTypeSize 1 gives 14f to each.
            orderText.textSize = textSize[themeTypeSize - 1]
            contentText.textSize = textSize[themeTypeSize - 1]
            // Review mode assigns no click listener. isAnswer "1" and "2" get the 00ca0d and
            // ff5d32 drawables with "#ffffff" label text, while "0" follows themeType.
            if (stateFlag == "3") {
                if (item.isAnswer == "0" && themeType == 2) {
                    holder.setBackgroundResource(parentView, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(tv_order, R.drawable.shape_4_b0cbae_stroke)
                    holder.setTextColor(tv_order, Color.parseColor("#5A81F6"))
                } else if (item.isAnswer == "0" && themeType == 1) {
                    holder.setBackgroundResource(parentView, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(tv_order, Color.parseColor("#5A81F6"))
                } else if (item.isAnswer == "1") {
                    holder.setBackgroundResource(parentView, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(tv_order, Color.parseColor("#ffffff"))
                } else if (item.isAnswer == "2") {
                    holder.setBackgroundResource(parentView, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(tv_order, Color.parseColor("#ffffff"))
                }
            } else {
                // Rows matching order get the 4c84ff selected drawables regardless of themeType.
                if (order == item.order) {
                    holder.setBackgroundResource(parentView, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(tv_order, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(tv_order, Color.parseColor("#ffffff"))
                } else {
                    if (themeType == 2) {
                        holder.setBackgroundResource(parentView, R.drawable.shape_4_b0cbae_stroke)
                        holder.setBackgroundResource(tv_order, R.drawable.shape_4_b0cbae_stroke)
                        holder.setTextColor(tv_order, Color.parseColor("#5A81F6"))
                    } else if (themeType == 1) {
                        holder.setBackgroundResource(parentView, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setBackgroundResource(tv_order, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setTextColor(tv_order, Color.parseColor("#5A81F6"))
                    }
                }
                holder.itemView.setOnClickListener {
                    // With order "A", tapping row "B" sets order to "B". The rebind then shows A
                    // as unselected and B as selected, and only after that does ItemClick("B", B's
                    // isAnswer) run.
                    order = item.order
                    notifyDataSetChanged()
                    ItemClick.invoke(item.order, item.isAnswer)
                    // The analytics tracking call runs after the callback on each tap.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }


        }
    }
}
