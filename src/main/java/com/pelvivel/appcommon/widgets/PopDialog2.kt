/*
 * Shows a centered, 285dp-wide promotional popup built from an Advert. It has a background image
 * in iv11, a promotional image downloaded as a full-size File and handed to the LargeImageView
 * lstull, and the two views iv13 and iv14, one of which is shown according to isReceive. When img
 * is non-empty, a single image in iv15788 replaces all of these. Tapping iv13 or iv15788 passes
 * the dialog to determine, iv2 dismisses it, and every dismissal ends in disMiss.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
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
import com.pelvivel.appcommon.glides.ProgressTarget
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils
import com.shizhefei.view.largeimage.LargeImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import org.jetbrains.anko.dip
import org.json.JSONObject
import java.io.File

class PopDialog2(
    context: Context,
    var url: Advert,
    private val determine: (Dialog) -> Unit,
    private val disMiss: () -> Unit
) : Dialog(context, R.style.custom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popd2)
        val iv11: ImageView? = findViewById<ImageView>(R.id.iv11)
        val lstull = findViewById<LargeImageView>(R.id.iv12)
        val iv13: ImageView? = findViewById<ImageView?>(R.id.iv13)
        val iv14: ImageView? = findViewById<ImageView?>(R.id.iv14)
        val iv15788: ImageView? = findViewById<ImageView?>(R.id.iv15788)
        val iv2: ImageView? = findViewById<ImageView?>(R.id.iv2)
        val ll567: LinearLayout? = findViewById<LinearLayout?>(R.id.ll567)
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(RoundedCorners(5)).centerCrop()
            .placeholder(R.color.placeholder_color)
            .error(R.color.placeholder_color)

        iv11?.let { Glide.with(context).load(url.bckImgUrl).into(it) }



        // downloadOnly delivers the cached file instead of a decoded bitmap, so the file itself
        // can be given to lstull through FileBitmapDecoderFactory.
        Glide.with(context).load(url.promotionalUrl).downloadOnly(object : ProgressTarget<String, File>(url.promotionalUrl,null){
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
            }

            override fun onProgress(progress: Long, total: Long) {
                // Skips the division unless the total size is known as a positive number.
                if (total>0) {
                    val percent = 100 * progress / total
                }
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                super.onResourceReady(resource, transition)
                lstull.setImage(FileBitmapDecoderFactory(resource));
            }

            // Download the image at its original size
            override fun getSize(cb: SizeReadyCallback) {
                // This target has no view to measure, so it reports the size to Glide itself.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }


        })
        iv13?.let { Glide.with(context).load(url.receiveBtnUrl).into(it) }

        iv14?.let { Glide.with(context).load(url.receivedUrl).into(it) }

        // Any value other than "1" shows iv13 and hides iv14.
        if (url.isReceive.equals("1")){
            iv14?.visibility=View.VISIBLE
            iv13?.visibility=View.GONE
        }else{
            iv13?.visibility=View.VISIBLE
            iv14?.visibility=View.GONE
        }
        // This branch runs after the isReceive branch, so a non-empty img hides iv11, ll567, iv13
        // and iv14 whatever isReceive says. With an empty img, iv15788 keeps its layout visibility
        // and gets no click listener.
        if (!TextUtils.isEmpty(url.img)){
            iv15788?.let {
                Glide.with(context).load(url.img).into(it)
                it.visibility=View.VISIBLE
            }
            iv11?.visibility=View.GONE
            ll567?.visibility=View.GONE
            iv13?.visibility=View.GONE
            iv14?.visibility=View.GONE

            iv15788!!.setOnClickListener {
                determine(this)
            }
        }

        val jsonObject = JSONObject()
        jsonObject.put("element_name",MmkvUtils.getInstance().get_common("弹窗位置2"))
        jsonObject.put("element_property","广告")
        jsonObject.put("property_id",MmkvUtils.getInstance().get_common("弹窗key2"))

        // Here the close button iv2, not an ad image, is the view passed to SensorExposure, with
        // properties read under the keys ending in 2.
        if (iv2 != null) {
            SensorExposure.saExposeView(iv2,jsonObject)

            iv2.setOnClickListener {
                this.dismiss()
            }
        }
        // The view swaps to iv14 at once, before determine runs, so the dialog shows the other
        // state even though url.isReceive is not changed.
        iv13?.setOnClickListener {
            iv14?.setVisibility(View.VISIBLE)
            iv13?.setVisibility(View.GONE)
            determine(this)
        }
        setOnDismissListener { disMiss() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val params = window?.attributes
        params?.width = context.dip(285)
        window?.attributes = params
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
