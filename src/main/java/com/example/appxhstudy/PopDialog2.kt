/*
 * Shows a centered popup for an Advert: a background image, a full-size promotional image decoded
 * from a downloaded file, and a claim button that switches between unclaimed and claimed images.
 * onCreate reads every Advert field once, chooses which button to show from isReceive, and wires
 * the clicks. Tapping iv13 swaps it for the claimed image and then calls determine. Tapping iv2
 * dismisses the dialog, and every dismissal calls disMiss. onAttachedToWindow sets a 285dp-wide,
 * dimmed, transparent-background window.
 */
package com.example.appxhstudy

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.example.appxhindex2.R
import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.appcommon.glides.ProgressTarget
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import kotlinx.android.synthetic.main.action_popd2.*
import org.jetbrains.anko.dip
import org.json.JSONObject
import java.io.File

class PopDialog2(
    context: Context,
    url: Advert,
    determine: (dialog: Dialog) -> Unit,
    disMiss: () -> Unit,
) :
    Dialog(context, R.style.custom_dialog) {
    private val determine: ((dialog: Dialog) -> Unit)
    private val disMiss: () -> Unit
    /**
     * Supplies all four image URLs and the claim state; these are read only in onCreate, so later
     * changes are not reflected.
     */
    var url: Advert

    init {
        this.determine = determine
        this.disMiss = disMiss
        this.url = url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popd2)
        val options: RequestOptions =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(RoundedCorners(5)).centerCrop()
                .placeholder(com.pelvivel.libbase.R.color.placeholder_color)
                .error(com.pelvivel.libbase.R.color.placeholder_color)
        // The same string is both the Glide load source and the model passed to ProgressTarget.
        var temurl =
            url.promotionalUrl
        // Loaded with Glide's defaults; the options built above are not applied to any request in
        // this dialog.
        Glide.with(context).load(url.bckImgUrl).into(iv11)
        // downloadOnly fetches the source bytes into a cached File instead of decoding a bitmap.
        // The file is then given to iv12, which decodes it itself through
        // FileBitmapDecoderFactory.
        Glide.with(context)
            .load(temurl).downloadOnly(object : ProgressTarget<String, File>(temurl, null) {
                override fun onProgress(bytesRead: Long, expectedLength: Long) {
                    if (expectedLength > 0) {
                        var progress: Long = bytesRead * 100 / expectedLength
                    }
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                }

                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?,
                ) {
                    super.onResourceReady(resource, transition)
                    // Runs after the super call once the download finishes; iv12 stays empty until
                    // then.
                    iv12.setImage(FileBitmapDecoderFactory(resource))
                }

                // 以原图尺寸下载
                override fun getSize(cb: SizeReadyCallback) {
                    // Reporting the size at once lets the download start without waiting for any
                    // view to be measured.
                    cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                }
            })
        Glide.with(context).load(url.receiveBtnUrl).into(iv13)
        Glide.with(context).load(url.receivedUrl).into(iv14)
        // Only the exact string "1" means already claimed and shows iv14; any other value, such as
        // "0", shows the iv13 claim button.
        if (url.isReceive.equals("1")) {
            iv14.visibility = View.VISIBLE
            iv13.visibility = View.GONE
        } else {
            iv13.visibility = View.VISIBLE
            iv14.visibility = View.GONE
        }
        var views = arrayListOf<Any>()
        var jsonObject: JSONObject = JSONObject()
        jsonObject.put(
            "element_name",
            MmkvUtils.getInstance().get_common("弹窗位置2")
        )
        jsonObject.put("element_property", "广告")
        jsonObject.put(
            "property_id",
            MmkvUtils.getInstance().get_common("弹窗key2")
        )
        // The exposure event is attached to iv2, with properties read from MMKV under their own
        // keys, separate from PopDialog's.
        SensorExposure.saExposeView(iv2, jsonObject)
        // Taps on ll567 are only reported to analytics and change nothing in the dialog.
        ll567.setOnClickListener { view ->
            //sensor埋点点击事件
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        iv2.setOnClickListener { view ->
            dismiss()
            //sensor埋点点击事件
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        // The buttons swap before determine runs, so iv13 is gone and cannot be tapped a second
        // time. The dialog stays open unless the callback dismisses it.
        iv13.setOnClickListener { view ->
            iv14.visibility = View.VISIBLE
            iv13.visibility = View.GONE
            determine(this)
            //sensor埋点点击事件
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        // Runs on every dismissal path, including the iv2 tap.
        setOnDismissListener {
            disMiss()
        }
    }


    /**
     * 复写Dialog的方法，直接在显示时去设置布局大小与效果
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.let {
            val lp = it.attributes
            // For example, at density 3.0 the window becomes 855 pixels wide; the height is left
            // as the layout sets it.
            lp?.width = context.dip(285)
            window?.attributes = lp
            window?.setDimAmount(0.4f)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setGravity(Gravity.CENTER)
        }
    }
}
