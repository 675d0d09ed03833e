/*
 * Binds year tab titles into the horizontal strip and keeps a single selected position in
 * selectNum, where -1 means no tab is selected. The selected tab is drawn as selected, at 18sp,
 * with its underline visible; every other tab is drawn at 15sp with the line gone. Clicking a
 * different tab updates selectNum, reports its index and title, then rebinds all rows.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bokecc.livemodule.R
import com.example.libxhnet.oldapi.bean.TabTitle
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class SpecialReadYearAdapter(val onItemClick:(Int,String)->Unit): BaseAdapter<TabTitle>(
    false,
    false,
    false
) {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_special_read_year,parent,false)
    }
    /**
     * The fragment also resets this to -1 when "all" is chosen.
     */
    var selectNum = -1
    override fun convert(holder: ViewHolder, item: TabTitle) {
        holder.setText(R.id.tv_text,item.tabTitle)
        val textView = holder.getView<TextView>(R.id.tv_text)
        if (holder.bindingAdapterPosition == selectNum){
            holder.setSelected(R.id.tv_text,true)
            textView.textSize = 18F
            holder.setVisible(R.id.tv_line,View.VISIBLE)
        }else{
            holder.setSelected(R.id.tv_text,false)
            textView.textSize = 15F
            holder.setVisible(R.id.tv_line,View.GONE)
        }
        holder.itemView.setOnClickListener {
            // Clicking the tab that is already selected does nothing, so the same year is not
            // reloaded twice.
            if (selectNum != holder.bindingAdapterPosition) {
                selectNum = holder.bindingAdapterPosition
                onItemClick(selectNum, item.tabTitle)
                notifyDataSetChanged()
            }
        }
    }
}
