/*
 * Binds ResourceListBean items to audio rows. The checked item is drawn bold with a running
 * playing animation in place of its two-digit sequence number. Tapping an unchecked row makes it
 * the only checked item, passes its position to onClick, and rebinds every row.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.backgroundDrawable

import britetec.com.xinghuo_daying2.R

class AudioAdapter(
    var onClick: (Int) -> Unit
) : BaseAdapter<ResourceListBean>() {
    
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_audio_item, parent, false)
    }
    
    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        holder.setText(R.id.tv_name, item.name)
            .setSelected(R.id.tv_name, item.isChecked)
        
        // 设置序号
        if (holder.adapterPosition < 9) {
            // Positions 0 to 8 get a leading zero, so the first row reads "01" and the ninth "09";
            // from position 9 on, the plain number is used, e.g. "10".
            holder.setText(R.id.tv_audio_sort, "0" + (holder.adapterPosition + 1).toString())
        } else {
            holder.setText(R.id.tv_audio_sort, (holder.adapterPosition + 1).toString())
        }
        
        val imgPlaying = holder.getView(R.id.img_playing) as ImageView
        val animationDrawable = ContextCompat.getDrawable(
            imgPlaying.context,
            R.drawable.icon_playing_anim
        ) as AnimationDrawable
        imgPlaying.backgroundDrawable = animationDrawable
        
        // Both branches set every property, because a reused row view would otherwise keep the
        // previous item's font, visibility and animation state.
        if (item.isChecked) {
            (holder.getView(R.id.tv_name) as TextView).typeface = Typeface.DEFAULT_BOLD
            holder.setVisible(R.id.img_playing, View.VISIBLE)
            holder.setVisible(R.id.tv_audio_sort, View.GONE)
            animationDrawable.start()
        } else {
            (holder.getView(R.id.tv_name) as TextView).typeface = Typeface.DEFAULT
            holder.setVisible(R.id.img_playing, View.GONE)
            holder.setVisible(R.id.tv_audio_sort, View.VISIBLE)
            animationDrawable.stop()
        }
        
        // The divider line is hidden only on the first row.
        if (holder.adapterPosition == 0) {
            holder.setVisible(R.id.line, View.GONE)
        } else {
            holder.setVisible(R.id.line, View.VISIBLE)
        }
        
        holder.itemView.setOnClickListener {
            // Clicking the row that is already checked does nothing. Otherwise the loop leaves
            // exactly one item checked: the one whose index equals this row's position.
            if (!item.isChecked) {
                data.forEachIndexed { index, it ->
                    it.isChecked = index == holder.adapterPosition
                }
                onClick.invoke(holder.adapterPosition)
                // A full refresh redraws both the newly checked row and the one that was checked
                // before.
                notifyDataSetChanged()
            }
        }
    }
}
