/*
 * Wraps the API calls used by the exercise screens. Each method assembles request parameters, runs
 * getApi() through BasePresenter's sub or subs and passes the response body to the caller's
 * lambda. Error lambdas exist only on some methods, and a few of them have defaults. The activity
 * and each detail fragment create their own instance, passing themselves as the progress target.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import com.example.libxhbase.OnProgress
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrame
import com.example.libxhnet.oldapi.bean.OrderBean
import com.example.libxhnet.oldapi.bean.PayQuery
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.TikuBean20
import com.pelvivel.appcommon.base.BasePresenter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 作用：试卷作答、解析与批改页的请求：试卷框架、交卷与保存进度、锁卷、收藏与错题本、
 * 主观题图片上传、人工批改的购买。
 */
class ExerciseDetailPresenter(progress: OnProgress) : BasePresenter(progress) {

    /**
     * 试卷框架：作答页与解析页共用；ishistory "1" 取历史作答，isError "1" 为错题重做。
     */
    fun getExerciseParsingFrame1(netCourseKey: String, netCourseVideoKey: String, practisekey: String, userPractiseKey: String,
                                 catKey: String, source: String, ishistory: String = "0", isError: String = "",
                                 onNext: (ExerciseFrame) -> Unit) {
        // By default, ishistory is "0" and isError is empty.
        subs(getApi().getExerciseParsingFrame1(netCourseKey, netCourseVideoKey, practisekey, userPractiseKey, catKey, source,
                ishistory, isError), { onNext(it.body) })
    }

    /** 用户自己的试卷解析（笔记页） */
    fun userOpetionPaperAnalyzes2(source: String, paperKey: String, onNext: (ExerciseFrame) -> Unit) {
        subs(getApi().userOpetionPaperAnalyzes2(source, paperKey), { onNext(it.body) })
    }

    /** 交卷：typeName 为试卷类型，onNext 收到成绩报告 */
    fun submitType(submit: AnswerSubmit, typeName: String = "", onNext: (Report) -> Unit) {
        // typeName defaults to an empty string.
        subs(getApi().submitType(typeName, submit), { onNext(it.body) })
    }

    /** 交卷或保存进度，调用方自己读结果；失败时 onError */
    fun submitType1(submit: AnswerSubmit, onNext: (XHResults<Report>) -> Unit, onError: () -> Unit) {
        // Always sends an empty type and drops the error details, calling onError with no
        // arguments.
        subs(getApi().submitType("", submit), onNext, { onError() })
    }

    /** 锁定试卷（作答中每分钟调用一次） */
    fun postLockPaper(map: MutableMap<String, String>, onNext: (Any) -> Unit) {
        // A null body is replaced with Unit, so onNext never receives null.
        sub(getApi().postLockPaper(map), { onNext(it.body ?: Unit) })
    }

    /** 试题个性化设置；失败时 onError，让页面照常继续 */
    fun getIndividuation(key: String, onNext: (TikuBean20) -> Unit, onError: () -> Unit = {}) {
        // onError defaults to doing nothing.
        sub(getApi().getIndividuation(key), { onNext(it.body) }, { onError() })
    }

    /** 试题收藏 / 取消收藏 */
    fun collectQuestionOperate(map: MutableMap<String, String>, onNext: () -> Unit) {
        sub(getApi().collectQuestionOperate(map), { onNext() })
    }

    /** 错题本操作 */
    fun errorQuestionOperate(map: MutableMap<String, String>, onNext: () -> Unit) {
        sub(getApi().errorQuestionOperate(map), { onNext() })
    }

    fun addCollection(map: MutableMap<String, String>, onNext: () -> Unit) {
        // The caller supplies the full map, including targetkey and type.
        sub(getApi().addCollection(map), { onNext() })
    }

    fun deleteCollection(key: String, onNext: () -> Unit) {
        // The key is sent under "targetkey", the same name the add call's map uses.
        sub(getApi().deleteCollection(mutableMapOf(Pair("targetkey", key))), { onNext() })
    }

    /**
     * 上传主观题图片（model 为用途），全部文件一次提交；onNext 收到图片地址，失败时 onError 收到原因。
     */
    fun upload(model: String, files: List<File>, onError: (String) -> Unit = { }, onNext: (ArrayList<String>) -> Unit) {
        // Every file becomes a part named "files", carrying its own file name and the given media
        // type; an empty list sends a request with no parts.
        val parts = files.map {
            MultipartBody.Part.createFormData("files", it.name, it.asRequestBody("application/object-stream".toMediaTypeOrNull()))
        }
        // A null body becomes an empty list, and a missing error message becomes the fallback
        // text.
        subs(getApi().uploadImage(model, parts), { onNext(it.body ?: arrayListOf()) }, { onError(it.message ?: "上传图片失败") })
    }

    /** 人工批改的购买方案 */
    fun getQuestionPayplan(questionKey: String, success: (QuestionPayplan) -> Unit) {
        sub(getApi().getQuestionPayplan(questionKey), { success(it.body) })
    }

    /** 下单：一份商品类型 "4"（人工批改），无优惠、备注与地址 */
    fun getDirectOrder(goodsKey: String, evalPlanType: String, evalKey: String, onNext: (OrderBean) -> Unit) {
        // Only the goods key and evaluation fields vary; the quantity is fixed at "1" and the
        // discount, remarks and address are empty.
        val map = mutableMapOf(Pair("goodsKey", goodsKey), Pair("goodsType", "4"), Pair("discountkey", ""), Pair("remarks", ""),
                Pair("addressKey", ""), Pair("evalPlanType", evalPlanType), Pair("evalKey", evalKey), Pair("goodsNum", "1"))
        subs(getApi().getDirectOrder(map), { onNext(it.body) })
    }

    /** 是否已购买（isOwn "1"） */
    fun orderPayQuery(shoppingKey: String, type: String, onNext: (PayQuery) -> Unit) {
        // type is passed through unchanged to orderPayQuery.
        sub(getApi().orderPayQuery(shoppingKey, type), { onNext(it.body) })
    }

    /** 听力精练的题目（source "11"）：item 为各小题，lastQuestionKey 为上次答到的题；失败时 onError 收到 code */
    fun getRefineListeningQuestion(resourceKey: String, userPractiseKey: String, matpKey: String, source: String,
                                   onNext: (com.example.libxhnet.oldapi.bean.QuestionInfo) -> Unit, onError: (String) -> Unit) {
        // The error lambda receives the error's message field.
        sub(getApi().getRefineListeningQuestion(resourceKey, userPractiseKey, matpKey, source), { onNext(it.body) }, { onError(it.message) })
    }

    /** 下一篇练习（type "1" 表示没有下一篇） */
    fun getNextPractice(key: String, onNext: (com.example.libxhnet.oldapi.bean.ListeningListBean) -> Unit) {
        sub(getApi().getNextPractice(key), { onNext(it.body) })
    }

    /** 听力词汇精练的题目；失败时 failCall 收到 code */
    fun getRefineQuestion(wordKey: String, userPractiseKey: String, failCall: (String) -> Unit = {},
                          success: (com.example.libxhnet.oldapi.bean.EBookExerciseWord) -> Unit) {
        // failCall defaults to doing nothing.
        sub(getApi().getRefineQuestion(wordKey, userPractiseKey), { success(it.body) }, { failCall(it.message) })
    }
}
