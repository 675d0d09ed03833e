/*
 * Shows the resources of one textbook catalog entry in a list and opens a screen chosen by each
 * tapped resource's type. configView wires the toolbar and a RecyclerView to a
 * GrammarRecyclerViewAdapter whose click callback is resourceJump. onResume asks the presenter for
 * the resources of catalogKey and gradeKey and switches between the list and the empty view.
 * resourceJump reports every tap to Sensors analytics through saOption, then either opens a
 * composition page or posts a learning log and dispatches on item.type. Intent extras are read
 * lazily on first use.
 */
package britetec.com.xinghuo_daying.ui.book

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.File
import kotlinx.android.synthetic.main.activity_test_list.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui._public.ImageActivity
import britetec.com.xinghuo_daying.ui._public.PDFActivity
import britetec.com.xinghuo_daying.ui._public.WebViewActivity
import britetec.com.xinghuo_daying.ui.book.adapter.GrammarRecyclerViewAdapter
import britetec.com.xinghuo_daying.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying.ui.message.NewsAndAudioActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying.ui.video.AudioActivity
import britetec.com.xinghuo_daying.utlis.DownloadManager
import britetec.com.xinghuo_daying.utlis.TypeUtil

// 教材章节Acitivity
class BookTranActivity : LifeActivity<BasePresenter>() {

    /**
     * Intent extra keys that callers use to pass the title, catalog key and grade key into this
     * activity.
     */
    companion object {
        val LIST = "list"
        val TITLE = "title"
        val BOOK_DETAIL = "bookDetail"
        val CATALOG_KEY = "CATALOG_KEY"
        val GRADE_KEY = "GRADE_KEY"
    }
    /**
     * A missing extra becomes an empty string, so later presenter calls and the title view receive
     * "" rather than null.
     */
    private val titleText by lazy { intent.getStringExtra(TITLE) ?: "" }
    /**
     * Read under the key constant declared on TestListActivity; a missing extra or one of another
     * type gives null, and every later use falls back to an empty string.
     */
    private val bookDetail by lazy { intent.getSerializableExtra(TestListActivity.BOOK_DETAIL) as? BookDetail }
    private val gradeKey by lazy { intent.getStringExtra(GRADE_KEY) ?: "" }
    private val catalogKey by lazy { intent.getStringExtra(CATALOG_KEY) ?: "" }
    /**
     * Created on first access in configView; the click lambda hands the tapped item and its
     * position to resourceJump.
     */
    private val adapter by lazy { GrammarRecyclerViewAdapter { item, i -> resourceJump(item, i) } }
    override fun getPresenter(): BasePresenter = BasePresenter(this)
    override fun configView() {
        super.configView()
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_title.text = titleText
        rlv_list.layoutManager = LinearLayoutManager(this)
        rlv_list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, so the resource list is fetched again every time the activity returns
        // to the foreground, not only once at creation.
        presenter.getResourcesByCatalog(catalogKey,gradeKey){
            // A non-empty result hides the empty view and fills the adapter; an empty result hides
            // the list and shows the empty view instead.
            if(it.resourceList.size>0){
                view_empty.visibility = View.GONE;rlv_list.visibility = View.VISIBLE;
                adapter.setData(it.resourceList)
            }else{
                rlv_list.visibility = View.GONE;view_empty.visibility = View.VISIBLE;
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_test_list
    override fun initData() {
        super.initData()
    }

    /**
     * item 点击跳转  * type 1 答兔,2 答疑详情,3 视频课,4 图片,5 H5(外链),6 Pdf,7 音频,8 网页链接,10 b试卷,11 新闻
     */
    fun resourceJump(item: BookRes, position: Int) {
        // Sent before any branch, so every tap is tracked, compositions included.
        saOption("点击资源",item.type)
        // Checked before item.type: field5 "2" with field3 "0" or "2" always opens the composition
        // page, and such taps skip the learning log below. For example field5 "2" with field3 "1"
        // falls through to the type dispatch.
        if(item.field5=="2" && (item.field3 == "0" || item.field3 == "2")){
            startActivity<CompositionDetailWebActivity>(
                CompositionDetailWebActivity.PRACTISE_KEY to item.id,
                CompositionDetailWebActivity.EVAL_KEY to item.field1,
                CompositionDetailWebActivity.TITLE to item.name
            )
        }else{
            // 记录日志
            var data = mutableMapOf<String,String>()
            // Learning log: type "2", first-level key and name from bookDetail (empty when it is
            // null), second-level key from field8 and name from the item.
            data.put("type","2")
            data.put("firstKey", bookDetail?.bookKey ?: "")
            data.put("firstName", bookDetail?.titile ?: "")
            data.put("secondKey",item.field8)
            data.put("secondName",item.name)
            presenter.postRecordUserLeanLog(data)
            // A type not listed here, such as "9", does nothing beyond the analytics event and the
            // learning log.
            when (item.type) {
                "1" -> {
                    // 答兔跳转
                    if ("1" != item.isFinish) {
                        startActivity<ExerciseDetailKActivity>(
                            "key" to item.id,
                            "name" to item.name,
                            "cat_key" to item.parentKey,
                            "TYPE" to item.type,
                            "USERPRACTISEKEY" to item.userPracticeKey
                        )
                    } else {
                        // The report screen starts only inside the callback, after getReport has
                        // delivered the report data t.
                        presenter.getReport(item.id, item.userPracticeKey) { t ->
                            startActivity<ReportActivity>(
                                "data" to t, "time" to "", "key" to item.id, "cat_key" to item.parentKey,
                                "name" to item.name, "TYPE" to item.type,"evalState" to "1"
                            )
                        }
                    }
                }
                "2" -> {
                    /**
                     * type =2(答疑)
                     * p_key : ""
                     */
                    startActivity<ExerciseParsingActivity>(
                        "key" to item.id,
                        "p_key" to "",
                        "name" to item.name
                    )
                }
                "3" -> {
                    // The video screen receives only a parameter object holding the resource id
                    // and type "2".
                    val param = VideoParam()
                    param.key = item.id
                    param.type = "2"
                    startActivity<VideoActivity>(
                        VideoActivity.VIDEO_PARAM to param
                    )
                }
                "4" -> {
                    // Image resources use item.link as the URL, while type "5" below uses
                    // item.content.
                    startActivity<ImageActivity>(
                        ImageActivity.URL to item.link,
                        ImageActivity.NAME to item.name
                    )
                }
                "5" -> {
                    startActivity<WebViewActivity>(
                        WebViewActivity.URL to item.content,
                        WebViewActivity.TITLE to item.name
                    )
                }
                "6" -> {
                    // The PDF URLs come from getResourceInfo, and they are stored on the item
                    // before choosing between the local and remote file.
                    presenter.getResourceInfo(item.id, "2") {
                        item.playUrl = it.url
                        item.downUrl = it.downloadUrl
                        val localPath = DownloadManager.getFilePathWithKey(item.id, item.type)
                        // A previously downloaded file is opened directly only when
                        // DownloadManager returns a non-empty path that still exists on disk;
                        // otherwise the remote downUrl is opened after netCheck.
                        if (localPath.isNotEmpty() && File(localPath).exists()){
                            startActivity<PDFActivity>(
                                PDFActivity.URL to localPath,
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
                "7" -> {
                    // The audio screen gets its data from MMKV under "BookRes" as a one-element
                    // JSON array instead of intent extras, so it is started with no extras and
                    // reads whatever was stored last.
                    val itemList = arrayListOf<BookRes>()
                    itemList.add(item)
                    var visJson = Gson().toJson(itemList)
                    MmkvUtils.getInstance().set_common("BookRes",visJson)
                    startActivity<AudioActivity>()
                }
                "8" -> {
                    // Same screen as type "5", but the URL comes from item.link.
                    startActivity<WebViewActivity>(
                        WebViewActivity.URL to item.link,
                        WebViewActivity.TITLE to item.name
                    )
                }
                "10" -> {
                    // Paper exercises take their cat_key from field1 and pass ex_type 2 to mark
                    // them as papers.
                    if ("1" != item.isFinish){
                        startActivity<ExerciseDetailKActivity>(
                            "key" to item.id,
                            "cat_key" to item.field1,
                            "name" to item.name, "ex_type" to 2, "TYPE" to item.type, "USERPRACTISEKEY" to item.userPracticeKey
                        )
                    }else{
                        //统分
                        //0:2:到测评报告页面,其他直接跳转到书写报告页面
                        if(item.field3 == "0" || item.field3 == "2"){
                            presenter.getReport(item.id, item.userPracticeKey) { t ->
                                startActivity<ReportActivity>(
                                    "data" to t, "time" to "", "key" to item.id, "name" to item.name
                                    , "ex_type" to 2, "TYPE" to item.type, "cat_key" to item.field1, "pra_key" to "", "sp_q_key" to "", "sp_g_name" to "","needUpLoad" to true, "evalState" to "0"
                                )
                            }
                        }else{
                            startActivity<BookReportActivity>(
                                "evalkey" to item.field1,
                                "paperkey" to item.id, "paperName" to item.name, "userpractisekey" to item.userPracticeKey,
                                "needUpLoad" to false, "answerType" to "0"
                            )
                        }
                    }
                }
                // 11 新闻,field1 = 1 标识音频，2标识H5
                "11" -> {
                    // field1 values other than "1" and "2" open nothing.
                    when(item.field1){
                        "1"->startActivity<NewsAndAudioActivity>(NewsAndAudioActivity.KEY to item.id,NewsAndAudioActivity.TITLE to item.name)
                        "2"->startActivity<WebViewActivity>(WebViewActivity.URL to item.field2,WebViewActivity.TITLE to item.name)
                    }
                }
            }
        }
    }

    /**
     * Any exception while building or sending the event is caught and printed, so a tracking
     * failure never stops the navigation that follows.
     */
    fun saOption(optionName:String,type: String){
        try {
            var properties = saProperty(bookDetail)
            properties.put("operation_name",optionName)
            // The raw type string, such as "6", goes through TypeUtil.getType before it is sent as
            // resource_type.
            properties.put("resource_type", TypeUtil.getType(type))
            SensorsDataAPI.sharedInstance().track("operation_book_matching_page",properties)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * With a null BookDetail the object stays empty, so the event carries only operation_name and
     * resource_type.
     */
    private fun saProperty(item: BookDetail?): JSONObject {
        val properties = JSONObject()
        if (item != null) {
            properties.put("book_matching_id", item.supportingKey)
            properties.put("book_matching_name", item.titile)
            properties.put("section", item.gradeName)
        }
        return properties
    }

}
