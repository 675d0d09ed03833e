/*
 * Shows the same centered, 285dp-wide image popup as PopDialog on the action_popd1 layout, but
 * Glide loads url through the dialog's own context, with no Activity-state check and no try/catch.
 * Tapping iv1 passes the dialog to determine, iv2 dismisses it, and any dismissal calls disMiss.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import kotlinx.android.synthetic.main.action_popd1.*
import org.jetbrains.anko.dip
import org.json.JSONObject

class PopDialogBook1 constructor(
    context: Context,
    var url: String,
    private val determine: (Dialog) -> Unit,
    private val disMiss: () -> Unit
) : Dialog(context, R.style.custom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popd1)
        // The placeholder colour fills iv1 while the image loads and stays there if the load
        // fails. DiskCacheStrategy.RESOURCE caches the transformed result rather than the source
        // data.
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(RoundedCorners(5)).centerCrop()
            .placeholder(R.color.placeholder_color)
            .error(R.color.placeholder_color)
        Glide.with(context).load(url).apply(requestOptions).into(iv1)
        val jsonObject = JSONObject()
        jsonObject.put("element_name",MmkvUtils.getInstance().get_common("弹窗位置"))
        jsonObject.put("element_property","广告")
        jsonObject.put("property_id",MmkvUtils.getInstance().get_common("弹窗key"))
        SensorExposure.saExposeView(iv1,jsonObject)
        iv1.setOnClickListener {
            determine(this)
        }
        iv2.setOnClickListener {
            this.dismiss()
        }
        // Dialog keeps one dismiss listener, so this replaces any listener the caller set before
        // show().
        setOnDismissListener { disMiss() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val params = window?.attributes
        // Only the width is changed: 285dp converted to pixels, for example 855 px at density 3.0.
        // The height keeps the value already in the window attributes.
        params?.width = context.dip(285)
        window?.attributes = params
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }


}
