/*
 * Binds a list of ExercisesCatalogLevel entries into level rows. Each row is styled as unlocked or
 * locked from its isLock string, and taps on unlocked rows are reported through onItemClick with
 * the row's binding position. convert fills each inflated layout_special_read_level row, while the
 * other overrides supply a 20dp spacer header, a 10dp spacer footer and an empty-state view. The
 * type field picks between per-item subtitles and fixed position-based subtitles. It is read at
 * bind time, so changing it only affects rows bound afterwards.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ExercisesCatalogLevel
import com.example.libxhutils.utils.DeviceUtil

import britetec.com.xinghuo_daying2.R

class SpecialReadLevelAdapter(
        var type: String,
        val onItemClick: (Int, ExercisesCatalogLevel) -> Unit)
    : BaseAdapter<ExercisesCatalogLevel>(true, false, true) {

    override fun convert(holder: ViewHolder, item: ExercisesCatalogLevel) {
        holder.setText(R.id.tv_level_num, "第${item.levelSort}关")
        holder.setText(R.id.tv_true_num, item.levelName)
        // isLock is compared as a string: "0" gets the blue unlocked styling, "1" the grey locked
        // styling, and any other value runs neither branch, leaving images, colors and tv_cg_2
        // text as the view already had them.
        if (item.isLock == "0") {
            holder.setImageResource(R.id.iv_level, R.mipmap.ic_sr_unlock_round)
            holder.setImageResource(R.id.iv_level_text, R.mipmap.ic_sr_unlock)
            holder.setBackgrounColor(R.id.line, Color.parseColor("#FF008AFF"))
            holder.setTextColor(R.id.tv_true_num, Color.parseColor("#222222"))
            holder.setTextColor(R.id.tv_1, Color.parseColor("#ffafb3bf"))
            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#ff008aff"))
            holder.setTextColor(R.id.tv_level_num, Color.parseColor("#222222"))
            holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_e8f6ff)
            if (type == "3") {
                // With type "3", the unlocked row at position dateCount reads 立即定制 and every other
                // unlocked row reads 立即学习.
                if (holder.bindingAdapterPosition == dateCount) {
                    holder.setText(R.id.tv_cg_2, "立即定制")
                } else {
                    holder.setText(R.id.tv_cg_2, "立即学习")
                }
            } else {
                holder.setText(R.id.tv_cg_2, "立即学习")
            }
        } else if (item.isLock == "1") {
            holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_lock)
            holder.setImageResource(R.id.iv_level_text, R.mipmap.ic_sr_lock)
            holder.setBackgrounColor(R.id.line, Color.parseColor("#C4CBDE"))
            holder.setTextColor(R.id.tv_true_num, Color.parseColor("#ffc4cbde"))
            holder.setTextColor(R.id.tv_1, Color.parseColor("#ffc4cbde"))
            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#ffc4cbde"))
            holder.setTextColor(R.id.tv_level_num, Color.parseColor("#ffc4cbde"))
            holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_eff2f9)
            holder.setText(R.id.tv_cg_2, "未解锁")
        }
        // The connector line is hidden on the row whose position equals dateCount and shown on
        // every other row, locked or not.
        if (holder.bindingAdapterPosition == dateCount) {
            holder.setVisible(R.id.line, View.INVISIBLE)
        } else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }

        if (type == "3") { // 私人定制的
            holder.setText(R.id.tv_1, item.secondLevelName)
        } else {
            // Positions 1, 2 and 3 each get a fixed tv_1 text; any other position is not assigned
            // here, so tv_1 keeps whatever text the view last held.
            if (holder.bindingAdapterPosition == 1) {
                holder.setText(R.id.tv_1, "破解常见的提问形式与解题思路")
            } else if (holder.bindingAdapterPosition == 2) {
                holder.setText(R.id.tv_1, "快速get解题技巧，分步骤拆解真题")
            } else if (holder.bindingAdapterPosition == 3) {
                holder.setText(R.id.tv_1, "历年真题大练兵，强化技巧运用，输出高分技巧")
            }
        }
        // The position is read inside the listener rather than captured at bind time, so it
        // reflects where the row sits when tapped; taps on rows whose isLock is not "0" do
        // nothing.
        holder.itemView.setOnClickListener {
            if (item.isLock == "0") onItemClick.invoke(holder.bindingAdapterPosition, item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_read_level, parent, false)
    }

    override fun headerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            // The header is an empty 20dp spacer.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 20f).toInt())
        }
    }

    /**
     * Blank full-width 10dp spacer, half the header's height.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 10f).toInt())
        }
    }

    /**
     * Inflates layout_empty_1 without attaching it to parent and replaces its tv text with a fixed
     * message.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
            findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        }
    }
}
