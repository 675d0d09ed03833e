package britetec.com.xinghuo_daying2.ui.books.detail

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.EventMsg9
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.SensorBook
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.encrypt.AES
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import java.io.File

import kotlinx.android.synthetic.main.fragment_kyn_list2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BookResAdapter
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity

/**
 * Needs the EventMsg9 argument and a BookDetailActivity host, because initData dereferences the
 * argument with !! and the lazies cast the activity.
 */
class BookRes2Fragmentold : LifeV4Fragment<BasePresenter>() {
    companion object {

        val DATA_LIST = "data_list"

        /**
         * Bundle key under which newInstance(gradKey) stores the EventMsg9 that bean1 reads back.
         */
        val GRAD_KEY2 = "key"

        /**
         * Leaves the arguments unset, so bean1 is null and initData's bean1!! throws a
         * NullPointerException; only the EventMsg9 overload yields a fragment that reaches its
         * list.
         */
        fun newInstance(): BookRes2Fragmentold {
            return BookRes2Fragmentold()
        }

        fun newInstance(gradKey: EventMsg9): BookRes2Fragmentold {
            val fragmwnt1 = BookRes2Fragmentold()
            val bundle = Bundle()
            bundle.putSerializable(GRAD_KEY2, gradKey)
            fragmwnt1.arguments = bundle
            return fragmwnt1
        }

    }

    /**
     * Position of the checked category button. It survives setData calls, so a rebuilt button row
     * re-checks the same index and reads gradeList[index11].key.
     */
    private var index11: Int = 0

    /**
     * False until the first onResume, so the first resume skips the re-sync that initData has just
     * done.
     */
    var refreshFlag = false

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_kyn_list2

    /**
     * The cast throws ClassCastException if the host is not BookDetailActivity; lazy defers it
     * until the first tap or download uses it.
     */
    private val bookDetailActivity by lazy { activity as BookDetailActivity }
    /**
     * Redraws every row rather than one, since the flag applies to the whole adapter.
     */
    fun ownFlg(flag: Boolean) {
        mAdapter.own = flag
        mAdapter.notifyDataSetChanged()
    }

    val bookInfo by lazy { (activity as BookDetailActivity).bookInfo }
    /**
     * Null when the fragment has no arguments or the stored value is not an EventMsg9, because as?
     * yields null instead of throwing.
     */
    private val bean1 by lazy {
        arguments?.getSerializable(GRAD_KEY2) as? EventMsg9
    }

    /**
     * 0:未下载，1:正在下载,2:点击暂停，3:下载完成
     */
    private var mAdapter: BookResAdapter =
        BookResAdapter({ item: BookRes, position: Int, type: String ->
            if (type == "resource") {
                toResource(item, position)
            } else if (type == "banner") {

            }
        }, { position, t ->
            toDown(t, position)
        })

    override fun configView(view: View) {
        super.configView(view)
        // Paired with the unregister in onDestroy; while registered, every posted EventMsg9
        // reaches update.
        EventBus.getDefault().register(this)

        rlv_lessons12.setHasFixedSize(true)
        rlv_lessons12.isNestedScrollingEnabled = true
        // Vertical list; fixed size lets RecyclerView skip relayout of itself when only item
        // contents change.
        rlv_lessons12.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons12.adapter = mAdapter

    }

    override fun initData() {
        super.initData()

        // bean1 must be non-null here. setinitdata fills dataList before initDownloader runs, so
        // configDownloadState and reShowDownload match tasks against the incoming rows.
        setinitdata(bean1!!)

        initDownloader()
    }

    override fun handleEvent() {
        super.handleEvent()

    }


    /**
     * POSTING delivers on the poster's thread, and setinitdata builds views, so posts with this
     * action must come from the main thread. Every EventMsg9 arrives here; only action
     * "BookRes2Fragment" is acted on.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg9) {

        if (msg.action == "BookRes2Fragment") {

            setinitdata(msg)
        }
    }

    /**
     * Copies keys and title from the message, then casts mlist. The ArrayList cast throws
     * ClassCastException unless mlist is an ArrayList; element types are not checked at runtime.
     */
    fun setinitdata(bean11: EventMsg9) {
        key1 = bean11.key1
        key2 = bean11.key2
        title1 = bean11.text1

        dataList = bean11.mlist as MutableList<BookRes>
        setData(key1, key2, title1, dataList as ArrayList<BookRes>)
    }

    /**
     * Category list backing the button row; setData rebuilds it with six fixed entries, and the
     * check listener reads it by index11.
     */
    var gradeList: MutableList<GradeMenu> = ArrayList()
    /**
     * Rows shown by the adapter and searched by id for download updates. setdatanew1 replaces this
     * reference with the caller's list rather than copying it.
     */
    var dataList: MutableList<BookRes> = ArrayList()

    private var key1: String = ""
    private var key2: String = ""
    private var title1: String = ""

    /**
     * Rebuilds the RadioGroup with one RadioButton per entry, clearing old buttons first; xuanfu
     * picks between two drawable and color pairs. Every button gets 9dp side padding, and the last
     * gets a 20dp right margin instead of 9dp, leaving extra room at the row's end.
     */
    fun initRd(rg1: RadioGroup, gradeList1: ArrayList<GradeMenu>, xuanfu: Boolean) {
        rg1.removeAllViews()
        var i = 0
        gradeList1.forEach {
            val rb = RadioButton(requireActivity())
            val lp = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (i < gradeList1.size - 1) {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(9), 0)
                lp.rightMargin = requireActivity().dip(9)
            } else {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(9), 0)
                lp.rightMargin = requireActivity().dip(20)
            }

            rb.buttonDrawable = null
            if (xuanfu) {
                rb.background = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.bg_select_choose_lesson31
                )
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        R.color.color_book_rb32
                    )
                )
            } else {
                rb.background = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.bg_select_choose_lesson3
                )
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        R.color.color_book_rb31
                    )
                )
            }
            rb.text = it.name
            rb.textSize = 13f
            rb.layoutParams = lp
            rb.gravity = Gravity.CENTER
            rg1.addView(rb)
            // Runs on every pass, and index11 must be below gradeList1.size or this throws
            // IndexOutOfBoundsException. With six entries and index11 = 2, key2 takes the third
            // entry's key on each pass, and the third button is checked from the third pass on.
            if (gradeList1.size > 0) {
                key2 = gradeList1[index11].key
                // the selected button may not have been added yet
                (rg1.getChildAt(index11) as? RadioButton)?.isChecked = true
            }

            i++
        }

        // Attached after the loop, so the checks set above do not trigger a refresh. On a user
        // tap, index11 becomes the tapped button's position and the same dataList is applied again
        // under that category's key. It indexes the gradeList field, which setData makes the same
        // list as gradeList1.
        rg1.setOnCheckedChangeListener { group, i ->
            val rb = group.findViewById<View>(i) as RadioButton
            index11 = group.indexOfChild(group.findViewById(i))
            if (gradeList.size > 0) {
                setdataRefresh(key1, gradeList[index11].key, title1, dataList as ArrayList<BookRes>)
            }
        }
    }

    /**
     * Builds six fixed categories and fires two presenter requests whose callbacks are empty, so
     * nothing here uses their results. It then rebuilds the button row and shows dataList2 under
     * the selected category's key. Needs bean1 non-null and the fragment view created, since
     * requireView throws otherwise.
     */
    fun setData(key: String, key2: String, title: String, dataList2: ArrayList<BookRes>) {
        gradeList = ArrayList()
        gradeList.add(GradeMenu("1", "分类1", "1"))
        gradeList.add(GradeMenu("2", "分类2", "2"))
        gradeList.add(GradeMenu("3", "分类3", "3"))
        gradeList.add(GradeMenu("4", "分类4", "4"))
        gradeList.add(GradeMenu("5", "分类5", "5"))
        gradeList.add(GradeMenu("6", "分类6", "6"))
        presenter.getkyn1_list1(bean1!!.key2, {}, { })
        presenter.getkyn1_list2(gradeList[index11].key, bean1!!.text2, {}, { })
        val rg1 = requireView().findViewById<RadioGroup>(R.id.rg_lesson2)
        initRd(rg1, gradeList as ArrayList<GradeMenu>, false)
        if (gradeList.size > 0) {
            setdataRefresh(key, gradeList[index11].key, title, dataList2)
        }

    }

    /**
     * Stores the current key pair and title, then swaps in the list; both setData and initRd's
     * listener come through here.
     */
    fun setdataRefresh(key: String, key22: String, title: String, dataList1: ArrayList<BookRes>) {
        key1 = key
        key2 = key22
        title1 = title
        setdatanew1(dataList1)
    }

    fun setdatanew1(dataList1: ArrayList<BookRes>) {
        dataList = ArrayList()
        // dataList ends up as the caller's list object, not a copy, so download state and progress
        // written later land in that list.
        dataList = dataList1

        mAdapter.data = dataList
        // The synthetic view lookup yields null once the fragment's view is gone; scrolling to 0
        // shows the new list from its top.
        if (rlv_lessons12 != null) {
            if (dataList.isNotEmpty()) {
                rlv_lessons12.scrollToPosition(0)
            }
        }

        if (title1 == "字幕听力" || title1 == "名师视频") {

        } else {

        }
    }

    private fun toResource(item: BookRes, position: Int) {

        // Records the tap, then inside isLogin opens the item by type. Type "3" goes straight to
        // VideoActivity with the item's key and name and type "2". Type "7" opens the audio
        // player, directly when its downloaded file exists and otherwise through netCheck. Other
        // types fall through the when and nothing opens.
        bookDetailActivity.saOption("点击资源", item.type)
        isLogin {
            val book = SensorBook().apply {
                setBook_matching_id(bookDetailActivity.bookDetail.supportingKey)
                setBook_matching_name(bookDetailActivity.bookDetail.titile)
                setSection(bookDetailActivity.bookDetail.gradeName)
            }

            // An empty path means no local file, which counts as not downloaded.
            val filePathWithKey = DownloadManager.getFilePathWithKey(item.id, item.type)
            when {
                item.type == "3" -> {//视频
                    val param = VideoParam()
                    param.setKey(item.id)
                    param.setName(item.name)
                    param.setType("2")
                    startActivity<VideoActivity>(
                        VideoActivity.VIDEO_PARAM to param,
                        VideoActivity.SENSORSBOOK to book
                    )
                }
                item.type == "7" -> {//音频
                    if (filePathWithKey.isNotEmpty() && File(filePathWithKey).exists()) {
                        gotoAudio(position)
                    } else {
                        netCheck {
                            gotoAudio(position)
                        }
                    }
                }
            }

        }
    }


    /**
     * 0:未下载，1:正在下载,2:点击暂停，3:下载完成
     */
    private fun toDown(res: BookRes, position: Int) {
        // Acts on the row's current state. 0 fetches URLs and starts a new task; 1 pauses the
        // running task and marks it 2; 2 restarts it and marks it 1. State 3, or a task that
        // DownloadManager cannot find, leaves the row unchanged.
        bookDetailActivity.saOption("点击下载资源", res.type)
        isLogin {
            //此处下载 获取下载地址
            when (res.state) {
                0 -> {
                    // Requests the resource with source "2" and isDownload "1". The URLs are
                    // written onto the row object, so saveDownload later sees the lyric fields.
                    getResInfo(res.id, "2", "1") {
                        res.apply {
                            setPlayUrl(it.url)
                            downUrl = it.downloadUrl
                            setLrcurl(it.lrcurl1)
                            setLrcurl2(it.lrcurl2)
                            setLrcurl3(it.lrcurl3)
                        }
                        val filePathWithKey = DownloadManager.getFilePathWithKey(res.id, res.type)
                        if (filePathWithKey.isNotEmpty()) {
                            // A downUrl containing "http" is used as given; any other value is
                            // passed through AES.aesDecrypt first.
                            val task = if (res.downUrl.contains("http")) {//接口返回不加密
                                FileDownloader.getImpl().create(res.downUrl)
                                    .setPath(filePathWithKey)
                                    .setListener(listener)
                            } else {
                                FileDownloader.getImpl().create(AES.aesDecrypt(res.downUrl))
                                    .setPath(filePathWithKey)
                                    .setListener(listener)
                            }

                            // The tag ties the task to the row id: the listener, reShowDownload
                            // and onDestroy all match on it. The shared task list lets getRunTask
                            // find the task for pause and resume.
                            task.setTag(res.id)
                            DownloadManager.getTaskList().add(task)
                            task.start()
                            // Marks the row running at once, before the listener's first callback
                            // arrives.
                            refreshState(position, "", 1)

                            //同时下载歌词文件
                            if (res.lrcurl.isNotEmpty())
                                // Lyric files start as separate tasks with no listener and no tag,
                                // so their progress is not shown; empty URLs are skipped.
                                FileDownloader.getImpl().create(res.lrcurl)
                                    .setPath(DownloadManager.getFilePath(res.lrcurl)).start()
                            if (res.lrcurl2.isNotEmpty())
                                FileDownloader.getImpl().create(res.lrcurl2)
                                    .setPath(DownloadManager.getFilePath(res.lrcurl2)).start()
                            if (res.lrcurl3.isNotEmpty())
                                FileDownloader.getImpl().create(res.lrcurl3)
                                    .setPath(DownloadManager.getFilePath(res.lrcurl3)).start()
                        } else {
                            toast("数据异常，下载失败")
                        }

                    }
                }
                1 -> {
                    DownloadManager.getRunTask(res.id)?.run {
                        pause()
                        refreshState(position, "", 2)
                    }
                }
                2 -> {
                    DownloadManager.getRunTask(res.id)?.run {
                        // reuse() resets the paused task so start() can run it again.
                        this.reuse()
                        this.start()
                        refreshState(position, "", 1)
                    }
                }
            }
        }

    }

    /**
     * Saves the whole current list as JSON under "BookRes" in MMKV, then starts AudioActivity with
     * only the position. Download is allowed there only when bookInfo.isown is "1" and the row's
     * downloadFlag is "1"; position must be a valid index into the adapter data.
     */
    private fun gotoAudio(position: Int) {
        val book = SensorBook().apply {
            setBook_matching_id(bookDetailActivity.bookDetail.supportingKey)
            setBook_matching_name(bookDetailActivity.bookDetail.titile)
            setSection(bookDetailActivity.bookDetail.gradeName)
        }
        val data = mAdapter.data
        val s = Gson().toJson(mAdapter.data)
        MmkvUtils.getInstance().set_common("BookRes", s)
        startActivity<AudioActivity>(
            AudioActivity.POSITION to position,
            AudioActivity.CAN_DOWNLOAD to (bookInfo.isown == "1" && "1" == data[position].downloadFlag),
            AudioActivity.SENSORBOOK to book,
            AudioActivity.SUPPORT_KEY to bookInfo.supportingKey
        )
    }

    /**
     * 获取资源信息 播放地址 下载地址
     */
    private fun getResInfo(key: String, source: String, isDownload: String, onNext: (ResourceInfo) -> Unit) {
        // Passes only the success callback through to the presenter.
        presenter.getResourceInfo(key, source, isDownload) {
            onNext(it)
        }
    }

    /**
     * Order matters: setup comes before any task is created, and configDownloadState marks
     * finished files before reShowDownload overlays the state and progress of tasks still listed.
     * Progress callbacks reach the UI thread at most every 150 ms.
     */
    private fun initDownloader() {
        FileDownloader.setup(requireActivity())
        FileDownloader.setGlobalPost2UIInterval(150)
        configDownloadState()
        reShowDownload()
    }

    /**
     * 刷新下载状态
     */
    private fun refreshState(position: Int, key: String, state: Int) {
        // A position of -1 means find the row by id, as the listener does because it only knows
        // the task tag; if no row matches, no state is written. With a real position, the row is
        // indexed directly.
        var pos = position
        if (position == -1) {
            pos = dataList.indexOfFirst { it.id == key }
            if (pos > -1) {
                dataList[pos].state = state
            }
        } else {
            dataList[pos].state = state
        }
        mAdapter.notifyItemChanged(pos)

    }

    /**
     * 刷新下载进度
     */
    private fun refreshProgress(key: String, progress: Int) {
        // Ids that match no row, such as the empty string used for untagged tasks, are ignored.
        val pos = dataList.indexOfFirst { it.id == key }
        if (pos > -1) {
            dataList[pos].progress = progress
            mAdapter.notifyItemChanged(pos)
        }
    }

    private fun saveDownload(key: String) {
        dataList.forEach {
            if (it.id == key) {
                // Joins the three lyric URLs with commas and writes "none" for empty ones, so
                // "a.lrc", "", "" becomes "a.lrc,none,none". The row is then recorded under the
                // book's title and key with category "图书".
                it.lrcUrls = "${(if (it.lrcurl.isEmpty()) "none" else it.lrcurl)},${(if (it.lrcurl2.isEmpty()) "none" else it.lrcurl2)},${(if (it.lrcurl3.isEmpty()) "none" else it.lrcurl3)}"
                DownloadManager.saveDownloadInfo(
                    bookInfo.titile,
                    bookInfo.supportingKey,
                    "图书",
                    it
                )
            }
        }
    }

    /**
     * A row becomes done (3) only if its local file exists and DownloadManager also reports it
     * downloaded; any other row keeps its state.
     */
    private fun configDownloadState() {
        dataList.forEach {
            val filePathWithKey = DownloadManager.getFilePathWithKey(it.id, it.type)
            if (filePathWithKey.isNotEmpty() && File(filePathWithKey).exists()) {
                if (DownloadManager.isDown(it.id)) {
                    it.state = 3
                }
            }
        }
    }

    /**
     * Re-attaches this fragment's listener to each shared task whose tag matches a row, then
     * copies the task's state and percent onto that row. Any exception, such as a non-String tag
     * failing the cast, ends the pass silently.
     */
    private fun reShowDownload() {
        try {
            DownloadManager.getTaskList().forEach {
                val tag = it.tag as String?
                dataList.forEach { item ->
                    if (tag == item.id) {
                        it.setListener(listener)
                        item.state = DownloadManager.getDownloadState(
                            it.id,
                            item
                        )
                        item.progress = calcProgress(it.soFarBytes, it.totalBytes)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Turns byte counts into a percent. 50,000 of 200,000 bytes takes the second branch:
     * 50,000/100 = 500 and 200,000/10,000 = 20, giving 25. 5,000 of 20,000 uses the Long branch:
     * 500,000/20,000 = 25. Zero or negative totals give 0.
     */
    private fun calcProgress(soFarBytes: Int, totalBytes: Int): Int = when {
        totalBytes <= 0 -> 0
        soFarBytes > 10000 && totalBytes >= 10000 -> soFarBytes / 100 / (totalBytes / 10000)
        else -> (soFarBytes.toLong() * 100 / totalBytes).toInt()
    }

    /**
     * One listener shared by every task this fragment starts or re-attaches; callbacks find rows
     * by the task's tag.
     */
    private val listener = object : FileDownloadListener() {
        override fun warn(task: BaseDownloadTask?) {
            toast("已经在下载列表")
        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            toast("正在下载...")
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            task?.let {
                refreshProgress(
                    (it.tag as String?) ?: "",
                    calcProgress(soFarBytes, totalBytes)
                )
            }
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            toast("暂停...")
        }

        override fun completed(task: BaseDownloadTask?) {
            try {
                task?.let {
                    // Saves the download record, drops the task from the shared list and marks the
                    // row 3, in that order. Exceptions are logged, not rethrown.
                    val id = it.tag as String?
                    saveDownload(id ?: "")
                    Log.e("DOWNLOAD_FLAG", "----------------saved------------")
                    val item = DownloadManager.getRunTask(id ?: "")
                    DownloadManager.getTaskList().remove(item)
                    refreshState(-1, id ?: "", 3)
                }
                toast("下载成功")
            } catch (e: Exception) {
                Log.e("DOWNLOAD_FLAG", "--catch--${e.message}")
            }

        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            try {
                task?.let {
                    // Resets the row to 0 so the next tap starts a fresh download, then shows the
                    // message. The catch covers requireActivity throwing once the fragment is
                    // detached.
                    val id = it.tag as String?
                    refreshState(-1, id ?: "", 0)
                }
                AlertDialog.Builder(requireActivity())
                    .setMessage("下载出错， ${e?.message}")
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.dismiss()
                    }.create().show()
            } catch (ex: Exception) {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Later resumes re-attach the listener and redraw all rows, picking up progress made while
        // another screen was in front.
        if (refreshFlag) {
            reShowDownload()
            mAdapter.notifyDataSetChanged()
        }
        refreshFlag = true
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        try {
            DownloadManager.getTaskList().forEach {
                val tag = it.tag as String?
                dataList.forEach { item ->
                    if (tag == item.id) {
                        // Detaches the listener so callbacks stop reaching this destroyed
                        // fragment; the tasks stay in the shared list for a later instance to
                        // re-attach.
                        it.setListener(null)
                    }
                }
            }
        } catch (e: Exception) {

        }
        super.onDestroy()
    }
}
