/*
 * A CameraX analyzer that handles at most one frame at a time, gated by the canUpload flag. A
 * frame is turned into a bitmap and then either JPEG-compressed and sent to the presenter for
 * paper evaluation, or written as a JPEG into the app cache directory. The flag is set again after
 * a failed conversion, an exception, a finished save, an upload error, or a result whose state is
 * neither busy nor success. After a busy or success result it stays cleared until setRefresh is
 * called.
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

class ImageCaptureAnalyzerNew(
    private val context: Context,

    //压缩质量0~100
    private var compressQuality:Int=50,
    private val tag: Long,
    private val evalKey:String,
    private val paperKey:String,
    val onNext: (PaperEvalHome)->Unit,
) : ImageAnalysis.Analyzer {
    /**
     * Counts success results so their titles run 1, 2, 3 and so on; it is never reset.
     */
    private var count=0
    private val STATE_SUCCESS = "1"
    private val STATE_BUSY    = "2"
    private val STATE_ERROR   = "3"
    @Volatile
    private var canUpload=true//是否可处理图片，包含判断是否可以调用上传接口
    var isUpload=true//true 上传图片，false 仅保存到缓存目录
    /**
     * The progress and error hooks do nothing, so upload failures are handled only by the onError
     * lambda in presenterUploadImage.
     */
    private val presenter=OcrAnswerPresenter(object :OnProgress{
        override fun dismissProgress() {

        }

        override fun onError(message: String) {

        }

        override fun showProgress() {

        }

        override val disposables: ListCompositeDisposable
            get() = ListCompositeDisposable()
    })

    override fun analyze(image: ImageProxy) {
        if(canUpload){
            // Cleared before any work, so frames that arrive while this one is converted or
            // uploaded are just closed.
            this.canUpload=false
            try {
                //处理图片
                if(isUpload){
                    val byteArray=processImageForUpload(image)

                    if(byteArray!=null){
                        // The flag stays cleared here until the presenter reports back through
                        // handleSuccess or onError.
                        presenterUploadImage(byteArray){
                            this.onNext(it)
                        }
                    }else{
                        this.canUpload=true
                    }
                }else{
                    val bitmap=CameraUtils3.imageProxyToBitmap(image)
                    if(bitmap!=null){
                        saveBitmap(bitmap)
                    }else{
                        this.canUpload=true
                    }
                }

            }catch (e:Exception){
                Log.e("Analyzer","处理失败: ${e.message}")
                this.canUpload=true
            }
        }
        image.close() // 必须调用 close 释放资源

    }

    /**保存并压缩bitmap
     *
     */
    private fun saveBitmap(bitmap:Bitmap){


        // 生成文件路径
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val file = File(
            context.cacheDir,
            "IMG_$timeStamp.jpg"
        )

        // 写入文件，并设置压缩质量（0-100）
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, this.compressQuality, out)
            Log.d("CameraXActivity","图片已保存: ${file.absolutePath}")
            // The flag reopens only after compress returns; if it throws, the catch in analyze
            // sets it instead.
            this.canUpload=true
        }
    }

    //处理图片
    fun processImageForUpload(image: ImageProxy): ByteArray? {
        try {
            // 使用 CameraUtils3 的转换逻辑
            val bitmap = CameraUtils3.imageProxyToBitmap(image) ?: return null
            // 压缩并获取字节数组
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, this.compressQuality, outputStream)
            return outputStream.toByteArray()
        } catch (e: Exception) {
            Log.e("Upload", "处理图片失败", e)
            return null
        } finally {
            image.close() // 必须释放资源
        }
    }

    /**
     * 根据分辨率和压缩质量生成识别标识
     */
    private fun getShiBie(radio:Int):String{
       // For example, radio 1080 with quality 50 gives "ImageAnalysis_android_1_0.5"; any radio
       // other than 2160, 1080 or 720 maps to "3".
       return "ImageAnalysis_android_${
           when(radio){
               2160->{
                   "0"
               }
               1080->{
                   "1"
               }
               720->{
                   "2"
               }
               else->{
                   "3"
               }
           }
       }_${this.compressQuality/100f}"
    }

    // 上传图片并处理结果
    fun presenterUploadImage(jpegBytes: ByteArray,onNext: (PaperEvalHome) -> Unit) {
        // The numeric tag is sent as its decimal string.
        this.presenter.paperEvalPicturesNew(
            evalKey,
            paperKey,
            jpegBytes,
            this.tag.toString(),
            onNext = {
               handleSuccess(it,onNext)
            },
            onError = {
                this.canUpload=true
            }
        )
    }

    /**
     * Busy and success keep the flag cleared, and any other state reopens it; the caller's onNext
     * gets the result in every case.
     */
    private fun handleSuccess(result: PaperEvalHome,onNext: (PaperEvalHome) -> Unit) {
        when (result.state) {
            STATE_BUSY -> {
                this.canUpload = false
                // 系统繁忙，等待批改
            }
            STATE_SUCCESS -> {
                // Pre-increment, so the first success is titled "1".
                result.title=(++this.count).toString()
                this.canUpload = false
            }
            else -> {
                this.canUpload = true
            }
        }
        // The callback gets the result after title is set for a successful state.
        onNext(result)
    }
    /**
     * Reopens the gate; this is the only way to resume after a busy or success result.
     */
    fun setRefresh(){
        this.canUpload=true
    }

}
