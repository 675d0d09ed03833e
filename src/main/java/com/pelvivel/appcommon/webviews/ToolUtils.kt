package com.pelvivel.appcommon.webviews

import android.app.Activity
import com.pelvivel.appcommon.utils.MProgressDialogUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/**
 * Helpers of the web page screen.
 */
object ToolUtils {

    /**
     * Shares the page as a picture: the share image (shareImgUrl, else saveimgUrl) goes to the share
     * board with the page's text; the "获取图片中..." progress the caller shows closes once the share
     * has started or ended. listener, when given, hears the share's result as well.
     */
    @JvmStatic
    fun shareBitmap(
        activity: Activity,
        url: String,
        title: String,
        content: String,
        shareImgUrl: String,
        saveimgUrl: String,
        listener: UMShareListener?
    ) {
        val img = if (shareImgUrl.isNotEmpty()) shareImgUrl else saveimgUrl
        ShareAction(activity)
            .withMedia(UMImage(activity, img))
            .withText(if (content.isNotEmpty()) content else title)
            .withTargetUrl(url)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {
                    MProgressDialogUtils.onDesMprogressDialog()
                    listener?.onStart(platform)
                }

                override fun onResult(platform: SHARE_MEDIA?) {
                    listener?.onResult(platform)
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    MProgressDialogUtils.onDesMprogressDialog()
                    listener?.onError(platform, t)
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    MProgressDialogUtils.onDesMprogressDialog()
                    listener?.onCancel(platform)
                }
            })
            .open()
    }
}
