/*
 * A timed vocabulary quiz: it loads a page of words through the presenter and shows them one at a
 * time with shuffled options, the word's sound and a ten-second countdown. A correct choice moves
 * on through pageData after one second. A wrong choice, a tap on the not-sure item, or the timer
 * running out marks the word wrong and opens ShuaciWordDetailsActivity with request code 100. That
 * screen's result 200 moves on, and 201 submits and exits. When the last loaded word is passed,
 * pageData submits the current page's answers and fetches the next page if words remain. The final
 * submission opens ShuacicgAct2.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.oldapi.bean.OptionInfo
import com.example.libxhnet.oldapi.bean.WordListBean
import com.google.gson.Gson

import kotlin.random.Random

import kotlinx.android.synthetic.main.activity_shuacicg1.*

import org.jetbrains.anko.startActivityForResult

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.utlis.MediaPlayerUtlis

//刷词CG
class ShuacicgAct1 : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    /**
     * Intent extra keys. PAGE carries the starting page as a string, which initData parses with
     * toInt.
     */
    companion object {
        val CATALOG_KEY = "catalogKey"
        val TITLE = "title"
        val SUPPORTING_KEY = "supportingKey"
        val PAGE = "queryPage"
    }

    /**
     * Index into list, which grows as pages are appended, so it counts across all loaded pages,
     * not within one page.
     */
    private var currentPos = 0//当前显示的下标

    private var dDialog: DDialog? = null
    /**
     * Shown in the toolbar and forwarded to ShuacicgAct2.
     */
    val title1 by lazy { intent.getStringExtra(TITLE) ?: "" }
    val catalogKey by lazy { intent.getStringExtra(CATALOG_KEY) ?: "" }
    val supportingKey by lazy { intent.getStringExtra(SUPPORTING_KEY) ?: "" }
    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * Every word loaded so far. Each item is tagged with the page it came from so submitData can
     * pick one page's answers.
     */
    private val list = mutableListOf<WordListBean>()
    private var classifyKey = ""
    private var sectionKey = ""
    private var gradeKey = ""
    private var totalNumer = 0//总词数
    private var timer: CountDownTimer? = null
    private val handler = Handler()
    /**
     * Seconds allowed per word; used for both the timer length and pb1's maximum.
     */
    private var timerNum = 10//倒计时初始时间

    private var page = 1//数据的页数  接口的page
    private var step = 50//每页请求数据的条数
    /**
     * The overall word number is (firstPage - 1) * step + firstWordIndex + currentPos. For
     * example, page 2, index 3, position 0 gives 50 + 3 + 0 = 53.
     */
    private var firstPage = 0//第一次请求数据的页数
    private var firstWordIndex = 1//第一次请求数据时返回的页内的题号
    /**
     * Updated on every fetched page and used only by submitData to count how far into the current
     * page the answers reach.
     */
    private var currentFirstWordIndex = 1//最新的此次这个页内的题号

    private val adapter: LevelOptionAdapter by lazy {
        LevelOptionAdapter { chooseOption(it) }
    }

    /**
     * Cancels the timer first so its onFinish cannot also mark the word unsure. Records the
     * option's order on the word and the adapter so the chosen row redraws. trueFlag "1" means
     * right and "2" means wrong.
     */
    fun chooseOption(item: OptionInfo) {
        timer?.cancel()
        timer = null
        list[currentPos].chooseOption = item.order
        adapter.chooseOption = item.order
        adapter.notifyDataSetChanged()
        if (item.isAnswer == "1") {
            list[currentPos].trueFlag = "1"
            handler.postDelayed(Runnable {
                pageData()
            }, 1000)
        } else {
            list[currentPos].trueFlag = "2"
            handler.postDelayed(Runnable {
                // TYPE "3" is sent when the overall word number equals totalNumer, i.e. the last
                // word of the set. For example, page 3, index 20, position 0 with 120 words gives
                // 100 + 20 = 120.
                startActivityForResult<ShuaciWordDetailsActivity>(
                    100,
                    ShuaciWordDetailsActivity.DATA to list[currentPos],
                    ShuaciWordDetailsActivity.TYPE to if ((((firstPage - 1) * step) + firstWordIndex + currentPos) == totalNumer) "3"
                    else "4"
                )

            }, 1000)
        }
    }

    override fun onPause() {
        super.onPause()
        MediaPlayerUtlis.pause()
    }

    override fun configView() {
        super.configView()
        setSupportActionBar(toolbar)
        tv_title.text = title1
        rv_list.layoutManager = LinearLayoutManager(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Replays the current word only once data has arrived. The first callback starts the
        // animation, and the others stop and reset it; the last one also toasts any non-blank
        // message.
        cl_read.setOnClickListener {
            if (list.size > 0) {
                MediaPlayerUtlis.directStart(this, list[currentPos].sound, "1", {
                    lav_play.playAnimation()
                }, {
                    lav_play.cancelAnimation()
                    lav_play.progress = 0F
                }, {
                    lav_play.cancelAnimation()
                    lav_play.progress = 0F
                    if (it.isNotBlank()) {
                        mToast(it)
                    }

                })
            }
        }
        ctl_item.setOnClickListener {
            clickNoSure()
        }
    }

    /**
     * Acts only while no option is recorded, so a timeout after a choice, or a second tap, does
     * nothing. "-1" marks the not-sure choice, and the word counts as wrong.
     */
    fun clickNoSure() {
        if (list[currentPos].chooseOption == "") {
            timer?.cancel()
            timer = null
            ctl_item.isSelected = true
            tv_1.isSelected = true
            list[currentPos].chooseOption = "-1"
            adapter.chooseOption = "-1"
            adapter.notifyDataSetChanged()
            list[currentPos].trueFlag = "2"
            handler.postDelayed(Runnable {
                startActivityForResult<ShuaciWordDetailsActivity>(
                    100,
                    ShuaciWordDetailsActivity.DATA to list[currentPos],
                    ShuaciWordDetailsActivity.TYPE to if ((((firstPage - 1) * step) + firstWordIndex + currentPos) == totalNumer) "3"
                    else "4"
                )

            }, 1000)
        }
    }

    override fun initData() {
        super.initData()
        list.clear()
        // A missing extra falls back to page 1; a non-numeric one makes toInt throw. firstPage
        // keeps the starting page for the numbering formula after page grows.
        page = intent.getStringExtra(PAGE)?.toInt() ?: 1
        firstPage = page
        getData()
    }

    fun getData() {
        getPresenter().getWords(catalogKey, "1", supportingKey, "2", page, step) {
            // An empty result hides the counter, progress bar, not-sure item and scroll view. The
            // adapter is attached in both cases.
            if (it.list.size > 0) {
                tv_num.visibility = View.VISIBLE
                pb_class.visibility = View.VISIBLE
                ctl_item.visibility = View.VISIBLE
                ns.visibility = View.VISIBLE
                // firstWordIndex is set only here, from the first response, so later pages do not
                // shift the numbering.
                firstWordIndex = it.firstWordIndex
                currentFirstWordIndex = it.firstWordIndex
                classifyKey = it.classifyKey
                sectionKey = it.sectionKey
                gradeKey = it.gradeKey
                totalNumer = it.totalNumer
                it.list.forEach { item ->
                    item.page = page
                }
                list.addAll(it.list)
                if (list.size > 0) {
                    setQuestionData(list[currentPos])
                }
            } else {
                tv_num.visibility = View.GONE
                pb_class.visibility = View.GONE
                ctl_item.visibility = View.GONE
                ns.visibility = View.GONE
            }
            rv_list.adapter = adapter
        }
    }

    /**
     * Called by pageData after page has already been incremented. The new words are appended, and
     * the view advances only if the response added a word beyond the current one; otherwise it
     * stays on the current word.
     */
    fun getMoreData() {
        getPresenter().getWords(catalogKey, "1", supportingKey, "2", page, step) {
            currentFirstWordIndex = it.firstWordIndex
            classifyKey = it.classifyKey
            sectionKey = it.sectionKey
            gradeKey = it.gradeKey
            totalNumer = it.totalNumer
            it.list.forEach { item ->
                item.page = page
            }
            list.addAll(it.list)
            if (currentPos + 1 < list.size) {
                currentPos += 1
                setQuestionData(list[currentPos])
            }
        }
    }

    /**
     * Clears the previous choice, shuffles this word's options, resets the not-sure highlight and
     * shows the counter as a blue "n/total". It then autoplays the sound and restarts the
     * countdown.
     */
    fun setQuestionData(wordListBean: WordListBean) {
        tv_name.text = wordListBean.word
        tv_symbol.text = wordListBean.symbol
        adapter.chooseOption = ""
        adapter.setData(
            randFun(
                wordListBean.questionInfo
            )
        )
        ctl_item.isSelected = false
        tv_1.isSelected = false
        tv_num.text =
            Html.fromHtml("<font color='#008aff'>${(((firstPage - 1) * step) + firstWordIndex + currentPos).toString()}</font>/$totalNumer")
        pb_class.max = totalNumer
        pb_class.progress = (((firstPage - 1) * step) + firstWordIndex + currentPos)
        MediaPlayerUtlis.directStart(this, wordListBean.sound, "1", {
            lav_play.playAnimation()
        }, {
            lav_play.cancelAnimation()
            lav_play.progress = 0F
        }, {
            lav_play.cancelAnimation()
            lav_play.progress = 0F
            if (it.isNotBlank()) {
                mToast(it)
            }
        })
        // The old timer is cancelled before a new one is built, so two countdowns never run at
        // once.
        timer?.cancel()
        timer = null
        tv_time.text = timerNum.toString() + "s"
        pb1.max = timerNum
        pb1.progress = 0
        pb1.visibility = View.VISIBLE
        // Ticks every second. With 7400 ms left, onTick shows "7s" and sets progress to 10 - 7 =
        // 3. Running out is handled exactly like the not-sure tap.
        timer = object : CountDownTimer((timerNum * 1000).toLong(), 1000) {
            override fun onFinish() {
                tv_time.text = ""
                pb1.visibility = View.GONE
                clickNoSure()
            }

            override fun onTick(p0: Long) {
                tv_time.text = "${p0 / 1000}s"
                pb1.progress = (timerNum - (p0 / 1000).toInt())
            }
        }.start()
    }

    /**
     * Shuffles in place by swapping each index with a random index anywhere in the list. The same
     * list, the word's own questionInfo, is returned.
     */
    fun randFun(arr: MutableList<OptionInfo>): MutableList<OptionInfo> {
        val rand = Random
        for (i in arr.indices) {
            val target = rand.nextInt(arr.size)
            val temp = arr[i]
            arr[i] = arr[target]
            arr[target] = temp
        }
        return arr
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuacicg1
    }

    /**
     * Removing pending callbacks stops the delayed pageData or details launch from running after
     * the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        handler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 moves to the next word; 201 saves the current page's answers and then finishes.
        if (requestCode == 100) {
            when (resultCode) {
                200 -> {
                    pageData()
                }
                201 -> {
                    submitData(page, true)
                }
            }
        }
    }

    /**
     * On the last loaded word, more words remain while the overall number is below totalNumer. For
     * example, page 1, index 1, position 49 gives 50, which is less than 120, so page 2 is
     * fetched. submitData runs before page is incremented, so it sends the page just finished.
     */
    fun pageData() {
        if (currentPos + 1 == list.size) {
            if ((((firstPage - 1) * step) + firstWordIndex + currentPos) < totalNumer) {//需要分页
                submitData(page, false)
                page += 1
                getMoreData()
            } else {
                submitData(page, false)
            }
        } else {
            currentPos += 1
            setQuestionData(list[currentPos])
        }
    }

    /**
     * Collects unsent, answered words from the given page. isSubmit is set before the request, so
     * these words are never sent again, even if the request fails.
     */
    fun submitData(page: Int, exit: Boolean) {
        val submitList = mutableListOf<WordListBean>()
        list.forEach {
            if (it.page == page && it.trueFlag != "" && !it.isSubmit) {
                it.isSubmit = true
                submitList.add(it)
            }
        }
        val errorList = mutableListOf<String>()
        var submitType = "0"
        if (submitList.size > 0) {
            var rightNum = 0
            submitList.forEach {
                if (it.trueFlag == "1") {
                    rightNum += 1
                } else {
                    errorList.add(it.wordKey)
                }
            }
            // Page count rounded up: 120 words at 50 per page gives 3.
            var pageNum =
                if (totalNumer % step == 0) (totalNumer / step) else ((totalNumer / step) + 1)
            // Compares words answered on this page (currentFirstWordIndex - 1 + submitted) with
            // the page's size. That size is step, or totalNumer % step on the last page (20 in the
            // 120-word example).
            var hasNext = true
            if (pageNum == page) {
                hasNext = if ((totalNumer % step) == 0) {
                    (currentFirstWordIndex - 1 + submitList.size) < step
                } else {
                    (currentFirstWordIndex - 1 + submitList.size) < (totalNumer % step)
                }
            } else {
                hasNext = (currentFirstWordIndex - 1 + submitList.size) < step
            }
            // Final submission only when the answers exactly fill the last page. For example, on
            // page 3, starting at index 1 with 20 submitted, 0 + 20 equals 120 % 50, so submitType
            // becomes "1".
            if (pageNum == page && totalNumer % step == 0 && currentFirstWordIndex - 1 + submitList.size == step || pageNum == page && totalNumer % step > 0 && totalNumer % step == currentFirstWordIndex - 1 + submitList.size) {
                submitType = "1"
            }
            // Section keys come from the first submitted word and lastWordKey from the last one.
            // Wrong words are sent as a JSON array of their keys.
            val params = linkedMapOf(
                "supportingKey" to supportingKey,
                "classifyKey" to submitList[0].classifyKey,
                "catalogKey" to catalogKey,
                "sectionKey" to submitList[0].sectionKey,
                "gradeKey" to submitList[0].gradeKey,
                "totalNum" to submitList.size.toString(),
                "rightNum" to rightNum.toString(),
                "wrongWordList" to Gson().toJson(errorList).toString(),
                "isLastWord" to if (hasNext) "0" else "1",//是否为查询的最后一个单词0：否，1：是
                "lastWordKey" to submitList[submitList.size - 1].wordKey,
                "queryPage" to page.toString(),
                "submitType" to submitType//是否提交答案0：不提交，1：提交
            )
            // After a final submission the response goes to ShuacicgAct2 and this screen closes.
            // Otherwise, and also on failure or when nothing was collected, it closes only when
            // exit is true.
            getPresenter().throughSubmit(params, {
                if (params["submitType"] == "1") {
                    startActivityForResult<ShuacicgAct2>(
                        100,
                        ShuacicgAct2.DATA to it,
                        ShuacicgAct2.CATALOG_KEY to catalogKey,
                        ShuacicgAct2.TITLE to title1,
                        ShuacicgAct2.SUPPORTING_KEY to supportingKey
                    )
                    finish()
                } else {
                    if (exit) {
                        finish()
                    }
                }
            }, {
                if (exit) {
                    finish()
                }
            })
        } else {
            if (exit) {
                finish()
            }
        }
    }

    /**
     * Confirming saves the current page's answers and exits through submitData; cancelling just
     * dismisses the dialog.
     */
    override fun onBackPressed() {
        dDialog = DDialog(this)
            .setMessage("你正在进行闯关，是否确定退出？")
            .setNegativeButton("确定") {
                dDialog?.dismiss()
                submitData(page, true)
            }
            .setPositiveButton("取消") {
                dDialog?.dismiss()
            }
        dDialog?.show()
    }

}
