/*
 * Wraps the evaluation and trial-evaluation network calls for the OCR answer screen. Each method
 * gathers its arguments into a map, a multipart part or plain parameters, calls the matching
 * method on the inherited `api`, and hands the resulting call to one of the base class helpers
 * `sub`, `subs` or `subXHResults2`. Success callbacks receive either the response's `body` or, for
 * the `subXHResults2` paths, the result as it arrives. Error callbacks carry no details of the
 * failure.
 */
package com.example.appocranswer1

import android.util.Log
import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj
import com.example.libxhnet.oldapi.bean.OcrEvalReport
import com.example.libxhnet.oldapi.bean.PaperEvalBack
import com.example.libxhnet.oldapi.bean.PaperEvalHome
import com.example.libxhnet.oldapi.bean.PaperEvalSubmit
import com.pelvivel.appcommon.base.BasePresenter
import java.io.File
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class OcrAnswerPresenter(
    onProgress: OnProgress
) : BasePresenter(onProgress) {

    /**  评测-首页数据接口 */
    fun paperEvalHome(
        map: Map<String, String>,
        onNext: (PaperEvalHome) -> Unit
    ) {
        // The callback gets `it.body`, so callers see only the payload and not the surrounding
        // response object.
        this.sub(
            api.paperEvalHome(map),
            onNext = { onNext.invoke(it.body) }
        )
    }

    /**  评测-上传图片和考试id */
    fun paperEvalPictures(
        evalKey: String,
        paperKey: String,
        file: File,
        onNext: (PaperEvalHome) -> Unit,
        onError: () -> Unit
    ) {
        // Text fields travel as separate multipart parts keyed by field name, next to the file
        // part built below.
        val params: HashMap<String, RequestBody> = HashMap()
        Log.d("devtag", "paperEvalPictures: $evalKey" + "paperKey" + paperKey)
        // Each plain string is wrapped by the private extension `toRequestBody`, so these fields
        // are sent with the `application/json` content type.
        params["evalKey"] = evalKey.toRequestBody()
        params["paperKey"] = paperKey.toRequestBody()
        // The whole file is sent as the part body, and the server sees the local file's own name
        // as the filename.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body =
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        // `subs` is used here rather than `sub` because this call also takes an `onError`
        // callback. It is invoked with no arguments, so the cause is not passed on.
        this.subs(
            api.paperEvalPictures(body, params),
            onNext = { onNext.invoke(it.body) },
            onError = { onError.invoke() }
        )
    }

    /** 新上传图片 */
    fun paperEvalPicturesNew(
        evalKey: String,
        paperKey: String,
        jpegBytes: ByteArray,
        timestamp: String,
        onNext: (PaperEvalHome) -> Unit,
        onError: () -> Unit
    ) {
        // This variant uploads JPEG bytes held in memory rather than a file, and adds a
        // `timestamp` field.
        val params: HashMap<String, RequestBody> = HashMap()
        params["evalKey"] = evalKey.toRequestBody()
        params["paperKey"] = paperKey.toRequestBody()
        params["timestamp"] = timestamp.toRequestBody()
        val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), jpegBytes)
        // The timestamp also names the upload: a timestamp of "123" gives the filename
        // "up_123.jpg".
        val body =
            MultipartBody.Part.createFormData("file", "up_$timestamp.jpg", requestFile)
        // This calls the same endpoint as `paperEvalPictures`. Only the fields, the filename and
        // the media type differ.
        this.subs(
            api.paperEvalPictures(body, params),
            onNext = { onNext.invoke(it.body) },
            onError = { onError.invoke() }
        )
    }
 
    /**
     * Every text part built in this class goes through this extension. Changing the media type
     * here changes it for all of those uploads.
     */
    private fun String.toRequestBody(): RequestBody {
        return RequestBody.create(
            "application/json".toMediaTypeOrNull(), this
        )
    }

    /**  评测-提交试卷 */
    fun paperEvalSubmit(
        submit: PaperEvalSubmit,
        onNext: (PaperEvalBack) -> Unit
    ) {
        this.sub(
            api.paperEvalSubmit(submit),
            onNext = { onNext.invoke(it.body) }
        )
    }

    /**  日志:评测接口调用 */
    fun evalReport(
        evalKey: String,
        paperKey: String,
        userpractisekey : String,
        onNext: (OcrEvalReport) -> Unit
    ) {
        // The fourth argument is always the constant "17", whatever the caller passes.
        this.sub(
            api.evalReport(evalKey, paperKey, userpractisekey, "17"),
            onNext = { onNext.invoke(it.body) }
        )
    }

    /** 评测接口 */
    fun postOcrIdentifyImg(
        evalKey: String,
        paperKey: String,
        url: String,
        duration: String,
        onNext: (PaperEvalHome) -> Unit,
        onError: () -> Unit
    ) {
        // Four fields are sent as a plain string map. `duration` is forwarded as given, with no
        // conversion.
        val body = HashMap<String, String>().apply {
            put("evalKey", evalKey)
            put("paperKey", paperKey)
            put("imgUrl", url)
            put("duration", duration)
        }
        this.subs(
            api.postOcrIdentifyImg(body),
            onNext = { onNext.invoke(it.body) },
            onError = { onError.invoke() }
        )
    }

    /** 体验评测 预览数据接口 */
    fun getPriKey(
        onNext: (ModuleCatalogDataObj) -> Unit,
        onError: () -> Unit
    ) {
        // Unlike `sub`/`subs`, `subXHResults2` hands `it` straight through, not `it.body`.
        this.subXHResults2(
            api.getPriKey(),
            onNext = { onNext.invoke(it) },
            onError = { onError.invoke() }
        )
    }
    /** 体验评测 预览数据接口列表 */
    fun getExampleList(
        page: String,
        step: String,
        onNext: (ModuleCatalogDataObj) -> Unit,
        onError: () -> Unit
    ) {
        // `page` and `step` are passed through unchanged as strings.
        this.subXHResults2(
            api.getExampleList(page,step),
            onNext = { onNext.invoke(it) },
            onError = { onError.invoke() }
        )
    }

    /** 体验评测 上传图片和数据接口 */
    fun postOcrTestIdentifyImg(
        userKey: String,
        jpegBytes: ByteArray, timestamp: String,
        onNext: (PaperEvalHome) -> Unit,
        onError: () -> Unit
    ) {
        // The trial upload is keyed by `userKey` alone, with no `evalKey` or `paperKey`. The file
        // part is built in the same way as in `paperEvalPicturesNew`.
        val params: HashMap<String, RequestBody> = HashMap()
        params["userKey"] = userKey.toRequestBody()
        params["timestamp"] = timestamp.toRequestBody()
        val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), jpegBytes)
        val body =
            MultipartBody.Part.createFormData("file", "up_$timestamp.jpg", requestFile)
        this.subXHResults2(
            api.postOcrTestIdentifyImg(body, params),
            onNext = { onNext.invoke(it) },
            onError = { onError.invoke() }
        )
    }

    /** 体验评测 提交数据接口 */
    fun postOcrTestSubmit(
        phone: String,
        exampleKey: String,
        pixelRatio: String,
        compressionRatio: String,
        userKey: String,
        onNext: (Any) -> Unit,
        onError: () -> Unit
    ) {
        // Five fields go into one string map. The success callback is typed `Any`, so callers must
        // cast the result themselves.
        val body = HashMap<String, String>().apply {
            put("userKey", userKey)
            put("compressionRatio", compressionRatio)
            put("pixelRatio", pixelRatio)
            put("exampleKey", exampleKey)
            put("phone", phone)
        }
        this.subXHResults2(
            api.postOcrTestSubmit(body),
            onNext = { onNext.invoke(it) },
            onError = { onError.invoke() }
        )
    }
}
