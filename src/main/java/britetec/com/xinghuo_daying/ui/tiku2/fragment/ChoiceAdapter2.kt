/*
 * Binds QuestionInfoItem choices into RecyclerView rows under a header that shows sort, styling
 * each row from item.isAnswer() when stateFlag is "3" and, for any other stateFlag, from whether
 * its order is the tapped one. A tap stores item.order in order, rebinds all rows through
 * notifyDataSetChanged and reports that order and isAnswer() to ItemClick. themeTypeSize sizes
 * both the rows, through textSize, and the header title, through textSize1.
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

class ChoiceAdapter2(val sort: String = "", val ItemClick: (String, String) -> Unit) :
    BaseAdapter<QuestionInfoItem>(isClick = true) {
    var order = ""
    var stateFlag = ""
    /**
     * Public, so callers can also set it without the rebind that setTheme does; only 1 and 2 have
     * styles below.
     */
    var themeType: Int = 1

    /**
     * 1-based index shared by textSize and textSize1, so only 1, 2 and 3 are valid; 0 or 4 throws
     * IndexOutOfBoundsException in convert and header.
     */
    var themeTypeSize: Int = 1
    private val textSize = mutableListOf(14f, 16f, 18f)
    /**
     * Header title sizes, each 2 less than the row size at the same index: themeTypeSize 3 gives
     * 18f rows and a 16f title.
     */
    private val textSize1 = mutableListOf(12f, 14f, 16f)
    fun setTheme(themeType: Int) {
        this.themeType = themeType
        notifyDataSetChanged()
    }

    fun setThemeSize(themeTypeSize: Int) {
        this.themeTypeSize = themeTypeSize
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_indicator, item.order).setText(R.id.tv_content, item.content)
        // For example themeTypeSize 1 reads index 0, so indicator and content are both 14f.
        holder.getView<TextView>(R.id.tv_indicator).textSize=textSize[themeTypeSize-1]
        holder.getView<TextView>(R.id.tv_content).textSize=textSize[themeTypeSize-1]
        // "3" colours by isAnswer(): "0" by theme, "1" green, "2" red. Any tap listener is cleared in
        // this branch.
        if (stateFlag == "3") {
            holder.itemView.setOnClickListener(null)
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
        } else {

            // For any stateFlag other than "3" the tapped row gets the 4c84ff drawables and white
            // indicator text, and the others their theme's look; a themeType other than 1 or 2
            // sets nothing.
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
            // order is set before notifyDataSetChanged so the rebind that follows clears the old
            // highlight and draws the new one.
            holder.itemView.setOnClickListener {
                order = item.order
                notifyDataSetChanged()
                ItemClick(item.order,item.isAnswer())
            }

        }

    }


    override fun header(holder: ViewHolder) {
        // The title size is read from textSize1 on each header bind, so it follows the current
        // themeTypeSize.
        var tv_title=  holder.getView<TextView>(R.id.tv_title)
        tv_title.textSize = textSize1[themeTypeSize-1]
        holder.setText(R.id.tv_title, sort)
    }

    override fun convertView(context: Context, parent: ViewGroup) = LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku, parent, false)
    /**
     * Built like ChoiceAdapter's header but with a 24dp bottom margin; the R.id.tv_title id is
     * what header() finds the view by.
     */
    override fun headerView(context: Context, parent: ViewGroup): View? {
        return TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(-2, -2).apply {
                setMargins(0, 0, 0, DeviceUtil.dp2px(context, 24f).toInt())
            }
            id=R.id.tv_title
            textColor = ContextCompat.getColor(context, R.color.color_222)
            textSize = 12f
        }
    }
}
