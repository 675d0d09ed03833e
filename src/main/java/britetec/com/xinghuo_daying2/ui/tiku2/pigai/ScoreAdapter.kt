/*
 * Binds score levels as selectable rows, each showing a name with its points and a comment,
 * followed by a 60 dp blank footer. Setting themeType picks one of three color schemes and rebinds
 * every row. stateFlag chooses the mode. For "3", the row whose points equal userScore is marked
 * selected and no click listener is set. For any other value, a tap reports the item and its key
 * to OnItemClick and moves a single selection to that row.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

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

class ScoreAdapter(val OnItemClick: (bean: SubiListBean, key: String) -> Unit) :
    BaseAdapter<SubiListBean>(true, false, false) {

    var themeType: Int = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * -1 means no row has been tapped yet, so nothing is selected in tap mode.
     */
    private var lastClickPos = -1
    var userScore: String = ""
    var stateFlag: String = ""

    override fun convert(holder: ViewHolder, item: SubiListBean) {

        val layout = holder.getView(R.id.layout) as ConstraintLayout
        val tv_level = holder.getView(R.id.tv_level) as TextView
        val tv_level_text = holder.getView(R.id.tv_level_text) as TextView

        // Values other than 1 to 3 change nothing here, so a recycled row keeps the colors from
        // its earlier binding.
        when (themeType) {
            1 -> {
                layout.setBackgroundResource(R.drawable.shape_4_e6e6e6)
                tv_level.textColor = ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                tv_level_text.textColor = ContextCompat.getColor(holder.itemView.context, R.color.color_222)
            }
            2 -> {
                layout.setBackgroundResource(R.drawable.shape_4_bdd6bb)
                tv_level.textColor = ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                tv_level_text.textColor = ContextCompat.getColor(holder.itemView.context, R.color.color_222)
            }
            3 -> {
                layout.setBackgroundResource(R.drawable.shape_4_6d6e71)
                tv_level.textColor = ContextCompat.getColor(holder.itemView.context, R.color.color_8d95a1)
                tv_level_text.textColor = ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
            }
            else -> {}
        }

        // For name "A" and levelPoint "10" the label reads "A(10分)".
        holder.setText(R.id.tv_level, item.name + "(" + item.levelPoint + "分)")
        (holder.getView(R.id.tv_level_text) as TextView).text = item.levelComment

        when (stateFlag) {
            "3" -> {
                // Points are compared as floats, so "10" and "10.0" match; a null or empty
                // levelPoint counts as 0.
                holder.setSelected(
                    R.id.iv_level,
                    (if (item.levelPoint.isNullOrEmpty()) 0F else item.levelPoint.toFloat()) == userScore.toFloat()
                )
            }
            else -> {
                // Selection follows the last tapped adapter position, not the item itself.
                holder.setSelected(R.id.iv_level, lastClickPos == holder.bindingAdapterPosition)
                // Storing the position and then calling notifyDataSetChanged rebinds every row,
                // which clears the previous selection and leaves only the tapped row selected.
                holder.itemView.setOnClickListener {
                    OnItemClick(item, item.key)
                    lastClickPos = holder.bindingAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_tiku_translate_writing_score, parent, false)
    }

    /**
     * The footer is an empty view 60 dp high, converted to pixels by DeviceUtil, that leaves blank
     * space below the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(context, 60f).toInt()
                )
        }
    }

}
