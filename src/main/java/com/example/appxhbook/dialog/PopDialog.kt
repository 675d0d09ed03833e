/*
 * Shows a centered pop-up dialog with an image. onCreate loads url into iv1 with Glide, registers
 * iv1 for exposure tracking and wires the callbacks. onAttachedToWindow then sizes and styles the
 * window. Tapping iv1 passes the dialog to determine, iv2 dismisses it, and dismissal calls
 * disMiss.
 */
package com.example.appxhbook.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.appxhindex3.R
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import kotlinx.android.synthetic.main.action_popd1.*
import org.jetbrains.anko.dip
import org.json.JSONObject

/**
 * determine gets this dialog so the caller can close it, because tapping iv1 does not dismiss the
 * dialog.
 */
class PopDialog(context: Context, var url: String, private val determine: (Dialog) -> Unit, private val disMiss: () -> Unit) :
    Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popd1)
        // The placeholder color shows both while loading and on failure, and RoundedCorners(5) is
        // a radius in pixels.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(CenterCrop(), RoundedCorners(5))
            .placeholder(com.pelvivel.libbase.R.color.placeholder_color)
            .error(com.pelvivel.libbase.R.color.placeholder_color)
        Glide.with(context)
            .load(url)
            .apply(requestOptions)
            .into(iv1)
        // element_name and property_id are read from common MMKV values, while element_property is
        // fixed.
        var json1 = JSONObject()
        json1.put("element_name", MmkvUtils.getInstance().get_common("弹窗位置"))
        json1.put("element_property", "广告")
        json1.put("property_id", MmkvUtils.getInstance().get_common("弹窗key"))
        SensorExposure.saExposeView(iv1, json1)
        iv1.setOnClickListener {
            determine(this)
        }
        iv2.setOnClickListener {
            dismiss()
        }
        // Both iv2 and caller-side dismiss calls end up in disMiss.
        setOnDismissListener {
            disMiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val attributes: WindowManager.LayoutParams? = window?.attributes
        // dip converts 285dp to pixels, for example 855 px at density 3.0.
        attributes?.width = context.dip(285)
        window?.attributes = attributes
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
