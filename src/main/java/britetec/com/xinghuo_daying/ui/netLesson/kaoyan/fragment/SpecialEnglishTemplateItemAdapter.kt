/*
 * Shows each ContentBean as a titled section with its own nested list of Content2Bean rows. When a
 * choose icon in a nested row is tapped, the section's position and the inner row position are
 * passed to onItemClick together with the item.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.example.libxhnet.oldapi.bean.ContentBean
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class SpecialEnglishTemplateItemAdapter(val onItemClick: (Int, Int, Content2Bean) -> Unit) : BaseAdapter<ContentBean>(false, false, true) {
    override fun convert(holder: ViewHolder, item: ContentBean) {
        holder.setText(R.id.tv_title, item.title)
        // A fresh inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps a previous section's list.
        val adapter = SpecialEnglishTemplateItem1Adapter(holder.bindingAdapterPosition) { pos, content ->
            onItemClick(holder.bindingAdapterPosition, pos, content)
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter

        adapter.setData(item.contentList)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_special_english_template_item, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        // Used for the empty state, with its text replaced by a fixed message.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        view.findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        return view
    }
}
