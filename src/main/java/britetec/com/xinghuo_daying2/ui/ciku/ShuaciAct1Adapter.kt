/*
 * Binds WordListBean entries to list rows that show the word and its HTML paraphrase. The row
 * whose wordKey equals currentKey gets a learned icon. Clicks are reported by adapter position
 * through onItemClick, and the adapter supplies a blank footer and an empty-state view.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class ShuaciAct1Adapter( val onItemClick: (Int) -> Unit) : BaseAdapter<WordListBean>(false, true, true) {
    /**
     * Starts empty, so no row is marked until it is set; because the check runs only in convert,
     * rows must be rebound before the mark moves.
     */
    var currentKey = ""
    override fun convert(holder: ViewHolder, item: WordListBean) {
        holder.setText(R.id.tv_title, item.word)
        // Every "<p>" opening tag is removed before Html.fromHtml parses the rest; closing tags
        // are left in place.
        holder.setText(R.id.tv_translation, Html.fromHtml(item.paraphrase.replace("<p>","")))
        // wordKey 做为标识

        if (currentKey == item.wordKey)
            holder.setVisible(R.id.img_learned, View.VISIBLE)
        else
            holder.setVisible(R.id.img_learned, View.GONE)
        // The position is read at click time rather than at bind time, so it reflects later moves;
        // RecyclerView returns -1 for a row that is no longer in the adapter.
        holder.itemView.setOnClickListener {onItemClick(holder.adapterPosition)  }
    }

    override fun footerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            // A blank 60 dp footer of full width.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60F).toInt())
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_shuaciact1_item1, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
            findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~~"
        }
    }
}
