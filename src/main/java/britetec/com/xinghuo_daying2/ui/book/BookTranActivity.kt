/*
 * Shows the textbook resources of one catalog and sends a tapped resource to the screen that
 * handles its type. The title, book detail, catalog key and grade key come from intent extras and
 * are read lazily. onResume asks the presenter for the catalog's resources, then either fills the
 * adapter or shows the empty view. A tap reaches resourceJump through the adapter callback. It
 * first sends an analytics event, then either opens the composition page or records a learning log
 * and branches on item.type. Some branches wait for a presenter callback (the report or file info)
 * before they start the next screen.
 */
package britetec.com.xinghuo_daying2.ui.book

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.utils.TypeUtil
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.File
import kotlinx.android.synthetic.main.activity_test_list.*
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.scan.ScanResAdapter as GrammarRecyclerViewAdapter
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity

/** 教材资源列表 */
class BookTranActivity : LifeDragViewActivity<BasePresenter>(){

    /**
     * Extra names that callers put into the intent; the lazy properties below read TITLE,
     * BOOK_DETAIL, CATALOG_KEY and GRADE_KEY with these exact strings.
     */
    companion object {
        val LIST = "list"
        val TITLE = "title"
        val BOOK_DETAIL = "bookDetail"
        val CATALOG_KEY = "CATALOG_KEY"
        val GRADE_KEY = "GRADE_KEY"
    }

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_test_list

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs after super has set the layout, so the floating view is requested once the content
        // views exist.
        showFloatingView(advType, advPosition)
    }

    /** 初始化界面 */
    override fun configView() {
        super.configView()
        // The toolbar becomes the action bar, and its navigation icon behaves like the back
        // button.
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        tv_title.text = bookTitle
        rlv_list.layoutManager = LinearLayoutManager(this)
        // Reading adapter here creates the lazy instance, so the row callback is wired before any
        // data arrives.
        rlv_list.adapter = adapter

    }
    /** 传进来的教材名 */
    private val bookTitle by lazy { intent.getStringExtra(TITLE)?:"" }
    /**
     * Null when the extra is missing or is not a BookDetail, and the log and analytics then get
     * empty values.
     */
    private val bookDetail by lazy { intent.getSerializableExtra(BOOK_DETAIL) as? BookDetail }//教材详情
    /**
     * An empty string stands in when the extra is missing and is passed on to
     * getResourcesByCatalog unchanged.
     */
    private val gradeKey by lazy { intent.getStringExtra(GRADE_KEY) ?: "" }
    private val catalogKey by lazy { intent.getStringExtra(CATALOG_KEY) ?: "" }

    private val adapter by lazy {
        GrammarRecyclerViewAdapter { item, position -> resourceJump(item, position)}
    }

    override fun onResume() {
        super.onResume()

        // The list is fetched again on every resume, so coming back from a launched screen reloads
        // the resources.
        presenter.getResourcesByCatalog(catalogKey,gradeKey){
            // Both views are set on every branch because an earlier result may have left either
            // one visible.
            if(it.resourceList.size > 0){
                view_empty.visibility = View.GONE
                rlv_list.visibility = View.VISIBLE

                adapter.setData(it.resourceList)
            }else{
                rlv_list.visibility = View.GONE
                view_empty.visibility = View.VISIBLE
            }

        }
    }

    override fun initData() {
        super.initData()

    }
    internal fun resourceJump(item:BookRes, position:Int){
        // The analytics event fires for every tap, before the composition shortcut, so composition
        // taps are tracked but never reach the learning log below.
        saOption("点击资源",item.type)
        // Writing resources whose field3 is "0" or "2" open the composition page and stop here;
        // any other field3 falls through to the type dispatch.
        if("2" == item.field5 //写作
            && ("0" == item.field3 || "2" == item.field3)){
            startActivity<CompositionDetailWebActivity>(
                CompositionDetailWebActivity.PRACTISE_KEY to item.id,//试卷key
                CompositionDetailWebActivity.EVAL_KEY to item.field1,//评价key
                CompositionDetailWebActivity.TITLE to item.name
            )
            return
        }
        // A LinkedHashMap keeps the log parameters in insertion order; firstKey and firstName are
        // empty when bookDetail is null.
        val p = LinkedHashMap<String, String>()
        p["type"] = "2"
        p["firstKey"] = bookDetail?.bookKey ?: ""
        p["firstName"] = bookDetail?.titile ?: ""
        p["secondKey"] = item.field8
        p["secondName"] = item.name
        presenter.postRecordUserLeanLog(p)
        // A type with no branch, for example "9", results only in the analytics event and the
        // learning log.
        when(item.type){
            "1"->{//测试
                // Any isFinish other than "1", null included, starts the exercise; "1" fetches the
                // result first and opens the report inside the callback.
                if ("1" != item.isFinish) {
                    startActivity<ExerciseDetailKActivity>(
                        "key" to item.id,
                        "name" to item.name,
                        "cat_key" to item.parentKey,
                        "TYPE" to item.type,
                        "USERPRACTISEKEY" to item.userPracticeKey)
                } else {
                    presenter.getReport(item.id,item.userPracticeKey){ userResultBean ->
                        startActivity<ReportActivity>(
                            "data" to userResultBean,
                            "time" to "",
                            "key" to item.id,
                            "cat_key" to item.parentKey,
                            "name" to item.name,
                            "TYPE" to item.type,
                            "evalState" to "1")
                    }
                }
            }
            "2"->{//解析
                startActivity<ExerciseParsingActivity>(
                    "key" to item.id,

                    "p_key" to "",
                    "name" to item.name)
            }
            "3"->{//视频
                val param = VideoParam()
                param.key = item.id
                param.type = "2"
                startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to param)
            }
            "4"->{//Images.image
                startActivity<ImageActivity>(
                        ImageActivity.URL to item.link,
                        ImageActivity.NAME to item.name)
            }
            "5"->{
                // The web screen is started through an implicit action built from the app package
                // name plus a fixed suffix; type 5 passes item.content as the url, while type 8
                // passes item.link.
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.WebViewActivity")
                intent.putExtra("url", item.content)
                intent.putExtra("title", item.name)
                startActivity(intent)

            }
            "6"->{//文件
                presenter.getResourceInfo(item.id,"2"){fileBean ->
                    item.playUrl = fileBean.url
                    item.downUrl = fileBean.downloadUrl
                    val path = DownloadManager.getFilePathWithKey(item.id,item.type)
                    // A non-empty stored path whose file exists opens the local copy with no
                    // network check; otherwise netCheck gates opening the remote download url.
                    if(!path.isEmpty() && File(path).exists()){
                        startActivity<PDFActivity>(
                                PDFActivity.URL to path,
                                PDFActivity.TITLE to item.name,
                                PDFActivity.RES_ID to item.id)
                    }else{
                        netCheck(null) {
                            startActivity<PDFActivity>(
                                PDFActivity.URL to item.downUrl,
                                PDFActivity.TITLE to item.name,
                                PDFActivity.RES_ID to item.id)
                        }
                    }
                }
            }
            "7"->{//音频
                val arrayList = ArrayList<BookRes>()
                arrayList.add(item)
                // The audio screen receives no extras, so the one-item list serialized here and
                // stored under "BookRes" is how the resource reaches it.
                val json = Gson().toJson(arrayList)
                MmkvUtils.getInstance().set_common("BookRes", json) //音频资源
                startActivity<AudioActivity>()
            }
            "8"->{//超链接
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.WebViewActivity")
                intent.putExtra("url", item.link)
                intent.putExtra("title", item.name)
                startActivity(intent)
            }
            "10"->{//主观题
                // Subjective items: an unfinished one opens the exercise with ex_type 2 and field1
                // as cat_key. A finished one with field3 "0" or "2" fetches its report first. Any
                // other finished one goes straight to BookReportActivity without a fetch.
                if ("1" != item.isFinish) {
                    startActivity<ExerciseDetailKActivity>(
                        "key" to item.id,
                        "cat_key" to item.field1,//评价id
                        "name" to item.name,
                        "ex_type" to 2,
                        "TYPE" to item.type,
                        "USERPRACTISEKEY" to item.userPracticeKey)
                } else  if (item.field3 == "0" || item.field3 == "2"){
                    presenter.getReport(item.id,item.userPracticeKey){ userResultBean ->
                        startActivity<ReportActivity>(
                            "data" to userResultBean,
                            "time" to "",
                            "key" to item.id,
                            "name" to item.name,
                            "ex_type" to 2,
                            "TYPE" to item.type,
                            "cat_key" to item.field1,//评价id
                            "pra_key" to "",
                            "sp_q_key" to "",
                            "sp_g_name" to "",
                            "needUpLoad" to true,
                            "evalState" to "0")
                    }
                }else{
                    startActivity<BookReportActivity>(
                        "evalkey" to item.field1,
                        "paperkey" to item.id,
                        "paperName" to item.name,
                        "userpractisekey" to item.userPracticeKey,
                        "needUpLoad" to false,// 进入报告之后，不需要进行作答结果上传
                        "answerType" to "0"
                    )
                }

            }
            "11"->{// 音频转
                // field1 "1" opens the native audio screen keyed by id, and "2" opens field2 as a
                // web page; any other value does nothing.
                when(item.field1){
                    "1"->{//原生音频
                        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.NewsAndAudioActivity")
                        intent.putExtra("key",item.id)
                        intent.putExtra("title",item.name)
                        startActivity(intent)
                    }
                    "2"->{
                        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.WebViewActivity")
                        intent.putExtra("url",item.field2)
                        intent.putExtra("title",item.name)
                        startActivity(intent)
                    }
                }
            }

        }
    }

    //sensorsTrack********************************************************************
    fun saOption(optionName : String, type : String) {
        // Any exception from building the JSON or from tracking is printed and swallowed, so
        // navigation after the tap still happens.
        try {
            val jsonObject = saProperty(bookDetail)
            jsonObject.put("operation_name", optionName)
            // resource_type holds TypeUtil.getType of the raw type string, not the code itself.
            jsonObject.put("resource_type", TypeUtil.getType(type))
            SensorsDataAPI.sharedInstance().track("operation_book_matching_page", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    private fun saProperty(bookDetail: BookDetail?) : JSONObject {
        // When bookDetail is null the object stays empty, and the event is sent with only the
        // operation fields.
        val json = JSONObject()
        if (bookDetail != null){
            json.put("book_matching_id", bookDetail.supportingKey)
            json.put("book_matching_name", bookDetail.titile)
            json.put("section", bookDetail.gradeName)
        }
        return json
    }
}
