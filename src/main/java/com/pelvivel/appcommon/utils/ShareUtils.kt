package com.pelvivel.appcommon.utils

import android.app.Activity
import com.pelvivel.appcommon.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * Shares a web page to one platform with the Umeng share SDK.
 */
object ShareUtils {

    /**
     * Shares url with its title and description; img is the address of the thumbnail (the app icon
     * without one). onStart runs when the share has been handed to the platform, e.g. to close the
     * share dialog; failures are shown as a toast.
     */
    @JvmOverloads
    fun share(activity: Activity, media: SHARE_MEDIA, title: String, desc: String, url: String, img: String? = null, onStart: () -> Unit) {
        val web = UMWeb(url)
        web.title = title
        web.description = desc
        web.setThumb(if (img.isNullOrEmpty()) UMImage(activity, R.drawable.icon_launch2) else UMImage(activity, img))
        ShareAction(activity)
            .setPlatform(media)
            .withMedia(web)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {
                }

                override fun onResult(platform: SHARE_MEDIA?) {
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    ToastUtils.showLong("分享失败")
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                }
            })
            .share()
        onStart()
    }
}
