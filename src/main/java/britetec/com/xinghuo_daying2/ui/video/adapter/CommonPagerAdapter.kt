/*
 * Fills each video grid cell from a Record: its name, its play count, and its cover image loaded
 * by Glide.
 */
package britetec.com.xinghuo_daying2.ui.video.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.newapi.ibean.Record
import britetec.com.xinghuo_daying2.R

/**
 * Grid cells of a video tab: cover, name and play count of each video.
 */
class CommonPagerAdapter : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_common_pager_video) {

    override fun convert(helper: BaseViewHolder, item: Record) {
        helper.setText(R.id.tv_video_name, item.name)
        // An empty count leaves the label blank; a count of "120" shows as "120次播放".
        helper.setText(R.id.tv_video_play_count, if (item.playCount.isEmpty()) "" else "${item.playCount}次播放")
        // centerCrop fills the cover view, trimming any part of the image that does not fit.
        Glide.with(mContext).load(item.coverUrl).centerCrop().into(helper.getView<ImageView>(R.id.img_video_cover))
    }
}
