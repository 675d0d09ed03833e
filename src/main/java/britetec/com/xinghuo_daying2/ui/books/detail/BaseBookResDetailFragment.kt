package britetec.com.xinghuo_daying2.ui.books.detail

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg9
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.encrypt.AES
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.Book2Detail
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast
import britetec.com.xinghuo_daying2.ui.book.BasicWordActivity
import britetec.com.xinghuo_daying2.ui.book.BookTranActivity
import britetec.com.xinghuo_daying2.ui.book.TestListActivity
import britetec.com.xinghuo_daying2.ui.books.adapter.BookResTestAdapter
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity

abstract class BaseBookResDetailFragment<P : BasePresenter> : LifeV4Fragment<P>(), OnProgress {
    /**
     * Read lazily from the "key" argument; null when there are no arguments or no such entry.
     */
    protected val key by lazy { arguments?.getString("key") }
    /**
     * Built on first use with the same two values that every launch below passes as ADV_TYPE and
     * ADV_POSITION.
     */
    protected val banner2Detail: Banner2Detail by lazy { Banner2Detail("v1_3.2", "5") }
    /**
     * First callback: "resource" taps go through isLogin before resourceJump, "banner" taps open
     * the item's advert without a login check, and any other type is ignored. Second callback
     * receives download-button taps.
     */
    protected var mAdapter: BookResTestAdapter = BookResTestAdapter({ item, position, type ->
        if (type == "resource")
            isLogin {
                resourceJump(item, position)
            }
        else if (type == "banner")
            banner2Detail.toDetail(requireContext(), item.advert)
    }, { position, res ->
        toDown(position, res)
    })
    /**
     * Rows shared by the refresh helpers: listener callbacks find rows by id, and taps address
     * them by index.
     */
    protected var dataList = mutableListOf<BookRes>()
    protected var listener: FileDownloadListener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            // Callbacks can arrive after the fragment is detached, and toast needs a context,
            // hence the isAdded check.
            if (isAdded) toast("正在下载...")
        }

        override fun completed(task: BaseDownloadTask?) {
            try {
                task?.let {
                    // A null tag becomes an empty id, which matches no row unless a row's id is
                    // empty.
                    val resId = task.tag as String? ?: ""
                    saveDownload(resId)
                    Log.e("DOWNLOAD_FLAG", "----------------saved------------")
                    // Taking the finished task out of the shared list means getRunTask no longer
                    // returns it for pause or resume.
                    val runTask = DownloadManager.getRunTask(resId)
                    DownloadManager.taskList.remove(runTask)
                    // Position -1 makes refreshState look rows up by id; state 3 marks the row as
                    // downloaded.
                    refreshState(-1,resId,3)
                }
                toast("下载成功")
            } catch (e: Exception) {
                Log.e("DOWNLOAD_FLAG", "--catch--" + e.message)
            }
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            if (isAdded) toast("暂停...")
        }

        // Each callback stores a percentage on the matching row and redraws the whole list.
        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            task?.let {
                val resId = task.tag as String? ?: ""
                refreshProgress(resId, if (totalBytes > 0) {
                    // Long arithmetic keeps soFarBytes * 100 from overflowing Int for large files.
                    // For example, 30,000,000 of 60,000,000 bytes gives 50. An unknown total
                    // reports 0.
                    (soFarBytes.toLong() * 100 / totalBytes).toInt()
                } else {
                    0
                })
            }
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            try {
                task?.let {
                    val resId = task.tag as String? ?: ""
                    refreshState(-1,resId,0)
                }
                // requireActivity throws when the fragment is detached; the surrounding catch
                // drops that, so no dialog appears in that case.
                AlertDialog.Builder(requireActivity()).setMessage("下载出错， " + e?.message).setPositiveButton("确定") { dialog, which -> dialog.dismiss() }.create().show()
            } catch (e: Exception) {
            }
        }

        // FileDownloader calls warn when a task with the same id is already pending or running, so
        // no second download starts.
        override fun warn(task: BaseDownloadTask?) {
            if (isAdded) toast("已经在下载列表")

        }
    }
    protected var gradeKey = ""
    protected var bean1: EventMsg9? = null

    /**
     * Passes the flag to the adapter and redraws every row so they reflect it.
     */
    fun ownFlg(flg: Boolean) {
        mAdapter.own = flg
        mAdapter.notifyDataSetChanged()
    }

    fun gradeKey(gradeKey: String) {
        this.gradeKey = gradeKey
    }

    /**
     * Records a click event with the item type, then routes the row. Composition items are handled
     * first and return before the learning log is posted. Other rows with a non-empty type are
     * logged, then dispatched on type. Rows with any other type fall through to the position-based
     * branch at the end.
     */
    protected fun resourceJump(item: BookRes, position: Int) {
        Book2Detail().saOption1("点击资源", item.type)
        // Cached book JSON, decoded into BookDetail for the book key, title and supporting key
        // used below.
        val value = MmkvUtils.getInstance().get_common("bookDetail1", "bookDetail1")
        val type2 = object : TypeToken<BookDetail>() {}.type
        val bookDetail = Gson().fromJson<BookDetail>(value, type2)

        // For example, field5 "2" with field3 "0" opens the composition web page and posts no
        // learning log.
        if (item.field5 == "2" && (item.field3 == "0" || item.field3 == "2")) {
            startActivity<CompositionDetailWebActivity>(CompositionDetailWebActivity.PRACTISE_KEY to item.id,
                    CompositionDetailWebActivity.EVAL_KEY to item.field1,
                    CompositionDetailWebActivity.TITLE to item.name,
                    "ADV_TYPE" to "v1_3.2",
                    "ADV_POSITION" to "5"
            )
            return
        }

        // Rows with an empty type are not logged; the else branch below routes them by position
        // instead.
        if (item.type.isNotEmpty()) {
            val map = LinkedHashMap<String, String>()
            map["type"] = "2"
            map["firstKey"] = bookDetail.bookKey
            map["firstName"] = bookDetail.titile
            map["secondKey"] = item.field8//第二级目录
            map["secondName"] = item.name
            presenter.postRecordUserLeanLog(map)
        }

        when (item.type) {
            "1" -> {//选择题
                // Before leaving, posts an EventMsg9 with action "BookDetailActivity" and text3
                // true on the default EventBus. Type "10" posts the same message.
                val msg = EventMsg9()
                msg.action = "BookDetailActivity"
                msg.text3 = true
                EventBus.getDefault().post(msg)
                // An unfinished exercise opens the exercise screen. A finished one first fetches
                // its report, and ReportActivity starts only when the presenter delivers it.
                if ("1" != item.isFinish) {//未做过跳做题页
                    startActivity<ExerciseDetailKActivity>("key" to item.id,
                            "name" to item.name,
                            "cat_key" to item.parentKey,
                            "TYPE" to item.type,
                            "USERPRACTISEKEY" to item.userPracticeKey,
                            "ADV_TYPE" to "v1_3.2",
                            "ADV_POSITION" to "5")
                    return
                }
                presenter.getReport(item.id, item.userPracticeKey) {
                    startActivity<ReportActivity>("data" to it,
                            "time" to "",
                            "key" to item.id,
                            "cat_key" to item.parentKey,
                            "name" to item.name,
                            "TYPE" to item.type,
                            "evalState" to "1",
                            "ADV_TYPE" to "v1_3.2",
                            "ADV_POSITION" to "5"
                    )
                }
            }
            "2" -> {//图文 type=2
                // The Anko extension on the activity starts the screen from the activity's context
                // rather than the fragment's.
                requireActivity().startActivity<ExerciseParsingActivity>("key" to item.id,
                        "p_key" to "",
                        "name" to item.name,
                        "ADV_TYPE" to "v1_3.2",
                        "ADV_POSITION" to "5")
            }
            "3" -> {//视频 type=3
                // Only the resource id and a fixed type "2" go into the video parameters.
                val vp = VideoParam().apply {
                    key = item.id
                    type = "2"
                }
                requireActivity().startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to vp,
                        "ADV_TYPE" to "v1_3.2",
                        "ADV_POSITION" to "5")
            }
            "4" -> {//图片 type=4
                requireActivity().startActivity<ImageActivity>(ImageActivity.URL to item.link,
                        ImageActivity.NAME to item.name,
                        "ADV_TYPE" to "v1_3.2",
                        "ADV_POSITION" to "5")
            }
            "5" -> {//web链接 type=5
                // The intent action is the running app's package name plus a suffix, so only a
                // component declaring that action can receive it. The URL comes from item.content.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity").apply {
                    this.putExtra("url", item.content)
                    this.putExtra("title", item.name)
                    this.putExtra("ADV_TYPE", "v1_3.2")
                    this.putExtra("ADV_POSITION", "5")
                })
            }
            "6" -> {//PDF type=6
                // The playback and download URLs are fetched first and written onto the row. A
                // file already on disk is opened directly; otherwise the remote URL is opened.
                getPresenter().getResourceInfo(item.id, "2") {
                    //获取资源详情接口获取播放及下载地址
                    item.playUrl = it.url
                    item.downUrl = it.downloadUrl
                    // An empty path or a missing file means no local copy, so the else branch
                    // opens item.downUrl.
                    val filePath = DownloadManager.getFilePathWithKey(item.id, item.type)
                    if (filePath.isNotEmpty() && File(filePath).exists()) {
                        requireActivity().startActivity<PDFActivity>(PDFActivity.URL to filePath,
                                PDFActivity.TITLE to item.name,
                                PDFActivity.RES_ID to item.id,
                                "ADV_TYPE" to "v1_3.2",
                                "ADV_POSITION" to "5")
                    } else {
                        // Only the remote path goes through netCheck; opening a local file skips
                        // it.
                        netCheck(null) {
                            requireActivity().startActivity<PDFActivity>(PDFActivity.URL to item.downUrl,
                                    PDFActivity.TITLE to item.name,
                                    PDFActivity.RES_ID to item.id,
                                    "ADV_TYPE" to "v1_3.2",
                                    "ADV_POSITION" to "5")
                        }
                    }
                }
            }
            "7" -> {//音频 type=7
                // The row reaches AudioActivity through MMKV, not extras. It is written as a
                // one-element JSON list under "BookRes" just before the launch, and only the
                // supporting key is passed directly.
                val b = mutableListOf<BookRes>()
                b.add(item)
                val value2 = Gson().toJson(b)
                MmkvUtils.getInstance().set_common("BookRes", value2)
                requireActivity().startActivity<AudioActivity>(AudioActivity.SUPPORT_KEY to bookDetail.supportingKey,
                        "ADV_TYPE" to "v1_3.2",
                        "ADV_POSITION" to "5")
            }
            "8" -> {//文本 type=8
                // Same web screen as type "5", but the URL comes from item.link instead of
                // item.content.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity").apply {
                    this.putExtra("url", item.link)
                    this.putExtra("title", item.name)
                    this.putExtra("ADV_TYPE", "v1_3.2")
                    this.putExtra("ADV_POSITION", "5")
                })
            }
            "10" -> {//主观题 type=10
                // Subjective items follow the type "1" flow but pass field1 as cat_key (type "1"
                // uses parentKey) and add ex_type 2.
                val msg = EventMsg9()
                msg.action = "BookDetailActivity"
                msg.text3 = true
                EventBus.getDefault().post(msg)
                if ("1" != item.isFinish) {//未做过跳做题页
                    startActivity<ExerciseDetailKActivity>("key" to item.id,
                            "cat_key" to item.field1,
                            "name" to item.name,
                            "ex_type" to 2,
                            "TYPE" to item.type,
                            "USERPRACTISEKEY" to item.userPracticeKey,
                            "ADV_TYPE" to "v1_3.2",
                            "ADV_POSITION" to "5")
                    return
                }
                // Finished items with field3 "0" or "2" fetch a report first. Every other value
                // opens BookReportActivity at once, with needUpLoad false and answerType "0".
                when (item.field3) {
                    "0", "2" -> {//作文、英语口语
                        presenter.getReport(item.id, item.userPracticeKey) {
                            startActivity<ReportActivity>("data" to it,
                                    "time" to "",
                                    "key" to item.id,
                                    "name" to item.name,
                                    "ex_type" to 2,
                                    "TYPE" to item.type,
                                    "cat_key" to item.field1,
                                    "pra_key" to "",
                                    "sp_q_key" to "",
                                    "sp_g_name" to "",
                                    "needUpLoad" to true,
                                    "evalState" to "0",
                                    "ADV_TYPE" to "v1_3.2",
                                    "ADV_POSITION" to "5")
                        }
                    }
                    else -> {//其他
                        startActivity<BookReportActivity>(
                                "evalkey" to item.field1,
                                "paperkey" to item.id,
                                "paperName" to item.name,
                                "userpractisekey" to item.userPracticeKey,
                                "needUpLoad" to false,
                                "answerType" to "0",
                                "ADV_TYPE" to "v1_3.2",
                                "ADV_POSITION" to "5")
                    }
                }
            }
            "11" -> {//新闻资讯 type=11
                // field1 "1" opens the native news screen by id, and "2" opens field2 in the web
                // view. Any other value does nothing.
                when (item.field1) {
                    "1" -> {
                        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity").apply {
                            putExtra("key", item.id)
                            putExtra("title", item.name)
                            this.putExtra("ADV_TYPE", "v1_3.2")
                            this.putExtra("ADV_POSITION", "5")
                        })
                    }
                    "2" -> {
                        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity").apply {
                            this.putExtra("url", item.field2)
                            this.putExtra("title", item.name)
                            this.putExtra("ADV_TYPE", "v1_3.2")
                            this.putExtra("ADV_POSITION", "5")
                        })
                    }
                }
            }
            else -> {
                // The book JSON is decoded again here. Only four of its fields are copied into
                // mBookDetail, which is the object passed to the screens below.
                val value = MmkvUtils.getInstance().get_common("bookDetail1", "bookDetail1")
                val type1 = object : TypeToken<BookDetail>() {}.type
                val bookDetail = Gson().fromJson<BookDetail>(value, type1)
                val mBookDetail = BookDetail().apply {
                    supportingKey = bookDetail.supportingKey
                    bookKey = bookDetail.bookKey
                    titile = bookDetail.titile
                    gradeName = bookDetail.gradeName
                }
                // The position chooses the screen. 1 opens basic words, 3 opens training, and 2, 4
                // and 5 open the same test list with different titles. Any other position fetches
                // the catalog's resources.
                when (position) {
                    1 -> requireActivity().startActivity<BasicWordActivity>(BasicWordActivity.BOOK_DETAIL to mBookDetail,
                            BasicWordActivity.GRADE_KEY to bookDetail.gradeKey,
                            BasicWordActivity.CATALOG_KEY to item.catalogKey,
                            "ADV_TYPE" to "v1_3.2",
                            "ADV_POSITION" to "5")
                    2 -> requireActivity().startActivity<TestListActivity>(TestListActivity.CATALOG_KEY to item.catalogKey,
                            TestListActivity.GRADE_KEY to bookDetail.gradeKey,
                            TestListActivity.BOOK_DETAIL to mBookDetail,
                            TestListActivity.TITLE to "真题检测",
                            "ADV_TYPE" to "v1_3.2",
                            "ADV_POSITION" to "5")
                    3 -> requireActivity().startActivity<BookTranActivity>(BookTranActivity.BOOK_DETAIL to mBookDetail,
                            BookTranActivity.TITLE to "能力强化训练",
                            BookTranActivity.CATALOG_KEY to item.catalogKey,
                            BookTranActivity.GRADE_KEY to bookDetail.gradeKey,
                            "ADV_TYPE" to "v1_3.2",
                            "ADV_POSITION" to "5")
                    4 -> requireActivity().startActivity<TestListActivity>(TestListActivity.CATALOG_KEY to item.catalogKey,
                            TestListActivity.GRADE_KEY to bookDetail.gradeKey,
                            TestListActivity.BOOK_DETAIL to mBookDetail,
                            TestListActivity.TITLE to "真题集训",
                            "ADV_TYPE" to "v1_3.2",
                            "ADV_POSITION" to "5")
                    5 -> requireActivity().startActivity<TestListActivity>(TestListActivity.CATALOG_KEY to item.catalogKey,
                            TestListActivity.GRADE_KEY to bookDetail.gradeKey,
                            TestListActivity.BOOK_DETAIL to mBookDetail,
                            TestListActivity.TITLE to "考场实战",
                            "ADV_TYPE" to "v1_3.2",
                            "ADV_POSITION" to "5")
                    else -> getPresenter().getResourcesByCatalog(item.catalogKey, bookDetail.gradeKey) {
                        // Only position 0 acts on the fetched list; other positions fetch and then
                        // do nothing. For example, a single resource of type "3" recurses into
                        // resourceJump and opens VideoActivity, while two or more resources open
                        // the test list.
                        if (position == 0) {
                            if (it.resourceList.size == 1) {
                                this.resourceJump(it.resourceList[0], position)
                            } else {
                                requireActivity().startActivity<TestListActivity>(TestListActivity.CATALOG_KEY to item.catalogKey,
                                        TestListActivity.GRADE_KEY to bookDetail.gradeKey,
                                        TestListActivity.BOOK_DETAIL to mBookDetail,
                                        TestListActivity.TITLE to "能力自测",
                                        "ADV_TYPE" to "v1_3.2",
                                        "ADV_POSITION" to "5")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts on the row's download state: 0 starts a download, 1 pauses it and 2 resumes it. Any
     * other value, such as 3 after completion, ignores the tap. The whole action needs a login.
     */
    protected fun toDown(position: Int, res: BookRes) {
        isLogin {
            when (res.state) {
                0 -> {
                    getResInfo(res.id, "2") {
                        res.playUrl = it.url
                        res.downUrl = it.downloadUrl
                        // The three lyric URLs are copied onto the row here; saveDownload later
                        // joins them into lrcUrls.
                        res.lrcurl = it.lrcurl1
                        res.lrcurl2 = it.lrcurl2
                        res.lrcurl3 = it.lrcurl3
                        // The target path comes from the resource id and type. An empty path shows
                        // the toast in the else branch and starts nothing.
                        val filePath = DownloadManager.getFilePathWithKey(res.id, res.type)
                        if (filePath.isNotEmpty()) {
                            // A URL containing "http" is used as-is; any other value is passed
                            // through AES.aesDecrypt before the download is created.
                            val task = if (res.downUrl.contains("http")) {
                                FileDownloader.getImpl().create(res.downUrl).setPath(filePath).setListener(listener)
                            } else {
                                FileDownloader.getImpl().create(AES.aesDecrypt(res.downUrl)).setPath(filePath).setListener(listener)
                            }
                            // The tag is set before start so that every listener callback can map
                            // the task back to its row.
                            task.setTag(res.id)
                            // The task is registered so that getRunTask can find it for pause and
                            // resume; completed removes it.
                            DownloadManager.taskList.add(task)
                            task.start()
                            // Marks the tapped row as downloading right away, by index, before any
                            // listener callback arrives.
                            refreshState(position, "", 1)

                            // Each non-empty lyric URL downloads to a path derived from that URL,
                            // with no listener, so its progress and failures are not reported.
                            if (res.lrcurl.isNotEmpty()) {
                                FileDownloader.getImpl().create(res.lrcurl).setPath(DownloadManager.getFilePath(res.lrcurl)).start()
                            }
                            if (res.lrcurl2.isNotEmpty()) {
                                FileDownloader.getImpl().create(res.lrcurl2).setPath(DownloadManager.getFilePath(res.lrcurl2)).start()
                            }
                            if (res.lrcurl3.isNotEmpty()) {
                                FileDownloader.getImpl().create(res.lrcurl3).setPath(DownloadManager.getFilePath(res.lrcurl3)).start()
                            }
                        } else {
                            toast("数据异常，下载失败")
                        }
                    }
                }
                1 -> {
                    // Pause only happens when DownloadManager still holds the task; otherwise the
                    // row's state is left as it is.
                    val runTask = DownloadManager.getRunTask(res.id)
                    if (runTask != null) {
                        runTask.pause()
                        refreshState(position, "", 2)
                    }
                }
                2 -> {
                    val runTask = DownloadManager.getRunTask(res.id)
                    if (runTask != null) {
                        // FileDownloader needs reuse() on a task that has already run before start
                        // can run it again.
                        runTask.reuse()
                        runTask.start()
                        refreshState(position, "", 1)
                    }
                }
            }
        }
    }

    /**
     * Adds a third argument "1" to the presenter call, unlike the two-argument call in the PDF
     * branch.
     */
    private fun getResInfo(resId: String, source: String, onNext: (ResourceInfo) -> Unit) {
        presenter.getResourceInfo(resId, source, "1") {
            onNext(it)
        }
    }

    /**
     * For every row whose id matches, builds lrcUrls as three comma-separated entries, writing
     * "none" for each blank one. For example, lrcurl "a" with the other two empty gives
     * "a,none,none". The row is then saved with the book title, supporting key and category "图书".
     */
    private fun saveDownload(resId: String) {
        val value = MmkvUtils.getInstance().get_common("bookDetail1", "bookDetail1")
        val type2 = object : TypeToken<BookDetail>() {}.type
        val bookDetail = Gson().fromJson<BookDetail>(value, type2)
        for (res in dataList) {
            if (res.id == resId) {
                res.lrcUrls = "${if (res.lrcurl.isEmpty()) "none" else res.lrcurl},${if (res.lrcurl2.isEmpty()) "none" else res.lrcurl2},${if (res.lrcurl3.isEmpty()) "none" else res.lrcurl3}"
                // The cast requires each row to be a DownloadBean; a ClassCastException here would
                // land in completed's catch.
                DownloadManager.saveDownloadInfo(bookDetail.titile, bookDetail.supportingKey, "图书", res as DownloadBean)
            }
        }
    }

    /**
     * Position -1 updates every row whose id equals resId. Any other position indexes dataList
     * directly and throws when it is out of range. Either way, the whole list is redrawn.
     */
    private fun refreshState(position: Int, resId: String, state: Int) {
        if (position == -1) {
            for (res in dataList) {
                if (res.id == resId) {
                    res.state = state
                }
            }
        } else
            dataList[position].state = state
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the percentage on every row with this id, then redraws the whole list on each progress
     * callback.
     */
    private fun refreshProgress(resId: String, progress: Int) {
        for (res in dataList) {
            if (res.id == resId) {
                res.progress = progress
            }
        }
        mAdapter.notifyDataSetChanged()
    }
}
