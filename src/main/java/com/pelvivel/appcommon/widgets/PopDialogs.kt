/*
 * Shows a centered, dimmed ad popup that loads its image from url into iv1 and logs an exposure
 * event for that image. Tapping the image passes the dialog to determine, which decides whether to
 * close it. Tapping iv2 dismisses the popup, and every dismissal ends in disMiss. Views and
 * listeners are set up in onCreate on first show, and the window size is set in
 * onAttachedToWindow.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import org.jetbrains.anko.dip
import org.json.JSONObject

class PopDialogs : Dialog {
    /**
     * Read only in onCreate, so changing it after the dialog was first shown does not reload the
     * image.
     */
    var url: String
    private val determine: (Dialog) -> Unit // 确定回调
    private val disMiss: () -> Unit

    constructor(context: Context, url: String, determine: (Dialog) -> Unit, disMiss: () -> Unit) : super(
        context,
        R.style.custom_dialog
    ) {
        this.determine = determine
        this.disMiss = disMiss
        this.url = url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popds1)

        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(RoundedCorners(5))
            .centerCrop()
            .placeholder(R.color.placeholder_color)
            .error(R.color.placeholder_color)
        Glide.with(getContext()).load(url).apply(options)
            .into(findViewById(R.id.iv1))

        // The element name and property id come from the common MMKV store, so they must be saved
        // there before the dialog is shown.
        val json = JSONObject()
        json.put("element_name", MmkvUtils.getInstance().get_common("弹窗位置"))
        json.put("element_property", "广告")
        json.put("property_id", MmkvUtils.getInstance().get_common("弹窗key"))
        SensorExposure.saExposeView(findViewById(R.id.iv1),json)

        findViewById<ImageView>(R.id.iv1).setOnClickListener {
            determine.invoke(this)
        }
        findViewById<ImageView>(R.id.iv2).setOnClickListener {
            dismiss()
        }
        // This listener is set on first show, so it replaces any dismiss listener a caller set
        // earlier.
        setOnDismissListener {
            disMiss.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = window?.attributes
        // The width is fixed at 285dp and converted to pixels for the screen density.
        lp?.width = context.dip(285)//设置宽度
        window?.setAttributes(lp)
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
