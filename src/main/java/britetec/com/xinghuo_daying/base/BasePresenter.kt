/*
 * Wraps a Retrofit service with RxJava helpers that every request method here routes through. A
 * request returns a Single of an XHDataBase envelope, and one of subs, subs2, sub or subNoLife
 * unwraps it through the private map, which checks `code` and `ret` and turns every failure into
 * an ApiException via handleException. Callbacks run on the Android main thread. The shared
 * OnProgress shows and dismisses the indicator, displays each error message and collects
 * Disposables so its owner can cancel pending requests. A few methods chain calls: changeUserInfo
 * and freeLogin fetch the user again before calling back, and upload compresses files through
 * luban before sending each one.
 */
package britetec.com.xinghuo_daying.base

import android.os.Build

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.ApiException
import com.example.libxhnet.oldapi.ApiService
import com.example.libxhnet.oldapi.TokenException
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookList
import com.example.libxhnet.oldapi.bean.Coupon
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.Exam
import com.example.libxhnet.oldapi.bean.ExerciseFrame
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.LevelReportDetail
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.LrcData
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.NewVersion
import com.example.libxhnet.oldapi.bean.NewWordHome
import com.example.libxhnet.oldapi.bean.NewsBean
import com.example.libxhnet.oldapi.bean.OrderBean
import com.example.libxhnet.oldapi.bean.PayQuery
import com.example.libxhnet.oldapi.bean.PromotionalGood
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhnet.oldapi.bean.RankBean
import com.example.libxhnet.oldapi.bean.RecordNewWord
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.SMSCode
import com.example.libxhnet.oldapi.bean.Scan
import com.example.libxhnet.oldapi.bean.ScanRes
import com.example.libxhnet.oldapi.bean.ScanResult
import com.example.libxhnet.oldapi.bean.SupportWrongWord
import com.example.libxhnet.oldapi.bean.ThroughHome
import com.example.libxhnet.oldapi.bean.ThroughSubmit
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.oldapi.bean.VideoData
import com.example.libxhnet.oldapi.bean.WordCatalogList
import com.example.libxhnet.oldapi.bean.WordList
import com.example.libxhnet.oldapi.bean.WordSCList
import com.example.libxhnet.oldapi.bean.WordSCListBean
import com.example.libxhnet.oldapi.bean.WrongWordHome
import com.example.libxhnet.utlis.NetWorkUtils
import com.pelvivel.libutils.app.BaseApp
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

import com.example.libxhnet.XHDataBase
import britetec.com.xinghuo_daying.net.XHResults
import britetec.com.xinghuo_daying.utlis.log.L

/**
 * Subclasses inherit every request helper. `progress` gets show/dismiss calls only from subs and
 * subs2, and error text from every helper; it receives each Disposable except those made by
 * subNoLife.
 */
open class BasePresenter(private val progress: OnProgress) {

    /**
     * Lazy, so the service instance is fetched on the first request rather than when the presenter
     * is built.
     */
    protected val api by lazy { ApiService.instance() }

    /**
     * Converts the envelope into its `results`. Both levels must pass: `code` must be 200, and
     * `results.ret` must be 100, 10101 or 10102. Any other value becomes an `ApiException`, so
     * callers' `onNext` only sees accepted replies. A failed request (timeout, HTTP error,
     * unreachable host) becomes one through `handleException`.
     */
    private fun <T> Single<XHDataBase<T>>.map(): Single<XHResults<T>> {
        return map { xhDataBase: XHDataBase<T> ->
            val code = xhDataBase.code
            when (code) {
                200 -> {}
                // Example: an envelope code of 401 becomes the message "401,401", and a code of
                // 404 becomes "404-------错误码".
                401 -> throw ApiException("$code,401")
                else -> throw ApiException("$code-------错误码")
            }
            // Reached only when the envelope code was 200; `ret` is a second status inside
            // `results`.
            val ret = xhDataBase.results.ret
            when (ret) {
                100 -> {}
                // A `ret` of 401 keeps the server text and appends ",401", so this case ends with
                // the same suffix as an envelope code of 401.
                401 -> throw ApiException(xhDataBase.results.msg.toString() + ",401")
                // 10101 and 10102 pass like 100, and `ret` is copied into XHResults below, so an
                // onNext that must tell them apart has to read `ret` itself.
                10101, 10102 -> {}
                else -> throw ApiException(xhDataBase.results.msg)
            }
            // The envelope's `code` is dropped here; callers see only ret, totalCount, body and
            // msg.
            xhDataBase.results.run { XHResults(ret, totalCount, body, msg) }
        }.onErrorResumeNext { e: Throwable -> handleException(e) }
    }

    /**
     * Shows progress on subscribe and dismisses it on both success and failure. Every failure
     * reaches `onError` and the error display as an `ApiException`.
     */
    fun <T> Single<XHDataBase<T>>.subs(
        onNext: XHResLam<T> = {},
        onError: ErrLam = {}
    ) {
        // With no arguments this resolves to the private envelope-checking map above, not RxJava's
        // map(Function).
        val map = map()
        // doOnSubscribe fires at subscription, before the request goes out, so the indicator is up
        // for the whole call; observeOn moves both callbacks onto the main thread for UI work.
        map.doOnSubscribe { progress.showProgress() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                progress.dismissProgress()
                // A null result skips onNext.
                it?.run(onNext)
            }, {
                progress.dismissProgress()
                if (it is ApiException) {
                    onError(it)
                    // When the message is null, toString is shown instead; an unrecognised failure
                    // still displays the text "忽略" from handleException.
                    progress.onError(it.message ?: it.toString())
                }
            }).run {
                // Registering the Disposable lets the owner cancel the request; once disposed,
                // neither callback runs.
                progress.addDisposable(this)
            }
    }


    /**
     * 与 subs 相同，但订阅时不显示 Progress
     */
    fun <T> Single<XHDataBase<T>>.subs2(
        onNext: XHResLam<T> = {},
        onError: ErrLam = {}
    ) {
        val map = map()
        // Nothing runs at subscription, yet dismissProgress is still called on both outcomes, so
        // an indicator shown elsewhere is closed when this request ends.
        map.doOnSubscribe {
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                progress.dismissProgress()
                it?.run(onNext)
            }, {
                progress.dismissProgress()
                if (it is ApiException) {
                    onError(it)
                    progress.onError(it.message ?: it.toString())
                }
            }).run {
                progress.addDisposable(this)
            }
    }


    /**
     * Makes no progress show/dismiss calls at all; errors still reach progress.onError and the
     * Disposable is still registered.
     */
    fun <T> Single<XHDataBase<T>>.sub(
        onNext: XHResLam<T> = {},
        onError: ErrLam = {}
    ) {
        val map = map()
        map.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.run(onNext)
            }, {
                if (it is ApiException) {
                    onError(it)
                    progress.onError(it.message ?: it.toString())
                }
            }).run {
                progress.addDisposable(this)
            }
    }

    /**
     * Takes any Single<T>, such as a raw ResponseBody download, with no envelope check; only
     * errors pass through handleException, and onNext gets the value as it arrived.
     */
    fun <T> Single<T>.subNotMap(
        onNext: nLam<T> = {},
        onError: ErrLam = {}
    ) {
        onErrorResumeNext { e: Throwable -> handleException(e) }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.run(onNext)
            }, {
                if (it is ApiException) {
                    onError(it)
                    progress.onError(it.message ?: it.toString())
                }
            }).run {
                progress.addDisposable(this)
            }
    }

    /**
     * 不需要声明周期管理
     */
    fun <T> Single<XHDataBase<T>>.subNoLife() {
        // Success is discarded and the Disposable is not handed to `progress`, so the request runs
        // to completion even after the owner disposes its others; errors are still displayed.
        val map = map()
        map.observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {
                if (it is ApiException) {
                    progress.onError(it.message ?: it.toString())
                }
            })
    }

    /**
     * Always returns Single.error, so the chain still fails, now carrying an ApiException whose
     * message is meant for display.
     */
    private fun <T> handleException(e: Throwable): Single<T> {
        L.d("错误信息:$e : ${e.localizedMessage}")
        var ex: ApiException
        // The first matching branch wins. ConnectException is a SocketException but meets the
        // UnknownHost/Connect branch first; SocketTimeoutException is not a SocketException, so it
        // reaches its own branch. An ApiException raised by map keeps its own message.
        when (e) {
            is HttpException -> {
                // The error body can be read only once, so it is kept in `string` for the checks
                // below.
                val string = e.response()?.errorBody()?.string()
                // Only a body that starts with '{' is parsed as JSON.
                if (!string.isNullOrBlank() && string.startsWith('{')) {
                    val fromJson = Gson().fromJson<ErrorBody>(string, ErrorBody::class.java)
                    val message = fromJson?.message
                    // The server message is shown unchanged only if at least one of its characters
                    // falls in the listed Chinese or punctuation blocks; otherwise the status code
                    // picks the text below.
                    if (message != null && isChinese(message.toCharArray())) {
                        return Single.error(ApiException(message))
                    }
                }
                // Example: status 500 gives "服务器开小差了", and 404 or 503 gives "网络异常，请稍后再试。".
                ex = if (e.code() == 500) {
                    ApiException("服务器开小差了")
                } else {
                    ApiException("网络异常，请稍后再试。")
                }
            }
            is JSONException, is JsonParseException, is ParseException -> ex =
                ApiException("数据解析异常")
            is UnknownHostException, is ConnectException -> ex =
                ApiException("网络异常，请稍后再试")
            is TokenException, is SocketException -> ex =
                ApiException("无法连接到服务器")
            is SocketTimeoutException -> ex = ApiException("连接超时")
            is ApiException -> ex = e
            else -> ex = ApiException("忽略")
        }
        return Single.error(ex)
    }

    /**
     * Returns true if any character is in one of the six blocks, so text made only of general or
     * full-width punctuation also counts; an empty array returns false.
     */
    private fun isChinese(array: CharArray): Boolean {
        return array.map { Character.UnicodeBlock.of(it) }
            .any {
                it === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || it === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || it === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || it === Character.UnicodeBlock.GENERAL_PUNCTUATION || it === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || it === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
            }
    }

    fun postPV(className: String) {
        // 不做任何处理
    }

    fun postRecordUserLeanLog(map: MutableMap<String, String>) {
        // 不做任何处理
    }


    /**
     * Uses sub, so no indicator appears, and only the body reaches onNext.
     */
    fun userInfo(onNext: (UserInfo) -> Unit) {
        api.getUserInfo().sub(onNext = {
            onNext(it.body)
        })
    }

    fun changeUserInfo(info: MapSS, onNext: () -> Unit = {}) {
        // After a successful change the user info is fetched again and stored, and only then is
        // `onNext` called.
        api.modifyInfo(info).subs({
            userInfo(BasePresenterChangeUserInfo21(onNext))
        })
    }

    /**
     * Nothing is called back when the user is not logged in or the body is null. Otherwise `count`
     * is parsed as a Double: "2" gives true and "0" gives false.
     */
    fun ifNewFB(flag: String = "a", onNext: (Boolean) -> Unit) {
        isLogin {
            if (it) {
                api.ifNewFB(flag).sub(onNext = {
                    it.body?.run {
                        onNext(this["count"]?.toDouble()!! > 0)
                    }
                })
            }
        }
    }

    /**
     * When online, an empty token or an unset login flag answers false with no request; otherwise
     * the server checks the token. When offline, the stored flag and a non-empty token decide. If
     * the token check fails, onNext is never called and only the error display runs.
     */
    fun isLogin(onNext: (Boolean) -> Unit) {
        val token = SpUtil.user.token
        if (NetWorkUtils.isNetWorkReachable()) {
            if (token == null || token == "" || !SpUtil.isLogin()) {
                onNext(false)
            } else {
                api.validToken(token).sub(IsLoginOnNext(onNext))
            }
        } else {
            if (SpUtil.isLogin()) {
                if (!token.isNullOrEmpty()) {
                    onNext(true)
                } else {
                    onNext(false)
                }
            } else {
                onNext(false)
            }
        }
    }

    fun advertisingPv(key: String) {
        // The empty onError drops the failure for the caller, but sub still passes its text to
        // progress.onError.
        api.advertisingPv(key).sub(onError = {

        })
    }

    fun postFirstInstall() {
        // Sends the device brand, Build.MODEL under the key "versionName", and the Android release
        // string.
        api.postFirstInstall(mutableMapOf(Pair("manufacturerName", Build.BRAND), Pair("versionName", Build.MODEL), Pair("osVersion", Build.VERSION.RELEASE))).sub()
    }

    /**
     * Hits the same endpoint as getTenectJS but takes no error callback.
     */
    fun randomCode(phone: String, onNext: (Map<String, String>) -> Unit) {
        api.getTenectJS(phone).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getTenectJS(phone: String, onNext: (Map<String, String>) -> Unit, onError: ErrorBlock) {
        api.getTenectJS(phone).sub(onNext = {
            onNext(it.body)
        }, onError = {
            onError()
        })
    }

    fun getCheckType(phone: String, onNext: (Map<String, String>) -> Unit, onError: ErrorBlock) {
        api.getCheckType(phone).sub(onNext = {
            onNext(it.body)
        }, onError = {
            onError()
        })
    }

    /**
     * The four values are posted together as one form map.
     */
    fun getAliChecked(phone: String, token: String, sessionid: String, sig: String, onNext: (Map<String, String>) -> Unit, onError: ErrorBlock) {
        api.getAliChecked(mutableMapOf(Pair("phone", phone), Pair("token", token), Pair("sessionid", sessionid), Pair("sig", sig))).sub(onNext = {
            onNext(it.body)
        }, onError = {
            onError()
        })
    }

    /**
     * Overload that also sends `type`; the other overload sends only phone and code.
     */
    fun validateCode(phone: String, code: String, type: String, onNext: () -> Unit, onError: ErrorBlock) {
        api.validateCode(phone, code, type).sub(onNext = {
            onNext()
        }, onError = {
            onError()
        })
    }

    fun validateCode(phone: String, code: String, onNext: () -> Unit, onError: ErrorBlock) {
        api.validateCode(phone, code).sub(onNext = {
            onNext()
        }, onError = {
            onError()
        })
    }

    fun sendCode(smsCode: SMSCode, onNext: () -> Unit, onError: ErrorBlock) {
        api.getSms(smsCode).sub(onNext = {
            onNext()
        }, onError = {
            onError()
        })
    }

    fun addCollection(map: MapSS, onNext: () -> Unit) {
        api.addCollection(map).sub(onNext = {
            onNext()
        })
    }

    //试卷收藏
    fun collectQuestionOperate(map: MutableMap<String, String>, onNext: () -> Unit) {
        api.collectQuestionOperate(map).sub(onNext = {
            onNext()
        })
    }

    //试卷 错题本
    fun errorQuestionOperate(map: MutableMap<String, String>, onNext: () -> Unit) {
        api.errorQuestionOperate(map).sub(onNext = {
            onNext()
        })
    }

    fun deleteCollection(key: String, onNext: () -> Unit) {
        api.deleteCollection(mutableMapOf(Pair("targetkey", key))).sub(onNext = {
            onNext()
        })
    }

    /**
     * A non-empty integralRemark is shown through the error display before the body is delivered,
     * even though the request succeeded.
     */
    fun getDataByScan(data: MapSS, onNext: (ScanResult) -> Unit) {
        api.getDataByScan(data).sub(onNext = {
            val integralRemark = it.body.integralRemark
            if (!integralRemark.isNullOrEmpty()) progress.onError(integralRemark)
            onNext(it.body)
        })
    }

    /**
     * Unlike getDataByScan, this does not display integralRemark, and it reports failures to the
     * caller.
     */
    fun getDataByScan2(data: MapSS, onNext: (ScanResult) -> Unit, onError: ErrorBlock) {
        api.getDataByScan(data).sub(onNext = {
            onNext(it.body)
        }, onError = {
            onError()
        })
    }


    fun getResList(key: String, onNext: (ScanRes) -> Unit) {
        api.getResList(key).sub(onNext = {
            onNext(it.body)
        })
    }

    fun activatedFakeCode(data: MapSS, onNext: () -> Unit) {
        api.activatedFakeCode(data).sub(onNext = {
            onNext()
        })
    }

    /**
     * Each compressed file is uploaded on its own, and keys collect in the order the replies
     * arrive, with "" for a missing key. With 3 files, `i` goes 0→1 and 1→2, and the third success
     * sees 2 == 3-1 and calls onNext with 3 keys. If any file fails to compress or upload, or the
     * list is empty, onNext is never called.
     */
    fun upload(model: String, files: List<File>, onError: (String) -> Unit = { }, onNext: (ArrayList<String>) -> Unit) {
        val resList = arrayListOf<String>()
        var i = 0
        this.luban(files) {
            // The compressed file goes in a multipart form field named "files" under its own file
            // name.
            api.upload(model, MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("files", it.name, it.asRequestBody("application/object-stream".toMediaTypeOrNull())).build()).sub(onError = {
                onError(it.message ?: "上传图片失败")
            }, onNext = {
                it.body.run {
                    resList += key ?: ""
                    if (i == files.size - 1) {
                        onNext(resList)
                    } else {
                        i += 1
                    }
                }
            })
        }
    }

    fun getMTCloudUrl(liveKey: String, onNext: (NetLesson) -> Unit) {
        // subs2 shows no indicator; a non-empty integralRemark is displayed as in getDataByScan.
        api.getMTCloudUrl(liveKey).subs2(onNext = {
            val integralRemark = it.body.integralRemark
            if (!integralRemark.isNullOrEmpty()) progress.onError(integralRemark)
            onNext(it.body)
        })
    }

    /**
     * onNext runs once for each file that compresses, writing into the app's external cache
     * directory; a file that fails compression is dropped silently, so onNext never sees it.
     */
    fun luban(file: List<File>, onNext: (File) -> Unit) {
        Luban.with(BaseApp.get())
                .load(file)
                .setTargetDir(BaseApp.get().externalCacheDir?.path)
                .ignoreBy(300)//最小压缩单位  300kb
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(file: File) = onNext(file)

                    override fun onError(e: Throwable) {
                        //鲁班压缩失败
                    }

                })
                .launch()
    }

    fun informationDetail(key: String, onNext: (Map<String, String>) -> Unit) {
        api.informationDetail(key).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getEvalByScan(key: String, onNext: (MutableList<Eval>) -> Unit) {
        api.getEvalByScan(key).sub(onNext = {
            onNext(it.body)
        })
    }

    /**
     * catalogKey defaults to an empty string and is still sent.
     */
    fun getReport(paperkey: String, userpractisekey: String, catalogKey: String = "", onNext: (Report) -> Unit) {
        api.exerciseReport(paperkey, userpractisekey, catalogKey).sub(onNext = {
            onNext(it.body)
        })
    }

    //news pv
    fun informationPv(key: String) {
        api.informationPv(key).sub()
    }

    /**
     * Unlike isLogin, this ignores network state and the stored login flag; only an empty token
     * skips the server check.
     */
    fun checkLogin(onNext: (Boolean) -> Unit) {
        val token = SpUtil.user.token
        if (token.isNullOrEmpty()) {
            onNext(false)
        } else {
            api.validToken(token).sub(onNext = IsLoginOnNext(onNext))
        }
    }

    fun getNewVersion(flavor: String, onNext: (NewVersion) -> Unit) {
        // Sends empty app and patch versions; patchVersion below calls the same endpoint with
        // caller-supplied values.
        api.getNewVersion(flavor, "", "").sub(onNext = {
            onNext(it.body)
        })
    }

    fun userEquipmentId(id: String, onNext: (Map<String, String>) -> Unit) {
        api.userEquipmentId(id).sub(onNext = {
            onNext(it.body)
        })
    }

    fun isValidOfNetcourse(key: String, onNext: (Boolean) -> Unit) {
        api.isValidOfNetcourse(key).sub(onNext = IsValidOfNetcourseOnNext(onNext))
    }

    fun postRecordDduration(map: MutableMap<String, String>, onNext: () -> Unit) {
        api.postRecordDduration(map).sub(onNext = {
            onNext()
        })
    }

    fun patchVersion(channel: String = "", appVersion: String = "", patchVersion: String = "", onNext: (NewVersion) -> Unit) {
        api.getNewVersion(channel, appVersion, patchVersion).sub(onNext = {
            onNext(it.body)
        })
    }

    fun loadingPatch(url: String, function: (ResponseBody) -> Unit) {
        // Fetches any URL through the downloadLrc call via subNotMap, so `function` gets the
        // unread ResponseBody with no envelope check.
        api.downloadLrc(url).subNotMap(onNext = {
            function(it)
        })
    }

    fun getResourceInfo(key: String, source: String, onNext: (ResourceInfo) -> Unit) {
        api.getResourceInfo(key, source).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getResourceInfo2(key: String, source: String, onNext: (ResourceInfo) -> Unit, onError: ErrorBlock) {
        // A null body goes to onError instead of onNext, so the caller always hears back once.
        api.getResourceInfo(key, source).sub(onNext = {
            val body = it.body
            if (body != null) onNext(body) else onError()
        }, onError = {
            onError()
        })
    }

    fun getResourceInfo(key: String, source: String, isDownload: String, onNext: (ResourceInfo) -> Unit) {
        // This overload adds isDownload and uses subs, so an indicator shows while it loads.
        api.getResourceInfo(key, source, isDownload).subs(onNext = {
            onNext(it.body)
        })
    }

    /**
     * 获取智能试卷购买方案
     * @param questionKey String 试卷智能key
     */
    fun getQuestionPayplan(questionKey: String, onNext: (QuestionPayplan) -> Unit) {
        api.getQuestionPayplan(questionKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getResourcesByCatalog(catalogKey: String, gradeKey: String, onNext: (BookDetail) -> Unit) {
        api.getResourcesByCatalog(catalogKey, gradeKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getDirectOrder(goodsKey: String, evalPlanType: String, evalKey: String, onNext: (OrderBean) -> Unit) {
        // Besides the three arguments, the order is sent with goodsType "4", goodsNum "1", and
        // empty discount, remarks and address keys.
        val map = mutableMapOf(Pair("goodsKey", goodsKey), Pair("goodsType", "4"), Pair("discountkey", ""), Pair("remarks", ""), Pair("addressKey", ""), Pair("evalPlanType", evalPlanType), Pair("evalKey", evalKey), Pair("goodsNum", "1"))
        api.getDirectOrder(map).sub(onNext = {
            onNext(it.body)
        })
    }

    fun orderPayQuery(shoppingKey: String, type: String, onNext: (PayQuery) -> Unit) {
        api.orderPayQuery(shoppingKey, type).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getAnswerRankingDetail(paperKey: String, userPractiseKey: String, evalkey: String, onNext: (RankBean) -> Unit) {
        api.getAnswerRankingDetail(paperKey, userPractiseKey, evalkey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun evalInfomationList(clssifyKey: String, evalRecommendKey: String, onNext: (List<NewsBean>) -> Unit) {
        api.evalInfomationList(clssifyKey, evalRecommendKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getExerciseFrame(practisekey: String, ishistory: String, evalKey: String, onNext: (ExerciseFrame) -> Unit) {
        api.getExerciseFrame(practisekey, ishistory, evalKey).subs(onNext = {
            onNext(it.body)
        })
    }

    fun getBookList(keyword: String, sortingmode: String, gradeKey: String, contentType: String, page: Int, step: Int, onNext: (List<BookList>) -> Unit) {
        api.getBookList(keyword, sortingmode, gradeKey, contentType, page, step).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getBookBanner(onNext: (List<Advert>) -> Unit) {
        // The space codes passed here and in the banner calls below are fixed strings that the
        // endpoint expects.
        api.getBookBanner("tsjx", "1").sub(onNext = {
            onNext(it.body)
        })
    }

    fun getEBookBanner(onNext: (List<Advert>) -> Unit) {
        api.getEBookBanner("tspt_zns").sub(onNext = {
            onNext(it.body)
        })
    }

    //听力 推荐
    fun getListenBanner(onNext: (List<Advert>) -> Unit) {
        api.getListenBanner("xfq_xtlxq").sub(onNext = {
            onNext(it.body)
        })
    }

    fun getNewsList(gradeKey: String, onNext: (List<NewsBean>) -> Unit) {
        api.getNewsList(gradeKey, "2").sub(onNext = {
            onNext(it.body)
        })
    }

    fun getAssembleTeam(orderKey: String, onNext: (AssembleTeam) -> Unit) {
        api.getAssembleTeam(orderKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun exchangeCoupon(map: MutableMap<String, String>, onNext: (Coupon) -> Unit) {
        api.exchangeCoupon(map).sub(onNext = {
            onNext(it.body)
        })
    }

    fun batchExchangeCoupon(map: MutableMap<String, String>, onNext: (Any) -> Unit) {
        // The whole XHResults is passed as Any, not just its body.
        api.batchExchangeCoupon(map).sub(onNext = {
            onNext(it)
        })
    }

    fun getPromotionalFlag(onNext: (Map<String, String>) -> Unit) {
        api.getPromotionalFlag("get").sub(onNext = {
            onNext(it.body)
        })
    }

    fun delPromotionalFlag(onNext: () -> Unit) {
        api.delPromotionalFlag("del").sub(onNext = {
            onNext()
        })
    }

    //支付成功后获取商品信息
    fun goodsInfoAfterPay(orderKey: String, onNext: (AssembleTeam) -> Unit) {
        api.goodsInfoAfterPay(orderKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getHomePromotionals(key: String, onNext: (MutableList<Coupon>) -> Unit) {
        api.getHomePromotionals(key).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getNetVideoInfo(key: String, onNext: (VideoData) -> Unit, onError: ErrorBlock) {
        api.getNetVideoInfo(key).sub(onNext = {
            onNext(it.body)
        }, onError = {
            onError()
        })
    }

    fun freeLogin(map: MutableMap<String, String>, onNext: (Int) -> Unit) {
        // Stores the new-user flag under the SPUtils key "新用户" and replaces SpUtil.user. Analytics
        // errors are caught and ignored so they cannot block login. onNext(isNew) waits for the
        // follow-up userInfo request, so it never runs if that request fails.
        api.freePasswLogin(map).sub(onNext = { results ->
            val info = results.body.userInfo
            SPUtils.getInstance().put("新用户", results.body.isNew)
            info?.run {
                SpUtil.user = this
                try {
                    if ("1" == this.type) { //注册
                        val jo = JSONObject()
                        jo.put("source_registration", "一键登录注册")
                        SensorsDataAPI.sharedInstance().track("registe_front_application", jo)
                    }
                    // A null userId is sent to analytics as "".
                    SensorsDataAPI.sharedInstance().login(this.userId ?: "")
                } catch (e: Exception) {
                }
            }
            userInfo {
                onNext(results.body.isNew)
            }
        }, onError = {

        })
    }

    fun getQrCodeRecord(page: Int, onNext: (MutableList<Scan>) -> Unit, onError: ErrorBlock) {
        // Pages are fixed at 20 records.
        api.getQrCodeRecord(page, 20).sub(onNext = {
            onNext(it.body)
        }, onError = {
            onError()
        })
    }

    fun clearQrcodeRecord(onNext: () -> Unit) {
        api.clearQrcodeRecord().sub(onNext = {
            onNext()
        })
    }


    /**
     * 听力学习记录上传
     */
    fun recordLrc(map: MutableMap<String, String>, onNext: () -> Unit) {
        api.recordLrc(map).sub(onNext = {
            onNext()
        })
    }

    fun lrc(url: String, onNext: (String) -> Unit) {
        // string() reads the whole body into memory; failures reach only the error display.
        api.downloadLrc(url).subNotMap({ onNext(it.string()) }, onError = {

        })
    }

    fun getLrc(url: String, onNext: (String) -> Unit, onError: ErrorBlock) {
        api.downloadLrc(url).subNotMap({
            // A failure while reading the body is routed to onError, the same as a failed request.
            try {
                onNext(it.string())
            } catch (e: Exception) {
                onError()
            }
        }, onError = {
            onError()
        })
    }

    fun getLrcDetail(lrcKey: String, onNext: (LrcData) -> Unit) {
        api.getLrcDetail(lrcKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getLiveFlag(positionKey: String, onNext: (LiveFlag) -> Unit) {
        api.getLiveFlag(positionKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getDialog(adspace: String, gradeKey: String, onNext: (List<Advert>) -> Unit) {
        api.getDialog(adspace, gradeKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun tastIntegral(type: String, text: String, onNext: (Map<String, String>) -> Unit) {
        api.tastIntegral(type, text).sub(onNext = {
            onNext(it.body)
        })
    }

    //包班 产品 购买
    fun freeBuyNetCourse(key: String, onNext: (AssembleTeam) -> Unit) {
        api.freeBuyNetCourse(mutableMapOf(Pair("key", key))).sub({ onNext(it.body) })
    }

    //智能书 免费购买
    fun freeBuySmartBook(key: String, onNext: (AssembleTeam) -> Unit) {
        // Same endpoint as freeBuyNetCourse; the extra "type" field marks the purchase as a smart
        // book.
        api.freeBuyNetCourse(mutableMapOf(Pair("key", key), Pair("type", "smartBook"))).sub({ onNext(it.body) })
    }

    fun wordCatalogList(classifyKey: String, supportingKey: String, onNext: (WordCatalogList) -> Unit) {
        api.wordCatalogList(classifyKey, supportingKey).subs({ onNext(it.body) })
    }

    fun getWords(catalogKey: String, isLinkQuestion: String, supportingKey: String, type: String, page: Int, step: Int, onNext: (WordList) -> Unit) {
        api.getWords(catalogKey, isLinkQuestion, supportingKey, type, page, step).subs({ onNext(it.body) })
    }

    fun getSCWords(catalogKey: String, isLinkQuestion: String, supportingKey: String, type: String, onNext: (WordSCList) -> Unit) {
        api.getSCWords(catalogKey, isLinkQuestion, supportingKey, type).subs(onNext = {
            onNext(it.body)
        })
    }

    fun supportRecordNewWord(map: MutableMap<String, String>, onNext: (RecordNewWord) -> Unit) {
        api.supportRecordNewWord(map).subs({ onNext(it.body) })
    }


    fun supportDeleteNewWord(newWordKey: String, onNext: (XHResults<Any>.() -> Unit)) {
        // onNext receives the full XHResults as its receiver, so it can read ret and msg as well
        // as body.
        api.supportDeleteNewWord(newWordKey).subs({ onNext(it) })
    }

    /**
     * 记录学习进度
     */
    fun recordLastInfo(classifyKey: String, catalogKey: String, wordKey: String, supportingKey: String, onNext: (XHResults<Any>.() -> Unit)) {
        // Uses sub, so unlike the neighbouring word calls it shows no indicator.
        api.recordLastInfo(classifyKey, catalogKey, wordKey, supportingKey).sub({ onNext(it) })
    }

    /**
     * 记录错词学习
     */
    fun recordWrongLastInfo(classifyKey: String, catalogKey: String, supportingKey: String, type: String, onNext: (XHResults<Any>.() -> Unit)) {
        api.recordWrongLastInfo(classifyKey, catalogKey, supportingKey, type).sub({ onNext(it) })
    }


    fun getThroughHome(supportingKey: String, classifyKey: String, onNext: (ThroughHome) -> Unit) {
        api.getThroughHome(supportingKey, classifyKey).subs(onNext = {
            onNext(it.body)
        })
    }

    fun throughSubmit(map: MutableMap<String, String>, onNext: (ThroughSubmit) -> Unit, onError: ErrorBlock) {
        api.throughSubmit(map).sub(onNext = {
            onNext(it.body)
        }, onError = {
            onError()
        })
    }

    fun getNewWord(supportingKey: String, classifyKey: String, onNext: (MutableList<WordSCListBean>) -> Unit) {
        api.getNewWordSC(supportingKey, classifyKey).subs(onNext = {
            onNext(it.body)
        })
    }

    fun getWrongWordHome(supportingKey: String, isNeedCatalog: String, onNext: (WrongWordHome) -> Unit) {
        api.getWrongWordHome(supportingKey, isNeedCatalog).sub(onNext = {
            onNext(it.body)
        })
    }

    fun getNewWordHome(supportingKey: String, onNext: (NewWordHome) -> Unit) {
        api.getNewWordHome(supportingKey).sub(onNext = {
            onNext(it.body)
        })
    }

    fun supportDeleteWrongWord(wrongWordKey: String, onNext: (Any) -> Unit) {
        api.supportDeleteWrongWord(wrongWordKey).sub(onNext = {
            onNext(it)
        })
    }

    fun getSupportWrongWord(supportingKey: String, classifyKey: String, catalogKey: String, onNext: (SupportWrongWord) -> Unit, onError: ErrorBlock) {
        api.getSupportWrongWord(supportingKey, classifyKey, catalogKey).subs(onNext = {
            onNext(it.body)
        }, onError = {
            onError()
        })
    }

    //删除闯关模式练习记录
    fun deleteThroughLog(reportKey: String, onNext: (Any) -> Unit) {
        api.deleteThroughLog(reportKey).sub(onNext = {
            onNext(it)
        })
    }

    //清空闯关记录
    fun deleteAllThroughLog(supportingKey: String, classifyKey: String, onNext: (Any) -> Unit) {
        api.deleteAllThroughLog(supportingKey, classifyKey).sub(onNext = {
            onNext(it)
        })
    }

    // 获取单词训练练习框架信息
    fun getVocabularyExerciseFrame(practisekey: String, source: String, gameKey: String, userPracticeKey: String, ishistory: String = "0", onNext: (ExerciseFrame) -> Unit) {
        api.getVocabularyExerciseFrame(practisekey, source, gameKey, userPracticeKey, ishistory).subs(onNext = {
            onNext(it.body)
        })
    }

    // 获取单词训练报告
    fun vobularyReport(paperkey: String, userpracticekey: String, source: String, onNext: (Report) -> Unit) {
        api.vobularyReport(paperkey, userpracticekey, source).subs(onNext = {
            onNext(it.body)
        })
    }

    fun getDialog2(tabKey: String, onNext: (List<Advert>) -> Unit) {
        // The ad space is fixed to "pop"; only the tab key varies.
        api.getDialog2("pop",tabKey).sub({ onNext(it.body) })
    }

    fun getDictInfo11(url: String, type: String, onNext: (FtkBeanCom2<FeedbackQuestion2>) -> Unit) {
        // subs2 loads without an indicator, and only `url` is sent to the endpoint.
        api.getDictInfo11(url).subs2({ onNext(it.body) })
    }

    fun getShowExamTab(onNext: (Map<String, String>) -> Unit) {
        api.getShowExamTab().sub({ onNext(it.body) })
    }

    //获取成绩报告
    fun levelReportDetail(map: MutableMap<String, String>, onNext: (LevelReportDetail) -> Unit, onError: ErrorBlock) {
        api.levelReportDetail(map).sub({ onNext(it.body) }, onError = {
            onError()
        })
    }

    //获取推荐的套餐列表
    fun promotionalGoodPage(key: String, onNext: (PromotionalGood) -> Unit) {
        api.promotionalGoodPage(key).sub(onNext = {
            onNext(it.body)
        })
    }

    /**
     * 获取试卷/测评的练习状态
     */
    fun getUserPracticeState(key: String, type: String, onNext: (Exam) -> Unit) {
        // Errors reach only the error display; the caller gets no failure callback.
        api.getUserPracticeState(key, type).sub({ onNext(it.body) })
    }
}
