/*
 * Lists video notes in a RecyclerView by loading each note's img into the row's ImageView with
 * Glide, scaled with centerInside so the whole image fits.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.VideoNoteBean
import britetec.com.xinghuo_daying2.R

class NoteItemAdapter(val onItemClick: (VideoNoteBean) -> Unit) :
    BaseAdapter<VideoNoteBean>(false, false, false) {
    override fun convert(holder: ViewHolder, item: VideoNoteBean) {
        Glide.with(holder.itemView.context)
            .load(item.img)
            .centerInside().into(holder.getView(R.id.iv) as ImageView)
    }

    /**
     * Rows are inflated from item_note without attaching them to parent, leaving that to the
     * RecyclerView.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_note, parent, false)
    }
}
