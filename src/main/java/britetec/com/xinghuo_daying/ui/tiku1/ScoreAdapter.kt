/*
 * Lists score levels, each row showing a level's name, point value and comment, with a selected
 * marker on iv_level. In state "3" the marker is set where levelPoint equals userScore
 * numerically. In any other state it follows lastClickPos, which a tap updates after passing the
 * bean and its key to OnItemClick. themeType picks the row background, and a blank 60dp footer is
 * placed after the list.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.SubiListBean

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ScoreAdapter(
    val OnItemClick: (SubiListBean, String) -> Unit,

    ) : BaseAdapter<SubiListBean>(false, true) {
    var userScore = ""
    /**
     * 1 gives a grey background and 2 a green one; any other value leaves the background
     * untouched. The setter redraws all rows.
     */
    var themeType = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Starts at -1 so no row is marked until a tap.
     */
    private var lastClickPos = -1  //记录选中的位置
    var stateFlag = ""      //做题状态："0"-未做题，"1"-已做题，"3"-查看正确答案，"4"-单题解析, "5"-全卷解析
    //填充内容
    override fun convert(holder: ViewHolder, item: SubiListBean) {
        val layout = holder.getView<ConstraintLayout>(R.id.layout)
        if (themeType == 1) {
            layout.setBackgroundResource(R.drawable.shape_4_e6e6e6)
        } else if (themeType == 2) {
            layout.setBackgroundResource(R.drawable.shape_4_bdd6bb)

        }

        holder.setText(R.id.tv_level, item.name + "(" + item.levelPoint + "分)")

        holder.getView<TextView>(R.id.tv_level_text).text = item.levelComment

        if (stateFlag == "3"){
            // Both sides are parsed as floats, so "10" and "10.0" match. A value that is not a
            // number throws NumberFormatException.
            holder.setSelected(R.id.iv_level, item.levelPoint.toFloat() == userScore.toFloat())

        }else{
            holder.setSelected(R.id.iv_level, lastClickPos == holder.bindingAdapterPosition)
            holder.itemView.setOnClickListener {
                OnItemClick.invoke(item, item.key)
                // The position is read at tap time, not at bind time, so it stays right if rows
                // moved after binding. The callback runs before this update.
                lastClickPos = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
        }



    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_tiku_translate_writing_score, parent, false)
    }

    override fun footerView(context: Context, parent: ViewGroup): View {

        // 60dp converted to pixels; the empty View only adds space below the last row.
        val height = DeviceUtil.dp2px(context, 60f).toInt()
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                height)
        }
    }
}
