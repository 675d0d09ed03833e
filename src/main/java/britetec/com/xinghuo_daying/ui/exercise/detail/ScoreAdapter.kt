/*
 * Lists score sections, each with a title and its own nested vertical list of levels drawn by
 * AnswerAdapter. Choosing a level calls OnItemClick with that level and the key of its section.
 * The base adapter is built with a footer, which is an empty spacer 60 dp tall at the end of the
 * list.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.LevelListBean
import com.example.libxhnet.oldapi.bean.SubiListBean
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ScoreAdapter(val OnItemClick: (LevelListBean, String) -> Unit) : BaseAdapter<SubiListBean>(isFooter = true) {
    override fun convert(holder: ViewHolder, item: SubiListBean) {
        val context = holder.itemView.context
        holder.setText(R.id.tv_title, item.name)
        val rlv_answer: RecyclerView = holder.getView(R.id.rlv_answer)
        rlv_answer.layoutManager = LinearLayoutManager(context)
        // This keeps the inner list out of nested scrolling with the outer list.
        rlv_answer.isNestedScrollingEnabled = false
        // A new inner adapter is made on every bind, so its callback always carries the key of the
        // section currently bound to this holder.
        val mAdapter =
            AnswerAdapter { itemD -> OnItemClick(itemD, item.key) }
        rlv_answer.adapter = mAdapter
        mAdapter.setData(item.levelList)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_translate_writing_score, parent, false)
    }

    /**
     * The footer is a blank, full-width view that only adds space after the last section.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).also { view ->
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 60f).toInt()
            )
        }
    }
}
