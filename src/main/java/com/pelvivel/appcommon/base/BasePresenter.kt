package com.pelvivel.appcommon.base

import com.blankj.utilcode.util.SPUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.XHResults
import com.example.libxhnet.XHResults2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.ApiException
import com.example.libxhnet.oldapi.ApiService
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean1Item1
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean2
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookList
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhnet.oldapi.bean.VideoData
import com.example.libxhnet.oldapi.bean.Coupon
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion3
import com.example.libxhnet.oldapi.bean.FeedbackQuestion4
import com.example.libxhnet.oldapi.bean.FxBean1
import com.example.libxhnet.oldapi.bean.NewVersion
import com.example.libxhnet.oldapi.bean.GetBookListActivityNew1Bean1
import com.example.libxhnet.oldapi.bean.GetBookListFragmentNew2
import com.example.libxhnet.oldapi.bean.GoodBookDetail
import com.example.libxhnet.oldapi.bean.Grade
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.ScBean2
import com.example.libxhnet.oldapi.bean.ScanCatalogRes1
import com.example.libxhnet.oldapi.bean.ScanEval1
import com.example.libxhnet.oldapi.bean.ScanResult1
import com.example.libxhnet.oldapi.bean.ScanResult
import com.example.libxhnet.oldapi.bean.AnswerInfo
import com.example.libxhnet.oldapi.bean.ClassBeanA1
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.oldapi.bean.ZnstBean1
import com.example.libxhnet.oldapi.bean.ZnstBean2
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.encrypt.AES
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Base of the presenters: runs ApiService requests off the main thread, checks the reply
 * envelope, and hands the result to the caller's callbacks on the main thread. Subscriptions go to
 * the screen's OnProgress, which disposes of them when the screen goes away; server errors are
 * shown through OnProgress.onError, except messages marked with "~#*".
 *
 * Two envelopes come back: the old XHDataBase (code + results.ret/body, checked by MapResults)
 * for sub/subs, and the v1 XHResults2 (code + data, checked by MapXHResults2Data) for
 * subXHResults2.
 */
open class BasePresenter(val progress: OnProgress) {

    val api: ApiService
        @JvmName("apiService") get() = Re.api

    fun getApi(): ApiService = Re.api

    // ---------------------------------------------------------------- request plumbing

    /**
     * Turns a transport or parse failure into an ApiException with a message for the user; an
     * ApiException passes unchanged, anything else becomes "忽略" (not shown).
     */
    private fun toApiException(e: Throwable): ApiException {
        return when (e) {
            is ApiException -> e
            is HttpException -> {
                val body = try {
                    e.response()?.errorBody()?.string()
                } catch (ignored: Exception) {
                    null
                }
                // The server's own message is used when it is readable text for the user.
                val message = try {
                    if (!body.isNullOrBlank() && body.startsWith("{")) JSONObject(body).optString("message") else ""
                } catch (ignored: JSONException) {
                    ""
                }
                when {
                    message.isNotEmpty() && isChinese(message) -> ApiException(message)
                    e.code() == 500 -> ApiException("服务器开小差了")
                    else -> ApiException("网络异常，请稍后再试。")
                }
            }
            is JSONException, is com.google.gson.JsonParseException -> ApiException("数据解析异常")
            is UnknownHostException, is ConnectException -> ApiException("网络异常，请稍后再试")
            is SocketTimeoutException -> ApiException("连接超时")
            is SocketException -> ApiException("无法连接到服务器")
            else -> ApiException("忽略")
        }
    }

    private fun isChinese(text: String): Boolean = text.any {
        val block = Character.UnicodeBlock.of(it)
        block === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block === Character.UnicodeBlock.GENERAL_PUNCTUATION ||
                block === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                block === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    /**
     * Delivers one result: a value goes to onNext; an ApiException goes to onError and, unless it
     * is marked "~#*", to the screen; a failure without a value reaches onError as an empty
     * ApiException.
     */
    private fun <R> deliver(value: R?, e: Throwable?, onNext: (R) -> Unit, onError: (ApiException) -> Unit) {
        if (value != null) {
            onNext(value)
        }
        if (e is ApiException) {
            onError(e)
            val message = e.message ?: e.toString()
            if (!message.contains("~#*")) {
                progress.onError(message)
            }
        } else if (value == null) {
            onError(ApiException(""))
        }
    }

    private fun <R> request(single: Single<R>, withProgress: Boolean, onNext: (R) -> Unit, onError: (ApiException) -> Unit, withLife: Boolean = true) {
        var request = single.subscribeOn(Schedulers.io())
            .onErrorResumeNext { Single.error(toApiException(it)) }
            .observeOn(AndroidSchedulers.mainThread())
        if (withProgress) {
            request = request.doOnSubscribe { progress.showProgress() }
        }
        val disposable = request.subscribe(BiConsumer { value: R?, e: Throwable? ->
            if (withProgress) {
                progress.dismissProgress()
            }
            deliver(value, e, onNext, onError)
        })
        if (withLife) {
            progress.addDisposable(disposable)
        }
    }

    fun <T> sub(single: Single<XHDataBase<T>>, onNext: (XHResults<T>) -> Unit) {
        sub(single, onNext, SubsOnErrorNoop)
    }

    /**
     * The XHDataBase envelope is checked by MapResults: code 200 and ret 100, 10101 or 10102 pass.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> sub(single: Single<XHDataBase<T>>, onNext: (XHResults<T>) -> Unit, onError: (ApiException) -> Unit) {
        request(single.map { MapResults(it) as XHResults<T> }, false, onNext, onError)
    }

    /**
     * Like sub, but not tied to the screen: the request runs to its end even after the screen is
     * closed (a logout still reaches the server).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> subNoLife(single: Single<XHDataBase<T>>, onNext: (XHResults<T>) -> Unit) {
        request(single.map { MapResults(it) as XHResults<T> }, false, onNext, SubsOnErrorNoop, false)
    }

    /**
     * Like sub, with the screen's progress indicator shown while the request runs.
     */
    fun <T> subs(single: Single<XHDataBase<T>>, onNext: (XHResults<T>) -> Unit) {
        subs(single, onNext, SubsOnErrorNoop)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> subs(single: Single<XHDataBase<T>>, onNext: (XHResults<T>) -> Unit, onError: (ApiException) -> Unit) {
        request(single.map { MapResults(it) as XHResults<T> }, true, onNext, onError)
    }

    /**
     * For the v1 endpoints (XHResults2, checked by MapXHResults2Data): onNext gets the data itself.
     */
    fun <T> subXHResults2(single: Single<XHResults2<T>>, onNext: (T) -> Unit) {
        subXHResults2(single, onNext, SubsOnErrorNoop)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> subXHResults2(single: Single<XHResults2<T>>, onNext: (T) -> Unit, onError: (ApiException) -> Unit) {
        request(single.map { MapXHResults2Data(it) as T }, false, onNext, onError)
    }

    // ---------------------------------------------------------------- user and login

    /**
     * Page views are not reported.
     */
    fun postPV(className: String) {
    }

    /**
     * Online, a missing token or a logged-out state gives false at once, otherwise the server
     * checks the token. Offline, the stored login with a token is trusted.
     */
    fun isLogin(onNext: (Boolean) -> Unit) {
        val token = SpUtil.user.token
        if (NetWorkUtils.isNetWorkReachable()) {
            if (token.isNullOrEmpty() || !SpUtil.isLogin) {
                onNext(false)
            } else {
                sub(api.validToken(token), IsLoginNext(onNext))
            }
        } else {
            onNext(SpUtil.isLogin && !token.isNullOrEmpty())
        }
    }

    fun userInfo(onNext: (UserInfo) -> Unit) {
        sub(api.getUserInfo(), UserInfoHandler(onNext))
    }

    /**
     * Saves the changed fields, then reloads and stores the user info (and the study stage of its grade) before onNext.
     */
    fun changeUserInfo(info: MutableMap<String, String>, onNext: () -> Unit = {}) {
        subs(api.modifyInfo(info), { userInfo(ChangeUserInfoHandler(onNext)) })
    }

    /**
     * One-click login: stores the login, marks a new user (the gift page reads "新用户"), loads the
     * user info, and reports the login ret to onNext.
     */
    fun freeLogin(map: MutableMap<String, String>, onNext: (Int) -> Unit) {
        subs(api.freeLogin(map), { results ->
            val response = results.body.userInfo
            if (response != null) {
                SpUtil.setUser(response)
                SensorsDataAPI.sharedInstance().login(response.userId ?: "")
            }
            SPUtils.getInstance().put("新用户", results.body.isNew)
            userInfo(BasePresenterFreeLogin1_2(response, this, onNext, results))
        }, BasePresenterFreeLogin2)
    }

    /**
     * Third-party login (QQ, WeChat, Weibo): onNext gets the login ret (10101: the phone number
     * still has to be bound).
     */
    fun login_3(map: MutableMap<String, String>, onNext: (Int) -> Unit, onError: () -> Unit) {
        subs(api.login_3(map), LoginNext(onNext, this), LoginError(onError))
    }

    fun checkMoreAppToChange(map: MutableMap<String, String>, onNext: (Map<String, String>) -> Unit) {
        subs(api.checkMoreAppToChange(map), { onNext(it.body) })
    }

    fun changeIdentity(map: MutableMap<String, String>, onNext: () -> Unit) {
        subs(api.changeIdentity(map), { onNext() })
    }

    fun unbindIdentity(map: MutableMap<String, String>, onNext: () -> Unit) {
        subs(api.unbindIdentity(map), UnbindIdentityResult(onNext))
    }

    fun getLoginType(onNext: (Map<String, String>) -> Unit) {
        sub(api.getLoginType(), { results -> results.body?.let { onNext(it) } })
    }

    /**
     * Reports the push registration id; the answer says whether free login is allowed.
     */
    fun userEquipmentId(id: String, onNext: (Map<String, String>) -> Unit) {
        sub(api.userEquipmentId(id), UserEquipmentIdHandler(onNext))
    }

    // ---------------------------------------------------------------- adverts and home

    /**
     * Ad slots of one position; every advert is tagged with the position.
     */
    fun getAdvertisementb(position: String, type: String, onNext: (AdCommon) -> Unit, onError: () -> Unit) {
        subXHResults2(api.getAdvertisementb(position, type),
            BasePresenterGetAdvertisementb1(position, onNext), BasePresenterGetAdvertisementb2(onError))
    }

    fun getBookBanner2(position: String, type: String, onNext: (FtkBeanCom2<Advert>) -> Unit) {
        subXHResults2(api.getBookBanner2(position, type), BasePresenterGetBookBanner21(onNext, position), SubXHResults2OnErrorNoop)
    }

    fun getDialog(adspace: String, gradeKey: String, onNext: (List<Advert>) -> Unit) {
        sub(api.getDialog(adspace, gradeKey), BasePresenterGetDialogLambda1(onNext))
    }

    /**
     * Counts an advert view; failures are not shown, except a lost connection.
     */
    fun advertisingPv(info: String) {
        sub(api.advertisingPv(info), {}, AdvertisingPvErrorFilter)
    }

    fun getHomeNets(key: String, onNext: (List<Lesson>) -> Unit) {
        sub(api.getHomeNets(key), BasePresenterHomeNetsNext(onNext))
    }

    /**
     * 扫码图书的目录；只把 body 交给 onNext。
     */
    fun qrCatalogList(key: String, onNext: (com.example.libxhnet.oldapi.bean.QrCatalogList) -> Unit) {
        sub(api.qrCatalogList(key), QrCatalogListOnNext(onNext))
    }

    /**
     * 上报一段学习时长。
     */
    fun postRecordDduration(map: Map<String, String>, onNext: () -> Unit) {
        sub(api.postRecordDduration(map), PostRecordDdurationOnNext(onNext))
    }

    /**
     * 删除一关的闯关记录，成功后回调。
     */
    fun deleteThroughLog(reportKey: String, onNext: () -> Unit) {
        sub(api.deleteThroughLog(reportKey), { onNext() })
    }

    /**
     * 试卷框架（单词热身作答）。
     */
    fun getExerciseParsingFrame(practisekey: String, userPractiseKey: String, onNext: (com.example.libxhnet.oldapi.bean.ExerciseFrame) -> Unit) {
        subs(api.getExerciseParsingFrame(practisekey, userPractiseKey), BasePresenterExerciseFrameNext(onNext))
    }

    fun getExerciseParsingFrame(practisekey: String, userPractiseKey: String, catKey: String, onNext: (com.example.libxhnet.oldapi.bean.ExerciseFrame) -> Unit) {
        subs(api.getExerciseParsingFrame(practisekey, userPractiseKey, catKey), BasePresenterExerciseFrameNext(onNext))
    }

    /**
     * 单词训练练习框架（竞赛 / 挑战）。
     */
    fun getVocabularyExerciseFrame(practisekey: String, source: String, gameKey: String, userPracticeKey: String, ishistory: String = "0", onNext: (com.example.libxhnet.oldapi.bean.ExerciseFrame) -> Unit) {
        subs(api.getVocabularyExerciseFrame(practisekey, source, gameKey, userPracticeKey, ishistory), BasePresenterGetVocabularyExerciseFrameLambda1(onNext))
    }

    /**
     * 拍照作业的任务详情（标题、题干、拍照提示与张数、剩余 AI 批改次数）。
     */
    fun getKkbTaskDetail2(entryType: String, taskKey: String, type: String,
                          onNext: (com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse) -> Unit,
                          onError: () -> Unit = BasePresenterKkbTaskDetail2Done()) {
        subXHResults2(api.getKkbTaskDetail(com.example.libxhnet.oldapi.bean.KkbTaskDetailRequest(entryType, taskKey, type)),
            BasePresenterKkbTaskDetail2Next(onNext), { onError() })
    }

    /**
     * 上传拍照作业的图片到 url（普通批改或 AI 识别）。
     */
    fun uploadpz(url: String, entryType: String, netCourseKey: String, photographTaskKey: String, files: List<java.io.File>,
                 onNext: (com.example.libxhnet.oldapi.bean.Uploadpz1Bean) -> Unit, onError: () -> Unit) {
        val parts = files.map {
            okhttp3.MultipartBody.Part.createFormData("files", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
        }
        val params = mapOf(
            "entryType" to entryType.toRequestBody("text/plain".toMediaTypeOrNull()),
            "netCourseKey" to netCourseKey.toRequestBody("text/plain".toMediaTypeOrNull()),
            "photographTaskKey" to photographTaskKey.toRequestBody("text/plain".toMediaTypeOrNull())
        )
        subXHResults2(api.uploadpz(url, parts, params), Uploadpz1NextHandler(onNext), Uploadpz1ErrorHandler(onError))
    }

    /**
     * 刷词词单目录。
     */
    fun wordCatalogList(classifyKey: String, supportingKey: String, onNext: (com.example.libxhnet.oldapi.bean.WordCatalogList) -> Unit) {
        subs(api.wordCatalogList(classifyKey, supportingKey), { onNext(it.body) })
    }

    /**
     * 智能刷词：一个词单的单词。
     */
    fun wordCatalogList2(catalogKey: String, supportingKey: String, from: String, onNext: (com.example.libxhnet.oldapi.bean.WordSCList) -> Unit) {
        subs(api.wordCatalogList2(catalogKey, supportingKey, from), { onNext(it.body) })
    }

    /**
     * 刷词：一个词单的单词。
     */
    fun getSCWords(catalogKey: String, isLinkQuestion: String, supportingKey: String, type: String, flag: String, onNext: (com.example.libxhnet.oldapi.bean.WordSCList) -> Unit) {
        subs(api.getSCWords(catalogKey, isLinkQuestion, supportingKey, type, flag), { onNext(it.body) })
    }

    /**
     * 记录错词本（type "1"）/ 生词本（type "2"）最后学习的分类与词单。
     */
    fun recordWrongLastInfo(classifyKey: String, catalogKey: String, supportingKey: String, type: String, onNext: (XHResults<Any>.() -> Unit)) {
        sub(api.recordWrongLastInfo(classifyKey, catalogKey, supportingKey, type), { onNext(it) })
    }

    /**
     * 闯关错词本：一个分类与词单下的错词。
     */
    fun getSupportWrongWord(supportingKey: String, classifyKey: String, catalogKey: String, onNext: (com.example.libxhnet.oldapi.bean.SupportWrongWord) -> Unit, onError: () -> Unit) {
        subs(api.getSupportWrongWord(supportingKey, classifyKey, catalogKey), { onNext(it.body) }, { onError() })
    }

    /**
     * 闯关错词本首页（分类列表与默认分类）。
     */
    fun getWrongWordHome(supportingKey: String, isNeedCatalog: String, onNext: (com.example.libxhnet.oldapi.bean.WrongWordHome) -> Unit) {
        sub(api.getWrongWordHome(supportingKey, isNeedCatalog), { onNext(it.body) })
    }

    /**
     * 错词本：移出一个错词，成功后回调。
     */
    fun supportDeleteWrongWord(wrongWordKey: String, onNext: (Any) -> Unit) {
        sub(api.supportDeleteWrongWord(wrongWordKey), { onNext(it) })
    }

    /**
     * 生词本首页（分类列表与默认分类）。
     */
    fun getNewWordHome(supportingKey: String, onNext: (com.example.libxhnet.oldapi.bean.NewWordHome) -> Unit) {
        sub(api.getNewWordHome(supportingKey), { onNext(it.body) })
    }

    /**
     * 智能刷词生词本首页。
     */
    fun getNewWordHome2(supportingKey: String, from: String, onNext: (com.example.libxhnet.oldapi.bean.NewWordHome) -> Unit) {
        sub(api.getNewWordHome2(supportingKey, from), { onNext(it.body) })
    }

    /**
     * 生词本：一个分类下的生词。
     */
    fun getNewWord(supportingKey: String, classifyKey: String, onNext: (MutableList<com.example.libxhnet.oldapi.bean.WordListBean>) -> Unit) {
        subs(api.getNewWord(supportingKey, classifyKey), { onNext(it.body) })
    }

    /**
     * 智能刷词生词本：一个分类下的生词。
     */
    fun getNewWord2(classifyKey: String, from: String, onNext: (com.example.libxhnet.oldapi.bean.WordSCList) -> Unit) {
        subs(api.getNewWord2(classifyKey, from), { onNext(it.body) })
    }

    /**
     * 刷词闯关：一个词单的一页单词。
     */
    fun getWords(catalogKey: String, isLinkQuestion: String, supportingKey: String, type: String, page: Int, step: Int, onNext: (com.example.libxhnet.oldapi.bean.WordList) -> Unit) {
        subs(api.getWords(catalogKey, isLinkQuestion, supportingKey, type, page, step), { onNext(it.body) })
    }

    /**
     * 刷词闯关：提交一页的答题结果；失败时 onError。
     */
    fun throughSubmit(map: MutableMap<String, String>, onNext: (com.example.libxhnet.oldapi.bean.ThroughSubmit) -> Unit, onError: () -> Unit) {
        sub(api.throughSubmit(map), { onNext(it.body) }, { onError() })
    }

    /**
     * 挑战摸底测试：一页单词。
     */
    fun getChallengeTestWords(param: MutableMap<String, String>, onNext: (com.example.libxhnet.oldapi.bean.ChallengeTestWordListResponse) -> Unit) {
        subXHResults2(api.getChallengeTestWords(param), onNext)
    }

    /**
     * 挑战摸底测试：重新开始（清空作答记录）。
     */
    fun resetChallengeTest(catalogKey: String, categoryKey: String, success: () -> Unit, error: () -> Unit) {
        subXHResults2(api.resetChallengeTest(com.example.libxhnet.oldapi.bean.ChallengeTestResetRequest(catalogKey, categoryKey)), { success() }, { error() })
    }

    /**
     * 挑战摸底测试：提交一页的作答。
     */
    fun submitChallengeTest(request: com.example.libxhnet.oldapi.bean.ChallengeTestSubmitRequest, onNext: (com.example.libxhnet.oldapi.bean.ChallengeTestSubmitResponse) -> Unit, onError: () -> Unit) {
        subXHResults2(api.submitChallengeTest(request), onNext, { onError() })
    }

    /**
     * 挑战摸底测试：一页作答结果。
     */
    fun getChallengeTestResults(request: com.example.libxhnet.oldapi.bean.ChallengeTestResultRequest, success: (com.example.libxhnet.oldapi.bean.ChallengeTestResultResponse) -> Unit, error: () -> Unit) {
        subXHResults2(api.getChallengeTestResults(request), success, { error() })
    }

    /**
     * 一个单词的详情（弹窗展示）。
     */
    fun getWordDetail(word: String, categoryKey: String, success: (com.example.libxhnet.oldapi.bean.WordListBean) -> Unit, error: () -> Unit) {
        subXHResults2(api.getWordDetail(word, categoryKey), success, { error() })
    }

    /**
     * 记录刷词学习进度（最后学到的单词）。
     */
    fun recordLastInfo(classifyKey: String, catalogKey: String, wordKey: String, supportingKey: String, onNext: (XHResults<Any>.() -> Unit)) {
        sub(api.recordLastInfo(classifyKey, catalogKey, wordKey, supportingKey), { onNext(it) })
    }

    /**
     * 记录智能刷词（错词 / 生词）的学习进度。
     */
    fun recordWrongLastInfo2(classifyKey: String, from: String, onNext: (XHResults<Any>.() -> Unit)) {
        sub(api.recordWrongLastInfo2(classifyKey, from), { onNext(it) })
    }

    /**
     * 刷词闯关首页（已闯关数 / 总关数、各关目录）。
     */
    fun getThroughHome(supportingKey: String, classifyKey: String, onNext: (com.example.libxhnet.oldapi.bean.ThroughHome) -> Unit) {
        subs(api.getThroughHome(supportingKey, classifyKey), { onNext(it.body) })
    }

    /**
     * 清空本书全部闯关记录，成功后回调。
     */
    fun deleteAllThroughLog(supportingKey: String, classifyKey: String, onNext: (Any) -> Unit) {
        sub(api.deleteAllThroughLog(supportingKey, classifyKey), { onNext(it) })
    }

    /**
     * 生词本：加入（智能刷词 / 配套刷词）与移出；加入时把新的生词记录交给 onNext。
     */
    fun supportNewWord21(wordKey: String?, classifyKey: String?, from: String, onNext: (com.example.libxhnet.oldapi.bean.RecordNewWord) -> Unit) {
        sub(api.supportNewWord21(wordKey, classifyKey, from), { onNext(it.body) })
    }

    fun supportNewWord22(newWordKey: String?, from: String?, onNext: () -> Unit) {
        sub(api.supportNewWord22(newWordKey, from), { onNext() })
    }

    fun supportRecordNewWord(map: Map<String, Any?>, onNext: (com.example.libxhnet.oldapi.bean.RecordNewWord) -> Unit) {
        sub(api.supportRecordNewWord(map), SupportRecordNewWordResult(onNext))
    }

    fun supportDeleteNewWord(newWordKey: String?, onNext: () -> Unit) {
        sub(api.supportDeleteNewWord(newWordKey), { onNext() })
    }

    fun getHomeApplets(key: String, onNext: (List<Grade>) -> Unit) {
        sub(api.getHomeApplets(key), BasePresenterHomeApplets2Next(onNext))
    }

    fun getDictInfo111(type: String, onNext: (FtkBeanCom2<FeedbackQuestion2>) -> Unit, onError: () -> Unit = {}) {
        subXHResults2(api.getDictInfo111(type), BasePresenterGetDictInfo111Lambda1(onNext), BasePresenterGetDictInfo111Lambda2(onError))
    }

    fun getDictInfo112(type: String, onNext: (FtkBeanCom2<FeedbackQuestion4>) -> Unit) {
        subXHResults2(api.getDictInfo112(type), BasePresenterDictInfo112Next(onNext), SubXHResults2OnErrorNoop)
    }

    fun getShowExamTab(onNext: (Map<String, String>) -> Unit) {
        sub(api.getShowExamTab(), BasePresenterGetShowExamTabLambda1(onNext))
    }

    // ---------------------------------------------------------------- courses and live

    fun getCourseState(key: String, onNext: (MutableMap<String, String>) -> Unit) {
        sub(api.getCourseState(key), BasePresenterGetCourseStateLambda1(onNext))
    }

    /**
     * Joins a free course; onNext gets the enrolment.
     */
    fun freeBuyNetCourse(key: String, onNext: (AssembleTeam) -> Unit) {
        subs(api.freeBuyNetCourse(key), BasePresenterFreeBuyNetCourse1(onNext))
    }

    fun getLiveFlag2(gradeKey: String, onNext: (LiveFlag) -> Unit) {
        sub(api.getLiveFlag2(gradeKey), { onNext(it.body) })
    }

    fun getLiveFlag3(key: String, onNext: (LiveFlag) -> Unit) {
        sub(api.getLiveFlag3(key), { onNext(it.body) })
    }

    fun getLiveFlag4(gradeKey: String, key: String, onNext: (LiveFlag) -> Unit) {
        sub(api.getLiveFlag4(gradeKey, key), { onNext(it.body) })
    }

    /**
     * The live room of a course video. A points remark in the answer is shown to the user.
     */
    fun getMTCloudUrl(liveKey: String, onNext: (NetLesson) -> Unit) {
        sub(api.getMTCloudUrl(liveKey), {
            val integralRemark = it.body.integralRemark
            if (!integralRemark.isNullOrEmpty()) progress.onError(integralRemark)
            onNext(it.body)
        })
    }

    fun getLiveShoppingAdd1(key: String, type: String, onNext: (Any) -> Unit, onError: (ApiException) -> Unit) {
        subXHResults2(api.getLiveShoppingAdd1(key, type), onNext, onError)
    }

    /**
     * Claims coupons (the "keys" entry lists them).
     */
    fun batchExchangeCoupon(map: Map<out String?, String?>?, onNext: (Any) -> Unit) {
        val body = HashMap<String, String>()
        map?.forEach { (key, value) -> if (key != null) body[key] = value ?: "" }
        sub(api.batchExchangeCoupon(body), { onNext(it) })
    }

    // ---------------------------------------------------------------- resources and practice

    fun getResourceInfo(key: String, source: String, onNext: (ResourceInfo) -> Unit) {
        sub(api.getResourceInfo(key, source), BasePresenterGetResourceInfoLambda2(onNext))
    }

    fun getResourceInfo(key: String, source: String, isDownload: String, onNext: (ResourceInfo) -> Unit) {
        sub(api.getResourceInfo(key, source, isDownload), BasePresenterGetResourceInfoLambda2(onNext))
    }

    /**
     * Fetches the resource address again from another CDN; an encrypted url ("isAes" "1") is decrypted first.
     */
    fun changeResourceInfo(key: String, cdnType: String, onNext: (ResourceInfo) -> Unit) {
        sub(api.changeResourceInfo(key, cdnType), {
            val result = it.body
            if (result.isAes == "1") {
                result.url = try {
                    AES.aesDecrypt(result.url) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            onNext(result)
        })
    }

    /**
     * Reports a course video as learned; the answer itself is not read.
     */
    fun getLearnedPrepare(courseKey: String, videoKey: String, resourceKey: String, onNext: () -> Unit) {
        sub(api.getLearnedPrepare(courseKey, videoKey, resourceKey), BasePresenterGetLearnedPrepareOnNext(onNext))
    }

    fun getGoodDetail(id: String, onNext: (GoodBookDetail) -> Unit) {
        sub(api.getGoodDetail(id), BasePresenterGoodDetailNext(onNext))
    }

    fun getwb1(distributionKey: String, name: String, phone: String, onNext: (ZnstBean2) -> Unit, onError: (String) -> Unit) {
        subXHResults2(api.getwb1(distributionKey, name, phone), { onNext(it) }, BasePresenterGetwb1Error(onError))
    }

    fun getReport(paperkey: String, userpractisekey: String, catalogKey: String = "", onNext: (Report) -> Unit) {
        sub(api.exerciseReport(paperkey, userpractisekey, catalogKey), ReportResultHandler(onNext))
    }

    /** 单词训练报告 */
    fun vobularyReport(paperkey: String, userpracticekey: String, source: String, onNext: (Report) -> Unit) {
        subs(api.vobularyReport(paperkey, userpracticekey, source), VobularyReportHandler(onNext))
    }

    /** Opens the goods of a third-party activation code. */
    fun getviewActivationCode(code: String, onNext: (MyBookLesson) -> Unit, onError: () -> Unit) {
        subXHResults2(api.getviewActivationCode(mapOf("trilateralActivationCode" to code)),
            BasePresenterGetviewActivationCodeNext(onNext), BasePresenterGetviewActivationCodeError(onError))
    }

    /** Reports an integral (points) task; the answer map may carry an "integralRemark" to show. */
    fun tastIntegral(type: String, text: String, onNext: (Map<String, String>) -> Unit) {
        sub(api.tastIntegral(type, text), TastIntegralResult(onNext))
    }

    /** 网页页面扫码：onNext 得到扫码结果 */
    fun getDataByScan(map: Map<String, String>, onNext: (ScanResult1) -> Unit) {
        subs(api.getDataByScan1(map), { results -> results.body?.let { onNext(it) } })
    }

    /** 首页扫码：onNext 得到扫码结果（类型、key、状态、目标目录），认不出的码 onError */
    fun getDataByScan2(map: Map<String, String>, onNext: (ScanResult) -> Unit, onError: () -> Unit) {
        sub(api.getDataByScan(map), BasePresenterGetDataByScan2Lambda1(onNext), BasePresenterGetDataByScan2Lambda2(onError))
    }

    /** 测评码下的测评 */
    fun getEvalListByScan(key: String, onNext: (List<Eval>) -> Unit) {
        sub(api.getEvalByScan(key), BasePresenterEvalByScanNext(onNext))
    }

    /** 答题卡码：用户的作答状态 */
    fun getAnswerInfo(key: String, onNext: (AnswerInfo) -> Unit) {
        sub(api.getAnswerInfo(key), AnswerInfoHandler(onNext))
    }

    /** 图书码激活图书 */
    fun activatedFakeCode(map: Map<String, String>, onNext: () -> Unit) {
        sub(api.activatedFakeCode(map), ActivatedFakeCodeHandler(onNext))
    }

    /** 加入班级：网课的班课 */
    fun getclassa1(courseKey: String, xdyBindCourseKey: String, onNext: (ClassBeanA1) -> Unit, onError: () -> Unit) {
        subXHResults2(api.getclassa1(courseKey, xdyBindCourseKey), GetClassA1NextHandler(onNext), GetClassA1ErrorHandler(onError))
    }

    /** 教材目录下的资源 */
    fun getResourcesByCatalog(catalogKey: String, gradeKey: String, onNext: (BookDetail) -> Unit) {
        sub(api.getResourcesByCatalog(catalogKey, gradeKey), { onNext(it.body) })
    }

    /** 任务码：目录下的资源（没有时为 null） */
    fun getTaskResourcesByCatalog(catalogKey: String, gradeKey: String, onNext: (MutableList<ScanCatalogRes1>?) -> Unit) {
        subs(api.getResourcesByCatalog1(catalogKey, gradeKey), { onNext(it.body) })
    }

    /** 测评码：测评的类型与跟读目标（没有时为 null） */
    fun getEvalByScan(key: String, onNext: (ScanEval1?) -> Unit) {
        subs(api.getEvalByScan1(key), { onNext(it.body) })
    }

    fun getEvalByScan2(userPractiseKey: String, resourceKey: String, evalType: String, completeState: String, onNext: (Eval) -> Unit) {
        subXHResults2(api.getEvalByScan2(userPractiseKey, resourceKey, evalType, completeState),
            BasePresenterEvalByScan2Next(onNext), SubXHResults2OnErrorNoop)
    }

    /**
     * Reports the progress of a smart-plan item.
     */
    fun getEvalByScan3(priKey: String, resourceType: String, practiseType: String, userPractiseKey: String, onNext: (Any) -> Unit) {
        subXHResults2(api.getEvalByScan3(priKey, resourceType, practiseType, userPractiseKey),
            BasePresenterEvalByScan3Next(onNext), SubXHResults2OnErrorNoop)
    }

    // ---------------------------------------------------------------- smart plan (books)

    fun getBookListFragmentNew2(gradeKey: String, from: String, onNext: (GetBookListFragmentNew2) -> Unit) {
        subXHResults2(api.getBookListFragmentNew2(gradeKey, from), BasePresenterGetBookListFragmentNew2Lambda1(onNext), SubXHResults2OnErrorNoop)
    }

    fun getBookListActivityNew1(callback: (GetBookListActivityNew1Bean1) -> Unit) {
        subXHResults2(api.getBookListActivityNew1(), BasePresenterGetBookListActivityNew1Lambda1(callback), SubXHResults2OnErrorNoop)
    }

    fun getBookItem2Fragment2_1(callback: (FtkBeanCom2<BookItem2Fragment2Bean1Item1>) -> Unit) {
        subXHResults2(api.getBookItem2Fragment2_1(), BasePresenterGetBookItem2Fragment2_1_1(callback), SubXHResults2OnErrorNoop)
    }

    fun getBookItem2Fragment2_2(callback: (BookItem2Fragment2Bean2) -> Unit) {
        subXHResults2(api.getBookItem2Fragment2_2(), BasePresenterGetBookItem2Fragment2_2Lambda1(callback), SubXHResults2OnErrorNoop)
    }

    fun getBookItem2Fragment2_4(callback: (Any) -> Unit) {
        subXHResults2(api.getBookItem2Fragment2_4(), BasePresenterGetBookItem2Fragment2_4Lambda1(callback), SubXHResults2OnErrorNoop)
    }

    fun getBookItem2Fragment2_5(callback: (Any) -> Unit) {
        subXHResults2(api.getBookItem2Fragment2_5(), BasePresenterGetBookItem2Fragment2_5Lambda1(callback), SubXHResults2OnErrorNoop)
    }

    fun getBookItem2Fragment2_6(key: String, callback: (Any) -> Unit) {
        subXHResults2(api.getBookItem2Fragment2_6(key), BasePresenterGetBookItem2Fragment2_6Lambda1(callback), SubXHResults2OnErrorNoop)
    }

    fun getBookItem2Fragment2_8(callback: (ScBean2) -> Unit) {
        subXHResults2(api.getBookItem2Fragment2_8(), BasePresenterGetBookItem2Fragment2_8Lambda1(callback), SubXHResults2OnErrorNoop)
    }

    /**
     * Adds or removes a live lesson in the user's calendar.
     */
    fun getrili1(courseKey: String, status: String, eventIds: String, onNext: (Any?) -> Unit, onError: () -> Unit) {
        subXHResults2(api.getrili1(courseKey, status, eventIds), BasePresenterGetrili1Next(onNext), BasePresenterGetrili1Error(onError))
    }

    /**
     * Distribution entry: url is the full address of the endpoint.
     */
    fun getNewVersion(flavor: String, onNext: (NewVersion) -> Unit) {
        // Empty app and patch versions are sent.
        sub(api.getNewVersion(flavor, "", ""), NewVersionResultHandler(onNext))
    }

    fun getPromotionalFlag(onNext: (Map<String, String>) -> Unit) {
        sub(api.getPromotionalFlag("get"), PromotionalFlagResultHandler(onNext))
    }

    fun get_fx_a1(url: String, key: String, onNext: (FxBean1) -> Unit, onError: (String) -> Unit) {
        subXHResults2(api.get_fx_a1(url, key), BasePresenterGetFxA1Lambda1(onNext), BasePresenterGetFxA1Lambda2(onError))
    }

    fun get_fx_a2(url: String, key: String, onNext: (com.example.libxhnet.oldapi.bean.FxZy1Bean) -> Unit, onError: () -> Unit) {
        subXHResults2(api.get_fx_a2(url, key), BasePresenterGetFxA2Lambda1(onNext), GetFxA2ErrorHandler(onError))
    }

    /** The receiver is the endpoint's full address. */
    fun String.get_fx_a3(key: String, onNext: (FxBean1) -> Unit, onError: () -> Unit) {
        subXHResults2(api.get_fx_a3(this, key), GetFxA3NextHandler(onNext), GetFxA3ErrorHandler(onError))
    }

    fun get_fx_a4(url: String, onNext: (com.example.libxhnet.oldapi.bean.FxBean2) -> Unit, onError: () -> Unit) {
        subXHResults2(api.get_fx_a4(url), GetFxA4NextHandler(onNext), GetFxA4ErrorHandler(onError))
    }

    fun get_fx_a5(url: String, onNext: (com.example.libxhnet.oldapi.bean.FxBean2) -> Unit, onError: (String) -> Unit) {
        subXHResults2(api.get_fx_a5(url), GetFxA5NextHandler(onNext), GetFxA5ErrorHandler(onError))
    }

    fun get_fx_a6(url: String, onNext: (com.example.libxhnet.oldapi.bean.FxBean2) -> Unit, onError: () -> Unit) {
        subXHResults2(api.get_fx_a6(url), GetFxA6NextHandler(onNext), GetFxA6ErrorHandler(onError))
    }

    /** Applies for a withdrawal of the given amount. */
    fun getwb2(amount: String, onNext: (ZnstBean2?) -> Unit, onError: (String) -> Unit) {
        subXHResults2(api.getwb2(amount), BasePresenterGetwb2Next(onNext), BasePresenterGetwb2Error(onError))
    }

    // ---------------------------------------------------------------- orders

    /**
     * Starts paying an order; onNext gets the payment parameters (the Alipay "sign", or WeChat's).
     */
    fun payOrder1(map: MutableMap<String, String>, onNext: (Map<String, String>) -> Unit) {
        subs(api.payOrder1(map), { onNext(it.body) })
    }

    fun goodsInfoAfterPay(orderKey: String, unifyOrderNumber: String, onNext: (AssembleTeam) -> Unit) {
        sub(api.goodsInfoAfterPay(orderKey, unifyOrderNumber), { onNext(it.body) })
    }

    // ---------------------------------------------------------------- smart practice setting

    /**
     * The user's smart-practice setting (url: the gateway address of the setting).
     */
    fun get_znst1(url: String, type: String, onNext: (ZnstBean1) -> Unit, onError: () -> Unit) {
        subXHResults2(api.get_znst1(url, type), GetZnst1NextHandler(onNext), GetZnst1ErrorHandler(onError))
    }

    /**
     * Saves the smart-practice setting: skip the mode dialog, answer mode and time limit (minutes).
     */
    fun get_znst2(url: String, skipPopup: String, answerMode: String, limitTimeMinutes: String, onNext: (ZnstBean1) -> Unit, onError: () -> Unit) {
        val map = mutableMapOf("skipPopup" to skipPopup, "answerMode" to answerMode, "limitTimeMinutes" to limitTimeMinutes)
        subXHResults2(api.get_znst2(url, map), GetZnst2NextHandler(onNext), GetZnst2ErrorHandler(onError))
    }

    /**
     * Sends an SMS code to the phone; type says what it is for (1 password, 2 binding, 4 new phone).
     */
    fun sendCode(smsCode: com.example.libxhnet.oldapi.bean.SMSCode, onNext: () -> Unit, onError: () -> Unit) {
        subs(api.sendCode(smsCode), { onNext() }, { onError() })
    }

    // ---------------------------------------------------------------- lists and dictionaries

    fun getBookList(keyword: String, sortingmode: String, gradeKey: String, contentType: String, page: Int, step: Int, onNext: (List<BookList>) -> Unit) {
        sub(api.getBookList(keyword, sortingmode, gradeKey, contentType, page, step), BasePresenterGetBookListLambda1(onNext))
    }

    /**
     * A dictionary of the given type from the full address url.
     */
    fun getDictInfo11(url: String, type: String, onNext: (FtkBeanCom2<FeedbackQuestion2>) -> Unit) {
        subs(api.getDictInfo11(url, type), BasePresenterGetDictInfo11Lambda1(onNext))
    }

    /**
     * The floating ball (live entry) of a grade.
     */
    fun getLiveFlag(gradeKey: String, onNext: (LiveFlag) -> Unit) {
        sub(api.getLiveFlag2(gradeKey), { onNext(it.body) })
    }

    // ---------------------------------------------------------------- study tasks and the exam map

    /**
     * The stages of a course's tasks.
     */
    fun getrw1(courseKey: String, onNext: (FtkBeanCom2<com.example.libxhnet.oldapi.bean.CateBean1>) -> Unit, onError: () -> Unit) {
        subXHResults2(api.getrw1(courseKey), BasePresenterGetrw1Next(onNext), BasePresenterGetrw1Error(onError))
    }

    /**
     * One page of the tasks of a stage.
     */
    fun getrw2(entryType: String, courseKey: String, stageKey: String, taskType: String, current: String, size: String,
               onNext: (FtkBeanCom2<com.example.libxhnet.oldapi.bean.CateBeanList1>) -> Unit, onError: () -> Unit) {
        val map = mapOf("entryType" to entryType, "courseKey" to courseKey, "stageKey" to stageKey,
            "taskType" to taskType, "current" to current, "size" to size)
        subXHResults2(api.getrw2(map), BasePresenterGetrw2Next(onNext), BasePresenterGetrw2Error(onError))
    }

    /**
     * What a task opens (exercise, report, words ...); failures are not reported to the caller.
     */
    fun getKkbSubmitTaskDetail(taskKey: String, taskType: String, courseKey: String, onNext: (com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse) -> Unit) {
        val map = mapOf("taskKey" to taskKey, "taskType" to taskType, "courseKey" to courseKey)
        subXHResults2(api.getKkbSubmitTaskDetail(map), BasePresenterKkbSubmitTaskDetailNext(onNext), BasePresenterKkbSubmitTaskDetailError({}))
    }

    /**
     * The task behind a level or an achievement of the exam map.
     */
    fun getKkbTaskDetail3(courseKey: String, levelKey: String, achievementKey: String, onNext: (Any) -> Unit, onError: () -> Unit) {
        val map = mapOf("courseKey" to courseKey, "levelKey" to levelKey, "achievementKey" to achievementKey)
        subXHResults2(api.getKkbTaskDetail3(map), { onNext(it ?: Any()) }, { onError() })
    }

    /**
     * A listening task: its paper, segments and record.
     */
    fun getListeningTaskDetailA(paperKey: String, courseKey: String, recordKey: String, onNext: (com.example.libxhnet.oldapi.bean.ListeningTaskDetailResponse) -> Unit) {
        val map = mapOf("paperKey" to paperKey, "courseKey" to courseKey, "recordKey" to recordKey)
        subXHResults2(api.getListeningTaskDetailA(map), { onNext(it) }, { })
    }

    /**
     * The exam map of a course from the full address url; onError gets the failure text.
     */
    fun getRecallBadges(url: String, courseKey: String, onNext: (com.example.libxhnet.oldapi.bean.PreparationMapBean) -> Unit, onError: (String) -> Unit) {
        subXHResults2(api.getRecallBadges(url, courseKey), RecallBadgesResultHandler(onNext), RecallBadgesErrorHandler(onError))
    }

    /**
     * The achievement badges of a course from the full address url; onError gets the failure text.
     */
    fun getAchievementBadges(url: String, courseKey: String, onNext: (com.example.libxhnet.oldapi.bean.AchievementBean) -> Unit, onError: (String) -> Unit) {
        subXHResults2(api.getAchievementBadges(url, courseKey), BasePresenterGetAchievementBadges1(onNext), BasePresenterGetAchievementBadges2(onError))
    }

    /**
     * Removes a collected item by its key.
     */
    fun deleteCollection2(key: String, onNext: () -> Unit) {
        subs(api.deleteCollection(mapOf("targetkey" to key))) { onNext() }
    }

    /**
     * The evaluation of an intelligent study plan.
     */
    fun getBookItem2Fragment3(key: String, onNext: (com.example.libxhnet.oldapi.bean.GetBookItem2Fragment3) -> Unit) {
        subXHResults2(api.getBookItem2Fragment3(key), BasePresenterGetBookItem2Fragment3Lambda1(onNext), SubXHResults2OnErrorNoop)
    }

    /**
     * The banner adverts of the smart-book page (ad space "tspt_zns").
     */
    fun getEBookBanner(onNext: (List<Advert>) -> Unit) {
        sub(api.getEBookBanner("tspt_zns"), BasePresenterEBookBannerNext(onNext))
    }

    // ---------------------------------------------------------------- collections, courses, coupons

    /**
     * The categories of a collection list (url: the full address); failed only learns of a failure.
     */
    fun getkyn1_list4(url: String, key: String, success: (FtkBeanCom2<FeedbackQuestion2>) -> Unit, failed: () -> Unit = {}) {
        subXHResults2(api.getkyn1_list4(url, key), BasePresenterGetkyn1List4Next(success), BasePresenterGetkyn1List4Error(failed))
    }

    /**
     * Whether a bought course is still valid (for the offline lessons).
     */
    fun isValidOfNetcourse(key: String, onNext: (Boolean) -> Unit) {
        sub(api.isValidOfNetcourse(key), IsValidOfNetcourseNext(onNext))
    }

    /**
     * Redeems a coupon code ("code"); onNext gets the coupon.
     */
    fun exchangeCoupon(map: MutableMap<String, String>, onNext: (Coupon) -> Unit) {
        subs(api.exchangeCoupon(map), BasePresenterExchangeCoupon1(onNext))
    }

    /**
     * The goods a coupon (its key) can be used for.
     */
    fun promotionalGoodPage(key: String, onNext: (com.example.libxhnet.oldapi.bean.PromotionalGood) -> Unit) {
        sub(api.promotionalGoodPage(key), { onNext(it.body) })
    }

    fun getNetVideoInfo(key: String, onNext: (VideoData) -> Unit, onError: () -> Unit) {
        sub(api.getNetVideoInfo(key), NetVideoInfoResultHandler(onNext), NetVideoInfoErrorHandler(onError))
    }

    /**
     * The share content of an essay correction record (field1 its title, field3 its text as HTML).
     */
    fun getDictInfo122(key: String, onNext: (FeedbackQuestion3) -> Unit) {
        sub(api.getDictInfo122(key), BasePresenterDictInfo122Next(onNext))
    }

    /** 课程详情页滚动通知（谁刚买了课）：每条带头像、昵称、通知模板与显示间隔（秒） */
    fun getvp1(key: String, onNext: (FtkBeanCom2<com.example.libxhnet.oldapi.bean.Vplist1>) -> Unit) {
        subXHResults2(api.getvp1(key), BasePresenterGetvp1Next(onNext))
    }

    /** 学习记录上报（旧版 base/BasePresenter 的同名方法）：不做任何处理 */
    fun postRecordUserLeanLog(map: MutableMap<String, String>) {
        // 不做任何处理
    }

    /**
     * The resource's play address (source: where it is played); a missing body or a failure
     * reaches onError with the message.
     */
    fun getResourceInfo2(key: String, source: String, onNext: (ResourceInfo) -> Unit, onError: (String) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        sub(api.getResourceInfo(key, source) as Single<XHDataBase<ResourceInfo?>>, BasePresenterGetResourceInfo2Lambda1(onNext, onError), BasePresenterGetResourceInfo2Lambda2(onError))
    }

    /** 字典（听力模式 listening_mode 等）：每项的 code 区分模式 */
    fun getDictInfoListen(type: String, onNext: (List<com.example.libxhnet.oldapi.bean.FeedbackQuestion>) -> Unit) {
        sub(api.getDictInfoListen(type), BasePresenterDictInfoListenNext(onNext))
    }

    /** 获取单个歌词信息（逐句：句子列表与标记数） */
    fun getLrcDetail(lrcKey: String, gradeKey: String, onNext: (com.example.libxhnet.oldapi.bean.LrcData) -> Unit) {
        sub(api.getLrcDetail(lrcKey, gradeKey), LrcDetailResultHandler(onNext))
    }

    /** 记录句子的收听次数或标记（lrcKey、lrcDetailKey、listenNum / isSign） */
    fun recordLrc(map: Map<String, String>, onNext: () -> Unit) {
        sub(api.recordLrc(map), { onNext() })
    }

    /** 获取成绩报告: the score, teacher's remark and recommended lessons of a level evaluation */
    fun levelReportDetail(map: MutableMap<String, String>, onNext: (com.example.libxhnet.oldapi.bean.LevelReportDetail) -> Unit, onError: () -> Unit) {
        sub(api.levelReportDetail(map), LevelReportDetailNext(onNext), LevelReportDetailError(onError))
    }

    /** 听力原文：the text of the lyric file at url (the old base/BasePresenter's lrc) */
    fun lrc(url: String, onNext: (String) -> Unit) {
        request(api.downloadLrc(url), false, BasePresenterDownloadLrcNext(onNext, {}), SubsOnErrorNoop)
    }

    /** 获取弹窗广告 of a home tab (adspace "pop") */
    fun getDialog2(tabKey: String, onNext: (List<Advert>) -> Unit) {
        sub(api.getDialog2("pop", tabKey), { onNext(it.body) })
    }

    /** 图书详情页的标签（key：图书 key） */
    fun getkyn1_cate1(key: String, onNext: (FtkBeanCom2<com.example.libxhnet.oldapi.bean.Tab>) -> Unit, onError: () -> Unit = {}) {
        sub(api.getkyn1_cate1(key), GetKyn1Cate1NextHandler(onNext), GetKyn1Cate1ErrorHandler(onError))
    }

    /** 图书标签下的分类（key：标签 key） */
    fun getkyn1_list1(key: String, onNext: (FtkBeanCom2<com.example.libxhnet.oldapi.bean.Tab>) -> Unit, onError: () -> Unit = {}) {
        sub(api.getkyn1_list1(key), GetKyn1List1NextHandler(onNext), GetKyn1List1ErrorHandler(onError))
    }

    /** 图书标签或分类下的资源（key：标签或分类 key，id：标签的 type） */
    fun getkyn1_list2(key: String, id: String, onNext: (FtkBeanCom2<com.example.libxhnet.oldapi.bean.BookRes>) -> Unit, onError: () -> Unit = {}) {
        sub(api.getkyn1_list2(key, id), GetKyn1List2NextHandler(onNext), GetKyn1List2ErrorHandler(onError))
    }

    /** 图书资讯标签某分类下的资讯（key：分类 key，id：标签的 type） */
    fun getkyn1_list3(key: String, id: String, onNext: (FtkBeanCom2<com.example.libxhnet.oldapi.bean.BookRes>) -> Unit, onError: () -> Unit = {}) {
        sub(api.getkyn1_list3(key, id), GetKyn1List3NextHandler(onNext), GetKyn1List3ErrorHandler(onError))
    }
}
