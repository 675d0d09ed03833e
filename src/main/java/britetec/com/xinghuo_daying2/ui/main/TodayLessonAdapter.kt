package britetec.com.xinghuo_daying2.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhutils.utils.XHUtils

import britetec.com.xinghuo_daying2.R

/**
 * Today's live lessons on the study tab: title, teacher and one status panel per liveState
 * ("0" not started, "1" live, "2" ended, "4" replay, "5" on the way); an empty row when there are
 * none. A click hands the lesson to itemClick.
 */
class TodayLessonAdapter(var itemClick: (TodyLesson) -> Unit) : BaseAdapter<TodyLesson>(false, false, true) {

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_today_class_item21, parent, false)

    override fun convert(holder: ViewHolder, item: TodyLesson) {
        holder.setText(R.id.tv_title, item.name).setText(R.id.tv_teacher, item.teacher)
        val panels = listOf(
            "0" to (R.id.ll1 to R.id.tv_time2),
            "1" to (R.id.ll4 to R.id.tv_time),
            "2" to (R.id.ll2 to R.id.tv_time3),
            "4" to (R.id.ll3 to R.id.tv_time4),
            "5" to (R.id.ll5 to R.id.tv_time5)
        )
        panels.forEach { (state, ids) ->
            val panel = holder.getView(ids.first) as RelativeLayout
            if (state == item.liveState) {
                panel.visibility = View.VISIBLE
                (holder.getView(ids.second) as TextView).text = item.liveTime
            } else {
                panel.visibility = View.GONE
            }
        }
        holder.itemView.setOnClickListener {
            if (XHUtils.isFastClick()) itemClick.invoke(item)
        }
    }
}
