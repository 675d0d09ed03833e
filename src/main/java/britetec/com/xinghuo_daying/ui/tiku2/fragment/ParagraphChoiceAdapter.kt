/*
 * Renders one option row per QuestionInfoItem and tracks which option the user picked. convert
 * sets each row's text size from themeTypeSize. It picks the row's drawables and label color from
 * stateFlag, themeType, jiexi, the shared order field and item.isAnswer. A tap stores item.order
 * in order, rebinds every row with notifyDataSetChanged so only rows matching order look selected,
 * then reports the choice through ItemClick. setJiexi, setTheme and setThemeSize each store their
 * value and rebind all rows; assigning stateFlag or order alone does not redraw anything.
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

/**
 * ItemClick receives the tapped item's order and isAnswer strings; it is invoked only from the
 * click listeners that convert assigns.
 */
class ParagraphChoiceAdapter(
    val sort: String = "",
    val ItemClick: ((order: String, isAnswer: String) -> Unit)
    ) : BaseAdapter<QuestionInfoItem>() {
    /**
     * Read by convert: 1 and 2 choose between two stroke styles for rows that are neither selected
     * nor marked by answer state.
     */
    private var themeType: Int = 1
    /**
     * 1-based index into textSize: convert reads textSize[themeTypeSize - 1], so only 1, 2 or 3
     * are valid (1 gives 14f, 3 gives 18f), and any other value throws IndexOutOfBoundsException
     * while binding.
     */
    private var themeTypeSize: Int = 1
    /**
     * Order string of the chosen option. The empty default matches no row unless an item's order
     * is also empty, and rows sharing one order value all show as selected together.
     */
    var order = ""
    private val textSize = mutableListOf<Float>(14f, 16f, 18f)
    /**
     * Compared in convert: "3" styles rows by isAnswer only, "0", "4" and "5" take the jiexi-aware
     * path, and any other value falls to the plain selectable path.
     */
    var stateFlag = ""
    /**
     * When true in modes "0", "4" and "5", rows show answer marking and taps no longer change
     * order.
     */
    private var jiexi = false
    fun setJiexi(flag :Boolean){
        jiexi=flag
        notifyDataSetChanged()
    }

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
            // Both TextViews get the same size, e.g. themeTypeSize 2 gives 16f to each.
            val orderText = holder.getView(tv_order) as TextView
            val contentText = holder.getView(tv_content) as TextView
            orderText.textSize = textSize[themeTypeSize - 1]
            contentText.textSize = textSize[themeTypeSize - 1]
            // In mode "3" no click listener is assigned. isAnswer "0" follows themeType, while "1"
            // and "2" get the 00ca0d and ff5d32 filled drawables with "#ffffff" label text.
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
            } else if (stateFlag=="0"||stateFlag=="4"||stateFlag=="5"){
                if (jiexi){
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
                    }
                    // Runs after the isAnswer styling so the chosen row overrides it. If the
                    // chosen row is not the isAnswer "1" row, it gets the ff5d32 drawables. For
                    // example, order "C" on an item with isAnswer "0" first gets the theme stroke
                    // style and then the ff5d32 marking.
                    if (order == item.order ){
                        if (item.isAnswer != "1"){
                            holder.setBackgroundResource(parentView, R.drawable.shape_4_ff5d32_stroke)
                            holder.setBackgroundResource(tv_order, R.drawable.shape_4_ff5d32)
                            holder.setTextColor(tv_order, Color.parseColor("#ffffff"))
                        }
                    }
                }else{
                    // Selection view: the row matching order gets the 4c84ff drawables, and the
                    // others get the stroke style chosen by themeType.
                    if (order == item.order){
                        holder.setBackgroundResource(parentView, R.drawable.shape_4c84ff)
                        holder.setBackgroundResource(tv_order, R.drawable.shape_choice_order_4c84ff)
                        holder.setTextColor(tv_order, Color.parseColor("#ffffff"))
                    }else{
                        if (themeType==2){
                            holder.setBackgroundResource(parentView, R.drawable.shape_4_b0cbae_stroke)
                            holder.setBackgroundResource(tv_order, R.drawable.shape_4_b0cbae_stroke)
                            holder.setTextColor(tv_order, Color.parseColor("#5A81F6"))
                        }else if(themeType==1){
                            holder.setBackgroundResource(parentView, R.drawable.shape_4_e6e6e6_stroke)
                            holder.setBackgroundResource(tv_order, R.drawable.shape_4_e6e6e6_stroke)
                            holder.setTextColor(tv_order, Color.parseColor("#5A81F6"))
                        }
                    }
                    holder.itemView.setOnClickListener {
                        // jiexi is read at tap time, not at bind time. Rebinding in jiexi mode
                        // assigns no new listener, so a listener set earlier stays on the view,
                        // and this check makes it ignore taps.
                        if (!jiexi){
                            order = item.order
                            // Rebinding before ItemClick restyles every row against the new order.
                            // With order "A", tapping row "B" sets order to "B", the rebind
                            // restyles A as unselected and B as selected, then ItemClick("B", B's
                            // isAnswer) runs.
                            notifyDataSetChanged()
                            ItemClick.invoke(item.order, item.isAnswer)
                        }
                        // The analytics call runs on every tap, including taps ignored while jiexi
                        // is true.
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }else{
                // Any other stateFlag: unselected rows always get the e6e6e6 stroke style whatever
                // themeType is, and taps are never blocked by jiexi.
                if (order == item.order) {
                    holder.setBackgroundResource(parentView, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(tv_order, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(tv_order, Color.parseColor("#ffffff"))
                } else {
                    holder.setBackgroundResource(parentView, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(tv_order, Color.parseColor("#5A81F6"))
                }
                holder.itemView.setOnClickListener {
                    order = item.order
                    notifyDataSetChanged()
                    ItemClick.invoke(item.order, item.isAnswer)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }


        }
    }
}
