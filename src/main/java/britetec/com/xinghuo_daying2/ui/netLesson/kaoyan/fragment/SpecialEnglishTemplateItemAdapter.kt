/*
 * Shows sections, each a title above a nested list that SpecialEnglishTemplateItem1Adapter draws
 * from the section's contentList. A tap inside a nested list reaches onItemClick as three values:
 * the section position, the row position within that section and the tapped Content2Bean. When
 * there are no sections, emptyView supplies a placeholder with a fixed message.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.example.libxhnet.oldapi.bean.ContentBean

import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplateItemAdapter(val onItemClick: (Int, Int, Content2Bean) -> Unit) :
        BaseAdapter<ContentBean>(false, false, true) {
    override fun convert(holder: ViewHolder, item: ContentBean) {
        holder.setText(R.id.tv_title, item.title)
        // A fresh inner adapter and layout manager are built on every bind. The outer position is
        // read inside the lambda, so it gives the section's place at the moment of the tap rather
        // than at bind time.
        val titleAdapter = SpecialEnglishTemplateItem1Adapter(holder.bindingAdapterPosition) { i, item ->
            onItemClick.invoke(holder.bindingAdapterPosition, i, item)
        }
        val rvlist = holder.getView(R.id.rv_list) as RecyclerView
        rvlist.layoutManager = LinearLayoutManager(mContext)
        rvlist.adapter = titleAdapter
        titleAdapter.setData(item.contentList)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.layout_special_english_template_item, parent, false)

    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.layout_empty_1, parent, false).run {
                    findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
                    this
                }
    }
}
