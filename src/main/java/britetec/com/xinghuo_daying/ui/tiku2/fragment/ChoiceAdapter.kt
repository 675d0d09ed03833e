/*
 * Binds a list of QuestionInfoItem choices into RecyclerView rows, each showing the item's order
 * and content, under an optional header TextView that shows sort. A row's style depends on
 * stateFlag, jiexi, themeType and order: in some states it is drawn from item.isAnswer(), in
 * others from whether the row is the one last tapped. A tap stores item.order in order, rebinds
 * every row through notifyDataSetChanged so the highlight moves, and then passes that order and
 * isAnswer() to ItemClick. setTheme, setThemeSize and setJiexi each change one field and rebind
 * all rows.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.QuestionInfoItem

import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ChoiceAdapter(val sort: String = "", val ItemClick: (String,String) -> Unit) :
    BaseAdapter<QuestionInfoItem>(isClick = true) {
    /**
     * Order value of the selected row, matched to item.order by string equality; the empty default
     * matches no row unless an item's order is itself empty.
     */
    var order = ""
    /**
     * Picks the branch in convert: "3", the group "0"/"4"/"5", or any other value, the empty
     * default included.
     */
    var stateFlag = ""
    /**
     * Read only in the "0"/"4"/"5" branch, where true switches rows to isAnswer() styling and
     * keeps taps from changing order.
     */
    private var jiexi: Boolean = false
    /**
     * Only 1 and 2 have styles below; with any other value the when blocks and the isAnswer() "0"
     * cases set no background or colour.
     */
    private var themeType: Int = 1
    /**
     * 1-based index into textSize, so it must be 1, 2 or 3; for example 2 gives 16f.
     */
    private var themeTypeSize: Int = 1
    private val textSize = mutableListOf(14f, 16f, 18f)
    fun setTheme(themeType: Int) {
        this.themeType = themeType
        notifyDataSetChanged()
    }

    fun setThemeSize(themeTypeSize: Int) {
        this.themeTypeSize = themeTypeSize
        notifyDataSetChanged()
    }
    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
holder.setText(R.id.tv_indicator,item.order).setText(R.id.tv_content,item.content)
        // themeTypeSize - 1 turns the 1-based size into a list index; a value of 0 or 4 makes get
        // throw IndexOutOfBoundsException.
        holder.getView<TextView>(R.id.tv_indicator).textSize=textSize.get(themeTypeSize-1)
        holder.getView<TextView>(R.id.tv_content).textSize=textSize.get(themeTypeSize-1)
        // Here the style comes only from isAnswer(): "0" by theme, "1" with the 00ca0d drawables,
        // "2" with the ff5d32 ones, and neither order nor a listener is set.
        if (stateFlag == "3") {
            if (item.isAnswer() == "0" && this.themeType==2) {
                holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_b0cbae_stroke)
                holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_b0cbae_stroke)
                holder.setTextColor(R.id.tv_indicator, Color.parseColor("#5A81F6"))
            } else if (item.isAnswer() == "0" && this.themeType==1) {
                holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_indicator, Color.parseColor("#5A81F6"))
            } else if (item.isAnswer() == "1") {
                holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_00ca0d_stroke)
                holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_00ca0d)
                holder.setTextColor(R.id.tv_indicator, Color.parseColor("#ffffff"))
            } else if (item.isAnswer() == "2") {
                holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_ff5d32_stroke)
                holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_ff5d32)
                holder.setTextColor(R.id.tv_indicator, Color.parseColor("#ffffff"))
            }
        } else if (stateFlag == "0" || stateFlag == "4"||stateFlag == "5") {
            // With jiexi set, rows are first styled by isAnswer() as in the "3" branch, except
            // that "2" has no case of its own here.
            if (jiexi) {
                if (item.isAnswer() == "0" && this.themeType==2) {
                    holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_b0cbae_stroke)
                    holder.setTextColor(R.id.tv_indicator, Color.parseColor("#5A81F6"))
                } else if (item.isAnswer() == "0" && this.themeType==1) {
                    holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_indicator, Color.parseColor("#5A81F6"))
                } else if (item.isAnswer() == "1") {
                    holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_indicator, Color.parseColor("#ffffff"))
                }
                // The selected row, unless it is the "1" row, is then restyled with the ff5d32
                // drawables; for example order "B" with B's isAnswer() "0" ends up in ff5d32,
                // while a selected "1" row keeps its 00ca0d look.
                if (order == item.order) {
                    if (item.isAnswer() != "1") {
                        holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_ff5d32_stroke)
                        holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_ff5d32)
                        holder.setTextColor(R.id.tv_indicator, Color.parseColor("#ffffff"))
                    }
                }
            } else {
                // Without jiexi the tapped row gets the 4c84ff drawables and white indicator text,
                // and the others their theme's unselected look.
                if (order == item.order) {
                    holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(R.id.tv_indicator, Color.parseColor("#ffffff"))
                } else {
                    when(this.themeType){
                        2->{
                            holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_b0cbae_stroke)
                            holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_b0cbae_stroke)
                            holder.setTextColor(R.id.tv_indicator, Color.parseColor("#5A81F6"))
                        }
                        1->{
                            holder.setBackgroundResource(R.id.cl_bg, R.drawable.shape_4_e6e6e6_stroke)
                            holder.setBackgroundResource(R.id.tv_indicator, R.drawable.shape_4_e6e6e6_stroke)
                            holder.setTextColor(R.id.tv_indicator, Color.parseColor("#5A81F6"))
                        }
                    }

                }
                // The listener is attached only while jiexi is false, but jiexi is read again at
                // tap time, so a listener left on this view from an earlier bind does nothing once
                // setJiexi(true) has been called.
                holder.itemView.setOnClickListener {
                    if(!jiexi) {
                        order = item.order
                        notifyDataSetChanged()
                        ItemClick(item.order, item.isAnswer())
                    }
                }
            }

        } else {

            // For any other stateFlag the row shows only the selection, and taps always update
            // order, with no jiexi check.
            if(order==item.order){
                holder.setBackgroundResource(R.id.cl_bg,R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_indicator,R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_indicator,Color.parseColor("#ffffff"))
            }else{
                when(this.themeType){
                    2->{
                        holder.setBackgroundResource(R.id.cl_bg,R.drawable.shape_4_b0cbae_stroke)
                        holder.setBackgroundResource(R.id.tv_indicator,R.drawable.shape_4_b0cbae_stroke)
                        holder.setTextColor(R.id.tv_indicator,Color.parseColor("#5A81F6"))
                    }
                    1->{
                        holder.setBackgroundResource(R.id.cl_bg,R.drawable.shape_4_e6e6e6_stroke)
                        holder.setBackgroundResource(R.id.tv_indicator,R.drawable.shape_4_e6e6e6_stroke)
                        holder.setTextColor(R.id.tv_indicator,Color.parseColor("#5A81F6"))
                    }
                }

            }
            holder.itemView.setOnClickListener {
                order = item.order
                notifyDataSetChanged()
                ItemClick(item.order,item.isAnswer())
            }

        }

    }

    /**
     * Rebinds every row so the "0"/"4"/"5" branch switches between selection styling and
     * isAnswer() styling at once.
     */
    fun setJiexi(flag: Boolean) {
        jiexi = flag
        notifyDataSetChanged()
    }

    override fun header(holder: ViewHolder) {
        holder.setText(R.id.tv_title, sort)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row to parent itself; parent is
     * still passed so the layout's root layout parameters are resolved.
     */
    override fun convertView(context: Context, parent: ViewGroup) = LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku, parent, false)
    /**
     * Builds the header in code: wrap_content in both directions (-2), a 15dp bottom margin, 12sp
     * text, and the R.id.tv_title id that header() looks the view up by.
     */
    override fun headerView(context: Context, parent: ViewGroup): View? {
        return TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(-2, -2).apply {
                setMargins(0, 0, 0, DeviceUtil.dp2px(context, 15f).toInt())
            }
            id=R.id.tv_title
            textColor = ContextCompat.getColor(context, R.color.color_222)
            textSize = 12f
        }
    }
}
