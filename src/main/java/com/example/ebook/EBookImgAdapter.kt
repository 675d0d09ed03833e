/*
 * Binds each page image of an e-book into a list row and reports taps through onClick with the
 * action code. Glide loads each image at original size. Only the first row gets a rounded, tinted
 * card and a bar of audio, video and practice buttons. When from is "1", the adapter works out
 * those button flags itself before showing them. convert reads from and onlyAudio on every bind,
 * so a change to either shows only after rows rebind. A blank footer pads the end of the list.
 */
package com.example.ebook

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target
import com.example.apptxy1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.EBookImg
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.libutils.app.MyLogUtil

/**
 * onClick codes: 1 audio, 2 video, 3 practice, 4 page image.
 */
class EBookImgAdapter(val onClick: (po: Int, item: EBookImg) -> Unit) :
    BaseAdapter<EBookImg>(false, true) {

    /**
     * When this is "1", convert derives the first row's show flags itself; any other value uses
     * the flags already on the item.
     */
    var from = ""
    /**
     * When this is "1", the first row's button bar is hidden.
     */
    var onlyAudio = ""

    override fun convert(holder: ViewHolder, item: EBookImg) {
        val context = holder.itemView.context
        val img = holder.getView(R.id.img_word) as ImageView
        val ll = holder.getView(R.id.ll_practice2) as ConstraintLayout
        val cv1 = holder.getView(R.id.cv1) as CardView
        // Holders are reused, so both branches set the radius and colour; otherwise a recycled row
        // could keep the first row's styling.
        if (holder.bindingAdapterPosition == 0) {
            cv1.radius = XHUtils.dip2px(holder.itemView.context, 8f).toFloat()
            cv1.setCardBackgroundColor(Color.parseColor("#ECF5F4"))
        } else {
            cv1.radius = XHUtils.dip2px(holder.itemView.context, 0f).toFloat()
            cv1.setCardBackgroundColor(Color.parseColor("#00000000"))
        }
        // Clearing the pending request and the drawable stops a recycled view from briefly
        // showing, or later receiving, the previous row's image.
        Glide.with(context).clear(img)
        img.setImageDrawable(null)
        // The image is decoded at full resolution in ARGB_8888 for quality. An exception is only
        // logged, and the row keeps an empty image.
        try {
            Glide.with(context)
                .load(item.imgUrl)
                .override(Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontAnimate()
                .into(img)
        } catch (e: Exception) {
            MyLogUtil.e(e.toString())
        }

        if (holder.bindingAdapterPosition == 0 && onlyAudio != "1") {
            if (from == "1") {
                // Practice never shows in this mode. Video needs a non-blank URL and a reachable
                // network. Audio shows if any page in the whole data list has an audio URL; for
                // example, if only page 3 has one, the first row still gets the audio button.
                item.practiceShow = ""
                item.videoShow =
                    if (item.videoUrl.isNotBlank() && NetWorkUtils.isNetWorkReachable()) "1" else ""
                var audioShow = ""
                for (it in data) {
                    if (it.audioUrl.isNotBlank()) {
                        audioShow = "1"
                        break
                    }
                }
                item.audioShow = audioShow
            }
            // The bar appears if at least one flag is "1", and each button below is shown or
            // hidden on its own.
            if (item.videoShow == "1" || item.audioShow == "1" || item.practiceShow == "1") {
                holder.setVisible(R.id.ll_fun, View.VISIBLE)
                if (item.audioShow == "1") {
                    holder.setVisible(R.id.ll_audio, View.VISIBLE)
                    holder.setOnClickListener(R.id.ll_audio) { onClick(1, item) }
                } else {
                    holder.setVisible(R.id.ll_audio, View.GONE)
                }
                if (item.videoShow == "1") {
                    holder.setVisible(R.id.ll_video, View.VISIBLE)
                    holder.setOnClickListener(R.id.ll_video) { onClick(2, item) }
                } else {
                    holder.setVisible(R.id.ll_video, View.GONE)
                }
                if (item.practiceShow == "1") {
                    // Practice gets a 7dp left margin only when another button sits before it,
                    // otherwise 0. It is reset both ways because the view may be recycled.
                    if (item.videoShow == "1" || item.audioShow == "1") {
                        val view = holder.getView<View>(R.id.ll_practice)
                        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = XHUtils.dip2px(holder.itemView.context, 7f)
                        view.layoutParams = layoutParams
                    } else {
                        val view = holder.getView<View>(R.id.ll_practice)
                        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = 0
                        view.layoutParams = layoutParams
                    }
                    holder.setVisible(R.id.ll_practice, View.VISIBLE)
                    holder.setOnClickListener(R.id.ll_practice) { onClick(3, item) }
                } else {
                    holder.setVisible(R.id.ll_practice, View.GONE)
                }
            } else {
                holder.setVisible(R.id.ll_fun, View.GONE)
            }
        } else {
            holder.setVisible(R.id.ll_fun, View.GONE)
        }

        // Tapping the image reports code 4 on every row, whatever the flags are.
        holder.setOnClickListener(R.id.img_word) { onClick(4, item) }

    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_ebook_img_1, parent, false)
    }

    /**
     * A blank spacer, full width and 100dp tall.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 100f).toInt()
        )
        return view
    }

}
