package com.pelvivel.appcommon.utils

import android.app.Activity
import android.graphics.Bitmap
import com.pelvivel.appcommon.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.io.FileOutputStream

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

    /**
     * Shares a picture to one platform: the captured bitmap (saved to the cache first), or the
     * picture at img without one; title and desc go along as its text. onStart runs once the share
     * has been handed to the platform.
     */
    fun share2(activity: Activity, media: SHARE_MEDIA, title: String, desc: String, url: String, img: String, bitmap: Bitmap?, onStart: () -> Unit) {
        shareBigImage(activity, media, title, desc, url, img, bitmap, null, onStart)
    }

    /**
     * Like share2, for the long share pictures; listener, when given, hears the share's result
     * (failures are otherwise shown as a toast).
     */
    fun shareBigImage(activity: Activity, media: SHARE_MEDIA, title: String, desc: String, url: String, img: String,
                      bitmap: Bitmap?, listener: UMShareListener?, onStart: () -> Unit) {
        val image = if (bitmap != null) UMImage(activity, saveToCache(activity, bitmap)) else UMImage(activity, img)
        ShareAction(activity)
            .setPlatform(media)
            .withMedia(image)
            .withText(if (desc.isEmpty()) title else "$title $desc")
            .setCallback(listener ?: object : UMShareListener {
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

    /** Writes the picture to the cache as PNG and returns its path. */
    private fun saveToCache(activity: Activity, bitmap: Bitmap): String {
        val file = File(activity.cacheDir, "share_" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
