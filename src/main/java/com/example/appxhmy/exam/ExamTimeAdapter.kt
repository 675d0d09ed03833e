/*
 * Binds each exam to a row that shows its name and its day count, split into up to four
 * single-character views. The first row also shows an extra view. An empty list shows a label
 * layout, and a blank 60dp footer pads the end of the list.
 */
package com.example.appxhmy.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ExamList
import com.example.libxhutils.utils.DeviceUtil

class ExamTimeAdapter: BaseAdapter<ExamList>(false, true, true) {

    /**
     * Digit views are filled left to right, with one character of the day count in each.
     */
    private var nums = arrayListOf(R.id.num_0,R.id.num_1,R.id.num_2,R.id.num_3)

    override fun convert(holder: ViewHolder, item: ExamList) {
        // Only the row at adapter position 0 shows this view, and recycled rows hide it again.
        if(holder.bindingAdapterPosition == 0) holder.setVisible(R.id.view, View.VISIBLE)
        else holder.setVisible(R.id.view, View.GONE)
        holder.setText(R.id.tv_name, item.name)

        // Pads single-digit counts to two characters. For example, 7 becomes "07", so num_0 shows
        // 0 and num_1 shows 7; 123 fills three views and leaves num_3 hidden.
        var day = if (item.days.toInt() < 10) "0${item.days}" else item.days.toString()
        var da = day.toCharArray()
        if (da.isNotEmpty()) {
            nums.forEachIndexed(){ index, i ->
                if (index < da.size){
                    holder.setText(i, da[index].toString())
                    holder.setVisible(i, View.VISIBLE)
                }else{
                    // Slots past the string's length are hidden so recycled rows keep no stale
                    // digits.
                    holder.setVisible(i, View.GONE)
                }
            }
        }

    }

    override fun convertView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context).inflate(R.layout.item_exam_time, parent,false)
    override fun emptyView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context)
        .inflate(R.layout.layout_ebook_empty, parent, false).apply { findViewById<TextView>(R.id.tv).text = "暂无倒计时~" }
    override fun footerView(context: Context, parent: ViewGroup): View = View(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt()) }
}
