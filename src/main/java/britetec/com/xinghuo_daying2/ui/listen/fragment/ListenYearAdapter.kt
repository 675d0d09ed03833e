/*
 * Lists GradeMenu names and highlights one row, whose position is held in num and starts at 0.
 * Each bind compares the row's position with num to select and enlarge the title and its line. A
 * click on a different row updates num, rebinds every row and then reports the new position and
 * item through onItemClick.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import britetec.com.xinghuo_daying2.R

class ListenYearAdapter(val onItemClick: (Int, GradeMenu) -> Unit) :
    BaseAdapter<GradeMenu>(false, false, false) {
    var num = 0
    override fun convert(helper: ViewHolder, item: GradeMenu) {
        var text = helper.getView<TextView>(R.id.tv_title)
        var line = helper.getView<View>(R.id.line)
        helper.setText(R.id.tv_title, item.name)
        // Both branches set size and selection because rows are recycled; for example, a reused
        // 18f title must shrink back to 15f.
        if (helper.bindingAdapterPosition == num) {
            text.isSelected = true
            text.textSize = 18f
            line.isSelected = true
        } else {
            text.textSize = 15f
            text.isSelected = false
            line.isSelected = false
        }
        helper.itemView.setOnClickListener {
            // Clicking the already selected row does nothing.
            if (num != helper.bindingAdapterPosition) {
                num = helper.bindingAdapterPosition
                notifyDataSetChanged()
                onItemClick(num, item)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.item_listen_year, parent, false)
    }
}
