/*
 * Shows a list of SubiListBean groups, each row holding its name and a nested list of its
 * levelList entries drawn by ScoreAdapter21. Every bind builds a fresh inner adapter and hands it
 * the current themeType, stateFlag and the row's own lastClickPos, so a row's selection lives on
 * its SubiListBean rather than in the inner adapter. A click in the inner list writes the clicked
 * index back to that bean and reports the LevelListBean together with the row's key through
 * OnItemClick.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LevelListBean
import com.example.libxhnet.oldapi.bean.SubiListBean
import com.example.libxhutils.utils.DeviceUtil

import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R

class ScoreAdapter2(val OnItemClick: (LevelListBean, String) -> Unit) :
    BaseAdapter<SubiListBean>(false, true, false) {
    /**
     * Changing the theme rebinds all rows, which also pushes the new value into the freshly built
     * inner adapters.
     */
    var themeType = 1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var lastClickPos = -1
    var userScore: String = ""
    var stateFlag: String = ""

    override fun convert(holder: ViewHolder, item: SubiListBean) {

        val layout = holder.getView(R.id.layout) as ConstraintLayout
        val tv_level = holder.getView(R.id.tv_level) as TextView
        // Themes 1 and 2 share the text color and differ only in background; any other value
        // matches no branch and leaves the row as it was last styled.
        when (themeType) {
            1 -> {
                layout.setBackgroundResource(R.drawable.shape_4_e6e6e6)
                tv_level.textColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
            }
            2 -> {
                layout.setBackgroundResource(R.drawable.shape_4_bdd6bb)
                tv_level.textColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222)
            }
            3 -> {
                layout.setBackgroundResource(R.drawable.shape_4_6d6e71)
                tv_level.textColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.color_8d95a1)
            }
        }



        holder.setText(R.id.tv_level, item.name)
        val rvList = holder.getView(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(holder.itemView.context)
        rvList.isNestedScrollingEnabled = false
        // The callback stores the clicked index on the bean, so the next bind, which discards this
        // adapter, can restore the same selection.
        val scoreAdapter21 =
            ScoreAdapter21 { levelListBean: LevelListBean, i: Int ->
                item.lastClickPos = i
                OnItemClick.invoke(levelListBean, item.key)
            }
        rvList.adapter = scoreAdapter21
        scoreAdapter21.themeType = themeType
        scoreAdapter21.stateFlag = stateFlag
        // Set before setData so the first inner bind already sees the stored selection; -1 leaves
        // no row marked.
        scoreAdapter21.lastClickPos = item.lastClickPos
        scoreAdapter21.setData(item.levelList)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(
                R.layout.layout_tiku_translate_writing_score_2,
                parent, false
            )
    }

    /**
     * 最后一条item加个空白的
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val from = View(context)
        from.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 60f).toInt()
        )
        return from
    }
}
