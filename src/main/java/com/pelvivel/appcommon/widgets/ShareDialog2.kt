/*
 * Bottom share sheet that previews a bitmap in a LargeImageView. One button saves that bitmap to
 * the gallery, and six others each pass a fixed SHARE_MEDIA value to click. The callback does not
 * receive the dialog and no share button dismisses it, so closing is left to the caller or the
 * close button. onAttachedToWindow sets up the window the same way as ShareDialog1: full width,
 * dimmed and anchored to the bottom.
 */
package com.pelvivel.appcommon.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.pelvivel.appcommon.R
import com.pelvivel.libutils.app.BaseApp
import com.galdarix.cellarette.baselibrary.shuiyin.ShuiyinUtils3
import com.shizhefei.view.largeimage.LargeImageView
import com.umeng.socialize.bean.SHARE_MEDIA
import java.text.SimpleDateFormat
import java.util.Date

class ShareDialog2(context1: Activity, context: Context,private val bitmap: Bitmap,private val click: (SHARE_MEDIA) -> Unit) : Dialog(context, R.style.custom_dialog2) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_share2)
        findViewById<LargeImageView>(R.id.iv111).setImage(bitmap)
        findViewById<TextView>(R.id.tv_sina).setOnClickListener {
            // The tap time is formatted with the default locale as year-month-day
            // hour:minute:second and saved along with the bitmap. ShuiyinUtils3 is obtained from
            // the application context held by BaseApp rather than from the dialog's own context.
            var tapTime =  System.currentTimeMillis()
            var sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(tapTime))
            ShuiyinUtils3.getInstance(BaseApp.get() as Context)
                .saveImageToGallery1("成功保存到相册", bitmap, "shuiyin2_geek", sf)

        }
        findViewById<TextView>(R.id.tv_wx).setOnClickListener {
            click(SHARE_MEDIA.SINA)
        }
        findViewById<TextView>(R.id.tv_wx_friends).setOnClickListener {
            click(SHARE_MEDIA.WEIXIN)

        }
        findViewById<TextView>(R.id.tv_wx_collect).setOnClickListener {
            click(SHARE_MEDIA.WEIXIN_CIRCLE)


        }
        findViewById<TextView>(R.id.tv_qq).setOnClickListener {
            click(SHARE_MEDIA.WEIXIN_FAVORITE)

        }
        findViewById<TextView>(R.id.tv_zome).setOnClickListener {
            click(SHARE_MEDIA.QQ)

        }
        findViewById<TextView>(R.id.tv_zome2).setOnClickListener {
            click(SHARE_MEDIA.QZONE)

        }

        findViewById<TextView>(R.id.tv_img_close).setOnClickListener {
            dismiss()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
    }

}
