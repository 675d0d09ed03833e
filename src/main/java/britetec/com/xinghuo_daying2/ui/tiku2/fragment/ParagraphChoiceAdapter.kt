/*
 * Renders the options of one choice question and keeps the chosen option letter in order.
 * stateFlag picks the mode. "3" colours each option by isAnswer. Any flag other than "0", "4" or
 * "5" makes the options selectable. With "0", "4" or "5", jiexi on shows the correct option and a
 * wrong pick, and jiexi off makes the options selectable with theme-based styling. A click stores
 * the option, redraws all rows and reports (order, isAnswer) through ItemClick. setTheme,
 * setThemeSize and setJiexi each store their value and redraw.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

//带有答案对错选择题的Adapter
class ParagraphChoiceAdapter(private val sort:String="", val ItemClick: (order: String,isAnswer:String)-> Unit): BaseAdapter<QuestionInfoItem>(){

    /**
     * Currently selected option letter, matched against item.order. The empty default matches no
     * option unless an item's order is empty.
     */
    var order: String=""
    var stateFlag:String=""
    /**
     * Read only when stateFlag is "0", "4" or "5", because the earlier branches catch every other
     * flag.
     */
    private var jiexi=false
    private var themeType:Int=1
    private var themeTypeSize:Int=1
    /**
     * Indexed by themeTypeSize-1: size 1 gives 14f and size 3 gives 18f. Values outside 1..3 throw
     * during bind.
     */
    private val textSize = mutableListOf(14f,16f,18f)
    /**
     * Returns the constructor's sort, "" unless one was passed.
     */
    fun getSort(): String {
        return sort
    }
    /**
     * Stores the theme (1..3 used by convert) and rebinds every row.
     */
    fun setTheme(theme1:Int){
        themeType=theme1
        notifyDataSetChanged()
    }
    /**
     * Must be 1..3, because convert indexes textSize with it minus one.
     */
    fun setThemeSize(theme1:Int){
        themeTypeSize=theme1
        notifyDataSetChanged()
    }
    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order)
            .setText(R.id.tv_content, item.order)

        val tvOrder = holder.getView(R.id.tv_order)as TextView
        val tvContent=holder.getView(R.id.tv_content)as TextView
        tvOrder.textSize =  textSize[themeTypeSize-1]
        tvContent.textSize =  textSize[themeTypeSize-1]
        // Theme 3 uses its own content colour; every other theme, including values outside 1..3,
        // uses #222222.
        if(themeType==3)
            holder.setTextColor(R.id.tv_content, Color.parseColor("#FF6D6E71"))
        else
            holder.setTextColor(R.id.tv_content, Color.parseColor("#222222"))
        if(stateFlag=="3") {
            //0：无效，1：对，2：错
            if (item.isAnswer == "0"&&themeType==2) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            }else  if (item.isAnswer == "0"&&themeType==1) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            }else if(item.isAnswer == "0"&&themeType==3){
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            }
            else if (item.isAnswer == "1") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            } else if (item.isAnswer == "2") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            }
        }else if(stateFlag!="0"&&stateFlag!="4"&&stateFlag!="5"){
            if(order==item.order){
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order,R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            }else{
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
            }
            // Storing order and redrawing every row moves the highlight off the previously chosen
            // option before the callback runs.
            holder.itemView.setOnClickListener {
                order = item.order
                notifyDataSetChanged()
                ItemClick.invoke(item.order,item.isAnswer)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }else if (jiexi){
            if (item.isAnswer == "0"&&themeType==2) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            }else  if (item.isAnswer == "0"&&themeType==1) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            }else if(item.isAnswer == "0"&&themeType==3){
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
            }
            else if (item.isAnswer == "1") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            }
            // Example: if B is correct and C was chosen, B gets the shape_4_00ca0d style and C
            // gets shape_4_ff5d32. If the correct option was chosen, it keeps the correct style.
            if(order==item.order&&item.isAnswer != "1"){
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            }
        }else{
            if(order==item.order){
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order,R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            }else{
                // Unselected styling by theme. Theme 3 uses a different order text colour, and a
                // theme outside 1..3 leaves the recycled styling in place.
                when (themeType) {
                    2 -> {
                        holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                        holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                    }
                    1 -> {
                        holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                        holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                    }
                    3 -> {
                        holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                        holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                        holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                    }
                }
            }
            // A click selects the option only when jiexi is false; the analytics click is tracked
            // either way.
            holder.itemView.setOnClickListener {
                if (jiexi) {
                }else{
                    order = item.order
                    notifyDataSetChanged()
                    ItemClick.invoke(item.order,item.isAnswer)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
    /**
     * Switches review mode on or off and redraws, which changes the branch convert takes for flags
     * "0", "4" and "5".
     */
    fun setJiexi(flag:Boolean){
        jiexi=flag
        notifyDataSetChanged()
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false, leaving the parent to attach the row.
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku, parent, false)
    }
}
