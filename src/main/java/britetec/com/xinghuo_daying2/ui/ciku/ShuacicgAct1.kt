/*
 * Runs a timed multiple-choice word drill. Words are fetched from the presenter one page of step
 * items at a time into list, and currentPos points at the word on screen. setQuestionData shows a
 * word with shuffled options and plays its sound; outside test mode it also starts a countdown
 * that ends in clickNoSure. chooseOption and clickNoSure record the result on the word, then
 * either advance through pageData or open the word detail screen, whose result comes back through
 * onActivityResult. At the end of the loaded list, pageData submits the page through submitData
 * and loads the next one through getMoreData, and a complete final page leads to ShuacicgAct2.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.example.libxhnet.oldapi.bean.OptionInfo
import com.example.libxhnet.oldapi.bean.WordListBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.pelvivel.appcommon.widgets.DDialog
import com.google.gson.Gson
import com.mersens.view.CircleNumberProgressBar
import kotlin.random.Random
import org.jetbrains.anko.startActivityForResult
import britetec.com.xinghuo_daying2.R

/**
 * 刷词词汇选择题 第一关
 */
open class ShuacicgAct1 : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuacicg1
    }

    /**
     * Reads the same TITLE extra as title1; an absent extra becomes an empty string.
     */
    protected val intentTitle: String by lazy { intent.getStringExtra(TITLE).orEmpty() }

    override fun configView() {
        super.configView()
        setSupportActionBar(toolbar)
        tvTitle.text = title1
        rvList.layoutManager = LinearLayoutManager(this)
        // The adapter is created lazily with a callback into chooseOption, so option clicks reach
        // this activity; its displayMode is set again for each question in setQuestionData.
        adapter.displayMode = answerMode
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        clRead.setOnClickListener {
            // Taps do nothing before the first page arrives or when the word has no audio;
            // otherwise the current word's sound is replayed with the same animation callbacks as
            // in setQuestionData.
            if (list.isEmpty()) return@setOnClickListener
            if (list[currentPos].sound.isNullOrEmpty()) return@setOnClickListener
            MediaPlayerUtlis.directStart(this@ShuacicgAct1, list[currentPos].sound, "1",
                    { lavPlay.playAnimation() },
                    {
                        lavPlay.cancelAnimation()
                        lavPlay.progress = 0.0f
                    },
                    {
                        lavPlay.cancelAnimation()
                        lavPlay.progress = 0.0f
                        //播放出错了
                        if (it.isNotBlank()) mToast(it)

                    })
        }
        //不确定
        ctlItem.setOnClickListener {
            clickNoSure()
        }
    }

    override fun initData() {
        super.initData()
        // Clears words from any earlier load so that currentPos indexes only the pages fetched
        // from now on.
        list.clear()

        //获取上次做到第几个单词
        val lastPositionIntent = intent.getStringExtra(LAST_POSITION)
        // The resume position may arrive as a string or an int extra. A null or empty string falls
        // back to the int, where -1 means none was given, so lastPosition stays null when neither
        // is present.
        val lastPosition = if (lastPositionIntent.isNullOrEmpty()) {
            val intValue = intent.getIntExtra(LAST_POSITION, -1)
            if (intValue != -1) {
                intValue
            } else {
                null
            }
        } else {
            lastPositionIntent.toIntOrNull()
        }
        // A zero-based overall position is split into a one-based page and an offset inside it;
        // with step 50, lastPosition 123 gives page 3 and currentPos 23.
        if (lastPosition != null) {
            //当前显示第几页数据
            page = (lastPosition / step) + 1
            //当前第几个数据
            currentPos = lastPosition % step
        } else {
            page = intent.getStringExtra(PAGE)?.toInt() ?: 1
            currentPos = 0
        }
        // firstPage stays fixed for the session and, with step and firstWordIndex, turns
        // currentPos into the overall word number shown in the progress.
        firstPage = page
        getData()
    }

    /**
     * 点击选项
     * */
    fun chooseOption(item: OptionInfo) {
        // Stops the countdown so its onFinish cannot also mark the word as unsure after an option
        // was picked.
        cancelTimer()
        //记录该单词选择的题目
        list[currentPos].chooseOption = item.order
        adapter.chooseOption = item.order
        adapter.notifyDataSetChanged()

        //记录该单词做题结果 1对 2错
        list[currentPos].isTrueFlag = if (item.isAnswer == "1") "1" else "2"
        //判断是答错了还是答对了
        //点击做题模式，直接答下一题
        if (isTestMode()) {
            // In test mode every answer, right or wrong, moves on after 300 ms without the detail
            // screen.
            handler.postDelayed({ pageData() }, 300)
            return
        }

        // Outside test mode a right answer advances after one second, and a wrong one opens the
        // word detail screen, whose result returns through onActivityResult.
        if (item.isAnswer == "1") {
            handler.postDelayed({ pageData() }, 1000)
        } else {
            //答错
            handler.postDelayed({
                openWordDetail()
            }, 1000)
        }
    }

    /**
     * 点击不确定
     * */
    fun clickNoSure() {
        // An empty chooseOption means the word has no answer yet. Once an option or "-1" is
        // stored, later taps and a late timer finish are ignored here.
        if (list[currentPos].chooseOption != "") {
            return
        }
        cancelTimer()
        // Highlights the unsure row, then stores "-1" as the chosen option and "2" as the result,
        // so an unsure word counts as wrong when the page is submitted.
        ctlItem.isSelected = true
        tv1.isSelected = true

        //记录该单词选择的题目
        list[currentPos].chooseOption = "-1"
        adapter.chooseOption = "-1"

        adapter.notifyDataSetChanged()
        //记录该单词做题结果 1对 2错
        list[currentPos].isTrueFlag = "2"

        //点击做题模式，直接答下一题
        if (isTestMode()) {
            handler.postDelayed({
                pageData()
            }, 300)
        } else {
            handler.postDelayed({
                openWordDetail()
            }, 1000)
        }
    }


    //**********************************************************
    protected val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    protected val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    protected val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    protected val clRead by lazy { findViewById<ConstraintLayout>(R.id.cl_read) }
    protected val ctlItem by lazy { findViewById<ConstraintLayout>(R.id.ctl_item) }
    protected val lavPlay by lazy { findViewById<LottieAnimationView>(R.id.lav_play) }
    protected val nsView by lazy { findViewById<NestedScrollView>(R.id.ns) }
    protected val pb1View by lazy { findViewById<CircleNumberProgressBar>(R.id.pb1) }
    protected val pbClass by lazy { findViewById<ProgressBar>(R.id.pb_class) }
    protected val tv1 by lazy { findViewById<TextView>(R.id.tv_1) }
    protected val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    protected val tvNum by lazy { findViewById<TextView>(R.id.tv_num) }
    protected val tvSymbol by lazy { findViewById<TextView>(R.id.tv_symbol) }
    protected val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }

    protected var dDialog: DDialog? = null

    protected val entryType by lazy { intent.getStringExtra("entryType").orEmpty() }

    //单元key
    protected val catalogKey by lazy { intent.getStringExtra(CATALOG_KEY).orEmpty() }

    //标题
    protected val title1 by lazy { intent.getStringExtra(TITLE).orEmpty() }

    //教材key
    protected val supportingKey by lazy { intent.getStringExtra(SUPPORTING_KEY).orEmpty() }

    //章节key
    protected val listKey by lazy { intent.getStringExtra(LIST_KEY).orEmpty() }

    //章节名称
    protected val listTitle by lazy { intent.getStringExtra(LIST_TITLE).orEmpty() }

    //答题模式
    protected val answerMode by lazy { intent.getStringExtra(MODE).orEmpty() }
    protected val adapter: LevelOptionAdapter by lazy { LevelOptionAdapter { chooseOption(it) } }

    //第一页数据
    protected var firstPage: Int = 0
    /**
     * Words of every page loaded so far, in order. Each carries its page number, chosen option,
     * result flag ("1" right, "2" wrong, empty when unanswered) and whether it has been submitted.
     */
    protected var list: MutableList<WordListBean> = mutableListOf()
    protected var classifyKey: String = ""
    protected var sectionKey: String = ""
    protected var gradeKey: String = ""

    //当前已经到第几个数据 0开始
    protected var currentPos = 0
    protected var timer: CountDownTimer? = null
    /**
     * Posts the delayed moves to the next word or to the detail screen; onDestroy clears it so
     * none of them runs after the activity is gone.
     */
    private val handler = Handler()
    /**
     * Seconds per question; it sets the countdown length and the maximum of the circular progress
     * bar.
     */
    protected var timerNum: Int = 10

    //当前加载第几页
    protected var page: Int = 1

    //每页获取几个单词 默认50
    protected var step = 50

    //总共多少个单词
    protected var totalNumer = 0
    /**
     * firstWordIndex comes from the first page loaded and feeds the overall word number.
     * currentFirstWordIndex is replaced by each later page and is read only by submitData.
     */
    protected var firstWordIndex = 1
    protected var currentFirstWordIndex = 1

    open fun getData() {
        // Fetches page number page with step words. The response sets the progress totals and
        // keys, tags every word with its page, and shows the word at currentPos.
        presenter.getWords(catalogKey, "1", supportingKey, "2", page, step) {
            if (it.list.size > 0) {
                tvNum.visibility = View.VISIBLE
                pbClass.visibility = View.VISIBLE
                ctlItem.visibility = if (isTestMode()) View.GONE else View.VISIBLE
                nsView.visibility = View.VISIBLE
                firstWordIndex = it.firstWordIndex
                currentFirstWordIndex = it.firstWordIndex
                classifyKey = it.classifyKey
                sectionKey = it.sectionKey
                gradeKey = it.gradeKey
                totalNumer = it.totalNumer
                //设置第几页
                it.list.forEach { info ->
                    info.page = page
                }
                list.addAll(it.list)

                if (list.size > 0) {
                    // A resume position past the end of what the page returned starts at its first
                    // word: with 30 words returned and currentPos 49, the word at index 0 is
                    // shown.
                    if (currentPos >= list.size) {
                        currentPos = 0
                    }
                    setQuestionData(list[currentPos])
                }
            } else {
                // An empty response hides the question area and the progress counters.
                tvNum.visibility = View.GONE
                pbClass.visibility = View.GONE
                ctlItem.visibility = View.GONE
                nsView.visibility = View.GONE
            }
            // The adapter is attached only after the first response, in both branches.
            rvList.adapter = adapter
        }
    }

    /**
     * 加载下一页的数据
     * */
    open fun getMoreData() {
        // Called by pageData after page was increased. New words are appended and, if any arrived,
        // currentPos steps from the previous page's last word onto the first new one; if none
        // arrived, the current word stays on screen.
        presenter.getWords(catalogKey, "1", supportingKey, "2", page, step) {
            currentFirstWordIndex = it.firstWordIndex
            classifyKey = it.classifyKey
            sectionKey = it.sectionKey
            gradeKey = it.gradeKey
            totalNumer = it.totalNumer
            //设置第几页
            it.list.forEach { info ->
                info.page = page
            }
            list.addAll(it.list)
            if (currentPos + 1 < list.size) {
                currentPos += 1
                //加载下一题
                setQuestionData(list[currentPos])
            }
        }
    }

    fun setQuestionData(wordListBean: WordListBean) {
        //设置单词
        tvName.text = wordListBean.word
        //设置音标
        tvSymbol.text = wordListBean.symbol
        //设置选项 随机位置
        val optionList = randFun(wordListBean.questionInfo.toMutableList())
        // The previous selection is cleared before the shuffled options are handed to the adapter,
        // so no option starts highlighted.
        adapter?.chooseOption = ""
        adapter?.displayMode = answerMode.orEmpty()
        adapter?.setData(optionList)
        ctlItem.isSelected = false
        tv1.isSelected = false
        //设置进度
        tvNum.text = Html.fromHtml("<font color='#008aff'>${(firstPage - 1) * step + firstWordIndex + currentPos}</font>/$totalNumer")
        // The overall number is (firstPage - 1) * step + firstWordIndex + currentPos. With
        // firstPage 3, step 50, firstWordIndex 1 and currentPos 23, the text reads 124/totalNumer
        // and the bar sits at 124.
        pbClass.max = totalNumer
        pbClass.progress = (firstPage - 1) * step + firstWordIndex + currentPos

        // Any countdown left from the previous word is stopped before a new one may start; in test
        // mode none is started.
        cancelTimer()
        if (isTestMode()) {
            //点击做题模式，隐藏不会了
            ctlItem.visibility = View.GONE
        } else {
            ctlItem.visibility = View.VISIBLE
            //计时
            tvTime.text = "${timerNum}s"
            pb1View.max = timerNum
            pb1View.progress = 0
            pb1View.visibility = View.VISIBLE

            // Counts down timerNum seconds with one tick per second; on finish the word is treated
            // as unsure through clickNoSure.
            timer = object : CountDownTimer((timerNum * 1000).toLong(), 1000) {
                override fun onFinish() {
                    tvTime.text = ""
                    pb1View.visibility = View.GONE
                    //点击不会
                    clickNoSure()
                }

                override fun onTick(millisUntilFinished: Long) {
                    tvTime.text = "${millisUntilFinished / 1000}s"
                    // The bar fills as time runs out: with timerNum 10 and 7300 ms left, the text
                    // shows 7s and the progress is 3.
                    pb1View.progress = timerNum - (millisUntilFinished / 1000).toInt()
                }
            }
            timer?.start()
        }
        // When the word has no audio, the play animation is hidden and no sound starts.
        lavPlay.visibility = if (wordListBean.sound.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (wordListBean.sound.isNullOrEmpty()) return
        //开始播放动效
        MediaPlayerUtlis.directStart(this@ShuacicgAct1, wordListBean.sound, "1",
                { lavPlay.playAnimation() },
                {
                    lavPlay.cancelAnimation()
                    lavPlay.progress = 0.0f
                },
                {
                    lavPlay.cancelAnimation()
                    lavPlay.progress = 0.0f
                    if (it.isNotBlank()) mToast(it)
                })
    }

    /**
     * 打乱选项位置
     * */
    fun randFun(arr: MutableList<OptionInfo>): MutableList<OptionInfo> {
        (0 until arr.size).forEach { i ->
            val rand = Random.nextInt(arr.size)
            // Each index in turn swaps with a random index anywhere in the list, possibly itself.
            // The list is changed in place and returned, and an empty list comes back as it is.
            val temp = arr[i]
            arr[i] = arr[rand]
            arr[rand] = temp
        }
        return arr
    }

    override fun onPause() {
        super.onPause()
        // Pausing the activity pauses any word audio.
        MediaPlayerUtlis.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer and dropping queued handler posts keeps clickNoSure, pageData and
        // openWordDetail from running after the activity is destroyed.
        cancelTimer()
        handler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.release()
    }

    private fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //通关
        if (requestCode == 100) {
            // Request code 100 is the one used for the word detail screen. Result 200 moves to the
            // next word as after a right answer, and 201 submits the current page and leaves.
            when (resultCode) {
                //回到下一个
                200 -> {
                    pageData()
                }
                //继续闯关
                201 -> {
                    submitData(page, true)
                }
            }
        }
    }

    /**
     * Advances one word. At the last loaded word it submits the current page; if the overall
     * number is still below totalNumer it also raises page and fetches it, otherwise submitting is
     * all that happens.
     */
    fun pageData() {
        //总的下标 (起始页-1)*每页数量+初始位置+已经做到第几个数据 = 总的下标
        //最后一个
        if ((currentPos + 1) == list.size) {
            //判断当前是否是最后一个
            if (((firstPage - 1) * step + firstWordIndex + currentPos) < totalNumer) {
                //提交当前页数据
                submitData(page, false)
                //加载下一页数据
                page += 1
                // page is raised only after submitData(page, false) has run, so that call sends
                // the page just finished.
                getMoreData()
            } else {
                //提交当前页数据
                submitData(page, false)
            }
        } else {
            currentPos += 1
            //加载下一题的题目
            if (list.size > currentPos) {
                setQuestionData(list[currentPos])
            }
        }
    }

    /**
     * 提交数据
     * @param page 提交第几页数据
     * @param exit 是否直接退出 true退出
     * */
    open fun submitData(page: Int, exit: Boolean) {
        //当前页数据中，未做提交的数据
        var currentPageList = mutableListOf<WordListBean>()
        // Collects only the requested page's answered words that have not been sent, and marks
        // them as sent at once so a second call cannot send them again.
        list.forEach { listBean ->
            //当前页数据中，未做提交的数据
            if (listBean.page == page && listBean.isTrueFlag != "" && !listBean.isSubmit) {
                //标记为已提交
                listBean.isSubmit = true
                currentPageList.add(listBean)
            }
        }

        if (currentPageList.size > 0) {
            //当前页面下，正确单词数量
            var rightNum = 0
            //做错的单词key数组
            val wordKeyList = mutableListOf<String>()
            // Right answers are only counted; the word keys of wrong and unsure answers are sent
            // as a JSON array in wrongWordList.
            currentPageList.forEach { wordListBean ->
                if (wordListBean.isTrueFlag == "1") {
                    rightNum++
                } else {
                    wordKeyList.add(wordListBean.wordKey)
                }
            }

            //每页多少个单词
            val pageWord = step
            val remainder = totalNumer % pageWord

            // maxSize is the number of pages, rounded up: totalNumer 120 with step 50 leaves
            // remainder 20 and gives 3 pages.
            val maxSize = if (remainder > 0) {
                totalNumer / pageWord + 1
            } else {
                totalNumer / pageWord
            }

            //开始提交第几页的数据
            val map = mutableMapOf<String, String>()
            map["supportingKey"] = supportingKey
            map["classifyKey"] = currentPageList[0].classifyKey
            map["catalogKey"] = catalogKey
            map["sectionKey"] = currentPageList[0].sectionKey
            map["gradeKey"] = currentPageList[0].gradeKey
            map["totalNum"] = "${currentPageList.size}"
            map["rightNum"] = "$rightNum"

            //json字符串
            val wordListJsonStr = Gson().toJson(wordKeyList)
            map["wrongWordList"] = wordListJsonStr.toString()

            //当前已经到本页第几个单词了
            val currentNum = currentFirstWordIndex - 1 + currentPageList.size

            // currentNum is how many words of the latest page are done, counting this batch. It is
            // compared with the page's full size, which is remainder on a short final page.
            val b = if (maxSize == page) {
                //最后一页
                if (remainder == 0) {
                    currentNum < pageWord
                }else{
                    currentNum < remainder
                }
            } else {
                currentNum < pageWord
            }
            // isLastWord is "1" when the page is complete. On page 3 of the example above, with
            // currentFirstWordIndex 1 and 20 words sent, currentNum is 20, which is not below 20,
            // so b is false and "1" is sent.
            map["isLastWord"] = if (b) "0" else "1"
            map["lastWordKey"] = currentPageList[currentPageList.size - 1].wordKey
            map["queryPage"] = page.toString()
            //提交类型0：正常提交 1：应该跳转到第多关时，调此方法时，传递此参数，用于生成第二关数据
            val submitType = if (maxSize == page && ((remainder == 0 && currentNum == pageWord) || (currentNum > 0 && remainder == currentNum))) "1" else "0"
            // submitType is "1" only for a complete final page, as on page 3 with currentNum equal
            // to remainder 20; when remainder is 0, currentNum must equal step.
            map["submitType"] = submitType

            // On success with submitType "1", the response is passed to ShuacicgAct2 and this
            // screen closes; otherwise it closes only when exit is true.
            presenter.throughSubmit(map, {
                if (map["submitType"] == "1") {
                    startActivityForResult<ShuacicgAct2>(100, ShuacicgAct2.DATA to it, ShuacicgAct2.CATALOG_KEY to catalogKey, ShuacicgAct2.TITLE to title1, ShuacicgAct2.SUPPORTING_KEY to supportingKey)
                    finish()
                } else if (exit) {
                    finish()
                }
            }, {
                // On failure the batch is marked unsent again, so a later call for the same page
                // can send it.
                currentPageList.forEach { it.isSubmit = false }
                if (exit) {
                    finish()
                }
            })
        } else {
            // With nothing to send, an exit request still closes the screen.
            if (exit) {
                finish()
            }
        }
    }

    /**
     * Test and practice modes submit the current page and leave at once. Other modes ask first,
     * and only the confirming button submits and leaves.
     */
    override fun onBackPressed() {
        //如果是做题和游戏模式直接退出
        if (answerMode == MODE_TEST || answerMode == MODE_PRACTICE) {
            //提交当前页数据
            submitData(page, true)
            return
        }

        var dDialog = DDialog(this)
        dDialog.setMessage("你正在进行闯关，是否确定退出？")
        dDialog.setNegativeButton("确定") {
            //提交当前页数据
            dDialog.dismiss()
            submitData(page, true)
        }

        dDialog.setPositiveButton("取消") {
            dDialog.dismiss()
        }

        dDialog.show()
    }

    /**
     * 打开单词详情
     * */
    private fun openWordDetail() {
        //答错进入详情页面
        startActivityForResult<ShuaciWordDetailsActivity>(
                100,
                ShuaciWordDetailsActivity.DATA to list[currentPos],
                ShuaciWordDetailsActivity.TYPE to if ((firstPage - 1) * step + firstWordIndex + currentPos == totalNumer) {
                    "3"
                } else {
                    "4"
                },
                "answerMode" to answerMode
        )
    }

    //做题模式
    protected fun isTestMode(): Boolean {
        // Test mode is answerMode "2"; it hides the unsure row, skips the countdown and never
        // opens the detail screen after an answer.
        return answerMode == MODE_TEST
    }

    companion object {
        //做题模式
        const val MODE_TEST = "2"

        //练习模式
        const val MODE_PRACTICE = "1"
        /**
         * Intent extra keys read by initData and the lazy fields; PAGE is read as a string and
         * converted to a number.
         */
        const val PAGE = "queryPage"
        const val CATALOG_KEY = "catalogKey"
        const val MODE = "answerMode"
        const val LIST_KEY = "listKey"
        const val LIST_TITLE = "listTitle"
        const val TITLE = "title"
        const val SUPPORTING_KEY = "supportingKey"
        const val LAST_POSITION = "lastPosition"
    }
}
