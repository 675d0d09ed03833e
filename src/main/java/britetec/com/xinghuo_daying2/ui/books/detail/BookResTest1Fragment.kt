/*
 * Shows a list of book resources with their download status. configView restores the EventMsg9
 * stored for this tab as bean1. On new enough app versions, initData fetches the list through the
 * presenter and hands it to mAdapter, then prepares the downloader. Preparing it marks finished
 * files as state 3 and reattaches the shared listener to running tasks, copying their state and
 * progress. Later download events update the shared dataList by id and then rebind the adapter.
 */
package britetec.com.xinghuo_daying2.ui.books.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.example.libxhnet.EventMsg9
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.FileDownloader
import io.realm.Realm
import java.io.File
import kotlinx.android.synthetic.main.fragment_kyn_list1.*
import britetec.com.xinghuo_daying2.R

class BookResTest1Fragment : BaseBookResDetailFragment<BasePresenter>() {

    /**
     * Stays false until the first onResume, so only later resumes rescan the download tasks.
     */
    var refreshFlag: Boolean = false

    companion object {
        val GRAD_KEY2: String = "key"

        fun newInstance() = BookResTest1Fragment()

        fun newInstance(gradKey: EventMsg9) = BookResTest1Fragment().apply {
            arguments = Bundle().also {
                it.putString(GRAD_KEY2, gradKey.key1)
            }
        }

    }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.fragment_kyn_list1

    override fun configView(view: View) {
        super.configView(view)
        initRView()
        val gson = Gson()
        // The storage key ends with this fragment's key, so each tab reads its own saved
        // EventMsg9.
        val jsonstr = MmkvUtils.getInstance().get_common("BookDetailActivity_tab" + key) ?: ""
        bean1 = gson.fromJson(jsonstr, object : TypeToken<EventMsg9>() {}.type)
    }

    private fun initRView() {
        rlv_lessons1.setHasFixedSize(true)
        rlv_lessons1.isNestedScrollingEnabled = true
        rlv_lessons1.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons1.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        // Below version code 189, no fetch is made and only the downloader setup runs.
        if (AppUtils.getAppVersionCode() >= 189) {
            getPresenter().getkyn1_list2(bean1!!.key2, bean1!!.text2, {
                // Only text2 "9" replaces the list with the electronic papers; otherwise the
                // current dataList is passed on.
                if (bean1!!.text2 == "9") {
                    dataList = it.electronicPaperList
                }
                setDataList(bean1!!.key1, bean1!!.text1, dataList as ArrayList<BookRes>)
            }, {})
        }
        initDownloader()
    }

    /**
     * mAdapter gets this same list object, so state changes made to its items show after
     * notifyDataSetChanged.
     */
    fun setDataList(key: String, title: String, dataList1: ArrayList<BookRes>) {
        dataList = ArrayList()
        dataList = dataList1
        mAdapter.data = dataList
        initDownloader()
        val type = when (title) {
            "电子试卷" -> "244143549765910538"
            "配套练习" -> "244143549765910536"
            "配套资源" -> "244143549765910537"
            else -> ""
        }

        if (type.isNotEmpty()) {
            val length = key.length
            when (length) {
                16 -> {
                }
                else -> {
                }
            }
        }
    }

    private fun initDownloader() {
        // If closing the default Realm throws, Realm is initialised with the application context
        // and the same setup runs again.
        try {
            Realm.getDefaultInstance().close()
            FileDownloader.setup(requireActivity())
            // FileDownloader posts its callbacks to the UI thread at most every 150 ms.
            FileDownloader.setGlobalPost2UIInterval(150)
            configDownloadState()
            reShowDownload()
        } catch (ex: Exception) {
            Realm.init(Utils.getApp())
            FileDownloader.setup(requireActivity())
            FileDownloader.setGlobalPost2UIInterval(150)
            configDownloadState()
            reShowDownload()
        }
    }


    private fun refreshState(position: Int, key: String, state: Int) {
        // A position of -1 means look the item up by key, which updates every item with that id;
        // any other position indexes the list directly and ignores key.
        if (position == -1) {
            val dataList = this.dataList
            if (dataList != null) {
                for (item in dataList) {
                    if (item.id == key) {
                        item.state = state
                    }
                }
            }
        } else {
            val dataList = this.dataList
            if (dataList != null) {
                dataList[position].state = state
            }
        }
        mAdapter.notifyDataSetChanged()
    }


    private fun refreshProgress(key: String, progress: Int) {
        val dataList = this.dataList
        if (dataList != null) {
            for (item in dataList) {
                if (item.id == key) {
                    item.progress = progress
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun saveDownload(key: String) {
        // The book's title and supportingKey come from the BookDetail stored under "bookDetail1".
        val jsonstr = MmkvUtils.getInstance().get_common("bookDetail1", "bookDetail1")
        val bean = Gson().fromJson<BookDetail>(jsonstr, object : TypeToken<BookDetail>() {}.type)
        val dataList = this.dataList
        if (dataList != null) {
            for (item in dataList) {
                if (item.id == key) {
                    // Empty lyric URLs become "none", so the joined string always keeps three
                    // comma-separated slots, for example "a.lrc,none,none".
                    val lrcurl = if (item.lrcurl.length == 0) "none" else item.lrcurl
                    val lrcurl2 = if (item.lrcurl2.length == 0) "none" else item.lrcurl2
                    val lrcufr3 = if (item.lrcurl3.length == 0) "none" else item.lrcurl3
                    item.lrcUrls = "${lrcurl},${lrcurl2},${lrcufr3}"
                    DownloadManager.saveDownloadInfo(
                        bean.titile,
                        bean.supportingKey,
                        "图书",
                        item as DownloadBean
                    )
                }
            }
        }
    }

    private fun configDownloadState() {
        //设置下载状态
        val list = DownloadManager.downloadedResAll
        for (res in list) {
            val dataList = this.dataList
            if (dataList != null) {
                for (item in dataList) {
                    // An item matches a downloaded record by id, or by the same name and type; it
                    // becomes state 3 only if its file still exists on disk.
                    if (item.id == res.key || (item.name == res.name && item.type == res.type)) {
                        val path = DownloadManager.getFilePathWithKey(item.id, item.type)
                        if (path.isNotEmpty() && path.isNotEmpty() && File(path).exists()) {
                            item.state = 3
                        }
                    }
                }
            }
        }
    }

    private fun reShowDownload() {
        try {
            val list = DownloadManager.getTaskList()
            for (task in list) {
                // Each task's tag holds the resource id it was started for. Any exception during
                // this scan is ignored, leaving the items updated so far as they are.
                val downloadId = task.tag as String
                val dataList = this.dataList
                if (dataList != null) {
                    for (item in dataList) {
                        if (downloadId == item.id) {
                            // The running task now reports through this fragment's listener, so
                            // its progress updates this list.
                            task.listener = listener
                            val state =
                                DownloadManager.getDownloadState(task.id, item as DownloadBean)
                            item.state = state
                            // Long math keeps the product from overflowing, e.g. 5,000,000 of
                            // 10,000,000 bytes: 500,000,000 / 10,000,000 = 50 percent. A total of
                            // zero or less means the size is unknown, so progress is kept.
                            if (task.totalBytes > 0 && task.soFarBytes > 10000) {
                                item.progress = (task.soFarBytes.toLong() * 100 / task.totalBytes).toInt()
                            } else if (task.totalBytes > 0) {
                                item.progress = task.soFarBytes * 100 / task.totalBytes
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshFlag) {
            reShowDownload()
        }
        refreshFlag = true

    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner is torn down together with the fragment.
        banner2Detail.onDestroy()
    }
}
