package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion3
import com.example.libxhnet.oldapi.bean.ImgBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.BasePresenterDictInfo121Error
import com.pelvivel.appcommon.base.BasePresenterDictInfo121Next
import com.pelvivel.appcommon.base.BasePresenterDictInfo122Next
import com.pelvivel.appcommon.base.BasePresenterDictInfoListenNext
import com.pelvivel.appcommon.base.UploadFileHandler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Requests of the feedback and help pages (question types, the FAQ, sending feedback) and of the
 * essay correction (recognising a photo, submitting the essay). Methods taking url send to that
 * full address.
 */
class FeedbackPresenter(progress: OnProgress) : BasePresenter(progress) {

    /**
     * The dictionary entries of type under parentKey (e.g. the feedback question types).
     */
    fun getDictInfo1(url: String, type: String, parentKey: String, onNext: (List<FeedbackQuestion>) -> Unit) {
        sub(getApi().getDictInfoList(url, type, parentKey), BasePresenterDictInfoListenNext(onNext))
    }

    /**
     * Same request as getDictInfo1, for the pages that show the categories as tabs.
     */
    fun getDictInfo11(url: String, type: String, parentKey: String, onNext: (List<FeedbackQuestion>) -> Unit) {
        sub(getApi().getDictInfoList(url, type, parentKey), BasePresenterDictInfoListenNext(onNext))
    }

    /**
     * The dictionary entries of type under parentKey with code and id (e.g. "smart_type").
     */
    fun getDictInfo16(url: String, type: String, parentKey: String, onNext: (List<FeedbackQuestion3>) -> Unit) {
        sub(getApi().getDictInfoList3(url, type, parentKey)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * One page of the FAQ entries of a category (parentKey) and tag (parentKeyType).
     */
    fun getDictInfo2(url: String, page: String, parentKey: String, parentKeyType: String, onNext: (FtkBeanCom2<FeedbackQuestion2>) -> Unit) {
        sub(getApi().getCommonDataList(url, page, parentKey, parentKeyType)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * One FAQ entry: its title and the address of its content.
     */
    fun feedback2(url: String, key: String, onNext: (ImgBean) -> Unit) {
        subs(getApi().getCommonDataDetail(url, key)) {
            onNext.invoke(it.body)
        }
    }

    /**
     * Sends a feedback (type "1" problem, "2" suggestion) on the question type questionKey;
     * imgs are the addresses of uploaded pictures, null without pictures.
     */
    fun feedback(type: String, questionKey: String, content: String, imgs: List<String>?, onNext: () -> Unit) {
        val map = mutableMapOf("type" to type, "questionKey" to questionKey, "content" to content)
        if (!imgs.isNullOrEmpty()) {
            map["imgs"] = imgs.joinToString(",")
        }
        subs(getApi().feedback(map)) {
            onNext.invoke()
        }
    }

    /**
     * Uploads the pictures first, then sends the feedback with their addresses.
     */
    fun uploadFeedback(type: String, questionKey: String, content: String, files: List<File>, onNext: () -> Unit) {
        val handler = UploadFileHandler(kotlin.jvm.internal.Ref.IntRef(), files, this, "feedback", mutableListOf(),
            { imgs -> feedback(type, questionKey, content, imgs, onNext) }, { })
        files.forEach { handler(it) }
    }

    /**
     * Recognises the text of an essay photo; onNext gets it as content.
     */
    fun getDictInfo121(file: File, onNext: (FeedbackQuestion3) -> Unit, onError: () -> Unit) {
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
        sub(getApi().identifyImage(part), BasePresenterDictInfo121Next(onNext), BasePresenterDictInfo121Error(onError))
    }

    /**
     * Submits an essay for correction; onNext gets the record (id, result page in field1).
     */
    fun getDictInfo26(url: String, entryType: String, netCourseKey: String, correctTypeKey: String, correctTypeCode: String,
                      identifyType: String, content: String, type: String, onNext: (FeedbackQuestion3) -> Unit) {
        val map = mutableMapOf(
            "entryType" to entryType, "netCourseKey" to netCourseKey, "correctTypeKey" to correctTypeKey,
            "correctTypeCode" to correctTypeCode, "identifyType" to identifyType, "content" to content, "type" to type
        )
        subs(getApi().correctingEssays(url, map), BasePresenterDictInfo122Next(onNext))
    }

    /**
     * Submits the corrected essay again for the record recordKey (gateway address).
     */
    fun getDictInfo36(url: String, entryType: String, recordKey: String, content: String, correctTypeCode: String,
                      onNext: (FeedbackQuestion3) -> Unit) {
        val map = mutableMapOf("entryType" to entryType, "recordKey" to recordKey, "content" to content, "correctTypeCode" to correctTypeCode)
        subXHResults2(getApi().photographSubmit(url, map), { onNext.invoke(it) }, { })
    }
}
