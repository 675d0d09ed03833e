/*
 * Lists numeric durations as "Ns" labels and keeps one selected value in time. The label equal to
 * time is drawn selected and bold. A tap stores the item in time, whose setter redraws the whole
 * list, then passes the item to onClick.
 */
package britetec.com.xinghuo_daying2.ui.book.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

import britetec.com.xinghuo_daying2.R

class TimeAdapter(val onClick: (Int) -> Unit) : BaseAdapter<Any>() {

  var time = 0
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun convertView(context: Context, parent: ViewGroup): View {
    return LayoutInflater.from(context).inflate(R.layout.layout_speed, parent, false)
  }

  override fun convert(holder: ViewHolder, o: Any) {
    // Items may be any Number, and toInt drops the fraction, so 2.7 is shown as "2s".
    convert(holder, (o as Number).toInt())
  }

  fun reset() {
    time = 0
    notifyDataSetChanged()
  }

  fun convert(holder: ViewHolder, item: Int) {
    holder.setText(R.id.tv_content, "${item}s")
        .setSelected(R.id.tv_content, time == item)
        .setTypeface(R.id.tv_content, Typeface.defaultFromStyle(if (time == item) Typeface.BOLD else Typeface.NORMAL))
        .itemView.setOnClickListener {
      time = item
      onClick(item)
    }
  }

}
