/*
 * Routes one study-resource item to the screen that shows it, and opens some screens by building
 * an Intent from an action string made of the app package name plus a screen name. toDetail first
 * branches on resourceType and then, separately, on tabType. Resource types 1 and 6 fetch data
 * through lazily created presenters and navigate only inside their onSuccess callbacks. Type 7
 * saves a one-element BookRes list as JSON in MMKV before opening the audio screen. onDestroy
 * releases only the presenters that were actually created.
 */
package britetec.com.xinghuo_daying.utlis

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.Findex2studyBean1
import com.example.libxhnet.newapi.ipresenter.ReportPresenter
import com.example.libxhnet.newapi.ipresenter.ResourceInfoPresenter
import com.example.libxhnet.newapi.iview.ReportView
import com.example.libxhnet.newapi.iview.ResourceView
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import britetec.com.xinghuo_daying.ui._public.WebViewActivity
import britetec.com.xinghuo_daying.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying.ui.message.NewsAndAudioActivity

/**
 * Opens the detail page that matches a book resource item.
 */
class Book2Detail {
    /**
     * Stays null until the presenter getter is first read, so onDestroy can tell whether a
     * presenter was ever created.
     */
    private var presenterField: ResourceInfoPresenter? = null
    /**
     * Creates the presenter on first access and returns that same instance on every later access.
     */
    val presenter: ResourceInfoPresenter
        get() {
            if (presenterField == null) {
                presenterField = ResourceInfoPresenter()
            }
            return presenterField!!
        }
    private var reportPresenterField: ReportPresenter? = null
    val reportPresenter: ReportPresenter
        get() {
            if (reportPresenterField == null) {
                reportPresenterField = ReportPresenter()
            }
            return reportPresenterField!!
        }

    /**
     * The null-safe calls skip any presenter that was never created, so calling this when toDetail
     * never reached types 1 or 6 does nothing.
     */
    fun onDestroy() {
        presenterField?.onDestory()
        reportPresenterField?.onDestory()
    }

    /**
     * Two dispatches run in order, on resourceType and then on tabType; only the early returns in
     * the state "1" branches of types 1 and 10 skip the second one.
     */
    fun toDetail(context: Context, item: Findex2studyBean1) {
        //资源类型(1.穿插题练习, 2.纯阅读资源, 3.音视频, 4.图片, 5.网页, 6.PDF, 7.平台颗粒音频, 8.WEB带参数, 9.晨读, 10.描红书法作业, 11.日日进步, 12.视频, 13.私教课)
        when (item.resourceType) {
            "1" -> {
                // For a practice item, state "1" leads to the report screen; any other state opens
                // the exercise screen.
                if (item.state == "1") {
                    // The request is issued before the callback view is attached; ReportActivity
                    // opens only from onSuccess, and onFail does nothing, so a failed request
                    // leaves the user where they are.
                    reportPresenter.getReport(item.resourceKey, item.userPractiseKey)
                    reportPresenter.onCreate(object : ReportView {
                        override fun getIdentifier(): String {
                            return ""
                        }

                        override fun onSuccess(obj: Report) {
                            context.startActivity(Intent(context, ReportActivity::class.java).apply {
                                putExtra("data", obj)
                                putExtra("key", item.resourceKey)
                                putExtra("name", item.resoureName)
                            })
                        }

                        override fun onFail(msg: String) {

                        }
                    })
                    // Returns here so that the tabType dispatch below does not also run while the
                    // report is still loading.
                    return
                }
                // Uses an action-string Intent, not a class reference, so the target is resolved
                // by its action; key is resourceKey here, whereas type 10 uses paperKey.
                val paper_detail = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                paper_detail.putExtra("key", item.resourceKey)
                paper_detail.putExtra("name", item.resoureName)
                paper_detail.putExtra("TYPE", item.resourceType)
                paper_detail.putExtra("USERPRACTISEKEY", item.userPractiseKey)
                context.startActivity(paper_detail)
            }
            "2" -> {
                context.startActivity(Intent(context, ExerciseParsingActivity::class.java).apply {
                    putExtra("key", item.resourceKey)
                    putExtra("name", item.resoureName)
                })
            }
            "3" -> {
                //音频/视频
                val param = VideoParam().apply {
                    setKey(item.supportResourceKey)
                    // The type is always "2" for this launch; only the supporting resource key
                    // comes from the item.
                    type = "2"
                }
                val it = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
                it.putExtra("VideoParam", param)
                context.startActivity(it)
            }
            "4" -> {
                val image = Intent(AppUtils.getAppPackageName() + ".hs.act.ImageActivity")
                image.putExtra("imageUrl", item.url)
                image.putExtra("imageName", item.resoureName)
                context.startActivity(image)
            }
            "5" -> {
                val web = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                web.putExtra(WebViewActivity.URL, item.content)
                context.startActivity(web)
            }
            "6" -> {
                // Passes supportResourceKey with the fixed type "2". The PDF URL comes from the
                // response's downloadUrl, while the title and res_id come from the item.
                presenter.getResourceInfo(item.supportResourceKey, "2")
                presenter.onCreate(object : ResourceView {
                    override fun getIdentifier(): String {
                        return ""
                    }

                    override fun onSuccess(obj: ResourceInfo) {
                        val it = Intent(AppUtils.getAppPackageName() + ".hs.act.PDFActivity")
                        it.putExtra("url", obj.downloadUrl)
                        it.putExtra("title", item.resoureName)
                        it.putExtra("res_id", item.resourceKey)
                        context.startActivity(it)
                    }

                    override fun onFail(msg: String) {

                    }
                })
            }
            "7" -> {
                // Wraps the item as a single BookRes so that the list is stored under the
                // "BookRes" key before the audio screen starts.
                val list = ArrayList<BookRes>()
                val res = BookRes()
                res.id = item.supportResourceKey
                res.name = item.resoureName
                res.collection = item.isCollection
                res.downloadFlag = item.downloadFlag
                res.type = item.resourceType
                list.add(res)
                val json = Gson().toJson(list)
                MmkvUtils.getInstance().set_common("BookRes", json)

                //音频
                val lessonAct = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
                // Only canDownload and supportingKey travel in the Intent; note that this is
                // supportingKey, not the supportResourceKey stored in the list above.
                lessonAct.putExtra("canDownload", true)
                lessonAct.putExtra("supportKey", item.supportingKey)
                context.startActivity(lessonAct)

            }
            "8" -> {
                val web = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                // Type 8 reads item.link, whereas type 5 reads item.content for the same web
                // screen.
                web.putExtra(WebViewActivity.URL, item.link)
                context.startActivity(web)
            }
            "9" -> {

            }
            "10" -> {
                // Type 10 with state "1" opens the report screen using evalkey and paperkey;
                // otherwise the exercise screen opens with key set to paperKey and cat_key set to
                // resourceKey.
                if (item.state == "1") {
                    val act = Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
                    act.putExtra("evalkey", item.resourceKey)
                    act.putExtra("paperkey", item.paperKey)
                    act.putExtra("paperName", item.resoureName)
                    act.putExtra("userpractisekey", item.userPractiseKey)
                    context.startActivity(act)
                    // Skips the tabType dispatch, as the type 1 report branch does.
                    return
                }
                val act = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                act.putExtra("key", item.paperKey)
                act.putExtra("name", item.resoureName)
                act.putExtra("cat_key", item.resourceKey)
                act.putExtra("TYPE", item.resourceType)
                act.putExtra("USERPRACTISEKEY", item.userPractiseKey)
                context.startActivity(act)
            }
            "11" -> {
                // Any informationType other than "1" or "2" opens nothing.
                when (item.informationType) {
                    "1" -> {
                        context.startActivity(Intent(context, NewsAndAudioActivity::class.java).apply {
                            putExtra(NewsAndAudioActivity.KEY, item.resourceKey)
                            putExtra(NewsAndAudioActivity.TITLE, item.resoureName)
                        })
                    }
                    "2" -> {
                        context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                            putExtra(WebViewActivity.URL, item.link)
                            putExtra(WebViewActivity.TITLE, item.resoureName)
                        })
                    }
                }
            }
            "12" -> {

            }
            "13" -> {

            }
        }

        // This dispatch is independent of resourceType, so an item that matches a resourceType
        // branch and also one of these tabType values starts two screens.
        when (item.tabType) {
            "wordClassifyList" -> {  //词汇 常用词汇
                // Stores a marker whose key and value are the same string, then opens the book
                // detail screen keyed by item.id, not resourceKey.
                MmkvUtils.getInstance().set_common("词汇闯关位置", "词汇闯关位置")
                val act = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivity")
                act.putExtra("key", item.id)
                context.startActivity(act)
            }
            "dancigonggu" -> {  //单词巩固
                // Passes supportResourceKey, gradeKey and the name as the title to the common-word
                // screen.
                val wizard_act_it = Intent(AppUtils.getAppPackageName() + ".hs.act.CommonWordActivity")
                wizard_act_it.putExtra("key", item.supportResourceKey)
                wizard_act_it.putExtra("gradeKey", item.gradeKey)
                wizard_act_it.putExtra("title", item.resoureName)
                context.startActivity(wizard_act_it)
            }
        }
    }
}
