/*
 * Shows an advert dialog built from an Advert: a background image, a promotional image, and a
 * button that switches between a receive picture and a received picture. onCreate loads the small
 * images straight into ImageViews. It downloads the promotional image as a file and hands that
 * file to a LargeImageView, so Glide never scales it. isReceive decides which button picture
 * starts visible, and a tap on the receive picture swaps the pair before it calls determine. As in
 * PopDialog, every dismissal ends in disMiss, and onAttachedToWindow fixes the width and centring.
 */
package britetec.com.xinghuo_daying.ui.dialog

import com.pelvivel.appcommon.glides.ProgressTarget
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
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
import com.pelvivel.libutils.data.MmkvUtils
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout
import com.shizhefei.view.largeimage.LargeImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import org.jetbrains.anko.dip
import org.json.JSONObject
import java.io.File
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagAdapter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.TagFlowLayout
import britetec.com.xinghuo_daying.utlis.SensorExposure

/**
 * url holds a whole Advert rather than a string, and its isReceive is only read here, never
 * written back when the button swaps.
 */
class PopDialog2(context: Context, var url: Advert, private val determine: (Dialog) -> Unit, private val disMiss: () -> Unit) : Dialog(context, R.style.custom_dialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // This has to run before setContentView, because Android refuses feature requests once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.action_popd2)
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(RoundedCorners(5))
                .centerCrop()
                .placeholder(R.color.placeholder_color)
                .error(R.color.placeholder_color)
        val promotionalUrl = url.promotionalUrl
        val largeImageView = findViewById<LargeImageView>(R.id.iv12)

        Glide.with(context).load(url.bckImgUrl).into(findViewById<ImageView>(R.id.iv11))
        // downloadOnly stores the original bytes in Glide's disk cache and delivers a File instead
        // of a decoded Bitmap.
        Glide.with(context).load(promotionalUrl)
                .downloadOnly(object : ProgressTarget<String, File>(promotionalUrl, null) {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                    }

                    override fun onProgress(bytesRead: Long, expectedLength: Long) {
                        // This gives an integer percentage, so 512 of 2048 bytes gives 25; the
                        // check skips the division when the total length is unknown or zero.
                        if (expectedLength > 0) {
                            val size = 100 * bytesRead / expectedLength
                        }
                    }

                    override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {
                        super.onResourceReady(resource, glideAnimation)
                        // The view is captured from onCreate and gets the image only after the
                        // whole download finishes; it reads the picture from the file, not from
                        // memory held by Glide.
                        largeImageView.setImage(FileBitmapDecoderFactory(resource))

                    }

                    // Reporting SIZE_ORIGINAL for both sides means Glide does not wait for a view
                    // size and fetches the image unscaled.
                    override fun getSize(cb: SizeReadyCallback) {
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    }
                })
        Glide.with(context).load(url.receiveBtnUrl).into(findViewById<ImageView>(R.id.iv13))
        Glide.with(context).load(url.receivedUrl).into(findViewById<ImageView>(R.id.iv14))
        // The comparison is a string comparison, so only exactly "1" counts as received; null, "0"
        // or any other value shows the receive button.
        if (url.isReceive == "1") {
            findViewById<ImageView>(R.id.iv14).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv13).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv13).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv14).visibility = View.GONE
        }



        val ll567 = findViewById<LinearLayout>(R.id.ll567)
        val mlist = ArrayList<String>()

        val jsonObject = JSONObject()
        jsonObject.put("element_name", MmkvUtils.getInstance().get_common("弹窗位置2"))
        jsonObject.put("element_property", "广告")
        jsonObject.put("property_id", MmkvUtils.getInstance().get_common("弹窗key2"))
        // Unlike PopDialog, exposure is reported on the close button iv2, using the MmkvUtils keys
        // that end in 2.
        SensorExposure.saExposeView(findViewById<ImageView>(R.id.iv2),jsonObject)


        findViewById<LinearLayout>(R.id.ll567).setOnClickListener {

        }
        findViewById<ImageView>(R.id.iv2).setOnClickListener {
            dismiss()
        }
        // The swap is done before determine runs and is not reverted here, so the received picture
        // shows whatever determine does, and the dialog stays open unless determine dismisses it.
        findViewById<ImageView>(R.id.iv13).setOnClickListener {
            findViewById<ImageView>(R.id.iv14).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv13).visibility = View.GONE
            determine(this@PopDialog2)
        }
        // This fires on every dismissal, whether it comes from iv2, a cancel, or determine.
        setOnDismissListener {
            disMiss()
        }

    }

    private fun get_flowlayout(flowLayout: TagFlowLayout, mlist: List<String>) {
        flowLayout.adapter = object : TagAdapter<Any?>(mlist) {
            override fun getView(parent: FlowLayout?, position: Int, bean: Any?): View? {
                var view: View
                view = LayoutInflater.from(context).inflate(R.layout.activity_search_tv1, flowLayout, false)
                val textView = view.findViewById<ImageView>(R.id.tagtv)
                Glide.with(context).load(bean as String).into(textView)
                return view
            }
        }
        flowLayout.setOnTagClickListener { view, postion, parent ->


            true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = window?.attributes
        // 285 dp converts to 570 px at density 2.0, the same width PopDialog uses; the height is
        // left as the window already has it.
        params?.width = context.dip(285)

        window?.setAttributes(params)
        window?.setDimAmount(0.4f) //背景透明度
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
