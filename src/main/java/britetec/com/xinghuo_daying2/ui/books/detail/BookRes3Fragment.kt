/*
 * Shows a book's resources in category tabs, with playback and download actions for each row.
 * configView restores bean1 from MMKV through the key argument. initData asks the presenter for
 * the tab list and builds radio buttons, then loads the rows for the selected tab. setdatanew1
 * applies local file state and running download tasks to those rows before handing them to the
 * adapter. Download tasks are tagged with the resource id and kept in DownloadManager's task list,
 * and one shared listener maps each callback back to its row. Row state values used here are 0
 * idle, 1 running, 2 paused and 3 finished.
 */
package britetec.com.xinghuo_daying2.ui.books.detail

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg9
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.SensorBook
import com.example.libxhnet.oldapi.bean.Tab
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.encrypt.AES
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.jiekou.Book2Detail
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File
import kotlinx.android.synthetic.main.fragment_kyn_list2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BookResAdapter3
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity

//图书资源页
class BookRes3Fragment : LifeV4Fragment<BasePresenter>() {
    /**
     * Null when the fragment comes from the no-argument newInstance. The MMKV key in configView
     * then ends in the text "null", because Kotlin string concatenation prints a null that way.
     */
    private val key: String? by lazy { arguments?.getString(GRAD_KEY) }
    /**
     * The first callback gets the row, its index and a kind string. "resource" opens playback,
     * "banner" stores a title and opens an activity by its action name, and other kinds do
     * nothing. The second callback is the download button. isFastClick gates both callbacks.
     */
    private val mAdapter: BookResAdapter3 =
        BookResAdapter3({ res: BookRes, i: Int, t: String ->
            if (XHUtils.isFastClick()) {
                if (t == "resource") {
                    toResource(res, i)
                } else if (t == "banner") {
                    isLogin {
                        // bean1 is read with ?. here, so a click before configView has restored it
                        // stores a null title instead of throwing.
                        MmkvUtils.getInstance().set_common(
                            "KaoYanStudyDataActivityTitle",
                            bean1?.text1
                        )
                        // The target is an implicit intent whose action is the app package name
                        // plus a fixed suffix. It resolves only if some activity declares that
                        // action.
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoYanNewActIndex1")
                        intent.putExtra("query1", res.id)
                        intent.putExtra("query2", res.name)
                        intent.putExtra("ADV_TYPE", "v1_3.2")
                        intent.putExtra("ADV_POSITION", "5")
                        requireActivity().startActivity(intent)

                    }
                }
            }
        },
            { pos: Int, res: BookRes ->
                if (XHUtils.isFastClick()) {
                    toDown(res, pos)
                }
            })

    private var title1 = ""

    /**
     * Index of the checked tab in gradeList. initRd reads it to re-check the button after a
     * rebuild, and setDataList reads it to choose gradeList[index11].id. It starts at 0, so the
     * first tab is selected by default.
     */
    private var index11: Int = 0

    var gradeList: List<Tab> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kyn_list2
    }

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    /**
     * Rows currently in the adapter. refreshState and refreshProgress change these elements by
     * index and notify the adapter with the same index, so the list order must match the adapter
     * order.
     */
    var dataList: List<BookRes> = ArrayList()

    /**
     * Rows whose download was started from this fragment, keyed by resource id. saveDownload can
     * then find the row after dataList has switched to another tab. completed removes the entry
     * through saveDownload.
     */
    private val downloadRes = HashMap<String, BookRes>()

    companion object {
        val DATA_LIST: String = "data_list"
        val GRAD_KEY: String = "key"
        fun newInstance(): BookRes3Fragment = BookRes3Fragment()
        // Only key1 of the event goes into the arguments. The other fields are restored later from
        // MMKV under that key.
        fun newInstance(gradKey: EventMsg9): BookRes3Fragment {
            val fragment = BookRes3Fragment()
            val bundle = Bundle()
            bundle.putString(GRAD_KEY, gradKey.key1)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * key2 is sent with the tab request, text2 with the row request, and text1 becomes the banner
     * title. Most methods dereference it with !!, so configView must run before initData, update
     * or any request.
     */
    private var bean1: EventMsg9? = null


    override fun configView(view: View) {
        super.configView(view)
        // The fragment may be configured again while it is still registered, and EventBus throws
        // on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rlv_lessons12.setHasFixedSize(true)
        rlv_lessons12.isNestedScrollingEnabled = true
        rlv_lessons12.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons12.adapter = mAdapter
        // A missing entry becomes "{}", which Gson parses into an EventMsg9 with default fields.
        // bean1 is therefore non-null after this method, even on first use.
        var data = MmkvUtils.getInstance().get_common("BookDetailActivity_tab" + key)
        if (data == null) {
            data = "{}"
        }
        val type = object : TypeToken<EventMsg9>() {}.type
        bean1 = Gson().fromJson(data, type)
    }

    /**
     * setDataCate only starts an asynchronous tab request. initDownloader runs at once against the
     * current dataList, which is still empty at first, so setdatanew1 applies download state again
     * when rows arrive.
     */
    override fun initData() {
        super.initData()
        setDataCate()
        initDownloader()
    }

    /**
     * Runs on the posting thread. The message fields are copied into the existing bean1 instead of
     * replacing it, then the rows for the current tab are reloaded. The reload overwrites the
     * mlist just copied.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg9) {
        if (msg.action == "BookRes2Fragment") {
            bean1!!.action = msg.action
            bean1!!.key1 = msg.key1
            bean1!!.key2 = msg.key2
            bean1!!.text1 = msg.text1
            bean1!!.text2 = msg.text2
            bean1!!.mlist = msg.mlist
            setDataList()
        }
    }

    /**
     * Changes one adapter flag and redraws every row, because ownership affects each row's
     * display.
     */
    fun ownFlg(flag: Boolean) {
        mAdapter.isOwn = flag
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the tab buttons from scratch. xuanfu picks one of two background and text-color
     * sets. Every button gets 9dp side padding; the last one gets a 20dp right margin instead of
     * 9dp, so the row ends with extra space.
     */
    fun initRd(rg1: RadioGroup, gradeList1: ArrayList<Tab>, xuanfu: Boolean) {
        rg1.removeAllViews()
        for (i in gradeList1.indices) {
            val rb = RadioButton(requireActivity())
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.MATCH_PARENT
            )
            if (i < gradeList1.size - 1) {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(9), 0)
                layoutParams.rightMargin = requireActivity().dip(9)
            } else {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(9), 0)
                layoutParams.rightMargin = requireActivity().dip(20)
            }

            rb.setButtonDrawable(null)
            if (xuanfu) {
                rb.background =
                    ContextCompat.getDrawable(requireActivity(), com.pelvivel.appcommon.R.drawable.bg_select_choose_lesson31)
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        com.pelvivel.appcommon.R.color.color_book_rb32
                    )
                )
            } else {
                rb.background =
                    ContextCompat.getDrawable(requireActivity(), com.pelvivel.appcommon.R.drawable.bg_select_choose_lesson3)
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        com.pelvivel.appcommon.R.color.color_book_rb31
                    )
                )
            }
            rb.text = gradeList1[i].name
            rb.textSize = 13f
            rb.layoutParams = layoutParams
            rb.gravity = Gravity.CENTER
            rg1.addView(rb)

            // Checks the button at the remembered tab index once it has been added, so a rebuild
            // keeps the current selection.
            if (gradeList1.size > 0 && i == index11) {
                rg1.getChildAt(index11).let {
                    it as RadioButton
                    it.isChecked = true
                }
            }
        }

        // The listener is attached after the loop, so checking the remembered button during the
        // rebuild does not trigger a reload. The callback's position is the checked button's view
        // id, not its index, so the index is recovered with indexOfChild.
        rg1.setOnCheckedChangeListener { radioGroup, position ->
            //记录当前选中的分类下标并刷新列表
            index11 = radioGroup.indexOfChild(radioGroup.findViewById(position))
            setDataList()
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, position)

        }
    }


    /**
     * gradeList is cleared until the response arrives. If the request fails, the error callback
     * does nothing, so the tabs and list stay as they were and setDataList sees an empty list.
     */
    fun setDataCate() {
        gradeList = ArrayList()
        getPresenter().getkyn1_list1(bean1!!.key2, {
            gradeList = it.list
            // A response whose only tab has this exact name hides the tab bar. The rows for that
            // single tab are still loaded below.
            if (gradeList.size == 1 && gradeList[0].name.equals("XUNIMULU_AAAAA_BBBBB")) {
                llrg2.visibility = View.GONE
            } else {
                llrg2.visibility = View.VISIBLE
            }
            // The unchecked cast holds only while the presenter returns an ArrayList.
            initRd(rg_lesson2, gradeList as ArrayList<Tab>, false)
            setDataList()

        }, {

        })

    }


    /**
     * Does nothing when there are no tabs. The request uses the selected tab's id and bean1.text2.
     * The response is stored in bean1.mlist and then shown.
     */
    fun setDataList() {
        if (gradeList.size > 0) {
            getPresenter().getkyn1_list2(gradeList[index11].id, bean1!!.text2, {
                bean1!!.mlist = it.list
                setdatanew1(bean1!!.mlist as ArrayList<BookRes>)

            }, {

            })
        }
    }


    /**
     * The order matters. configDownloadState marks rows whose files are already complete, then
     * reShowDownload overwrites state and progress for rows with a live task. Only then does the
     * adapter get the list, so it never shows the server's raw state.
     */
    fun setdatanew1(dataList1: ArrayList<BookRes>) {
        dataList = ArrayList()
        dataList = dataList1
        configDownloadState()
        reShowDownload()
        mAdapter.setData(dataList)

        // The synthetic view can be null if the response arrives after the view has been
        // destroyed.
        if (rlv_lessons12 != null) {
            if (dataList.size > 0) {
                rlv_lessons12.scrollToPosition(0) //回到顶部
            }
        }


    }

    /**
     * Book details come from the JSON cached under "bookDetail1" and feed the analytics object
     * passed to the player. Type "3" opens the video player with type "2". Type "7" opens the
     * audio player directly when the local file exists, otherwise after netCheck. Other types do
     * nothing.
     */
    private fun toResource(res: BookRes, position: Int) {
        val ops: Book2Detail = Book2Detail()
        ops.saOption1("点击资源", res.type)

        val data = MmkvUtils.getInstance().get_common("bookDetail1", "bookDetail1")
        val type = object : TypeToken<BookDetail>() {
        }.type
        val bookDetail = Gson().fromJson<BookDetail>(data, type)
        isLogin {
            val book = SensorBook()
            book.book_matching_id = bookDetail.supportingKey
            book.book_matching_name = bookDetail.titile
            book.section = bookDetail.gradeName
            var filePath = DownloadManager.getFilePathWithKey(res.id, res.type)
            when (res.type) {
                "3" -> {
                    val data = VideoParam()
                    data.key = res.id
                    data.name = res.name
                    data.type = "2"
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
                    intent.putExtra(VideoActivity.VIDEO_PARAM, data)
                    intent.putExtra(VideoActivity.SENSORSBOOK, book)
                    intent.putExtra("ADV_TYPE", "v1_3.2")
                    intent.putExtra("ADV_POSITION", "5")
                    requireActivity().startActivity(intent)
                }
                "7" -> {
                    if (filePath.isNotEmpty() && File(filePath).exists()) {
                        gotoAudio(position)
                    } else {
                        netCheck(null) {
                            gotoAudio(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts on the row's current state. 0 fetches download URLs (source "2", isDownload "1") and
     * starts a new task. 1 pauses the running task. 2 calls reuse(), which FileDownloader needs
     * before start() may run again on a task that has already run. Rows in state 3, or with no
     * registered task, are left alone.
     */
    private fun toDown(res: BookRes, position: Int) {
        val ops: Book2Detail = Book2Detail()
        ops.saOption1("点击资源", res.type)
        isLogin {
            when (res.state) {
                0 -> {
                    getResInfo(res.id, "2", "1") {
                        res.playUrl = it.url
                        res.downUrl = it.downloadUrl
                        res.lrcurl = it.lrcurl1
                        res.lrcurl2 = it.lrcurl2
                        res.lrcurl3 = it.lrcurl3
                        var filePath = DownloadManager.getFilePathWithKey(res.id, res.type)
                        if (filePath.isNotEmpty()) {
                            // A URL containing "http" is used as given. Anything else is treated
                            // as AES-encrypted and decrypted first.
                            val task = if (res.downUrl.contains("http")) {
                                FileDownloader.getImpl().create(res.downUrl)
                                    .setPath(filePath)
                                    .setListener(listener)
                            } else {
                                val decode = AES.aesDecrypt(res.downUrl)
                                if (TextUtils.isEmpty(res.downUrl)) {
                                    ToastUtils.showLong("资源无法下载...")
                                    return@getResInfo
                                }
                                FileDownloader.getImpl().create(decode)
                                    .setPath(filePath)
                                    .setListener(listener)
                            }
                            // The tag is the only link from a task back to its row. The listener
                            // callbacks, reShowDownload and onDestroy all match on it.
                            task.tag = res.id
                            downloadRes[res.id] = res
                            DownloadManager.getTaskList().add(task)
                            task.start()
                            refreshState(position, "", 1)
                            // Up to three lyric files are fetched alongside, with no listener, to
                            // paths derived from their URLs. Their URLs are recorded later by
                            // saveDownload.
                            if (res.lrcurl.isNotEmpty()) {
                                FileDownloader.getImpl().create(res.lrcurl)
                                    .setPath(DownloadManager.getFilePath(res.lrcurl))
                                    .start()
                            }
                            if (res.lrcurl2.isNotEmpty()) {
                                FileDownloader.getImpl().create(res.lrcurl2)
                                    .setPath(DownloadManager.getFilePath(res.lrcurl2))
                                    .start()
                            }
                            if (res.lrcurl3.isNotEmpty()) {
                                FileDownloader.getImpl().create(res.lrcurl3)
                                    .setPath(DownloadManager.getFilePath(res.lrcurl3))
                                    .start()
                            }
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                "数据异常，下载失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                1 -> {
                    // getRunTask returns null when no task with this id is registered, and then
                    // nothing happens.
                    val task = DownloadManager.getRunTask(res.id)
                    task?.let {
                        it.pause()
                        refreshState(position, "", 2)


                    }
                }
                2 -> {
                    val task = DownloadManager.getRunTask(res.id)
                    task?.let {
                        it.reuse()
                        it.start()
                        refreshState(position, "", 1)
                    }
                }

            }
        }
    }

    //跳转音频播放页
    private fun gotoAudio(position: Int) {
        // The whole adapter list is stored under "BookRes" so the audio screen gets the playlist,
        // and position indexes into it. Downloading there is allowed only when both the book's
        // isown and the row's downloadFlag equal "1".
        val data = MmkvUtils.getInstance().get_common("bookDetail1", "bookDetail1")
        val type = object : TypeToken<BookDetail>() {
        }.type
        val bookDetail = Gson().fromJson<BookDetail>(data, type)
        val book = SensorBook()
        book.book_matching_id = bookDetail.supportingKey
        book.book_matching_name = bookDetail.titile
        book.section = bookDetail.gradeName
        val list = mAdapter.getData()

        MmkvUtils.getInstance().set_common("BookRes", Gson().toJson(mAdapter.getData()))
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
        intent.putExtra(AudioActivity.POSITION, position)
        intent.putExtra(
            AudioActivity.CAN_DOWNLOAD,
            ("1" == bookDetail.isown && "1" == list.get(position).downloadFlag)
        )
        intent.putExtra(AudioActivity.SENSORBOOK, book)
        intent.putExtra(AudioActivity.SUPPORT_KEY, bookDetail.supportingKey)
        intent.putExtra("ADV_TYPE", "v1_3.2")
        intent.putExtra("ADV_POSITION", "5")
        requireActivity().startActivity(intent)
    }

    //获取资源下载或播放地址
    private fun getResInfo(resId: String, source: String, isDownload: String, onNext: ((ResourceInfo) -> Unit)) {
        getPresenter().getResourceInfo(resId, source, isDownload) {
            onNext(it)
        }
    }

    /**
     * One listener serves every task started or reattached here, and each callback finds its row
     * through the task tag. requireActivity throws once the fragment is detached, which is why
     * error and completed run inside try blocks.
     */
    private val listener = object : FileDownloadListener() {
        override fun warn(task: BaseDownloadTask?) {
            Toast.makeText(
                requireActivity(),
                "已经在下载列表",
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            Toast.makeText(
                requireActivity(),
                "正在下载...",
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            task?.let {

                // Percent complete, computed in Long so that soFarBytes * 100 cannot overflow Int;
                // e.g. 5000 of 10000 gives 50. An unknown total gives 0.
                val id = it.tag as String? ?: ""
                val progress =
                    if (totalBytes > 0) (soFarBytes.toLong() * 100 / totalBytes).toInt()
                    else 0

                refreshProgress(id, progress)
            }

        }

        // Resets the row to 0 so the button can start the download again, then shows the error
        // message in a dialog. Any exception, such as having no activity, is ignored.
        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            try {
                task?.let {
                    val id = it.tag as String? ?: ""
                    refreshState(-1, id, 0)
                }
                val dialog = requireActivity().let {
                    AlertDialog.Builder(it)
                        .setMessage("下载出错， ${e?.message}")
                        .setPositiveButton("确定") { dialog, v ->
                            dialog.dismiss()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, v)
                        }.create()
                }
                dialog.show()
            } catch (e: Exception) {
            }
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            Toast.makeText(
                requireActivity(),
                "暂停...",
                Toast.LENGTH_SHORT
            ).show()
        }

        // saveDownload must run first, while downloadRes still holds the row. The task is then
        // removed from DownloadManager's list and the row is marked 3.
        override fun completed(task: BaseDownloadTask?) {

            try {
                task?.let {
                    val id = it.tag as String? ?: ""
                    saveDownload(id)
                    Log.e("DOWNLOAD_FLAG", "----------------saved------------")
                    val runTask = DownloadManager.getRunTask(id)
                    DownloadManager.getTaskList().remove(runTask)
                    refreshState(-1, id, 3)
                }
                Toast.makeText(requireActivity(), "下载成功", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.e("DOWNLOAD_FLAG", "--catch--" + e.message)
            }
        }


    }


    private
    /**
     * setGlobalPost2UIInterval batches FileDownloader's UI callbacks to at most one every 150 ms,
     * which limits how often progress rebinds rows.
     */
    fun initDownloader() {

        FileDownloader.setup(requireActivity())
        FileDownloader.setGlobalPost2UIInterval(150)
        configDownloadState()
        reShowDownload()
    }


    /**
     * A position of -1 means the row is found by resId instead, as the listener callbacks do. For
     * example, completed passes (-1, id, 3), which sets the matching row to state 3 and redraws
     * it.
     */
    private fun refreshState(position: Int, resId: String, state: Int) {

        val data = dataList
        val index: Int
        if (position == -1) {
            index = data.indexOfFirst { it.id == resId }
            if (index != -1) {
                data[index].state = state
            }
        } else {
            index = position
            data[position].state = state
        }
        mAdapter.notifyItemChanged(index)
    }

    /**
     * Progress for a task whose row is not in the current list, for example after switching tabs,
     * is dropped.
     */
    private fun refreshProgress(resId: String, progress: Int) {
        val index = dataList.indexOfFirst { it.id == resId }
        if (index > -1) {
            dataList[index].progress = progress
            mAdapter.notifyItemChanged(index)
        }
    }

    //保存下载信息
    private fun saveDownload(resId: String) {
        val data = MmkvUtils.getInstance().get_common("bookDetail1", "bookDetail1")
        val type = object : TypeToken<BookDetail>() {
        }.type
        val bookDetail = Gson().fromJson<BookDetail>(data, type)

        (downloadRes.remove(resId)?.let { listOf(it) } ?: dataList).forEach {
            if (it.id == resId) {
                it.lrcUrls = "${if (it.lrcurl.isEmpty()) "none" else it.lrcurl}," +
                        "${if (it.lrcurl2.isEmpty()) "none" else it.lrcurl2}," +
                        "${if (it.lrcurl3.isEmpty()) "none" else it.lrcurl3}"
                DownloadManager.saveDownloadInfo(bookDetail.titile, bookDetail.supportingKey, "图书", it)
            }
        }
    }

    //配置本地下载状态
    private
    /**
     * Each row is checked against five candidate files: the keyed path, downloadPath/id.sparkvideo
     * and its .mp4 form, and downloadPath3/id.sparkV and its .mp4 form. A row becomes 3 when any
     * of them exists and DownloadManager.isDown(id) holds. Rows that match none keep their state.
     */
    fun configDownloadState() {
        dataList.forEach {
            val filePath = DownloadManager.getFilePathWithKey(it.id, it.type)
            val filePath3 = DownloadManager.downloadPath + "/" + it.id + ".sparkvideo"
            val filePath4 = filePath3.replace(".sparkvideo", ".mp4")
            val filePath5 = DownloadManager.getDownloadPath3() + "/" + it.id + ".sparkV"
            val filePath6 = filePath5.replace(".sparkV", ".mp4")

            if (filePath.isNotEmpty() && File(filePath).exists() && DownloadManager.isDown(it.id)) it.state = 3
            if (filePath3.isNotEmpty() && File(filePath3).exists() && DownloadManager.isDown(it.id)) it.state = 3
            if (filePath4.isNotEmpty() && File(filePath4).exists() && DownloadManager.isDown(it.id)) it.state = 3

            if (filePath5.isNotEmpty() && File(filePath5).exists() && DownloadManager.isDown(it.id)) it.state = 3
            if (filePath6.isNotEmpty() && File(filePath6).exists() && DownloadManager.isDown(it.id)) it.state = 3
        }
    }

    //恢复进行中下载任务的监听和状态
    private
    /**
     * For each registered task whose tag matches a shown row, the listener is reattached and state
     * and progress are recomputed. For example, 3 of 4 bytes gives 75. Any exception stops the
     * pass silently.
     */
    fun reShowDownload() {
        try {
            val taskList = DownloadManager.getTaskList()
            taskList.forEach { task ->
                val resId = task.tag as String?
                dataList.forEach { res ->
                    if (resId == res.id) {
                        task.setListener(listener)
                        //判断任务状态（进行中、排队中...）
                        res.state = DownloadManager.getDownloadState(task.id, res as DownloadBean)
                        res.progress = if (task.totalBytes > 0) {
                            (task.soFarBytes.toLong() * 100 / task.totalBytes).toInt()
                        } else {
                            0
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Skips the first onResume, because initData has already synced. Later resumes re-sync tasks
     * that ran while another screen was in front.
     */
    var refreshFlag = false
    override fun onResume() {
        super.onResume()
        if (refreshFlag) {
            reShowDownload()
        }
        refreshFlag = true
    }

    /**
     * Listeners are cleared for tasks whose tag matches a row here or that still use this
     * fragment's listener. The tasks keep running in
     * DownloadManager.
     */
    override fun onDestroy() {
        // Matches the registration in configView, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        try {
            val taskList = DownloadManager.getTaskList()
            taskList.forEach { task ->
                val resId = task.tag as String?
                dataList.forEach { res ->
                    if (resId == res.id) {
                        task.setListener(null)
                    }
                }
                if (task.listener === listener) task.setListener(null)
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

}
