/*
 * Gates CameraX frames so only one is handled at a time. Each frame is either compressed to JPEG
 * and handed to OcrAnswerPresenter for recognition, or saved in the cache directory. The
 * presenter's success callback passes a PaperEvalHome to handleSuccess, which sets the gate from
 * its state, numbers successful results and forwards them to onNext. The presenter's error
 * callback just reopens the gate. A busy or successful result keeps frames blocked until
 * setRefresh is called.
 */
package com.example.appocranswer1

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.PaperEvalHome
import io.reactivex.internal.disposables.ListCompositeDisposable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 相机帧分析器：将帧压缩为JPEG后交由presenter识别，或保存到缓存目录
 */
class ImageCaptureAnalyzerCeShiJi(
    private val context: Context,
    // 压缩质量 (0-100)
    private var compressQuality: Int = 50,
    private val tag: Long,
    private val priKey: String,
    val onNext: (PaperEvalHome) -> Unit
) : ImageAnalysis.Analyzer {
    @Volatile
    private var canUpload = true
    var isUpload = true
    private var count = 0
    /**
     * The progress hooks are empty, and each read of disposables builds a new
     * ListCompositeDisposable, so anything added through one read is not seen by the next.
     */
    private val presenter = OcrAnswerPresenter(object : OnProgress {
        override val disposables: ListCompositeDisposable get() = ListCompositeDisposable()
        override fun showProgress() {
        }

        override fun dismissProgress() {
        }

        override fun onError(message: String) {
        }
    })


    /**
     * Compared with PaperEvalHome.state in handleSuccess; STATE_ERROR has no branch of its own, so
     * "3" falls into the else case along with any other value.
     */
    private val STATE_SUCCESS = "1"
    private val STATE_BUSY = "2"
    private val STATE_ERROR = "3"
    override fun analyze(image: ImageProxy) {
        if (canUpload) {
            canUpload = false
            try {
                if (isUpload) {
                    // 处理图像并压缩为JPEG
                    val jpegBytes = processImageForUpload(image)
                    // A null result reopens the gate here directly, because presenterUploadImage
                    // takes only non-null bytes.
                    if (jpegBytes != null)
                        presenterUploadImage(jpegBytes) {
                            onNext(it)
                        }
                    else canUpload = true
                } else {
                    val bitmap = CameraUtils3.imageProxyToBitmap(image)
                    if (bitmap != null) saveBitmap(bitmap)
                    else canUpload = true
                }
            } catch (e: Exception) {
                Log.e("Analyzer", "处理失败: ${e.message}")
                canUpload = true
            }
        }
        // 释放图像资源
        image.close()
    }

    private fun saveBitmap(bitmap: Bitmap) {
        // The one-second name resolution means two saves within the same second overwrite the same
        // file.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFile = File(context.cacheDir, "IMG_$timestamp.jpg")
        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out)
            Log.d("CameraXActivity", "图片已保存: ${imageFile.absolutePath}")
            canUpload = true
        }
    }

    fun processImageForUpload(
        image: ImageProxy,
    ): ByteArray? {
        return try {
            // 转换为Bitmap
            val bitmap = CameraUtils3.imageProxyToBitmap(image) ?: return null
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream)
            stream.toByteArray()
        } catch (e: Exception) {
            Log.e("Upload", "处理图片失败", e)
            null
        } finally {
            image.close() // 确保关闭image
        }
    }

    /**
     * radio is the parameter here, since this class has no such field; e.g. 720 with quality 50
     * gives ImageAnalysis_android_2_0.5.
     */
    private fun getShiBie(radio: Int): String {
        val str = when (radio) {
            2160 -> "0"
            1080 -> "1"
            720 -> "2"
            else -> "3"
        }
        return "ImageAnalysis_android_${str}_${compressQuality / 100f}"
    }

    fun presenterUploadImage(jpegBytes: ByteArray, onNext: (PaperEvalHome) -> Unit) {
        // Sends priKey, the JPEG bytes and tag as a string; a success result goes to
        // handleSuccess, and the error callback reopens the gate.
        presenter.postOcrTestIdentifyImg(
            priKey,
            jpegBytes,
            "$tag",
            {
                handleSuccess(it, onNext)
            },
            {
                canUpload = true
            }
        )
    }

    private fun handleSuccess(
        it: PaperEvalHome,
        onNext: (PaperEvalHome) -> Unit
    ) {
        when (it.state) {
            STATE_BUSY -> {
                canUpload = false
            }

            // A success starts no further upload here, so the gate stays closed until setRefresh;
            // the third success gets title 3.
            STATE_SUCCESS -> {
                it.title = "${++count}"
                canUpload = false

            }

            else -> {
                canUpload = true
            }
        }
        // onNext sees the object after its title is overwritten with the count.
        onNext(it)
    }

    //刷新加载
    fun setRefresh() {
        canUpload = true
    }
}
