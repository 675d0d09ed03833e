/*
 * Binds each BookRes to a list row that shows the name, the duration, a video or music icon and a
 * download control whose icon, spoken label and progress ring follow item.state. Taps on the row
 * go to onClick, tagged "resource". Taps on the download icon go to downloadClick. Both callbacks
 * receive a position. isOwn gates the download icon, so it must be set before rows are bound. The
 * adapter also builds a placeholder for an empty list and inflates a footer.
 */
package britetec.com.xinghuo_daying2.ui.books.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.BookRes
import com.mersens.view.CircleNumberProgressBar
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import britetec.com.xinghuo_daying2.R

/**
 * onClick receives the item, its layout position and a source tag. downloadClick receives the
 * adapter position and the item.
 */
class BookResAdapter(var onClick: (BookRes, Int, String)->Unit, var downloadClick: (Int, BookRes)->Unit) : BaseAdapter<BookRes>(footer = true){

    /**
     * Setting this does not refresh rows already on screen; they show the new value only after
     * they are bound again.
     */
    var isOwn = false

    /**
     * Passing attachToRoot as false means parent only supplies layout params; the list attaches
     * the row itself.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return mLayoutInflater.inflate(R.layout.item_book_res,parent,false)
    }

    /**
     * The chain also shows the progress ring only for states 1 and 2, and shows the download icon
     * only when isOwn is true and downloadFlag is "1". The title gets the video drawable when type
     * is "3" and the music drawable otherwise, or no drawable if mContext is null. Progress is
     * pushed to the ring even while it is hidden.
     */
    override fun convert(holder: ViewHolder, item: BookRes) {
        val context = holder.itemView.context
        holder.setText(R.id.tv_title_book,item.name)
            .setText(R.id.tv_duration,item.duration)
            .setOnClickListener(R.id.iv_download){
                // adapterPosition is read at tap time and can be RecyclerView.NO_POSITION (-1)
                // while a data change is still pending.
                downloadClick.invoke(holder.adapterPosition,item)
            }
            .setImageResource(R.id.iv_download, when(item.state){
                1-> R.drawable.ic_download_pause
                2-> R.drawable.ic_download_start
                3-> R.drawable.ic_download_done
                else -> R.mipmap.icon_download_round
            })
            .setContentDescription(R.id.iv_download, when(item.state){
                1-> "暂停"
                2-> "开始"
                3-> "下载完成"
                else -> "下载"
            })
            .setVisible(R.id.pb_book_res,if (item.state in 1..2) View.VISIBLE else View.GONE)
            .setVisible(R.id.iv_download,if (isOwn && item.downloadFlag == "1") View.VISIBLE else View.GONE)

        (holder.getView(R.id.tv_title_book) as TextView).setCompoundDrawablesWithIntrinsicBounds(if(item.type == "3") mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_video) } else mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_music) },null,null,null)

        holder.itemView.setOnClickListener {
            // The "resource" tag lets a callback shared with BookResAdapter3, which sends
            // "banner", tell where the tap came from.
            onClick.invoke(item,holder.layoutPosition,"resource")
        }

        (holder.getView(R.id.pb_book_res) as CircleNumberProgressBar).setProgress(item.progress)
    }

    /**
     * The placeholder puts the icon 20dp from the top and a grey 15sp message 10dp below it, both
     * centred horizontally.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View {
        return context.linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = R.drawable.ic_no_content
            }.lparams {
                topMargin = dip(20)
            }
            textView {
                text = "暂无数据"
                textSize = 15f
                textColor = Color.parseColor("#666666")
            }.lparams {
                topMargin = dip(10)
            }
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.footer_item123,parent,false)
    }
}
