/*
 * Binds recommended items into list rows. Each row shows the item's name and either a mini-program
 * label or a completion count. A tap on the row's go area hands the item to the click callback.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.PushItem

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class RecommendAdapter(val OnClick: (PushItem) -> Unit) : BaseAdapter<PushItem>() {
    override fun convert(holder: ViewHolder, item: PushItem) {
        // For example, a non-applet item with practiseCount 12 shows "12人已完成", and any applet item
        // shows "微信小程序".
        holder.setText(com.ads.demo.R.id.tv_title, item.name)
                .setText(com.ads.demo.R.id.tv_content, if ("applet" == item.targetType) "微信小程序" else "${item.practiseCount}人已完成")
        holder.setOnClickListener(R.id.rl_go) {
            OnClick.invoke(item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false so the parent attaches the row itself.
        return LayoutInflater.from(context).inflate(R.layout.layout_recommend_item, parent, false)
    }

}
