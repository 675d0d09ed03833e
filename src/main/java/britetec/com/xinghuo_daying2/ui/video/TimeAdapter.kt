/*
 * Lists audio stop-timer choices as a single-choice list built on BaseAdapter. convert styles each
 * row from the item's isChecked flag and hides the divider on the first row. For a checked item
 * with a positive time, it shows the clock time that many minutes from now. Tapping an unchecked
 * row makes it the only checked item, redraws the list and reports (item, true). Tapping the
 * checked row changes nothing here and reports (item, false).
 */
package britetec.com.xinghuo_daying2.ui.video

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AudioTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import britetec.com.xinghuo_daying2.R

class TimeAdapter(var onClick: (bean: AudioTime, isChecked: Boolean) -> Unit) :
    BaseAdapter<AudioTime>() {

    /**
     * Prints an AM/PM marker, then 12-hour hours and minutes in English. For example, 14:05 prints
     * as PM 02:05.
     */
    private val format by lazy { SimpleDateFormat("aa hh:mm", Locale.ENGLISH) }


    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_audio_time, parent, false)
    }

    override fun convert(holder: ViewHolder, item: AudioTime) {
        holder.setText(R.id.tv_name, item.name)
            .setSelected(R.id.tv_name, item.isChecked)
        (holder.getView(R.id.chb_checked) as CheckBox).isChecked = item.isChecked
        if (holder.adapterPosition == 0) {
            holder.setVisible(R.id.line, View.GONE)
        } else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }
        if (item.isChecked) {
            (holder.getView(R.id.tv_name) as TextView).typeface = Typeface.DEFAULT_BOLD
        } else {
            (holder.getView(R.id.tv_name) as TextView).typeface = Typeface.DEFAULT
        }
        // The label is computed from the current clock at bind time, and items with a time of 0 or
        // less get none. For example, a checked 30-minute item bound at 10:00 shows AM 10:30 停止播放.
        if (item.isChecked && item.time > 0) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MINUTE, item.time)
            holder.setText(
                R.id.chb_checked,
                "${format.format(calendar.time)} 停止播放"
            )
        } else {
            holder.setText(R.id.chb_checked, "")
        }
        holder.itemView.setOnClickListener {
            if (!item.isChecked) {
                data.forEach {
                    it.isChecked = it == item
                }
                notifyDataSetChanged()
                onClick(item, true)
            } else {
                onClick(item, false)
            }
        }
    }
}
