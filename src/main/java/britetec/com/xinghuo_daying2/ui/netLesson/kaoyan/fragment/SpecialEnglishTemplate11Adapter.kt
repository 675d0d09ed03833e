/*
 * Binds TabTitle entries as text tabs in three looks: checked (blue, bold), unchecked and unlocked
 * (dark, regular), or unchecked and locked (light grey, regular). Both states are string flags:
 * isCheck "1" means checked, and lockState "0" means unlocked. Clicks are passed on as the adapter
 * position, only for tabs that are neither checked nor locked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TabTitle
import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplate11Adapter(

    val onItemClick: (Int) -> Unit

) : BaseAdapter<TabTitle>(false, false, false) {

    override fun convert(holder: ViewHolder, item: TabTitle) {
        holder.setText(R.id.tv, item.tabTitle)
        val textView = holder.getView(R.id.tv) as TextView
        // Checked wins over lock state: a checked tab is drawn blue and bold whatever its
        // lockState is.
        if (item.isCheck == "1") {
            holder.setTextColor(R.id.tv, Color.parseColor("#FF008AFF"))
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView.typeface = Typeface.DEFAULT
            // Only the exact string "0" counts as unlocked; any other value is drawn grey.
            if (item.lockState == "0"){
                holder.setTextColor(R.id.tv, Color.parseColor("#FF222222"))
            }else{
                holder.setTextColor(R.id.tv, Color.parseColor("#FFC4CBDE"))
            }
        }
        holder.itemView.setOnClickListener {
            if (item.isCheck != "1" && item.lockState == "0") { // 已选中或已锁定时不响应
                // The position is read when the click happens, not at bind time, so it follows
                // later moves in the list.
                onItemClick.invoke(holder.bindingAdapterPosition)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false: the parent supplies layout params and the RecyclerView adds the
        // view itself.
        return LayoutInflater.from(context).inflate(R.layout.layout_special_english_template_11, parent, false)
    }

}
