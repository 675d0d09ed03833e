/*
 * Binds each level to a row showing its name, a lock or current-level icon and a connector to the
 * next row. The single shared `position` field marks the selected row. A tap on an unlocked,
 * unselected row moves that selection, reports the row's index and level id, and redraws every row
 * so the old highlight clears.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LevelEntity

import britetec.com.xinghuo_daying2.R

class LevelAdapter(val onItemClick: (Int, String) -> Unit) :
    BaseAdapter<LevelEntity>(false, false, false) {
    /**
     * Index of the highlighted row; it starts at 0, so the first row is shown as current before
     * any tap.
     */
    var position = 0

    override fun convert(holder: ViewHolder, item: LevelEntity) {
        holder.setText(R.id.tv_level_name, item.name)
        holder.setVisible(R.id.iv_state, View.VISIBLE)
        when {
            item.state == "1" -> {
                holder.setImageResource(R.id.iv_state, R.mipmap.icon_xb_suo)
            }
            item.state == "0" -> {
                holder.setVisible(R.id.iv_state, View.GONE)
            }
        }
        // The selected row forces iv_state visible with the current-level icon, so it overrides
        // both the lock icon and the hiding done for state "0".
        if (position == holder.bindingAdapterPosition) {
            holder.setVisible(R.id.iv_state, View.VISIBLE)
            holder.setVisible(R.id.iv_sel, View.VISIBLE)
            holder.setSelected(R.id.tv_level_name, true)
            holder.setTextColorRes(
                R.id.tv_level_name, R.color.color_32d2ff
            )
            holder.setImageResource(R.id.iv_state, R.mipmap.icon_ky_current_level)
        } else {
            holder.setVisible(R.id.iv_sel, View.GONE)
            holder.setSelected(R.id.tv_level_name, false)
            holder.setTextColorRes(
                R.id.tv_level_name, R.color.color_afb3bf
            )
        }


        holder.itemView.setOnClickListener {
            // Taps on the already-selected row do nothing, whether or not it is locked; only
            // locked rows elsewhere show the toast.
            if (item.state != "1" && position != holder.bindingAdapterPosition) {

                position = holder.bindingAdapterPosition
                onItemClick.invoke(
                    holder.bindingAdapterPosition, item.id
                )
                // A full rebind is needed because both the newly selected row and the previously
                // selected row must change their look.
                notifyDataSetChanged()
            } else if (item.state == "1" && position != holder.bindingAdapterPosition) {
                Toast.makeText(
                    mContext, "关卡尚未解锁", Toast.LENGTH_LONG
                ).show()

            }
        }
        //如果是最后一个设置没有虚线条
        if (dateCount - 1 == holder.bindingAdapterPosition) {
            // INVISIBLE rather than GONE keeps the space of the connector, so the last row's
            // layout width matches the others.
            holder.setVisible(R.id.iv_right, View.INVISIBLE)
        } else {
            holder.setVisible(R.id.iv_right, View.VISIBLE)
        }

    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(
            R.layout.item_zx_level_xb, parent, false
        )
    }

}
