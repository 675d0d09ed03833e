/*
 * Binds PushItem rows for a BaseAdapter. convertView inflates layout_recommend_item without
 * attaching it to the parent, and convert fills the title and subtitle and sends taps on rl_go to
 * the OnClick callback given at construction.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PushItem

import britetec.com.xinghuo_daying2.R

class RecommendAdapter(val OnClick: (PushItem) -> Unit) : BaseAdapter<PushItem>() {
    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context)
            .inflate(R.layout.layout_recommend_item, parent, false)

    override fun convert(holder: ViewHolder, item: PushItem) {
        holder.run {
            // The subtitle depends on targetType. Items whose targetType equals "applet" show the
            // fixed WeChat mini-program label. Every other item shows its practiseCount; for
            // example, 12 gives "12人已完成".
            setText(R.id.tv_title, item.name).setText(
                R.id.tv_content, if ("applet" == item.targetType) "微信小程序" else "${item.practiseCount}人已完成"
            )
            setOnClickListener(
                R.id.rl_go
            ) {
                OnClick(
                    item
                )
            }
        }
    }
}
