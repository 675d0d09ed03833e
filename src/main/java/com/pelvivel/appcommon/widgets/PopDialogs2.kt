/*
 * Shows a centered, dimmed popup built from an Advert: a background image, a promotional image
 * that may be large, a claim button with a claimed-state image, and a close button iv2 that
 * dismisses. The promotional image is downloaded as a file at original size and shown in a
 * LargeImageView, while the other images load straight into their ImageViews. isReceive picks the
 * starting state. Tapping the claim button switches to the claimed image before calling determine
 * with the dialog. Every dismissal calls disMiss, and an exposure event is logged for the close
 * button.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import com.shizhefei.view.largeimage.LargeImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import org.jetbrains.anko.dip
import org.json.JSONObject
import java.io.File

class PopDialogs2(context: Context, var url: Advert, private val determine:(dialog:Dialog)->Unit, private val disMiss:()->Unit) :
        Dialog(context,R.style.custom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popds2)

        val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(RoundedCorners(5))
                .centerCrop()
                .placeholder(R.color.placeholder_color)
                .error(R.color.placeholder_color)
        val promotionalUrl = url.promotionalUrl
        val imageView = findViewById<LargeImageView>(R.id.iv12)
        Glide.with(getContext())
            .load(url.bckImgUrl)
            .into(findViewById(R.id.iv11))

        // 推广图可能很大，先下载为文件再交给 LargeImageView 显示
        Glide.with(getContext())
                .load(promotionalUrl)
                .downloadOnly(object : ProgressTarget<String, File>(promotionalUrl, null) {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                    }
                    override fun onProgress(bytesRead: Long, expectedLength: Long) {
                        // A negative expected length means the total size is unknown, and an empty
                        // file has none, so progress stays 0 instead of dividing by it. E.g. 512 of
                        // 2048 bytes gives 25.
                        val progress: Int = if (expectedLength <= 0) {
                            0
                        } else {
                            (bytesRead * 100 / expectedLength).toInt()
                        }

                    }
                    // Calls super first, then hands the downloaded file to the LargeImageView
                    // through a file decoder factory rather than as a bitmap.
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        super.onResourceReady(resource, transition)
                        imageView.setImage(FileBitmapDecoderFactory(resource))
                    }

                    // Asking for SIZE_ORIGINAL in both dimensions lets Glide start the download at
                    // once at full size, without waiting for a measured view.
                    override fun getSize(cb: SizeReadyCallback) {
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    }
                })
        Glide.with(getContext())
            .load(url.receiveBtnUrl)
            .into(findViewById(R.id.iv13))
        Glide.with(getContext())
            .load(url.receivedUrl)
            .into(findViewById(R.id.iv14))
        // Only the exact string "1" counts as already claimed and shows iv14. Any other value
        // shows the claim button iv13 instead, so exactly one of the two is visible.
        if (url.isReceive.equals("1")){
            findViewById<ImageView>(R.id.iv14).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv13).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.iv13).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv14).visibility = View.GONE
        }

        val view = ArrayList<Any>()
        view.add(findViewById<LinearLayout>(R.id.ll567))
        val json = JSONObject()
        json.put("element_name", MmkvUtils.getInstance().get_common("弹窗位置2"))
        json.put("element_property", "广告")
        json.put("property_id", MmkvUtils.getInstance().get_common("弹窗key2"))
        // The exposure event is tied to the close button iv2. Its name and id are read from the
        // common MMKV store under the keys with the 2 suffix, which are separate from the keys
        // PopDialogs uses.
        SensorExposure.saExposeView(findViewById(R.id.iv2),json)
        findViewById<LinearLayout>(R.id.ll567).setOnClickListener {
        }
        findViewById<ImageView>(R.id.iv2).setOnClickListener {
            dismiss()
        }
        // Swaps to the claimed image first, then passes the dialog to determine, which decides
        // whether it stays open.
        findViewById<ImageView>(R.id.iv13).setOnClickListener {
            findViewById<ImageView>(R.id.iv14).visibility =View.VISIBLE
            findViewById<ImageView>(R.id.iv13).visibility = View.GONE
            determine.invoke(this)
        }

        // Runs for every dismissal, whether it comes from iv2, a back press or determine.
        setOnDismissListener {
            disMiss.invoke()
        }
    }

    /**
     * Window settings are applied once the window is attached: 285dp wide, a 0.4 dim behind, a
     * transparent background so only the layout's own shapes show, and centered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = window?.attributes
        lp?.width = context.dip(285)//设置宽度
        window?.setAttributes(lp)
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
