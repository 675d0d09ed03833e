/*
 * Shows one advert image in a borderless dialog that is 285 dp wide and centred over a dimmed
 * background. onCreate loads url into iv1 and reports its exposure with two keys read from
 * MmkvUtils. It then wires iv1 to determine and iv2 to dismiss. Every dismissal, however it is
 * triggered, ends in disMiss.
 */
package britetec.com.xinghuo_daying.ui.dialog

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
import com.pelvivel.libutils.data.MmkvUtils
import org.jetbrains.anko.dip
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.utlis.SensorExposure

/**
 * determine receives the dialog itself, so tapping the image closes nothing unless the caller
 * dismisses it there; disMiss only learns that the dialog has closed.
 */
class PopDialog(context: Context, var url: String, private val determine: (Dialog) -> Unit, private val disMiss: () -> Unit) : Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popd1)
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(RoundedCorners(5))
                .centerCrop()
                .placeholder(R.color.placeholder_color)
                .error(R.color.placeholder_color)
        Glide.with(context).load(url).apply(options).into(findViewById<ImageView>(R.id.iv1))

        val jsonObject = JSONObject()
        jsonObject.put("element_name", MmkvUtils.getInstance().get_common("弹窗位置"))
        jsonObject.put("element_property", "广告")
        jsonObject.put("property_id", MmkvUtils.getInstance().get_common("弹窗key"))
        SensorExposure.saExposeView(findViewById<ImageView>(R.id.iv1),jsonObject)

        findViewById<ImageView>(R.id.iv1).setOnClickListener {
            determine(this@PopDialog)
        }
        findViewById<ImageView>(R.id.iv2).setOnClickListener {
            dismiss() }
        // The listener is set on the dialog, so it fires for the close button, for a cancel such
        // as back, and for a dismiss made inside determine.
        setOnDismissListener {
            disMiss()
        }

    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = window?.attributes
        // Anko converts dp to pixels, so 285 dp at density 3.0 gives 855 px; the height is not
        // changed here.
        params?.width = context.dip(285)

        window?.setAttributes(params)
        window?.setDimAmount(0.4f) //背景透明度
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
