/*
 * Shows grade levels as selectable labels and highlights each one by its isAdd flag. Tapping a row
 * toggles that level, clears the flag on every other level, redraws the list and then passes the
 * tapped level to onItemClick, so afterwards at most the tapped level is selected.
 */
package britetec.com.xinghuo_daying2.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Level
import britetec.com.xinghuo_daying2.R

class BookStoreGradeAdapter(var onItemClick: (Level) -> Unit) :
    BaseAdapter<Level>() {

    override fun convertView(context: Context, parent: ViewGroup): View {
        val inflate = LayoutInflater.from(context);
        return inflate.inflate(R.layout.layout_book_store_grade, parent, false)
    }

    override fun convert(holder: ViewHolder, item: Level) {
        holder.setText(R.id.tv_grade, item.name)
        holder.setSelected(R.id.tv_grade, item.isAdd)
        holder.itemView.setOnClickListener {
            // Toggle the tapped grade and clear all others
            data.forEach {
                if (it == item) {
                    it.isAdd = !it.isAdd
                } else {
                    it.isAdd = false
                }
            }
            // Rebinds every row so the cleared levels lose their highlight too; the callback runs
            // after this, so it sees the new isAdd value.
            notifyDataSetChanged()
            onItemClick.invoke(item)
        }
    }


}
