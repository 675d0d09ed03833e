/*
 * Receives CameraX frames and handles one at a time: it turns the frame into a JPEG and either
 * posts it to the OCR analyze endpoint or saves it to the app cache directory. The volatile
 * canUpload flag works as a gate. analyze takes a frame only when the flag is true, then clears
 * it, and each completion path sets it back. Frames that arrive meanwhile are only closed. A
 * successful analyze reply goes to handleSuccess, which parses it into a map. When the map reports
 * 检测通过 as true, the frame is counted and, if upload is set, the same bytes are posted with device
 * metadata to a second URL. setRefresh lets outside code reopen the gate.
 */
package com.example.appocranswer1

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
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
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * radio feeds both the label built by getShiBie and the resolution_label field, and tag is sent as
 * start_time.
 */
class ImageCaptureAnalyzerDemo (
    private val context: Context, // 传入外部 Activity 或 Context
    //外部参数填入
    private val progress: Int ,                 // 压缩质量
    private val phone: String,            // 用户手机号
    private val radio: Int ,                      // 分辨率编码
    private val tag: Long,
    private val getCropRectPercent: () -> RectF,//获取裁剪坐标百分比
    private var upload: Boolean = true,
    val onNext: (Map<String, Any?>)->Unit,

) : ImageAnalysis.Analyzer {
    private var count = 0
    private var lastAnalysisTimestamp = 0L
    var safeHeight = 0
    var safeWidth = 0


    private val client = OkHttpClient()
    private val  gson = Gson()

    // 是否允许上传
    @Volatile
    private var canUpload = true
    private var compressToJpegQuality = 100
    private var compressQuality = 80  // JPEG 压缩质量
    var isUpload = true
    /**
     * progress is copied into compressQuality on every call, so the upload JPEG and the saved file
     * both use the latest quality.
     */
    override fun analyze(image: ImageProxy) {

        compressQuality = progress
        // While an earlier frame is still in flight, this frame is skipped and only closed below.
        if(canUpload) {
            // The gate is cleared before any work, so a second frame cannot start while this one
            // is being uploaded or saved.
            canUpload = false
            try {
                if(isUpload) {
                    val uploadjpegBytes: ByteArray?=  processImageForUpload(image)
                    // The request is asynchronous, so analyze returns at once and canUpload stays
                    // false until an OkHttp callback or handleSuccess sets it again.
                    uploadImage(uploadjpegBytes){
                        onNext(it)
                    }
                }else{
                    //仅保存图片
                    val b= CameraUtils3.imageProxyToBitmap(image)
                    if(b != null) {
                        saveBitmap(b)
                    } else {
                        canUpload = true
                    }

                }

            } catch (e: Exception) {
                // Any exception from conversion, compression or file writing reopens the gate, so
                // later frames are still processed.
                Log.e("Analyzer", "处理失败: ${e.message}")
                canUpload = true
            }
        }
        // Skipped frames are closed here too, which lets CameraX deliver the next frame.
        image.close()
    }




    private fun saveBitmap(b:Bitmap){
        // 创建文件路径
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
        val storageDir = context.cacheDir
        val imageFile = File(storageDir, "IMG_$timeStamp.jpg")

        // 保存图片
        FileOutputStream(imageFile).use { out ->
            b.compress(Bitmap.CompressFormat.JPEG, compressQuality, out)
            Log.d("CameraXActivity", "图片已保存: ${imageFile.absolutePath}")
            // The gate reopens only after compress has returned, so the next frame waits for this
            // write.
            canUpload = true
        }
    }

    /**
     * 根据视觉百分比裁剪 Bitmap
     * 适用于 imageProxyToBitmap() 返回图像的裁剪
     *
     * @param src Bitmap 原始图像
     * @return Bitmap 裁剪后的区域
     */
    private fun cropBitmapByOverlay(src: Bitmap  ):Bitmap{

        // The percentages are read on every call, so the crop follows the overlay if it changes.
        val percentRect = getCropRectPercent() // ✅ 动态读取

        // Fractions are scaled to pixels, e.g. left 0.1 and right 0.9 on a 1000-pixel-wide bitmap
        // give left 100 and width 800.
        val left = (percentRect.left * src.width).toInt()
        val top = (percentRect.top * src.height).toInt()
        val width = (percentRect.width() * src.width).toInt()
        val height = (percentRect.height() * src.height).toInt()

        val x = left.coerceAtLeast(0)
        val y = top.coerceAtLeast(0)

        // The width is trimmed to fit the bitmap: with x 300 and width 800 on a 1000-pixel bitmap,
        // w becomes 700.
        val w = if (x + width > src.width) src.width - x else width
        // Both upload requests read safeWidth and safeHeight, so these stay 0 until a crop has
        // run.
        safeWidth = w
        val h = if (y + height > src.height) src.height - y else height
        safeHeight = h

       // createBitmap needs w and h above 0, so a rectangle of zero size, or one starting past the
       // bitmap edge, makes it throw.
       var resultBitmap= Bitmap.createBitmap(src, x, y, w, h)
        return resultBitmap
    }
    /**
     * 预处理图片后编码为 JPEG
     */
    fun processImageForUpload(
        image: ImageProxy
    ):
            ByteArray? {
        // Returns null on a failed conversion or on any exception, and uploadImage then reopens
        // the gate without sending.
        try {
         val  bitmap = CameraUtils3.imageProxyToBitmap(image)
                if(bitmap==null){
                    return null

                }

            val baos =ByteArrayOutputStream()
            // The full frame is encoded, not a crop, at the quality taken from progress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos)

            return baos.toByteArray()
        } catch (e: Exception) {
            Log.e("Upload", "处理图片失败", e)
            return null
        } finally {
            image.close()
        }


    }
    /**
     * Maps the resolution code to a digit and appends progress as a fraction, e.g. radio 1080 with
     * progress 80 gives ImageAnalysis_android_1_0.8, and any unlisted radio gives 3.
     */
    private fun getShiBie(radio:Int):String{
        var r= "3"
        when(radio){
            720 ->{
                r="2"
            }
            1080 ->{
                r ="1"
            }
            2160 ->{
                r ="0"
            }
        }
        return "ImageAnalysis_android_${
           r }_${
          progress / 100f
        }"
    }

    fun uploadImage(
        jpegBytes: ByteArray?,
        onNext: (Map<String, Any?>) -> Unit // 回调返回检测结果
    ) {
        // Null or empty bytes send nothing, and canUpload is set back to true here.
        if (jpegBytes == null || jpegBytes.isEmpty()) {
            canUpload = true
            return
        }

        val dateStr = SimpleDateFormat(
            "yyyyMMdd_HHmmssSSS",
            Locale.getDefault()
        ).format(Date())
        val userDevice2Post = phone
        // The label and the sizes only go into the log below, and the request carries just the
        // JPEG.
        val userDevicePost = getShiBie(radio)
        val safeW = safeWidth
        val safeH = safeHeight
        Log.d("CameraXActivity",
            "生成图：user_phone = $userDevice2Post;" +
                    "shibie = $userDevicePost;width = $safeW;" +
                    "height = $safeH;img_size = ${jpegBytes.size / 1024}")

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", "up_${System.currentTimeMillis()}.jpg",
                jpegBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            )
            .build()
        val request = Request.Builder()
            .url( OCR_BASE_URL +"/api/analyze")
            .post(requestBody)
            .build()

        // enqueue runs these callbacks on an OkHttp thread, which is why canUpload is volatile.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Upload", "上传失败: ${e.message}")
                canUpload = true
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // An empty but successful body still reaches handleSuccess, where Gson yields
                    // null and the gate reopens.
                    val result = it.body?.string()
                    if (it.isSuccessful && result != null) {
                        handleSuccess(jpegBytes, result, onNext)
                    } else {
                        // A non-success status or a missing body reopens the gate without calling
                        // onNext.
                        canUpload = true
                    }

                }
            }
        })
    }


    /**
     * device_model is read from MmkvUtils with an empty default, width and height are the last
     * crop size, and compression_ratio is progress divided by 100.
     */
    fun uploadImage(
        jpegBytes: ByteArray?,
        url: String,
        onNext: (Map<String, Any?>) -> Unit // 回调返回检测结果
    ) {
       
        // Unlike the other overload, null or empty bytes return here without touching canUpload.
        if (jpegBytes == null || jpegBytes.isEmpty()) return

        val dateStr = SimpleDateFormat(
            "yyyyMMdd_HHmmssSSS",
            Locale.getDefault()
        ).format(Date())

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("user_phone", phone)
            .addFormDataPart("os_type", "android")
            .addFormDataPart("device_model", MmkvUtils.getInstance().get_common("userDevice", ""))
            .addFormDataPart("start_time", tag.toString())
            .addFormDataPart("resolution_label", radio.toString())
            .addFormDataPart("img_size", (jpegBytes.size / 1024).toString())
            .addFormDataPart(
                "image_file",
                "up_${System.currentTimeMillis()}.jpg",
                jpegBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            )
            .addFormDataPart("width", safeWidth.toString())
            .addFormDataPart("height", safeHeight.toString())
            .addFormDataPart("format", "jpg")
            .addFormDataPart("compression_ratio", (progress/100f).toString()) // 压缩比
            .build()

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
                    val result = it.body?.string()
                    if (it.isSuccessful && result != null) {
                        // The reply to this request is also parsed by handleSuccess, which passes
                        // it to the callback this overload was given.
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
        onNext: (Map<String, Any?>) -> Unit
    ) {
        // A parse exception, like a null map, reopens the gate and skips onNext.
        val resultMap = try {
            gson.fromJson<MutableMap<String, Any?>>(
                result,
                object : TypeToken<Map<String, Any?>>() {}.type
            )
        } catch (e: Exception) {
            Log.e("Upload", "解析失败: ${e.message}")
            null
        }
        if (resultMap == null) {
            canUpload = true
            return
        }

        // Only a Boolean true matches: Gson maps JSON true to Boolean, so a string "true" or the
        // number 1 counts as failed.
        if (resultMap["检测通过"] == true) {
            // The count rises only on passing frames, so the third pass sends count 3.
            count++
            resultMap["count"] = count
            // The gate is held closed while the frame is forwarded, and the callback given to the
            // second upload reopens it.
            canUpload = false

            if (upload) {
                uploadImage(
                    jpegBytes,
                    "http://192.168.15.6:4998/api/upload_frame",

                ) {
                    canUpload = true
                }
            } else {
                canUpload = true
            }
        } else {
            // A failed detection reopens the gate at once, and onNext still receives the map.
            canUpload = true
        }
        // The caller gets the map after the count entry is added.
        onNext(resultMap)
    }

    /**
     * Reopens the gate from outside, for instance when a request never came back.
     */
    fun setRefresh(){ canUpload=true}
}
