/*
 * Shows a centered, 285dp-wide image popup: onCreate loads url into iv1 with Glide, passes iv1 and
 * a JSON of tracking properties to SensorExposure.saExposeView, and wires the clicks, while
 * onAttachedToWindow sizes, dims and centers the window. Tapping iv1 hands the dialog to
 * determine, so the caller decides whether to dismiss it. iv2 dismisses it directly, and every
 * dismissal, whatever its cause, ends in disMiss.
 */
package com.pelvivel.appcommon.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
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

class PopDialog constructor(
    var context1: Context,
    var url: String,
    private val determine: (dialog: Dialog) -> Unit,
    private val disMiss: () -> Unit
) : Dialog(context1, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popd1)
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(RoundedCorners(5)).centerCrop()
            .placeholder(R.color.placeholder_color)
            .error(R.color.placeholder_color)
        try {
            // The load is skipped for a finishing or destroyed Activity. If context1 is not an
            // Activity, the cast throws and the catch below only logs it, which leaves iv1 without
            // an image.
            if (!(context1 as Activity).isFinishing&&!(context1 as Activity).isDestroyed) {
                Glide.with(context1).load(url).apply(requestOptions).into(iv1)
            }
        }catch (e:Exception){
            Log.d("Exception","Glide  context"+e.message+"url$url")
        }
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
        // Dialog holds a single dismiss listener, so setting it here replaces any listener the
        // caller set before show().
        setOnDismissListener { disMiss() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val params = window?.attributes
        // dip converts dp to pixels, so 285 at density 2.0 gives 570 px. The transparent
        // background lets the layout's own shape show instead of the default dialog frame.
        params?.width = context.dip(285)
        window?.attributes = params
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
