/*
 * Shows one chapter's image items as a vertical list and plays their audio one after another,
 * driven by a play toggle. Items come either from a downloaded smart.json file, which formatList
 * parses into a map from catalog key to items, or from the presenter's network call. Both paths
 * end in resetImgs, which rebinds the adapter, rewinds playback and selects the toggle to start
 * playing. Playback state is spread over currentPos, isPlaying, the toggle's selected flag and
 * mHandler. sortPlay moves forward through items that have audio, playDelayed schedules musicPlay
 * one second later, and each completion advances to the next item.
 */
package com.example.ebook

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.libraryimg1.ImagePreview
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.example.apptxy1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.EBook
import com.example.libxhnet.oldapi.bean.EBookCatalog
import com.example.libxhnet.oldapi.bean.EBookImg
import com.example.libxhnet.utlis.FileUtils
import com.pelvivel.appcommon.basex.EBookLifeFullActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.pelvivel.appcommon.widgets.DDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_ebook_word_img_2.*
import org.greenrobot.eventbus.EventBus
import java.io.File

class EBookWordImg2Activity : EBookLifeFullActivity<EBookPresenter>() {

    /**
     * Set only when a single item is played from a tap while the toggle is off; it stops another
     * tap from starting a second clip until the clip completes or stopMusicPlay clears it.
     */
    private var isPlaying: Boolean = false
    /**
     * Makes sure postRecord runs only once each time a list is loaded; resetImgs clears it.
     */
    private var isUp = false
    private var loadingTag: Int = 0
    /**
     * Cleared by resetImgs and again whenever the progress indicator is dismissed.
     */
    private var loading: Boolean = false
    /**
     * Index into imgDataList of the item being played in sequence; it is kept across pauses, so
     * selecting the toggle again restarts that item.
     */
    private var currentPos: Int = 0
    /**
     * True only when the screen was opened with from "1" and DownloadManager reports the book as
     * downloaded; it chooses the local file over the network.
     */
    var isDown = false
    private var isOwn = ""
    var bookDetail: EBook? = null

    private var dDialog: DDialog? = null
    private val extraTitle: String by lazy { intent.getStringExtra("title") ?: "" }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val imgDataList: ArrayList<EBookImg> by lazy { arrayListOf() }//当前章节Img数据列表  src
    private val catalogKeyList: ArrayList<String> by lazy { arrayListOf() }//目录列表  src
    /**
     * Filled only by formatList, and only for catalogs whose readList is not empty.
     */
    private val imgMap: HashMap<String, List<EBookImg>> by lazy { hashMapOf() }//key = 目录key  value = 目录下img集合
    private val imgDialog: EBookImgDialog by lazy { EBookImgDialog(this) }
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Any item click first turns sequential playback off through the toggle's listener, which
     * pauses audio and drops pending starts. Only the position argument 4 is handled: if isWordNet
     * is "1", the image opens full screen and can only be closed with its close button; otherwise
     * the item's own audio plays once.
     */
    private val imgAdapter: EBookImgAdapter by lazy {
        EBookImgAdapter { position, item ->
            run {
                if (ctl_play.isSelected) {
                    ctl_play.performClick()
                }
                when (position) {
                    4 -> {
                        Log.d("EBookWordImg1Activity","isWordNet2:${item.isWordNet}")
                        //单词图片
                        if (item.isWordNet == "1") {
                            ImagePreview
                                .getInstance()
                                .setContext(this)
                                .setEnableClickClose(false)
                                .setEnableDragClose(false)
                                .setEnableUpDragClose(false)
                                .setIndex(0)
                                .setShowDownButton(false)
                                .setShowCloseButton(true)
                                .setImage(item.imgUrl)
                                .start()
                        } else {
                            //其他音频
                            if (item.audioUrl.isNotBlank() && !isPlaying) {
                                // The toggle is off at this point, so playDelayed only sets
                                // isPlaying, and completion does not advance to another item.
                                playDelayed(item.audioUrl)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_ebook_word_img_2
    override fun getPresenter() = EBookPresenter(this)

    override fun onPause() {
        super.onPause()
        // stopMusicPlay also deselects the toggle, so playback has to be started again after
        // returning.
        stopMusicPlay()
    }

    override fun onDestroy() {
        // Pending delayed starts are removed before the player is released, so a queued musicPlay
        // cannot run after release.
        mHandler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.release()
        super.onDestroy()
    }

    private fun initCatalog(){
    }
    fun catalogClick() {
    }
    override fun dismissProgress() {
        super.dismissProgress()
        loading = false
    }

    override fun configView() {
        super.configView()
        isOwn = intent.getStringExtra(IS_OWN) ?: "0"
        if (bookParam?.from == "1") {
            isDown = DownloadManager.isDownEBookWord(bookParam?.bookKey ?: "")
        }
        //目录
        initCatalog()
        rlv_img.layoutManager = layoutManager
        rlv_img.adapter = imgAdapter

        // The flag is saved before the dialog is shown, so the guide dialog appears only on the
        // first visit.
        if (!SpUtil.getShowedEBookWord()) {
            SpUtil.setShowedEBookWord(true)
            imgDialog.show()
        }
        imgAdapter.onlyAudio = "1"
        tv_title.text = "${bookParam?.catalogName ?: ""}音频"
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        ctl_play.setOnClickListener {
            // Selecting swaps the text label for the Lottie animation; deselecting restores the
            // label and rewinds the animation to frame 0.
            ctl_play.isSelected = !ctl_play.isSelected
            if (ctl_play.isSelected) {
                tv_play.text = ""
                tv_play.visibility = View.GONE
                lav_play.visibility = View.VISIBLE
                lav_play?.playAnimation()

            } else {
                tv_play.text = "播放音频"
                tv_play.visibility = View.VISIBLE
                lav_play.visibility = View.GONE
                lav_play?.run {
                    cancelAnimation()
                    progress = 0f
                }
            }
            // Selecting resumes from currentPos, restarting that item's audio. Deselecting
            // removes any pending delayed start, pauses and keeps currentPos.
            if (ctl_play.isSelected) {
                sortPlay()
            } else {
                mHandler.removeCallbacksAndMessages(null)
                MediaPlayerUtlis.pause()
            }
        }

        // A touch on the list while playing turns playback off; otherwise playDelayed would keep
        // scrolling back to currentPos.
        rlv_img.setOnTouchListener { _, event ->
            if (ctl_play.isSelected) {
                ctl_play.performClick()
            }
            super.onTouchEvent(event)
        }
    }

    override fun initData() {
        super.initData()
        //不是下载 获取书籍详情
        if (bookParam?.from != "1") {
            // Only streamed books fetch the detail that goBuy reads; for downloaded books
            // bookDetail stays null.
            presenter.getEBookDetail(bookParam?.bookKey ?: "") {
                bookDetail = it
                bookParam?.name = it.name
            }
        }
        //初始化 资源
        initDownRes {
            resetImgs()
        }
    }

    /**
     * 初始化下载资源
     */
    fun initDownRes(success: () -> Unit) {
        bookParam?.run {
            if (isDown) {//下载
                // The downloaded book must contain smart.json, a JSON array of EBookCatalog, under
                // its bookKey folder.
                val file = File("${DownloadManager.getDownloadPathEN()}/${bookKey ?: ""}/smart.json")

                if (file.exists()) {
                    // Both the failure and the success callbacks post to the UI thread before they
                    // touch views or the lists.
                    FileUtils.readFileSB(file, "UTF-8", {
                        runOnUiThread {
                            Toast.makeText(this@EBookWordImg2Activity, "读取本地文件失败，请重新进入", Toast.LENGTH_SHORT).show()
                        }
                    }) {
                        runOnUiThread {
                            formatList(Gson().fromJson<List<EBookCatalog>>(it, object : TypeToken<List<EBookCatalog>>() {}.type))
                            success()
                        }
                    }
                } else {
                    // A missing file only shows a toast, and no list is loaded.
                    Toast.makeText(this@EBookWordImg2Activity, "文件不存在", Toast.LENGTH_SHORT).show()
                }

            } else {//流
                getReadListHttp()
            }
        }
    }

    /**
     * Reloads the list for bookParam.catalogKey. For downloaded books this reads imgMap, so
     * formatList must already have run; an unknown key gives an empty list.
     */
    fun getReadList() {
        bookParam?.run {
            if (isDown) {//下载

                imgDataList.clear()
                val list = imgMap[catalogKey ?: ""]
                if (list != null) {
                    imgDataList.addAll(list)
                }
                resetImgs()

            } else {//流
                getReadListHttp()
            }
        }
    }

    private fun getReadListHttp() {
        bookParam?.run {
            presenter.getReadList(catalogKey ?: "") {
                imgDataList.clear()
                imgDataList.addAll(it)
                resetImgs()
            }
        }
    }

    /**
     * Puts everything back at item 0 and stops audio before the new data is bound.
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

        // The play button is shown only if at least one item has a non-blank audioUrl; an empty
        // list leaves its visibility as it was.
        if (imgDataList.isNotEmpty()) {
            ctl_play.visibility = View.GONE
            for (item in imgDataList) {
                if (item.audioUrl.isNotBlank()) {
                    ctl_play.visibility = View.VISIBLE
                    break
                }
            }
        }

        // stopMusicPlay above has just deselected the toggle, so this click always runs and starts
        // sortPlay from item 0, even when the button is hidden.
        if (!ctl_play.isSelected) {
            ctl_play.performClick()
        }

    }

    /**
     * Flattens the two-level catalog into per-catalog item lists with absolute paths. For example,
     * bookKey "book1" and imgName "a.png" give "<download path>/book1/a.png". A blank audioName
     * gives an empty audioUrl, so sortPlay skips that item.
     */
    private fun formatList(list: List<EBookCatalog>) {
        catalogKeyList.clear()
        imgMap.clear()
        val path = "${DownloadManager.getDownloadPathEN()}/${bookParam?.bookKey ?: ""}/"

        for (i in list) {
            for (c in i.catalogList) {
                if (c.readList.isNotEmpty()) {
                    catalogKeyList.add(c.catalogKey)
                    for (img in c.readList) {
                        img.imgUrl = "${path}${img.imgName}"
                        img.audioUrl = if (img.audioName.isNotBlank()) "${path}${img.audioName}" else ""
                        img.videoUrl = img.videoResourceKey
                    }
                    // A repeated catalogKey overwrites the earlier map entry, while catalogKeyList
                    // keeps both keys.
                    imgMap[c.catalogKey] = c.readList
                }
            }
        }

        imgDataList.clear()
        // If the current catalogKey has no entry, imgDataList stays empty.
        val list0 = imgMap[bookParam?.catalogKey ?: ""]
        if (list0 != null) {
            imgDataList.addAll(list0)
        }
    }


    fun goBuy() {
        isLogin {


            // Requires bookDetail to have been loaded by the detail request in initData.
            // chargeType "0" offers a free claim; on success it posts a buyChange event, marks the
            // book as owned and reruns initData, which reloads the list and restarts playback.
            if (bookDetail!!.chargeType == "0") {

                dDialog = DDialog(this)
                    .setMessage("领取后可继续学习，${if ("长期" == bookDetail?.endTime) "" else "请在${bookDetail?.endTime}之前完成学习，过期将失效。"}<br/>是否确认领取？")
                    .setWidth(250)
                    .setGravity(Gravity.LEFT)
                    .setNegativeButton("考虑一下") {
                        dDialog?.dismiss()
                    }.setPositiveButton("立即领取") {
                        dDialog?.dismiss()
                        bookParam?.bookKey?.let {
                            presenter.freeBuySmartBook(it) {
                                mToast("免费领取成功")
                                EventBus.getDefault().post(EventMsg("buyChange", 0))
                                isOwn = "1"
                                initData()
                            }
                        }
                    }
                dDialog?.show()

            } else {
                // For a paid book, confirming opens the order page through an action built from
                // the package name, with the book as goodsKey and goodsType 7, and then closes
                // this screen.
                dDialog = DDialog(this).setWidth(250).setGravity(Gravity.LEFT).setMessage("购买后可继续学习，该资源为虚拟产品，购买后不可退款，${if ("长期" == bookDetail?.endTime) "" else "有效期至${bookDetail?.endTime}，过期则失效不能使用，"}是否确认购买？")
                    .setNegativeButton("考虑一下") {
                        dDialog?.dismiss()
                    }.setPositiveButton("立即购买") {
                        dDialog?.dismiss()
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.PostActivity")
                        intent.putExtra("url", "ordersubmit_new?goodsKey=${bookParam?.bookKey
                                ?: ""}&goodsNum=1&goodsType=7&isCart=0")
                        startActivity(intent)
                        super.onBackPressed()
                    }
                dDialog?.show()
            }
        }
    }

    /**
     * Used on pause, on errors, at the end of the list and by resetImgs; it leaves currentPos
     * unchanged.
     */
    private fun stopMusicPlay() {
        mHandler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.pause()

        isPlaying = false
        ctl_play.isSelected = false
        tv_play.text = "播放音频"
        tv_play.visibility = View.VISIBLE
        lav_play.visibility = View.GONE
        lav_play?.run {
            cancelAnimation()
            progress = 0f
        }
    }

    /**
     * Recursively skips items without audio while the toggle is selected. For example, with items
     * [no audio, audio] and currentPos 0, currentPos becomes 1 and that item's audio is scheduled.
     * Past the end, it posts the record once, rewinds to 0 and stops.
     */
    private fun sortPlay() {
        if (currentPos < imgDataList.size) {
            val item = imgDataList[currentPos]
            if (item.audioUrl.isNotBlank()) {
                playDelayed(item.audioUrl)
            } else {
                // When the toggle is off, it stays on the silent item instead of advancing.
                if (ctl_play.isSelected) {
                    currentPos++
                    sortPlay()
                }

            }
        } else {
            if (!isUp) {
                isUp = true
                postRecord("0", "1")
            }
            currentPos = 0
            stopMusicPlay()
        }
    }

    fun playDelayed(uri: String) {
        // In sequential mode the list scrolls so the current item is at the top; in single-item
        // mode only isPlaying is set.
        if (ctl_play.isSelected) {
            layoutManager.scrollToPositionWithOffset(currentPos, 0)
        } else {
            isPlaying = true
        }
        // The start is posted one second later on the main looper; removeCallbacksAndMessages in
        // stopMusicPlay, in the toggle listener and in onDestroy cancels it.
        mHandler.postDelayed({
            musicPlay(uri)
        }, 1000)
    }

    private fun musicPlay(uri: String) {
        MediaPlayerUtlis.directStart(this@EBookWordImg2Activity, uri, if (isDown) "1" else "", "9",
            onStart = { },
            onCompletion = {
                if (ctl_play.isSelected) {
                    currentPos++
                    sortPlay()
                } else {
                    isPlaying = false
                }
            },
            onError = {
                stopMusicPlay()
            }
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    companion object {
        const val IS_DOWN = "IS_DOWN"
        /**
         * Intent extra key read in configView; when it is absent, isOwn defaults to "0".
         */
        const val IS_OWN = "IS_OWN"
    }
}
