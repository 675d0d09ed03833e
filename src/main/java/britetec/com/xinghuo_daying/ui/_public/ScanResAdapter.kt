/*
 * Shows a list of BookRes items in two row styles and reports taps on each row. Items whose field5
 * is "2" get view type 2: they use the item_composition layout and are bound here with an order
 * number, title and status background. All other types are passed to BaseAdapter, with convertView
 * and convert supplying their layout and contents. A tap calls onClick with the item and position,
 * then records the click with the Sensors tracking helper.
 */
package britetec.com.xinghuo_daying.ui._public

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.BookRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ScanResAdapter(var onClick: ((item: BookRes, position: Int) -> Unit)) :
        BaseAdapter<BookRes>() {

    override fun convert(holder: ViewHolder, item: BookRes) {
        // tv_duration's visibility is set twice, and the second call wins: duration shows only for
        // type "3" or "7" with a non-empty value.
        holder
                .setVisible(R.id.pb_book_res, View.GONE)
                .setVisible(R.id.iv_download, View.GONE)
                .setText(R.id.tv_file_name, item.name)
                .setText(R.id.tv_duration, item.duration)
                .setVisible(R.id.tv_duration, if (!item.duration.isNullOrEmpty()) View.VISIBLE else View.GONE)
                .setVisible(R.id.tv_duration, if ((item.type == "3" || item.type == "7") && !item.duration.isNullOrEmpty()) View.VISIBLE else View.GONE)
        // Picks the left icon from type: "4" or "5" gives content, "3" video, "7" audio, and
        // anything else, null included, gives doc.
        holder.getView<TextView>(R.id.tv_file_name).setCompoundDrawablesWithIntrinsicBounds(
                when (item.type) {
                    "4", "5" -> {
                        R.drawable.src_type_content
                    }
                    "3" -> {
                        R.drawable.src_type_video
                    }
                    "7" -> {
                        R.drawable.src_type_audio
                    }
                    else -> {
                        R.drawable.src_type_doc
                    }
                }, 0, 0, 0
        )

        // The position is read only when tapped, so it reflects where the row sits at that moment
        // rather than at bind time.
        holder.itemView.setOnClickListener { view ->
            onClick(item, holder.adapterPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    override fun convertView(context: Context, parent: ViewGroup): View =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.item_book_res, parent, false)

    override fun getItemViewType(position: Int): Int {
        // Only an exact "2" in field5 selects the composition layout.
        return if (getData()[position].field5 == "2") {
            2
        } else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 2) {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_composition, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getData()[position]
        // Here position is captured at bind time, unlike the listener in convert.
        holder.itemView.setOnClickListener { view ->
            onClick(item, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        if (holder.itemViewType == 2) {
            // Pads one-digit numbers: position 0 shows "01", 8 shows "09", 9 shows "10".
            if (position < 9) {
                holder.setText(R.id.tv_order, "0${(position + 1)}")
            } else {
                holder.setText(R.id.tv_order, "${(position + 1)}")
            }
            holder.setText(R.id.tv_title, item.name)
            // field3 picks the background: "0" or "2" in progress, "-1" submit, "1" correct,
            // anything else normal.
            val background = when (item.field3) {
                "0", "2" -> R.mipmap.bg_composition_ing
                "-1" -> R.mipmap.bg_composition_submit
                "1" -> R.mipmap.bg_composition_correct
                else -> R.mipmap.bg_composition_normal
            }
            holder.setBackgroundResource(R.id.rl_item_bg, background)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

}
