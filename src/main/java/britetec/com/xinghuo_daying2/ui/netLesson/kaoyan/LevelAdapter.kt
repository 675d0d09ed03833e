/*
 * Binds LevelEntity rows into a single-select level list. convert picks a state icon from
 * item.state, then styles the row as selected when its adapter position matches the shared
 * position field. A click on an unlocked, unselected row moves that field, reports the position
 * and key through onItemClick, and rebinds every row so the old highlight clears. A locked row
 * only shows a toast.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LevelEntity

import britetec.com.xinghuo_daying2.R

class LevelAdapter(val onItemClick: (Int, String) -> Unit) : BaseAdapter<LevelEntity>() {
    /**
     * Adapter position of the selected row, shared by every bound row; starting at 0, the first
     * row is highlighted before any click, whatever its state.
     */
    var position = 0
    override fun convert(holder: ViewHolder, item: LevelEntity) {
        holder.setText(R.id.tv_level_name, item.name)
        when {
            item.state == "1" -> {
                holder.setImageResource(R.id.iv_state, R.mipmap.icon_ky_suo)
            }
            item.state == "0" -> {
                holder.setImageResource(R.id.iv_state, R.mipmap.icon_ky_no_pass)
            }
            item.state == "2" -> {
                holder.setImageResource(R.id.iv_state, R.mipmap.icon_ky_pass_level)
            }
        }
        // The selected row replaces the state icon set above with the current-level icon, so this
        // check must stay after the when block.
        if (position == holder.bindingAdapterPosition) {
            holder.setVisible(R.id.iv_sel, View.VISIBLE)
            holder.setSelected(R.id.tv_level_name, true)
            holder.setTextColorRes(R.id.tv_level_name, R.color.color_32d2ff)
            holder.setImageResource(R.id.iv_state, R.mipmap.icon_ky_current_level)
        } else {
            holder.setVisible(R.id.iv_sel, View.GONE)
            holder.setSelected(R.id.tv_level_name, false)
            holder.setTextColorRes(R.id.tv_level_name, R.color.color_title_nocheck)
        }
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected matches neither branch; e.g. with position
            // 2, tapping row 2 neither calls onItemClick nor shows the toast.
            if (item.state != "1" && position != holder.bindingAdapterPosition) {
                position = holder.bindingAdapterPosition
                onItemClick(holder.bindingAdapterPosition, item.key)
                notifyDataSetChanged()
            } else if (item.state == "1" && position != holder.bindingAdapterPosition) {
                Toast.makeText(mContext, "关卡尚未解锁", Toast.LENGTH_LONG).show()
            }
        }
        // Only the row at dateCount - 1 hides iv_right; every other row shows it.
        if (dateCount - 1 == holder.bindingAdapterPosition) {
            holder.setVisible(R.id.iv_right, View.GONE)
        } else {
            holder.setVisible(R.id.iv_right, View.VISIBLE)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_zx_level, parent, false)
    }
}
