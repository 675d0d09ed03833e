package com.pelvivel.appcommon.utils

import android.Manifest.permission
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import com.example.libxhutils.utils.PermissionUtlis
import com.example.libxhwebview.WebViewGlideEngine
import com.example.libxhwebview.WebViewImageLoaderUtils.ImageFileCropEngine
import com.example.libxhwebview.WebViewImageSeletedUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Takes a photo or picks pictures with PictureSelector for the answer and feedback pages. The
 * pictures already chosen (selectedList) come preselected in the gallery, and max is the number
 * a page may hold. Pages written in either form reach the same values: selectedList / max as
 * properties, getSelectedList / setSelectedList / getMax as functions.
 */
object ImageSeletedUtil {

    // 最多选择数量
    var max = 1
        @JvmName("maxCount") get
        @JvmName("setMaxCount") set

    // 已选择的
    var selectedList: MutableList<LocalMedia> = mutableListOf()
        @JvmName("selectedMedia") get
        @JvmName("setSelectedMedia") set

    // 是否裁剪
    private var isCrop = true

    fun getMax(): Int = max

    fun getSelectedList(): MutableList<LocalMedia> = selectedList

    fun setSelectedList(list: List<LocalMedia>) {
        selectedList = list.toMutableList()
    }

    /**
     * Receives the first picture as url and all pictures as result.
     */
    fun interface OnFileUrlListener {
        fun onString(url: LocalMedia, result: List<LocalMedia>?)
    }

    /**
     * Position 1 takes a photo, 2 picks from the gallery (at most max pictures; a single one when
     * isCrop, then cropped); other positions do nothing.
     */
    fun photoClick2(position: Int, act: Activity, isCrop: Boolean = true, max: Int = 1, fileUrlListener: OnFileUrlListener) {
        this.isCrop = isCrop
        this.max = max
        when (position) {
            1 -> PermissionUtlis.checkPermissions(act, arrayOf(permission.CAMERA)) { camera(act, fileUrlListener) }
            2 -> {
                // From TIRAMISU (API 33) image reads need READ_MEDIA_IMAGES instead of the storage permissions.
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
                }
                PermissionUtlis.checkPermissions(act, permissions) { gallery(act, fileUrlListener) }
            }
            else -> {}
        }
    }

    /**
     * The same choice as photoClick2, for the photo-correction pages.
     */
    fun photoClick1(position: Int, act: Activity, isCrop: Boolean = true, max: Int = 1, fileUrlListener: OnFileUrlListener) {
        photoClick2(position, act, isCrop, max, fileUrlListener)
    }

    private fun camera(act: Activity, fileUrlListener: OnFileUrlListener) {
        PictureSelector.create(act)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(if (isCrop) ImageFileCropEngine() else null)
            .setSelectedData(selectedList)
            .forResult(ResultListener(fileUrlListener))
    }

    private fun gallery(act: Activity, fileUrlListener: OnFileUrlListener) {
        PictureSelector.create(act)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(WebViewGlideEngine.createGlideEngine())
            .setSelectionMode(if (isCrop) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setCropEngine(if (isCrop) ImageFileCropEngine() else null)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .setMaxSelectNum(max)
            .isGif(true)
            .setSelectedData(selectedList)
            .setPermissionDeniedListener(WebViewImageSeletedUtil.OnPermissionDeniedListenerImpl())
            .setPermissionsInterceptListener(WebViewImageSeletedUtil.OnPermissionsInterceptListenerImpl())
            .forResult(ResultListener(fileUrlListener))
    }

    /**
     * An empty result (nothing taken) and a cancel reach the page as nothing.
     */
    private class ResultListener(private val fileUrlListener: OnFileUrlListener) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
            val list = result?.filterNotNull() ?: return
            if (list.isNotEmpty()) {
                fileUrlListener.onString(list[0], list)
            }
        }

        override fun onCancel() {
        }
    }
}
