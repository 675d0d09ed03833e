/*
 * Binds each word to a row showing the word and its HTML-rendered paraphrase. It marks the row
 * whose wordKey equals currentKey as learned and reports taps by adapter position through
 * onItemClick. The footer is a blank 60 dp spacer.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.WordSCListBean
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ShuaciAct1Adapter constructor(
        val onItemClick: (Int) -> Unit) : BaseAdapter<WordSCListBean>(false, true, true, false, null) {

    /**
     * 用于界面设置已学状态的key
     */
    var currentKey = ""

    override fun convert(holder: ViewHolder, item: WordSCListBean) {
        holder.setText(com.ads.demo.R.id.tv_title,item.word)
        // Only opening <p> tags are stripped before Html.fromHtml; closing tags are left for it to
        // parse.
        holder.setText(R.id.tv_content,Html.fromHtml(item.paraphrase.replace("<p>","")))
        // Only one key is held, so at most one row shows the learned mark.
        if (currentKey == item.wordKey) {
            holder.setVisible(R.id.img_learned,View.VISIBLE)
        }else{
            holder.setVisible(R.id.img_learned, View.GONE)
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so it follows later inserts or removals.
            onItemClick(holder.adapterPosition)
        }
    }
    override fun footerView(context: Context, parent: ViewGroup): View? {
        val view = View(context)
        view.layoutParams = RecyclerView.LayoutParams(-1, DeviceUtil.dp2px(context, 60f).toInt())
        return view
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_shuaciact1_item1, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View? {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        emptyView.findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~~"
        return emptyView
    }
}
