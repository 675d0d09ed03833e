/*
 * Shows the resources that belong to a scanned catalog key, optionally above a horizontal row of
 * sub-catalog labels, and opens a screen chosen by each resource's type when it is tapped. The
 * arguments from newInstance decide in initData where the labels come from: a network call to
 * qrCatalogList, a JSON list cached in MMKV, or no labels at all. getListData then fetches the
 * resources for one catalog id, keeps the response in detail, fills the list adapter and sends an
 * analytics event. resourceJump later reads detail to build analytics objects and the audio
 * playlist. onDestroy blanks the cached label JSON for this key.
 */
package britetec.com.xinghuo_daying2.ui.scan

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.QrCatalogList2
import com.example.libxhnet.oldapi.bean.SensorBook
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.io.File

import kotlinx.android.synthetic.main.fragment_scan_book.*

import org.jetbrains.anko.startActivity
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity

class ScanBookFragment : LifeV4Fragment<BasePresenter>() {
    companion object {
        val KEY = "key"
        /**
         * Packs key, haveLevel and flag into the arguments Bundle; the lazy properties below read
         * them back and fall back to "", "" and false when they are absent.
         */
        fun newInstance(key: String, haveLevel: Boolean, flag: String): ScanBookFragment {
            val fragment = ScanBookFragment()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            bundle.putBoolean("haveLevel", haveLevel)
            bundle.putString("flag", flag)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the last BookDetail returned by getListData and is replaced on every load; it stays
     * null until the first response, so resourceJump guards each use of it.
     */
    private var detail: BookDetail? = null

    /**
     * Lazy, so the arguments are read once on first access, which happens after newInstance has
     * set them.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    private val flag: String by lazy {
        arguments?.getString("flag") ?: ""
    }
    private val haveLevel: Boolean by lazy {
        arguments?.getBoolean("haveLevel") ?: false
    }

    private val mAdapter: ScanResAdapter by lazy {
        ScanResAdapter { bookRes, position ->
            if (bookRes.field5 == "2" && (bookRes.field3 == "0" || bookRes.field3 == "2")) {
                requireActivity().startActivity<CompositionDetailWebActivity>(
                    CompositionDetailWebActivity.PRACTISE_KEY to bookRes.id,
                    CompositionDetailWebActivity.EVAL_KEY to bookRes.field1,
                    CompositionDetailWebActivity.TITLE to bookRes.name
                )
            } else {
                resourceJump(bookRes, position)
            }
        }
    }

    private val labelAdapter: BeiKaoLabelAdapter by lazy {
        // Tapping a label reloads only the resource list for that label's id; the label row itself
        // is not fetched again.
        BeiKaoLabelAdapter {
            getListData(it.id)
        }
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_scan_book
    }

    override fun configView(view: View?) {
        super.configView(view)
        rv_res_list.layoutManager = LinearLayoutManager(context)
        rv_res_list.adapter = mAdapter
        rv_label.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        rv_label.adapter = labelAdapter
    }

    override fun initData() {
        super.initData()
        // With haveLevel set, flag "0" hides the labels and loads the key itself, while any other
        // flag asks the server for labels. Without haveLevel, the labels come from the MMKV cache.
        if (haveLevel) {
            if (flag == "0") {
                rv_label.visibility = View.GONE
                getListData(key)
            } else {
                // When labels arrive, the first one is loaded by default; an empty list hides the
                // row and falls back to loading the key itself.
                getPresenter().qrCatalogList(key) {
                    val list = it.list
                    if (list.size > 0) {
                        rv_label.visibility = View.VISIBLE
                        labelAdapter.setData(list)
                        getListData(list[0].id)
                    } else {
                        rv_label.visibility = View.GONE
                        getListData(key)
                    }

                }
            }
        } else {
            // The cache entry is named "ScanBookFragment" plus the key, so key "abc" is stored
            // under "ScanBookFragmentabc".
            val s = MmkvUtils.getInstance().get_common("ScanBookFragment$key")
            // An empty cached string hides the labels and calls getListData in no branch, so the
            // resource list stays empty.
            if (s.isEmpty()) {
                rv_label.visibility = View.GONE
            } else {
                // TypeToken carries the generic ArrayList<QrCatalogList2> type through to Gson,
                // because a plain class literal would lose the element type.
                val list = GsonBuilder().disableHtmlEscaping().create().fromJson<ArrayList<QrCatalogList2>>(
                    s,
                    object : TypeToken<ArrayList<QrCatalogList2>>() {
                    }.type
                )
                if (list.size > 0) {
                    rv_label.visibility = View.VISIBLE
                    labelAdapter.setData(list)
                    getListData(list[0].id)
                } else {
                    rv_label.visibility = View.GONE
                    getListData(key)
                }
            }
        }

    }

    /**
     * Asynchronous: the callback runs when the catalog response arrives, and each call replaces
     * both detail and the adapter data.
     */
    fun getListData(id: String) {
        getPresenter().getResourcesByCatalog(id,""){
            detail = it
            mAdapter.setData(it.resourceList)
            // Runs after detail is assigned, so the event describes the list now on screen.
            saView(it)

        }
    }

    fun resourceJump(item: BookRes, position: Int) {
        // Dispatches on the type string; any type not listed here, for example "9", does nothing.
        when (item.type) {
            "1" -> {
                // An isFinish value other than "1" opens the exercise. A finished one first
                // fetches the report and then opens ReportActivity with it.
                if ("1" != item.isFinish) {

                    requireActivity().startActivity<ExerciseDetailKActivity>(
                        "key" to item.id,
                        "name" to item.name,
                        "cat_key" to item.parentKey,
                        "TYPE" to item.type,
                        "USERPRACTISEKEY" to item.userPracticeKey
                    )

                } else {
                    getPresenter().getReport(item.id, item.userPracticeKey) {
                        requireActivity().startActivity<ReportActivity>(
                            "data" to it,
                            "time" to "",
                            "key" to item.id, "cat_key" to item.parentKey,
                            "name" to item.name,
                            "TYPE" to item.type,
                            "evalState" to "1"
                        )
                    }
                }
            }
            "2" -> {

                requireActivity().startActivity<ExerciseParsingActivity>(
                    "key" to item.id, "p_key" to "",
                    "name" to item.name
                )

            }
            "3" -> {
                // Every analytics field stays at its SensorBook default when detail is still null.
                var book = SensorBook()
                if (detail != null) {
                    book.section = detail!!.gradeName ?: ""
                    book.book_matching_name = detail!!.bookName ?: ""
                    book.book_matching_id = detail!!.bookKey ?: ""
                }
                val param = VideoParam()
                param.key = item.id
                param.type = "2"
                requireActivity().startActivity<VideoActivity>(
                    VideoActivity.VIDEO_PARAM to param
                    , VideoActivity.SENSORSBOOK to book
                )
            }
            "4" -> {

                requireActivity().startActivity<ImageActivity>(
                    ImageActivity.URL to item.link,
                    ImageActivity.NAME to item.name
                )

            }
            "5" -> {

                // Starts the web view through an implicit action built from the app's package
                // name, so it resolves only if some activity declares that action.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                intent.putExtra("url", item.content)
                intent.putExtra("title", item.name)
                startActivity(intent)

            }
            "6" -> {
                // Fetches the playable and download URLs and writes them onto the item before
                // deciding between a local file and the network.
                getPresenter().getResourceInfo(item.id, "2") {
                    item.playUrl = it.url
                    item.downUrl = it.downloadUrl
                    val filePathWithKey = DownloadManager.getFilePathWithKey(
                        item.id,
                        item.type
                    )
                    val file = File(filePathWithKey)
                    // Opens the local path when DownloadManager returns a non-empty path to an
                    // existing file; otherwise it goes through netCheck and opens downUrl.
                    if (!TextUtils.isEmpty(filePathWithKey) && file.exists()) {
                        requireActivity().startActivity<PDFActivity>(
                            PDFActivity.URL to filePathWithKey,
                            PDFActivity.TITLE to item.name,
                            PDFActivity.RES_ID to item.id
                        )
                    } else netCheck(null) {
                        requireActivity().startActivity<PDFActivity>(
                            PDFActivity.URL to item.downUrl,
                            PDFActivity.TITLE to item.name,
                            PDFActivity.RES_ID to item.id
                        )
                    }
                }


            }
            "7" -> {
                // Fills the analytics object from different detail fields than type "3": name and
                // field1 rather than bookName and bookKey, plus book_key and book_inside_code.
                var book = SensorBook()
                if (detail != null) {
                    book.section = detail!!.gradeName ?: ""
                    book.book_matching_name = detail!!.name ?: ""
                    book.book_matching_id = detail!!.field1 ?: ""
                    book.book_key = detail!!.bookKey ?: ""
                    book.book_inside_code = detail!!.field2 ?: ""
                }
                var list = ArrayList<Any>()
                var gson = Gson()
                // The whole resource list of detail goes to MMKV under "BookRes" as JSON, while
                // the intent carries only the tapped position; if detail is null, the serialized
                // value is Gson's JSON for null.
                var s = gson.toJson(detail?.resourceList)
                MmkvUtils.getInstance().set_common("BookRes", s)
                requireActivity().startActivity<AudioActivity>(
                    AudioActivity.POSITION to position,
                    AudioActivity.SENSORBOOK to book
                )
            }
            "8" -> {

                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                intent.putExtra("url", item.link)
                intent.putExtra("title", item.name)
                startActivity(intent)
            }
            "10" -> if ("1" != item.isFinish) {
                requireActivity().startActivity<ExerciseDetailKActivity>(
                    "key" to item.id,
                    "cat_key" to item.field1,
                    "name" to item.name,
                    "ex_type" to 2,
                    "TYPE" to item.type,
                    "USERPRACTISEKEY" to item.userPracticeKey
                )
            } else {

                if (item.field3 == "0" || item.field3 == "2") {
                    getPresenter().getReport(item.id, item.userPracticeKey) {
                        requireActivity().startActivity<ReportActivity>(
                            "data" to it,
                            "time" to "",
                            "key" to item.id, "name" to item.name, "ex_type" to 2,
                            "TYPE" to item.type, "cat_key" to item.field1,
                            "pra_key" to "",
                            "sp_q_key" to "",
                            "sp_g_name" to "", "needUpLoad" to true, "evalState" to "0"
                        )
                    }

                } else {
                    requireActivity().startActivity<BookReportActivity>(
                        "evalkey" to item.field1,
                        "paperkey" to item.id,
                        "paperName" to item.name,
                        "userpractisekey" to item.userPracticeKey,
                        "needUpLoad" to false,
                        "answerType" to "0"
                    )
                }
            }
            "11" -> {
                // Routes on field1: "1" opens the news and audio screen by id, "2" opens a web
                // view on field2, and any other value does nothing.
                when (item.field1) {
                    "1" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity")
                        intent.putExtra("key", item.id)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                        intent.putExtra("url", item.field2)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * 神策埋点，进入图书匹配列表页
     */
    private fun saView(bookDetail: BookDetail) {
        // An empty resourceList makes saProperty throw at index 0; the catch turns that, or any
        // SDK failure, into a printed stack trace and no event.
        try {
            SensorsDataAPI.sharedInstance().track("view_book_matching_page", saProperty(bookDetail))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
    "book_matching_id":"图书匹配id",
    "book_matching_name":"图书匹配名称",
    "section":"学段",
    "matching_subcode_id":"图书匹配节点id",
    "matching_page_type":"图书页面类型"
     */

    private fun saProperty(bookDetail: BookDetail): JSONObject {
        // Reads the catalog node from the first resource's parentKey, so the list must have at
        // least one entry; the page type is the fixed literal shown.
        val obj = JSONObject()
        obj.put("book_matching_id", bookDetail.bookKey)
        obj.put("book_matching_name", bookDetail.bookName)
        obj.put("section", bookDetail.gradeName)
        obj.put("matching_subcode_id", bookDetail.resourceList[0].parentKey)
        obj.put("matching_page_type", "列表页")
        return obj
    }

    override fun onDestroy() {
        // Blanks the cached labels before super.onDestroy, so a new instance with the same key and
        // no haveLevel finds an empty string and hides the label row.
        MmkvUtils.getInstance().set_common("ScanBookFragment$key","")
        super.onDestroy()
    }
}
