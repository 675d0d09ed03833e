/*
 * Gates CameraX frames so only one is handled at a time. Each frame is either compressed to JPEG
 * and posted to the OCR analyze endpoint, or saved as a JPEG in the cache directory. analyze
 * closes the gate and hands the bytes to uploadImage, whose OkHttp callbacks run off the analysis
 * thread and pass a parsed reply to handleSuccess. handleSuccess sets the next gate state from the
 * reply's flags and numbers passed frames with count. When upload is set, it also sends the same
 * bytes to a second endpoint, whose reply reopens the gate. A busy reply, or a pass with upload
 * off, keeps frames blocked until setRefresh is called.
 */
package com.example.appocranswer1

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.example.libxhnet.OCR_BASE_URL
import com.pelvivel.libutils.data.MmkvUtils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * 相机帧分析器：将帧压缩为JPEG后上传识别，或保存到缓存目录
 */
class ImageCaptureAnalyzer(
    private val context: Context,
    // 压缩质量 (0-100)
    private var compressQuality: Int = 50,
    private val phone: String,
    private val radio: Int,
    private val tag: Long,
    private var upload: Boolean = true,
    val onNext: (Map<String, Any>) -> Unit
) : ImageAnalysis.Analyzer {
    /**
     * One client is shared by both upload overloads, so all requests go through the same OkHttp
     * dispatcher and connection pool.
     */
    private val client = OkHttpClient()
    private val gson = Gson()
    /**
     * Lets only one frame be processed at a time; frames that arrive while it is false are just
     * closed. It is reopened by a frame that cannot be processed or saved, a failed or non-success
     * upload, a saved bitmap, an unreadable result, a result that is neither busy nor passed, or
     * setRefresh.
     */
    @Volatile
    private var canUpload = true
    /**
     * Chooses per frame between the upload path and the save-to-cache path; it is read only when
     * the gate is open.
     */
    var isUpload = true
    /**
     * Sent as the width and height fields by the url overload of uploadImage; they stay 0 unless a
     * caller sets them.
     */
    var safeWidth = 0
    var safeHeight = 0
    /**
     * Counts frames the server reported as passed; it is incremented before use, so the first pass
     * is numbered 1.
     */
    private var count = 0
    override fun analyze(image: ImageProxy) {
        if (canUpload) {
            // The gate closes before any work, so frames that arrive during a pending upload are
            // just closed below; on the upload path it reopens only from the network callbacks or
            // handleSuccess.
            canUpload = false
            try {
                if (isUpload) {
                    // 处理图像并压缩为JPEG
                    val jpegBytes = processImageForUpload(image)
                    // uploadImage returns as soon as the request is enqueued; for a null or empty
                    // array it reopens the gate itself.
                    uploadImage(jpegBytes) {
                        onNext(it)
                    }
                } else {
                    val bitmap = CameraUtils3.imageProxyToBitmap(image)
                    if (bitmap != null) saveBitmap(bitmap) else canUpload = true
                }
            } catch (e: Exception) {
                // Any exception from converting, compressing or saving lands here, so a thrown
                // error does not leave the gate closed.
                Log.e("Analyzer", "处理失败: ${e.message}")
                canUpload = true
            }
        }
        // 释放图像资源
        image.close()
    }

    private fun saveBitmap(bitmap: Bitmap) {
        // The name has one-second resolution, so two frames saved within the same second write to
        // the same file, and the later one overwrites the earlier.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFile = File(context.cacheDir, "IMG_$timestamp.jpg")
        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out)
            Log.d("CameraXActivity", "图片已保存: ${imageFile.absolutePath}")
            // Set only after compress returns; if opening the file or compressing throws, the
            // exception reaches analyze, which reopens the gate instead.
            canUpload = true
        }
    }

    fun processImageForUpload(
        image: ImageProxy,
    ): ByteArray? {
        // The finally block closes the image on every path, including the early null return when
        // no bitmap can be made.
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
     * Builds a label from resolution and quality: radio 1080 with compressQuality 50 gives
     * ImageAnalysis_android_1_0.5, and any radio other than 2160, 1080 or 720 maps to 3.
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

    /**
     * Posts the frame as multipart form data to OCR_BASE_URL plus /api/analyze. The timestamp and
     * sign fields both come from tag, which is fixed for this analyzer, so every frame sends the
     * same pair.
     */
    fun uploadImage(jpegBytes: ByteArray?, onNext: (Map<String, Any>) -> Unit) {
        if (jpegBytes == null || jpegBytes.isEmpty()) {
            canUpload = true
            return
        }
        val request = Request.Builder()
            .url(OCR_BASE_URL + "/api/analyze")
            .post(
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "file",
                        "up_" + System.currentTimeMillis() + ".jpg",
                        jpegBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
                    )
                    .addFormDataPart("os_type", "android")
                    .addFormDataPart("api_key", CameraUtils3.apiKey)
                    .addFormDataPart("timestamp", "$tag")
                    .addFormDataPart("sign", CameraUtils3.getSign("$tag"))
                    .build()
            ).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Upload", "上传失败: ${e.message}")
                // A network failure reopens the gate so the next frame can be tried.
                canUpload = true
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the body is read; a non-2xx status or a missing
                // body reopens the gate, while a success leaves the gate to handleSuccess.
                response.use {
                    val result: String? = it.body?.string()
                    if (it.isSuccessful && result != null) {
                        // 成功
                        handleSuccess(jpegBytes, result, onNext)
                    } else {
                        canUpload = true
                    }
                }
            }
        })
    }

    /**
     * Sends the frame with device and capture metadata to the given url; unlike the other
     * overload, a null or empty array returns without touching canUpload.
     */
    fun uploadImage(jpegBytes: ByteArray?, url: String, onNext: (Map<String, Any>) -> Unit) {
        if (jpegBytes == null || jpegBytes.isEmpty()) return
        // img_size is whole KiB rounded down, e.g. 153,600 bytes gives 150; compression_ratio is
        // compressQuality over 100, e.g. 50 gives 0.5.
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "user_phone",
                phone
            )
            .addFormDataPart("os_type", "android") // 操作系统类型
            .addFormDataPart(
                "device_model",
                MmkvUtils.getInstance().get_common("userDevice", "")
            )
            .addFormDataPart("start_time", "$tag")
            .addFormDataPart("resolution_label", "$radio")

            .addFormDataPart("img_size", (jpegBytes.size / 1024).toString()) //上传的ImgSize
            .addFormDataPart(
                "image_file",
                "up_${System.currentTimeMillis()}.jpg",
                jpegBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            )
            .addFormDataPart("width", safeWidth.toString())
            .addFormDataPart("height", safeHeight.toString())
            .addFormDataPart("format", "jpg") //图片格式
            .addFormDataPart(
                "compression_ratio",
                "" + compressQuality * 1.0f / 100f
            ) // 压缩率
            .build()
        // 构建请求

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Upload", "上传失败: ${e.message}")
                canUpload = true
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val result: String? = it.body?.string()
                    // The reply goes through the same handleSuccess as an analyze reply, but with
                    // this call's onNext, so the caller's lambda runs after the gate has been set
                    // from the reply's flags.
                    if (it.isSuccessful && result != null) {
                        // 成功
                        handleSuccess(jpegBytes, result, onNext)
                    } else {
                        canUpload = true
                    }
                }
            }
        })
    }

    private fun handleSuccess(
        jpegBytes: ByteArray,
        result: String,
        onNext: (Map<String, Any>) -> Unit
    ) {
        // With a Map type, Gson turns JSON booleans into Boolean, so the == true checks below
        // match only a literal JSON true, not a string or a number.
        val listType = object : TypeToken<Map<String, Any>>() {}.type
        // A null or unparseable result reopens the gate and returns before onNext.
        val resultMap: MutableMap<String, Any> = try {
            gson.fromJson<MutableMap<String, Any>?>(result, listType)
        } catch (e: Exception) {
            Log.e("Upload", "解析失败: ${e.message}")
            null
        } ?: run {
            canUpload = true
            return
        }
        // onNext gets the same map, after count has been written into it.
        when {
            // A busy reply keeps the gate closed with no upload pending, so frames are dropped
            // until setRefresh reopens it.
            resultMap["繁忙状态"] == true -> {
                canUpload = false
            }

            resultMap["检测通过"] == true -> {
                resultMap["count"] = ++count
                canUpload = false
                if (upload) {
                    // The nested reply also passes through handleSuccess, with this lambda as
                    // onNext, so the lambda reopens the gate at the end; if that reply also has
                    // 检测通过 true, count rises again. With upload false the gate stays closed until
                    // setRefresh.
                    uploadImage(
                        jpegBytes, "http://192.168.15.6:4998/api/upload_frame",
                    ) {
                        canUpload = true
                    }
                }
            }

            else -> {
                canUpload = true
            }
        }
        // Reached for every parseable reply, including busy and non-passing ones.
        onNext(resultMap)
    }

    //刷新加载
    fun setRefresh() {
        canUpload = true
    }
}
