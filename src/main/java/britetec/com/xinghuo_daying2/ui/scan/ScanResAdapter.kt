/*
 * Lists BookRes entries in two layouts. Entries whose field5 is "2" get view type 2 and an
 * item_composition row. That row shows a two-digit sequence number and a background picked from
 * field3. All other entries fall through to the base adapter and convert, which uses item_book_res
 * with an icon chosen by type. Both paths report clicks through onClick with the item and a
 * position.
 */
package britetec.com.xinghuo_daying2.ui.scan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.BookRes

import britetec.com.xinghuo_daying2.R

class ScanResAdapter(var onClick: (BookRes, Int) -> Unit) : BaseAdapter<BookRes>() {


    /**
     * Hides the progress and download views. Because the second setVisible on tv_duration runs
     * last, the duration shows only for types "3" and "7".
     */
    override fun convert(holder: ViewHolder, item: BookRes) {
        holder
                .setVisible(R.id.pb_book_res, View.GONE)
                .setVisible(R.id.iv_download, View.GONE)
                .setText(R.id.tv_title_book, item.name)
                .setText(R.id.tv_duration, item.duration)
                .setVisible(R.id.tv_duration, if (item.duration.isNullOrEmpty()) View.GONE else View.VISIBLE)
                .setVisible(R.id.tv_duration, if (item.type == "3" || item.type == "7") View.VISIBLE else View.GONE)


        (holder.getView(R.id.tv_title_book) as TextView).setCompoundDrawablesWithIntrinsicBounds(when (item.type) {
            "3" -> R.drawable.src_type_video
            "7" -> R.drawable.src_type_audio
            "4", "5" -> R.drawable.src_type_content
            else -> R.drawable.src_type_doc
        }, 0, 0, 0)
        // Reports the holder's adapter position at click time, not the position at bind time.
        holder.itemView.setOnClickListener { v ->
            onClick.invoke(item, holder.adapterPosition)


        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.item_book_res, parent, false)

    /**
     * field5 "2" gives view type 2. Any other value keeps the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        val bookRes = data[position]
        if (bookRes.field5 == "2") {
            return 2
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only type 2 uses the composition layout. Every other type is inflated by the base class.
        return if (viewType == 2) {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_composition, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bookRes = data[position]
        // Set before branching, so composition rows report the position captured at bind time.
        holder.itemView.setOnClickListener { v ->
            onClick.invoke(bookRes, position)
        }
        if (holder.itemViewType == 2) {
            // Pads single-digit numbers. Position 0 shows "01", 8 shows "09" and 9 shows "10".
            if (position < 9) {
                holder.setText(R.id.tv_sort, "0" + (position + 1))
            } else {
                holder.setText(R.id.tv_sort, (position + 1).toString())
            }
            holder.setText(R.id.tv_title, bookRes.name)
            //作文状态 0-作文进行中 1- 作文已批改 2-作文批改中 -1-作文未提交
            when (bookRes.field3) {
                "-1" -> holder.setBackgroundResource(R.id.rl_item_bg, R.mipmap.bg_composition_submit)
                "0", "2" -> holder.setBackgroundResource(R.id.rl_item_bg, R.mipmap.bg_composition_ing)
                "1" -> holder.setBackgroundResource(R.id.rl_item_bg, R.mipmap.bg_composition_correct)
                else -> holder.setBackgroundResource(R.id.rl_item_bg, R.mipmap.bg_composition_normal)
            }

        } else {
            // Non-composition rows use the base binding, which leads to convert.
            super.onBindViewHolder(holder, position)
        }
    }
}
