/*
 * Renders the playback speeds as single-choice rows, each with a checkbox and a label that is bold
 * when selected. Tapping an unselected row moves the check to it, saves its speed, redraws the
 * list and reports it with true. Tapping the already selected row only reports it with false.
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
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.AudioSpeed

import britetec.com.xinghuo_daying2.R

class SpeedAdapter(var onClick: (speed: AudioSpeed, isClick: Boolean) -> Unit) :
    BaseAdapter<AudioSpeed>() {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_audio_time, parent, false)
    }

    override fun convert(holder: ViewHolder, item: AudioSpeed) {
        holder
            .setText(R.id.tv_name, item.name)
            .setSelected(R.id.tv_name, item.isChecked)
            .getView<CheckBox>(R.id.chb_checked)
            .isChecked = item.isChecked
        // The first row hides its divider, so separators appear only between rows.
        if (holder.adapterPosition == 0) {
            holder.setVisible(R.id.line, View.GONE)
        } else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }
        if (item.isChecked) {
            holder.getView<TextView>(R.id.tv_name).typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.getView<TextView>(R.id.tv_name).typeface = Typeface.DEFAULT
        }

        holder.itemView.setOnClickListener {
            if (!item.isChecked) {
                // Checks the tapped item and unchecks the rest using equals, so one entry stays
                // selected unless another entry compares equal to it.
                data.forEach {
                    it.isChecked = it == item
                }

                // The speed is saved and the rows redrawn before the callback runs, so the
                // listener sees the new selection.
                SpUtil.setAudioSpeed(item.speed)
                notifyDataSetChanged()

                onClick(item, true)
            } else {
                onClick(item, false)
            }
        }
    }
}
