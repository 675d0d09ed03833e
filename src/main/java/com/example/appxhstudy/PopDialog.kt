/*
 * Shows a centered, dimmed popup with one ad image loaded from a URL and a close control. The
 * constructor stores two callbacks and the URL. onCreate builds the layout, loads the image,
 * reports an exposure event, and wires the clicks. Tapping the image hands the dialog to
 * determine. Tapping iv2, or any other dismissal, ends in disMiss. onAttachedToWindow fixes the
 * window width and look each time the dialog is attached.
 */
package com.example.appxhstudy

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.appxhindex2.R
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.action_popd1.*
import org.jetbrains.anko.dip
import org.json.JSONObject

class PopDialog(
    context: Context,
    url: String,
    determine: (dialog: Dialog) -> Unit,
    disMiss: () -> Unit
) :
    Dialog(context, R.style.custom_dialog) {
    /**
     * Receives this dialog on an image tap; the dialog is not dismissed here, so it stays open
     * unless the callback dismisses it.
     */
    private val determine: ((dialog: Dialog) -> Unit)
    private val disMiss: () -> Unit
    /**
     * Read once in onCreate, which runs when the dialog is first shown; assigning a new URL after
     * that does not reload the image.
     */
    var url = ""

    init {
        this.determine = determine
        this.disMiss = disMiss
        this.url = url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popd1)
        // Caches the transformed image on disk rather than the source data, and shows the same
        // placeholder color while loading and on failure.
        var options: RequestOptions =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(RoundedCorners(5)).centerCrop()
                .placeholder(com.pelvivel.libbase.R.color.placeholder_color)
                .error(com.pelvivel.libbase.R.color.placeholder_color)
        // iv1 comes from the synthetic layout binding, so it is only usable after setContentView
        // above.
        Glide.with(context).load(url).apply(options).into(iv1)
        // The exposure properties pair two values read from MMKV under fixed keys with a fixed
        // property string, and are attached to iv1.
        var jsonObject: JSONObject = JSONObject()
        jsonObject.put(
            "element_name",
            MmkvUtils.getInstance().get_common("弹窗位置")
        )
        jsonObject.put("element_property", "广告")
        jsonObject.put(
            "property_id",
            MmkvUtils.getInstance().get_common("弹窗key")
        )
        SensorExposure.saExposeView(iv1, jsonObject)
        iv1.setOnClickListener { view ->
            determine(this)
            //sensor埋点点击事件
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        iv2.setOnClickListener { view ->
            dismiss()
            //sensor埋点点击事件
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Fires for every dismissal, whether from iv2, the caller, or a cancel, so disMiss runs
        // once per dismiss.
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
            // Only the width is set; for example, on a screen with density 2.0, 285dp becomes 570
            // pixels.
            lp?.width = context.dip(285)
            window?.attributes = lp
            window?.setDimAmount(0.4f)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setGravity(Gravity.CENTER)
        }
    }
}
