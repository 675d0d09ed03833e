/*
 * Shows one catalog section of an e-book as a vertical list of page images. Pages come either from
 * a downloaded smart.json on disk or from the presenter's network request. Scrolling past the
 * bottom moves to the next section and pull-to-refresh moves to the previous one, both by
 * rewriting bookParam's catalogKey and catalogName and then calling getReadList. Every load ends
 * in resetImgs, which rebinds imgAdapter and clears the shared paging flags (loading, loadingTag,
 * isUp) and the playback position. Group audio playback walks currentPos through the pages:
 * sortPlay picks the next clip, playDelayed queues it on mHandler, and the player's callback
 * advances to the following page.
 */
package com.example.ebook

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.example.apptxy1.R
import com.example.libxhnet.SpUtil
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.EBook
import com.example.libxhnet.oldapi.bean.EBookCatalog
import com.example.libxhnet.oldapi.bean.EBookImg
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhnet.utlis.FileUtils
import com.pelvivel.appcommon.basex.EBookLifeFullActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.pelvivel.appcommon.widgets.DDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cc.shinichi.libraryimg1.ImagePreview

import io.realm.Realm

import java.io.File

import kotlinx.android.synthetic.main.activity_ebook_word_img_1.*

import org.greenrobot.eventbus.EventBus

import android.content.Intent

class EBookWordImg1Activity : EBookLifeFullActivity<EBookPresenter>() {

    /**
     * Resolved on first access; an empty string when the launching intent has no "title" extra.
     */
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    var bookDetail: EBook? = null
    /**
     * Set only in configView, and only for books whose bookParam.from is "1"; it selects the local
     * imgMap path over the network path in getReadList, initDownRes and the paging listeners.
     */
    var isDown = false //下载的本本 无需加载教材
    /**
     * True while a section change is in flight. dismissProgress and resetImgs clear it, and the
     * bottom-scroll logic won't start another load while it is set.
     */
    private var loading = false
    /**
     * Counts idle stops at the bottom of the list; the next section loads only on the second such
     * stop. Example: the first stop at the bottom gives 1 and nothing happens, a second stop gives
     * 2 and the load starts. An upward scroll in onScrolled resets it to 0.
     */
    private var loadingTag = 0
    /**
     * Index in imgDataList of the page that group playback is on; reset to 0 by resetImgs and when
     * the group finishes.
     */
    private var currentPos = 0
    /**
     * Makes postRecord("0", "1") run at most once per loaded section, whether the bottom is
     * reached by scrolling or by group playback finishing.
     */
    private var isUp = false
    /**
     * Set when a single tapped clip is queued, and cleared by stopMusicPlay, the player's end
     * callback outside group mode, and its error callback.
     */
    private var isPlaying = false

    companion object {
        /**
         * Intent extra keys; IS_OWN is read in configView and forwarded to EBookWordImg2Activity.
         */
        const val IS_DOWN = "IS_DOWN"
        const val IS_OWN = "IS_OWN"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ebook_word_img_1
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops audio and cancels any queued delayed start, so nothing keeps playing behind
        // another screen.
        stopMusicPlay()
    }

    override fun onDestroy() {
        // Drops queued playDelayed runnables before the player is released, so no musicPlay call
        // can run after release.
        mHandler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.release()
        super.onDestroy()
    }

    override fun dismissProgress() {
        // Also unlocks paging and hides the refresh spinner, so a finished or failed presenter
        // request doesn't leave the list stuck in the loading state.
        super.dismissProgress()
        loading = false
        srl?.isRefreshing = false
    }

    override fun configView() {
        super.configView()
        // Opening and closing the default Realm only probes whether Realm is ready; if that
        // throws, Realm is initialised with the application context.
        try {
            Realm.getDefaultInstance().close()
        } catch (e: Exception) {
            Realm.init(Utils.getApp())  //防止 kotlin.UninitializedPropertyAccessException: Call Realm.init() first
            Log.e("Exception", "Realm: " + e.message)
        }
        // Defaults to "0" when the extra is missing; initData may later overwrite it with the
        // value from the book detail.
        isOwn = intent.getStringExtra(IS_OWN) ?: "0"
        // from == "1" marks a downloaded book. Only then is the download checked, the catalog
        // fragment skipped and the catalog button hidden.
        if (bookParam?.from == "1") {
            isDown = DownloadManager.isDownEBookWord(bookParam?.bookKey ?: "")
        }
        initCatalog()
        rlv_img.layoutManager = layoutManager
        rlv_img?.adapter = imgAdapter
        // The guide dialog appears once per install. The flag is stored before the dialog is
        // shown.
        if (!SpUtil.getShowedEBookWord()) {
            SpUtil.setShowedEBookWord(true)
            imgDialog.show()
        }
        img_catalog?.visibility = if (bookParam?.from == "1") View.GONE else View.VISIBLE
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Opens the catalog overlay, stops audio and tells the fragment which section is current
        // so it can mark it.
        img_catalog.setOnClickListener {
            fragment?.visibility = View.VISIBLE
            stopMusicPlay()
            bookParam?.apply {
                catalogFragment.currentCatalogKey(catalogKey ?: "")
            }
        }
        // Uses the bottom of the list as the trigger for reporting and for moving to the next
        // section. Owned books (isOwn "1") may advance to any next section; other books advance
        // only into sections whose isTryLearn is "1".
        rlv_img.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false only when the list cannot move further down,
                    // that is, when the last page is fully in view.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!isUp) {
                            isUp = true
                            postRecord("0", "1")
                        }
                        if (isOwn == "1") {
                            // loading is set before the index lookup, so a repeated idle event
                            // during the same load cannot start a second one.
                            if (++loadingTag >= 2 && loading.not()) {
                                loading = true
                                bookParam?.apply {
                                    if (isDown) {
                                        // Downloaded books step through catalogKeyList and
                                        // catalogList, which formatList filled in matching order.
                                        // Example: keys [a, b, c] with current b gives index 1,
                                        // and 2 < 3 selects c. With current c, index 2 fails the
                                        // bound and the last-section toast is shown; an unknown
                                        // key gives -1 and takes the same branch.
                                        val index = catalogKeyList.indexOf(catalogKey)
                                        if (index >= 0 && index + 1 < catalogKeyList.size) {
                                            catalogKey = catalogKeyList[index + 1]
                                            catalogName = catalogList[index + 1].name
                                            getReadList()
                                            catalogFragment.currentCatalogKey(catalogKey ?: "")
                                        } else {
                                            loading = false
                                            loadingTag = 0
                                            Toast.makeText(
                                                this@EBookWordImg1Activity,
                                                "已经是最后一节了",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    } else {
                                        // Books that are not downloaded step through the catalog
                                        // fragment's key and catalog lists, which are indexed
                                        // together.
                                        val index =
                                            catalogFragment.getCatalogKeys().indexOf(
                                                catalogKey
                                            )
                                        if (index >= 0 && index + 1 < catalogFragment.getCatalogKeys().size) {
                                            catalogKey =
                                                catalogFragment.getCatalogKeys()[index + 1]
                                            catalogName =
                                                catalogFragment.getCatalogLists()[index + 1].name
                                            getReadList()
                                            catalogFragment.currentCatalogKey(catalogKey ?: "")
                                        } else {
                                            loading = false
                                            loadingTag = 0
                                            Toast.makeText(
                                                this@EBookWordImg1Activity,
                                                "已经是最后一节了",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    }
                                }
                            }
                        } else {
                            // For books that are not owned, the counter is advanced before the
                            // bound check, and loading is set only once a next section is actually
                            // chosen.
                            bookParam?.apply {
                                if (isDown) {
                                    val index = catalogKeyList.indexOf(catalogKey)
                                    if (++loadingTag >= 2 && loading.not()) {
                                        if (index >= 0 && index + 1 < catalogKeyList.size) {
                                            loading = true
                                            catalogKey = catalogKeyList[index + 1]
                                            catalogName = catalogList[index + 1].name
                                            getReadList()
                                            catalogFragment.currentCatalogKey(catalogKey ?: "")
                                        } else {
                                            loading = false
                                            loadingTag = 0
                                            Toast.makeText(
                                                this@EBookWordImg1Activity,
                                                "已经是最后一节了",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    }
                                } else {
                                    val index =
                                        catalogFragment.getCatalogKeys().indexOf(
                                            catalogKey
                                        )
                                    if (index >= 0 && index + 1 < catalogFragment.getCatalogKeys().size) {
                                        // A next section that isn't marked for trial reading is
                                        // never loaded. The counters are reset without a toast, so
                                        // every bottom stop starts the count again.
                                        if (catalogFragment.getCatalogLists()[index + 1].isTryLearn == "1") {
                                            if (++loadingTag >= 2 && loading.not()) {
                                                loading = true
                                                catalogKey =
                                                    catalogFragment.getCatalogKeys()[index + 1]
                                                catalogName =
                                                    catalogFragment.getCatalogLists()[index + 1].name
                                                getReadList()
                                                catalogFragment.currentCatalogKey(
                                                    catalogKey ?: ""
                                                )
                                            }
                                        } else {
                                            loading = false
                                            loadingTag = 0
                                        }
                                    } else {
                                        loading = false
                                        loadingTag = 0
                                        Toast.makeText(
                                            this@EBookWordImg1Activity,
                                            "已经是最后一节了",
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Moving up while the list can still scroll down means the user left the bottom,
                // so two fresh bottom stops are needed before the next load.
                if (dy < 0 && recyclerView.canScrollVertically(1)) {
                    loadingTag = 0
                }
            }
        })
        // Pull-to-refresh loads the previous section. index > 0 means a section exists before the
        // current one. Example: keys [a, b, c] with current c selects b; current a (0) or an
        // unknown key (-1) stops the spinner and shows the first-section toast.
        srl.setOnRefreshListener {
            if (isOwn == "1") {
                bookParam?.apply {
                    if (isDown) {
                        val index = catalogKeyList.indexOf(catalogKey)
                        if (index > 0 && index <= catalogKeyList.size) {
                            loading = true
                            catalogKey = catalogKeyList[index - 1]
                            catalogName = catalogList[index - 1].name
                            getReadList()
                            catalogFragment.currentCatalogKey(catalogKey ?: "")
                        } else {
                            loading = false
                            srl?.isRefreshing = false
                            Toast.makeText(this@EBookWordImg1Activity, "已经是第一节了", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        val index =
                            catalogFragment.getCatalogKeys().indexOf(
                                catalogKey
                            )
                        if (index > 0 && index <= catalogFragment.getCatalogKeys().size) {
                            loading = true
                            catalogKey = catalogFragment.getCatalogKeys()[index - 1]
                            catalogName = catalogFragment.getCatalogLists()[index - 1].name
                            getReadList()
                            catalogFragment.currentCatalogKey(catalogKey ?: "")
                        } else {
                            loading = false
                            srl?.isRefreshing = false
                            Toast.makeText(this@EBookWordImg1Activity, "已经是第一节了", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            } else {
                bookParam?.apply {
                    if (isDown) {
                        val index = catalogKeyList.indexOf(catalogKey)
                        if (index > 0 && index <= catalogKeyList.size) {
                            loading = true
                            catalogKey = catalogKeyList[index - 1]
                            catalogName = catalogList[index - 1].name
                            getReadList()
                            catalogFragment.currentCatalogKey(catalogKey ?: "")
                        } else {
                            loading = false
                            srl?.isRefreshing = false
                            Toast.makeText(this@EBookWordImg1Activity, "已经是第一节了", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        val index =
                            catalogFragment.getCatalogKeys().indexOf(
                                catalogKey
                            )
                        if (index > 0 && index <= catalogFragment.getCatalogKeys().size) {
                            // For a book that is not owned, a previous section that isn't
                            // trial-readable only stops the spinner, with no toast.
                            if (catalogFragment.getCatalogLists()[index - 1].isTryLearn == "1") {
                                loading = true
                                catalogKey = catalogFragment.getCatalogKeys()[index - 1]
                                catalogName = catalogFragment.getCatalogLists()[index - 1].name
                                getReadList()
                                catalogFragment.currentCatalogKey(catalogKey ?: "")
                            } else {
                                loading = false
                                srl?.isRefreshing = false
                            }
                        } else {
                            loading = false
                            srl?.isRefreshing = false
                            Toast.makeText(this@EBookWordImg1Activity, "已经是第一节了", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }
        // The button's selected state is the group-playback flag that sortPlay, playDelayed and
        // musicPlay's callback read. Deselecting cancels any queued start and pauses the player.
        ctl_play.setOnClickListener {
            ctl_play.isSelected = ctl_play.isSelected.not()
            tv_play.text = if (ctl_play.isSelected) "暂停音频" else "播放本组"
            if (ctl_play.isSelected) {
                sortPlay()
            } else {
                mHandler.removeCallbacksAndMessages(null)
                MediaPlayerUtlis.pause()
            }
        }
        // Any touch on the list during group playback stops it by simulating a tap on the play
        // button. The listener returns the activity's own onTouchEvent result.
        rlv_img.setOnTouchListener { v, event ->
            if (ctl_play.isSelected) {
                ctl_play.performClick()
            }
            super.onTouchEvent(event)
        }
    }

    /**
     * Also called again after a free claim succeeds. The detail request runs only for books that
     * are not downloaded, while the page load below runs in every case.
     */
    override fun initData() {
        super.initData()
        if (bookParam?.from != "1") {
            presenter.getEBookDetail(bookParam?.bookKey ?: "") {
                // The detail's ownership value replaces the intent value; the catalog fragment, if
                // already created, isn't told here.
                isOwn = it.isOwn
                bookDetail = it
                bookParam?.name = it.name
                catalogFragment.setSize(it.fileSize)

            }
        }
        // resetImgs runs as the success callback only on the local path; the network path calls it
        // itself in getReadListHttp.
        initDownRes {
            resetImgs()
        }
    }

    /**
     * Local path: reads <download dir>/<bookKey>/smart.json and parses it into catalog groups. If
     * the file is missing, only a toast is shown and no pages are loaded.
     */
    fun initDownRes(success: () -> Unit) {
        bookParam?.let {
            if (isDown) {
                runOnUiThread {
                    tv_title?.text = it.catalogName ?: ""
                }
                val file = File(
                    DownloadManager.getDownloadPathEN() + "/" + (it.bookKey
                        ?: "") + "/" + "smart.json"
                )
                if (file.exists()) {
                    // The first lambda reports a read failure and the trailing one receives the
                    // file text. Both switch to the UI thread before touching views or the lists.
                    FileUtils.readFileSB(file, "UTF-8", {
                        runOnUiThread {
                            Toast.makeText(this@EBookWordImg1Activity, "读取本地文件失败，请重新进入", Toast.LENGTH_SHORT).show()
                        }
                    }) {
                        runOnUiThread {
                            val ebookList = Gson().fromJson<List<EBookCatalog>>(
                                it,
                                object : TypeToken<List<EBookCatalog>>() {}.type
                            )
                            formatList(ebookList)
                            success()
                        }
                    }
                } else Toast.makeText(this@EBookWordImg1Activity, "文件不存在", Toast.LENGTH_SHORT).show()
            } else {
                getReadListHttp()
            }
        }
    }

    /**
     * Downloaded books switch sections from imgMap with no I/O; a key missing from the map leaves
     * the list empty. All other books fetch the pages again.
     */
    fun getReadList() {
        bookParam?.let {
            tv_title?.text = it.catalogName ?: ""
            if (isDown) {
                imgDataList.clear()
                val list = imgMap[it.catalogKey ?: ""]
                list?.let { imgDataList.addAll(it) }
                resetImgs()
            } else {
                getReadListHttp()
            }
        }
    }

    private fun getReadListHttp() {
        bookParam?.let {
            tv_title?.text = it.catalogName ?: ""
            // The returned list replaces imgDataList completely, and resetImgs then rebinds the
            // adapter.
            presenter.getReadList1(
                it.catalogKey ?: "", "1"
            ) {
                imgDataList.clear()
                if (it.list.size > 0) { //显示标识仅写入第一项
                    it.list[0].videoShow = it.videoShow
                    it.list[0].audioShow = it.audioShow
                    it.list[0].practiceShow = it.practiceShow
                }
                imgDataList.addAll(it.list)
                resetImgs()
            }
        }
    }

    /**
     * The single point where every load ends. It clears the paging flags so the bottom and refresh
     * logic starts fresh, stops audio for the old section, and halts any fling still running from
     * it before the new data is bound and the list scrolls to the top.
     */
    private fun resetImgs() {
        isUp = false
        loading = false
        loadingTag = 0
        currentPos = 0
        stopMusicPlay()
        rlv_img.stopScroll()
        imgAdapter.setData(imgDataList)
        layoutManager.scrollToPositionWithOffset(0, 0)
        srl.isRefreshing = false
        if (imgDataList.isNotEmpty()) {
            // The play button is shown only when a loaded page has audio; an empty list leaves its
            // visibility unchanged.
            ctl_play.visibility =
                if (imgDataList.find { it.audioUrl.isNotBlank() } != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Flattens the parsed groups into their catalogs, keeping only catalogs that have pages. It
     * turns each page's file names into absolute paths under rootPath, for example rootPath plus
     * "p1.jpg" gives rootPath + "p1.jpg". A blank audio name gives an empty audioUrl, which
     * sortPlay skips. Finally it fills imgDataList with the current section.
     */
    private fun formatList(list: List<EBookCatalog>) {
        catalogKeyList.clear()
        catalogList.clear()
        imgMap.clear()
        val rootPath = DownloadManager.getDownloadPathEN() + "/" + (bookParam?.bookKey ?: "") + "/"
        list.forEach {
            it.catalogList.forEach {
                if (it.readList.isNotEmpty()) {
                    // catalogKeyList[i] and catalogList[i] always describe the same catalog; the
                    // paging code reads both with one index.
                    catalogKeyList.add(it.catalogKey)
                    catalogList.add(it)
                    it.readList.forEach {
                        it.imgUrl = rootPath + it.imgName
                        it.audioUrl = if (it.audioName.isNotBlank()) rootPath + it.audioName else ""
                        it.videoUrl = it.videoResourceKey
                    }
                    imgMap[it.catalogKey] = it.readList
                }
            }
        }
        imgDataList.clear()
        // If the current section has no pages in the map, imgDataList stays empty and adapter.from
        // isn't set.
        val list1 = imgMap[bookParam?.catalogKey ?: ""]
        list1?.run {
            imgAdapter.from = bookParam?.from ?: ""
            imgDataList.addAll(this)
        }
    }

    /**
     * "1" means the book is owned, which lifts the trial-only limit on paging. The catalog
     * fragment receives this value when it is created and later through setIsown.
     */
    var isOwn = ""

    /**
     * Created on first access, which happens in initCatalog after configView has read isOwn from
     * the intent.
     */
    private val catalogFragment: EBookWordCatalogFragment by lazy {
        EBookWordCatalogFragment.newInstance(
            bookParam?.bookKey ?: "",
            isOwn
        )
    }

    /**
     * Runs only after isLogin's check. bookDetail must already be loaded by initData's detail
     * request because it is dereferenced with !!. chargeType "0" offers a free claim; any other
     * value offers a paid purchase.
     */
    fun goBuy() {
        isLogin {
            if (bookDetail!!.chargeType == "0") {
                // The expiry sentence is added only when endTime differs from the long-term
                // marker.
                val text =
                    "领取后可继续学习，" + (if ("长期" != bookDetail?.endTime) "请在${bookDetail?.endTime}之前完成学习，过期将失效。" else "") + "<br/>是否确认领取？"
                dDialog = DDialog(this@EBookWordImg1Activity).setMessage(text).setWidth(250)
                    .setGravity(Gravity.LEFT)
                    .setNegativeButton("考虑一下") {
                        dDialog?.dismiss()

                    }.setPositiveButton("立即领取") {
                        dDialog?.dismiss()

                        bookParam?.bookKey?.let {
                            // After a successful claim it broadcasts buyChange, marks the book
                            // owned, reloads with initData and passes the new ownership to the
                            // catalog fragment.
                            presenter.freeBuySmartBook(it) {
                                mToast("免费领取成功")
                                EventBus.getDefault().post(EventMsg("buyChange", 0))
                                isOwn = "1"
                                initData()
                                catalogFragment.setIsown("1")
                            }
                        }
                    }
                dDialog?.show()
            } else {
                val text =
                    "购买后可继续学习，该资源为虚拟产品，购买后不可退款，" + (if ("长期" != bookDetail?.endTime) "有效期至${bookDetail?.endTime}，过期则失效不能使用，" else "") + "是否确认购买？"
                dDialog = DDialog(this@EBookWordImg1Activity).setWidth(250)
                    .setGravity(Gravity.LEFT).setMessage(text)
                    .setNegativeButton("考虑一下") {
                        dDialog?.dismiss()

                    }.setPositiveButton("立即购买") {
                        dDialog?.dismiss()

                        // Opens the order page through an implicit action built from the app
                        // package, with the goods key in the query, then closes this screen with
                        // super.onBackPressed, which skips the catalog-overlay check.
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.putExtra(
                            "url",
                            "ordersubmit_new?goodsKey=" + (bookParam?.bookKey ?: "") + "&goodsNum=1&goodsType=7&isCart=0"
                        )
                        startActivity(intent)
                        super.onBackPressed()
                    }
                dDialog?.show()
            }
        }
    }

    /**
     * Only books that are not downloaded get the catalog fragment; downloaded books page through
     * catalogKeyList instead.
     */
    private fun initCatalog() {
        if (bookParam?.from != "1") {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment, catalogFragment)
                show(catalogFragment).commit()
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open catalog overlay and leaves the activity only when the overlay
        // is hidden.
        if (fragment?.visibility == View.VISIBLE) {
            catalogClick()
        } else {
            super.onBackPressed()
        }
    }

    fun catalogClick() {
        fragment.visibility = View.GONE

    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this@EBookWordImg1Activity)
    }
    /**
     * The list handed to imgAdapter.setData. Every load clears and refills it rather than
     * replacing it.
     */
    private val imgDataList: MutableList<EBookImg> by lazy {
        ArrayList<EBookImg>()
    }
    private val catalogKeyList: MutableList<String> by lazy { //仅用于下载的本 跳转下一目录
        ArrayList<String>()
    }
    private val catalogList: MutableList<EBookCatalog> by lazy { //仅用于下载的本 跳转下一目录
        ArrayList<EBookCatalog>()
    }

    private val imgMap: HashMap<String, List<EBookImg>> by lazy { //仅用于下载的本 跳转目录
        HashMap<String, List<EBookImg>>()
    }
    private val imgDialog: EBookImgDialog by lazy {
        EBookImgDialog(this@EBookWordImg1Activity)
    }

    /**
     * Callback type codes: 1 opens EBookWordImg2Activity, 2 plays the page's video, 3 opens
     * practice, and 4 is a tap on the page image. Any action first stops group playback.
     */
    private val imgAdapter by lazy {
        EBookImgAdapter { type, data ->
            if (ctl_play.isSelected) {
                ctl_play.performClick()
            }
            when (type) {
                1 -> startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.EBookWordImg2Activity"
                    ).apply {
                        putExtra("EBookParam", bookParam)
                        putExtra(IS_OWN, isOwn)
                    }
                )

                2 -> startActivity(
                    Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity").apply {
                        val videoParam = VideoParam().apply {
                            key = data.videoUrl
                            name = data.name
                        }
                        putExtra("VideoParam", videoParam)
                        putExtra("EBookParam", bookParam)
                    }
                )

                3 -> startActivity(
                    Intent(AppUtils.getAppPackageName() + ".hs.act.EBookWordPracticeActivity").apply {
                        putExtra("EBookParam", bookParam)
                    }
                )

                4 -> {
                    Log.d("EBookWordImg1Activity", "isWordNet1${data.isWordNet}")

                    // isWordNet "1" opens a full-screen preview of the page image that can only be
                    // closed with its close button; other pages play their own audio if they have
                    // one.
                    if (data.isWordNet == "1") {
                        ImagePreview
                            .getInstance()
                            // 上下文
                            .setContext(this)
                            // 不开启点击关闭
                            .setEnableClickClose(false)
                            // 不开启滑动关闭
                            .setEnableDragClose(false)
                            // 不开启上拉下拉关闭
                            .setEnableUpDragClose(false)
                            // 设置从第几张开始看
                            .setIndex(0)
                            // 不显示保存按钮
                            .setShowDownButton(false)
                            // 显示关闭按钮
                            .setShowCloseButton(true)
                            .setImage(data.imgUrl)
                            .start()
                    } else {
                        if (data.audioUrl.isNullOrBlank()) { //点图片仅播放音频
                        } else {
                            playDelayed(data.audioUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels queued starts, pauses the player and puts the play button back to its idle label.
     */
    private fun stopMusicPlay() {
        mHandler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.pause()
        isPlaying = false
        ctl_play.isSelected = false
        tv_play.text = "播放本组"
    }

    /**
     * Recursive walk through the pages. Pages without audio are skipped while group mode stays
     * selected, and past the end the read record is posted once and the button is reset. Example:
     * pages [a, blank, b] plays a; its callback moves to 1, which is blank, then to 2 and plays b;
     * the next callback reaches 3, which is not below the size of 3, so playback ends.
     */
    private fun sortPlay() {
        if (currentPos < imgDataList.size) {
            imgDataList[currentPos].audioUrl.takeIf { !it.isNullOrBlank() }?.run {
                playDelayed(this)
            } ?: run {
                if (ctl_play.isSelected) {
                    ++currentPos
                    sortPlay()
                }
            }
        } else {
            if (!isUp) {
                isUp = true
                postRecord("0", "1")
            }
            currentPos = 0
            ctl_play.isSelected = false
            tv_play.text = "播放本组"
        }
    }

    /**
     * In group mode the current page is scrolled near the top, 40 px down. The clip starts one
     * second later through mHandler, so stopMusicPlay or a deselect can still cancel it.
     */
    fun playDelayed(url: String) {
        if (ctl_play.isSelected) {
            layoutManager.scrollToPositionWithOffset(currentPos, 40)
        } else {
            isPlaying = true
        }
        mHandler.postDelayed({
            musicPlay(url)
        }, 1000)
    }

    /**
     * Passes "1" when the book is downloaded and an empty string otherwise. The second callback
     * moves group playback to the next page; the third resets the play state and button.
     */
    private fun musicPlay(uri: String) {
        MediaPlayerUtlis.directStart(
            this,
            uri,
            if (isDown) "1" else "",
            "9",
            {

            }, {
                if (ctl_play.isSelected) {
                    ++currentPos
                    sortPlay()
                } else {
                    isPlaying = false
                }
            }, {
                isPlaying = false
                ctl_play.isSelected = false
                tv_play.text = "播放本组"
            }
        )
    }

    /**
     * Bound to the main looper, so queued starts run on the UI thread, and
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var dDialog: DDialog? = null  //内购弹窗
}
