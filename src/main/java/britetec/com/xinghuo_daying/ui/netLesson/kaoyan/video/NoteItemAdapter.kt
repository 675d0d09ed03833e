/*
 * Binds video note items into a list by inflating item_note and loading each note's image into its
 * thumbnail view with Glide.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.VideoNoteBean
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class NoteItemAdapter(val onItemClick: (item: VideoNoteBean) -> Unit) :
    BaseAdapter<VideoNoteBean>() {

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_note, parent, false)
    }


    override fun convert(holder: ViewHolder, item: VideoNoteBean) {
        // centerInside shrinks a large image to fit within the view without cropping and does not
        // enlarge small ones.
        Glide.with(holder.itemView.context).load(item.img)
            .centerInside() // 根据 ImageView 的大小来缩放图片
            .into(holder.getView<ImageView>(R.id.iv_thumbnail)!!)


    }

}
