package britetec.com.xinghuo_daying2.ui.grammar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Grammar
import britetec.com.xinghuo_daying2.R

/**
 * Rows of grammar catalog entries: the name, with an arrow when the entry has sub-entries. A row
 * click hands the entry to onItemClick.
 */
class GrammarAdapter(private val onItemClick: (Grammar) -> Unit) : BaseAdapter<Grammar>() {

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.item_grammar_catalog, parent, false)

    override fun convert(holder: ViewHolder, item: Grammar) {
        holder.setText(R.id.tv_grammar_name, item.name)
            .setVisible(R.id.img_grammar_more, if (item.catalogList.isEmpty()) View.INVISIBLE else View.VISIBLE)
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
