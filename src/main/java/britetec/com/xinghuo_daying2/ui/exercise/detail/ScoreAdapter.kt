/*
 * Lists score sections, each a title above a nested list built from its levelList. A level tap
 * reaches OnItemClick with that section's key, and a blank footer pads the end of the list.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LevelListBean
import com.example.libxhnet.oldapi.bean.SubiListBean
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class ScoreAdapter(val OnItemClick: (LevelListBean, String) -> Unit) : BaseAdapter<SubiListBean>(false, true, false) {
    override fun convert(holder: ViewHolder, item: SubiListBean) {
        val context = holder.itemView.context
        holder.setText(R.id.tv_title, item.name)
        (holder.getView(R.id.rlv_answer) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            // Each inner adapter captures the item being bound. A level tap is therefore reported
            // with that section's key, even after the row is recycled.
            val answerAdapter = AnswerAdapter {
                OnItemClick(it, item.key)
            }
            adapter = answerAdapter
            answerAdapter.setData(item.levelList)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false, so the parent's layout params apply while the RecyclerView adds
        // the row itself.
        return LayoutInflater.from(context).inflate(R.layout.layout_translate_writing_score, parent, false)
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // This adds a blank spacer 60dp tall and full width after the last
        // row. On a 2.0-density screen that is 120px.
        return View(context).apply { layoutParams= RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt()) }
    }
}
