/*
 * Lists the writing score levels, one SubiListBean per row, labelled with the name, point value
 * and comment. themeType chooses the background and text colours for every row. When stateFlag is
 * "3", the row whose levelPoint numerically equals userScore is marked and rows cannot be tapped.
 * In any other state, tapping a row reports it, remembers its position and rebinds so only that
 * row is marked. A 60dp blank footer ends the list.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.SubiListBean
import com.example.libxhutils.utils.DeviceUtil

import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R

/**
 * 试题-》写作评分星级
 */
class ScoreAdapter(val OnItemClick:(item: SubiListBean,key:String)->Unit) :
    BaseAdapter<SubiListBean>(false, true, false) {

    var stateFlag = ""
    /**
     * Parsed with toFloat only when stateFlag is "3", so it must hold a number then; otherwise
     * toFloat throws NumberFormatException.
     */
    var userScore = ""
    /**
     * The setter rebinds every row so colours change immediately.
     */
    var themeType: Int = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * -1 matches no adapter position, so no row is marked until the first tap.
     */
    private var lastClickPos = -1

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_tiku_translate_writing_score, parent, false)
    }

    override fun convert(holder: ViewHolder, item: SubiListBean) {
        val layout = holder.getView(R.id.layout) as ConstraintLayout
        val tv_level = holder.getView(R.id.tv_level) as TextView
        val tv_level_text = holder.getView(R.id.tv_level_text) as TextView
        // A themeType other than 1, 2 or 3 leaves the recycled row's colours unchanged.
        if (themeType == 1) {
            layout.setBackgroundResource(R.drawable.shape_4_e6e6e6)
            tv_level.textColor = ContextCompat.getColor(holder.itemView.context,R.color.color_222)
            tv_level_text.textColor = ContextCompat.getColor(holder.itemView.context,R.color.color_222)
        } else if (themeType == 2) {
            layout.setBackgroundResource(R.drawable.shape_4_bdd6bb)
            tv_level.textColor = ContextCompat.getColor(holder.itemView.context,R.color.color_222)
            tv_level_text.textColor = ContextCompat.getColor(holder.itemView.context,R.color.color_222)
        } else if (themeType == 3) {
            layout.setBackgroundResource(R.drawable.shape_4_6d6e71)
            tv_level.textColor = ContextCompat.getColor(holder.itemView.context,R.color.color_8d95a1)
            tv_level_text.textColor = ContextCompat.getColor(holder.itemView.context,R.color.color_6d6e71)
        }
        holder.setText(R.id.tv_level, item.name + "(" + item.levelPoint + "分)")
        (holder.getView(R.id.tv_level_text) as TextView).text = item.levelComment
        if (stateFlag == "3"){
            // Compared as floats, so levelPoint "15" matches userScore "15.0". An empty or null
            // levelPoint counts as 0.
            holder.setSelected(R.id.iv_level, (if (item.levelPoint.isNullOrEmpty()) 0F else item.levelPoint.toFloat()) == userScore.toFloat())

        } else {
            holder.setSelected(R.id.iv_level, lastClickPos == holder.bindingAdapterPosition)
            holder.itemView.setOnClickListener {
                OnItemClick(item,item.key)
                // The callback runs first. The position is then stored, and the full rebind clears
                // the mark on the row tapped before.
                lastClickPos = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
        }

    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // A plain View is not inflated into a parent, so RecyclerView.LayoutParams are set by
        // hand: full width and 60dp converted to pixels.
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        return View(context).apply { this.layoutParams = layoutParams }
    }

}
