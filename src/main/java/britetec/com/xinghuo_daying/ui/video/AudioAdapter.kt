/*
 * Binds each ResourceListBean to a playlist row, where the checked item is the one playing: it
 * gets bold text and an animated icon in place of its number. A click on an unchecked row moves
 * the check to that row alone, reports the position through onClick, and redraws the whole list.
 */
package britetec.com.xinghuo_daying.ui.video

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.galdarix.cellarette.baselibrary.R
import org.jetbrains.anko.backgroundDrawable
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class AudioAdapter(var onClick: ((position: Int) -> Unit)) : BaseAdapter<ResourceListBean>() {
    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        holder.setText(R.id.tv_name, item.name)
            .setSelected(R.id.tv_name, item.isChecked)
        // Pads the one-based number to two digits: positions 0 to 8 show "01" to "09", and
        // position 9 shows "10".
        if (holder.adapterPosition < 9){
            holder.setText(britetec.com.xinghuo_daying.R.id.tv_audio_sort,"0"+(holder.adapterPosition + 1))
        }else{
            holder.setText(britetec.com.xinghuo_daying.R.id.tv_audio_sort,(holder.adapterPosition + 1).toString())
        }
        val img = holder.getView<ImageView>(britetec.com.xinghuo_daying.R.id.img_playing)
        // The animation is fetched and set as the icon background on each bind, then started only
        // for the checked row and stopped otherwise, so recycled views don't keep animating.
        val animationDrawable = ContextCompat.getDrawable(img.context, britetec.com.xinghuo_daying.R.drawable.icon_playing_anim) as AnimationDrawable
        img.backgroundDrawable = animationDrawable
        if (item.isChecked){
            (holder.getView(R.id.tv_name) as TextView).typeface = Typeface.DEFAULT_BOLD
            holder.setVisible(britetec.com.xinghuo_daying.R.id.img_playing, View.VISIBLE)
            holder.setVisible(britetec.com.xinghuo_daying.R.id.tv_audio_sort, View.GONE)
            animationDrawable.start()
        } else{
            (holder.getView(R.id.tv_name) as TextView).typeface = Typeface.DEFAULT
            holder.setVisible(britetec.com.xinghuo_daying.R.id.img_playing, View.GONE)
            holder.setVisible(britetec.com.xinghuo_daying.R.id.tv_audio_sort, View.VISIBLE)
            animationDrawable.stop()
        }
        // The divider is hidden on the first row only.
        if (holder.adapterPosition == 0){
            holder.setVisible(com.ads.demo.R.id.line, View.GONE)
        }else {
            holder.setVisible(com.ads.demo.R.id.line, View.VISIBLE)
        }
        holder.itemView.setOnClickListener {
            // Clicking the row that is already checked does nothing, so onClick never fires again
            // for the current item.
            if (!item.isChecked) {
                data.forEachIndexed { index, resourceListBean ->
                    resourceListBean.isChecked = index == holder.adapterPosition
                }
                onClick.invoke(holder.adapterPosition)
                // A full refresh is needed because the previously checked row must also lose its
                // bold text and animation.
                notifyDataSetChanged()
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_audio_item, parent, false)
    }
}
