/*
 * Binds exercise levels to rows showing the level number and name, styled as open or locked by the
 * item's isLock() string, with a subtitle and action label that depend on the adapter's type
 * string. convert styles each row, sets the connector line and wires the click. convertView,
 * headerView, footerView and emptyView supply the row layout, a 20dp top spacer, a 10dp bottom
 * spacer and an empty-state message. The type field is read on every bind, so a change to it only
 * affects rows bound afterwards. Taps reach onItemClick only for open levels.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.ExercisesCatalogLevel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * When type is "3", the subtitle comes from the item's second-level name and one row's label
 * switches to a customize action; onItemClick receives the binding position and the item.
 */
class SpecialReadLevelAdapter(
    var type: String,
    val onItemClick: (Int, ExercisesCatalogLevel) -> Unit
) : BaseAdapter<ExercisesCatalogLevel>(true, false, true) {

    override fun convert(holder: ViewHolder, item: ExercisesCatalogLevel) {
        // The number is wrapped as "第N关", so a levelSort of 2 shows "第2关".
        holder.setText(R.id.tv_level_num, "第" + item.getLevelSort() + "关")
        holder.setText(R.id.tv_level_name, item.getLevelName())
        // isLock() is compared as a string: "0" gives the blue open style and "1" the grey locked
        // style, while any other value changes none of these views.
        if (item.isLock() == "0") {
            holder.setImageResource(R.id.iv_level, R.mipmap.ic_sr_unlock_round)
            holder.setImageResource(R.id.iv_level_text, R.mipmap.ic_sr_unlock)
            holder.setBackgrounColor(R.id.line, Color.parseColor("#FF008AFF"))
            holder.setTextColor(R.id.tv_level_name, Color.parseColor("#222222"))
            holder.setTextColor(R.id.tv_sanji, Color.parseColor("#ffafb3bf"))
            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#ff008aff"))
            holder.setTextColor(R.id.tv_level_num, Color.parseColor("#222222"))
            holder.setBackgroundResource(
                R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_e8f6ff
            )
            // For type "3", the row whose binding position equals getDateCount() reads "立即定制"
            // (customize now) instead of "立即学习" (study now).
            if (type == "3") {
                if (holder.bindingAdapterPosition == this.getDateCount()) {
                    holder.setText(R.id.tv_cg_2, "立即定制")
                } else {
                    holder.setText(R.id.tv_cg_2, "立即学习")
                }
            } else {
                holder.setText(R.id.tv_cg_2, "立即学习")
            }
        } else if (item.isLock() == "1") {
            holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_lock)
            holder.setImageResource(R.id.iv_level_text, R.mipmap.ic_sr_lock)
            holder.setBackgrounColor(R.id.line, Color.parseColor("#C4CBDE"))
            holder.setTextColor(R.id.tv_level_name, Color.parseColor("#ffc4cbde"))
            holder.setTextColor(R.id.tv_sanji, Color.parseColor("#ffc4cbde"))
            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#ffc4cbde"))
            holder.setTextColor(R.id.tv_level_num, Color.parseColor("#ffc4cbde"))
            holder.setBackgroundResource(
                R.id.ll_level_num,
                R.drawable.shape_gradient_f5f6f9_eff2f9
            )
            holder.setText(R.id.tv_cg_2, "未解锁")
        }

        // The same position test hides the connector line on that row. INVISIBLE keeps the line's
        // space, so that row's layout matches the others.
        if (holder.bindingAdapterPosition == this.getDateCount()) {
            holder.setVisible(R.id.line, View.INVISIBLE)
        } else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }

        // Type "3" takes the subtitle from the item itself.
        if (type == "3") {
            holder.setText(R.id.tv_sanji, item.getSecondLevelName())
        } else {
            // Other types use fixed text picked by adapter position, which is set only for
            // positions 1, 2 and 3.
            when (holder.bindingAdapterPosition) {
                1 -> {
                    holder.setText(R.id.tv_sanji, "破解常见的提问形式与解题思路")
                }
                2 -> {
                    holder.setText(R.id.tv_sanji, "快速get解题技巧，分步骤拆解真题")
                }
                3 -> {
                    holder.setText(R.id.tv_sanji, "历年真题大练兵，强化技巧运用，输出高分技巧")
                }
            }
        }


        // A new listener replaces the one left from the row's previous item on each bind. The
        // position is read at tap time, and the click is recorded for analytics whether or not the
        // level is open.
        holder.itemView.setOnClickListener {
            if (item.isLock() == "0") {
                onItemClick(holder.bindingAdapterPosition, item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_read_level, parent, false)
    }

    /**
     * A blank spacer whose height is 20dp converted to pixels and truncated to Int.
     */
    override fun headerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 20f).toInt()
            )
        }
    }

    /**
     * A blank spacer of 10dp, built the same way as the header.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 10f).toInt()
            )
        }
    }

    /**
     * Supplies the "这里什么都没有哦~" ("nothing here") message view.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
            findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        }
    }
}
