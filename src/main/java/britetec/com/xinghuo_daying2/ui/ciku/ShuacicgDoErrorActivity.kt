/*
 * Runs a timed quiz over a list of words. Each word is shown with shuffled options and a
 * ten-second countdown, and its sound is played when it has one. initData loads the shared list1
 * from one of two intent extras, and setQuestionData sets up each question. chooseOption and
 * clickNoSure (which the timer also calls) record the outcome on the current item in list1 at
 * currentPos. A correct answer calls supportDeleteWrongWord and moves on after a delay. A wrong or
 * unanswered question opens ShuaciWordDetailsActivity with request code 100, and onActivityResult
 * then moves on (result 200) or finishes (result 201).
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.OptionInfo
import com.example.libxhnet.oldapi.bean.WordListBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.pelvivel.appcommon.widgets.DDialog
import kotlin.random.Random
import kotlinx.android.synthetic.main.activity_shuacicg_do_error.*
import org.jetbrains.anko.startActivityForResult
import britetec.com.xinghuo_daying2.R

class ShuacicgDoErrorActivity : LifeActivity<BasePresenter>() {
    companion object {
        val DATA = "data"
    }
    private val titleExtra by lazy {
        intent.getStringExtra("title").orEmpty()
    }
    /**
     * Both extras are raw Serializable values, and either may be null. initData casts them to the
     * list types.
     */
    private val list by lazy {
        intent.getSerializableExtra(DATA)
    }
    private val listNew by lazy {
        intent.getSerializableExtra("datanew")
    }
    /**
     * The list that every handler works on. Each item's chooseOption and isTrueFlag are changed in
     * place as the questions are answered.
     */
    private var list1 = mutableListOf<WordListBean>()
    private var classifyKey = ""
    private var sectionKey = ""
    private var gradeKey = ""
    /**
     * Only ever increased with a pre-increment right before setQuestionData. So each caller must
     * first know that another word follows.
     */
    var currentPos = 0
    private var dDialog: DDialog? = null
    /**
     * Seconds allowed per question. Also used as the progress bar's maximum.
     */
    private var timerNum = 10
    private var timer: CountDownTimer? = null
    /**
     * Holds the delayed advance and navigation runnables. onDestroy clears it so none of them run
     * after the activity is gone.
     */
    private val nextWordHandler = Handler()

    private var page = 1
    private var step = 5
    private var totalNumer = 0

    /**
     * A tap on an option is routed to chooseOption.
     */
    private val adapter by lazy {
        LevelOptionAdapter {
            chooseOption(it)
        }
    }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_shuacicg_do_error

    override fun onPause() {
        super.onPause()
        MediaPlayerUtlis.pause()
    }

    override fun configView() {
        super.configView()
        setSupportActionBar(toolbar)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        cl_read.setOnClickListener {
            // The replay button does nothing before a list is loaded or when the current word has
            // no sound.
            if (list1.isEmpty()) return@setOnClickListener
            if (list1[currentPos].sound.isNullOrEmpty()) return@setOnClickListener
            MediaPlayerUtlis.directStart(
                this,
                list1[currentPos].sound,
                "1",
                {
                    lav_play.playAnimation()
                },
                {
                    lav_play.cancelAnimation()
                    lav_play.progress = 0f
                },
                {
                    lav_play.cancelAnimation()
                    lav_play.progress = 0f
                    if (it.isNotBlank()) mToast(it)
                }
            )
        }
        ctl_item.setOnClickListener {
            clickNoSure()
        }
    }

    /**
     * Only acts while the current word has no chosen option (""), so it is ignored once an answer
     * was picked. It records "-1" and flag "2", the same way a wrong answer is recorded.
     */
    fun clickNoSure() {//选项未选直接算错
        if (list1.isEmpty()) return
        if (list1[currentPos].chooseOption == "") {
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
            ctl_item.isSelected = true
            tv_1.isSelected = true
            list1[currentPos].chooseOption = "-1"
            adapter.chooseOption = "-1"
            adapter.notifyDataSetChanged()
            list1[currentPos].isTrueFlag = "2"
            nextWordHandler.postDelayed({//答错
                // TYPE is "1" for the last word and "2" otherwise. For example, with 5 words and
                // currentPos 4, 4 + 1 == 5 gives "1".
                startActivityForResult<ShuaciWordDetailsActivity>(
                    100,
                    ShuaciWordDetailsActivity.DATA to list1[currentPos],
                    ShuaciWordDetailsActivity.TYPE to if (currentPos + 1 == list1.size) "1" else "2"
                )
            }, 1000)
        }
    }

    override fun initData() {
        super.initData()
        // The "data" list is loaded first. If "datanew" also has records, they replace list1 and
        // setQuestionData runs again, which restarts the timer.
        if (list != null && (list as MutableList<WordListBean>).size > 0) {
            list1 = list as MutableList<WordListBean>
            setQuestionData(list1[currentPos])
        }
        if (listNew != null && (listNew as FtkBeanCom2<WordListBean>).records != null && (listNew as FtkBeanCom2<WordListBean>).records.size > 0) {
            list1 = (listNew as FtkBeanCom2<WordListBean>).records
            setQuestionData(list1[currentPos])
        }
    }

    fun setQuestionData(wordListBean: WordListBean) {
        tv_name.text = wordListBean.word
        tv_symbol.text = wordListBean.symbol
        // The shuffle works on a copy made by toMutableList. This local list1 hides the field of
        // the same name.
        val list1 = randFun(wordListBean.questionInfo.toMutableList())
        adapter.chooseOption = ""
        adapter.data = list1
        ctl_item.isSelected = false
        tv_1.isSelected = false
        // Any previous timer is cancelled first, so an old countdown can't expire on the new
        // question.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }

        tv_time.text = "${timerNum}s"//开始倒数十秒
        pb1.max = timerNum
        pb1.progress = 0
        pb1.visibility = View.VISIBLE
        // A 10000 ms countdown with 1000 ms ticks. For example, a tick at 7400 ms remaining shows
        // "7s" and sets progress to 10 - 7 = 3.
        timer = object : CountDownTimer((timerNum * 1000).toLong(), 1000) {
            override fun onFinish() {
                tv_time.text = ""
                pb1.visibility = View.GONE
                // When time runs out, the question counts as unanswered through clickNoSure.
                clickNoSure()
            }

            override fun onTick(millisUntilFinished: Long) {
                tv_time.text = "${millisUntilFinished / 1000}s"
                pb1.progress = timerNum - (millisUntilFinished / 1000).toInt()
            }
        }
        timer!!.start()
        // The animation view is hidden when there is no sound, and the early return skips
        // playback.
        lav_play.isVisible = !wordListBean.sound.isNullOrEmpty()
        //播放语音
        if (wordListBean.sound.isNullOrEmpty()) return
        MediaPlayerUtlis.directStart(
            this,
            wordListBean.sound,
            "1",
            {
                lav_play.playAnimation()
            },
            {
                lav_play.cancelAnimation()
                lav_play.progress = 0f
            },
            {
                lav_play.cancelAnimation()
                lav_play.progress = 0f
                if (it.isNotBlank()) mToast(it)
            }
        )
    }

    /**
     * Swaps each index, in turn, with a random index anywhere in the list. It works in place and
     * returns the same list. An empty list goes through no iterations. For example, with 4
     * options, index 0 is swapped with nextInt(4).
     */
    fun randFun(arr: MutableList<OptionInfo>): MutableList<OptionInfo> {
        arr.indices.forEach { it1 ->
            val random = Random.nextInt(arr.size)
            val tem: OptionInfo = arr[it1]
            arr[it1] = arr[random]
            arr[random] = tem
        }
        return arr
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        nextWordHandler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.release()//结束,释放
    }

    fun chooseOption(item: OptionInfo) {//选定选项以后进行下一题
        // The timer is stopped first so that onFinish cannot fire clickNoSure after an answer was
        // chosen.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        list1[currentPos].chooseOption = item.order
        adapter.chooseOption = item.order
        if (item.isAnswer == "1") {//答对,移除
            list1[currentPos].isTrueFlag = "1"
            // Once the flag is set, correct answers delete quietly and move on after 1 s. The
            // first time, the flag is set and a toast is shown in the delete callback, with a 2 s
            // delay before moving on.
            if(SpUtil.showErrorDeleteNoticeFlag) {
                getPresenter().supportDeleteWrongWord(list1[currentPos].wrongWordKey) {}
                nextWordHandler.postDelayed({
                    // The last word finishes the activity instead of reading past the end of
                    // list1.
                    if (currentPos + 1 == list1.size) {
                        finish()
                    } else {
                        setQuestionData(list1[++currentPos])
                    }
                }, 1000)
            } else {
                SpUtil.showErrorDeleteNoticeFlag = true
                getPresenter().supportDeleteWrongWord(list1[currentPos].wrongWordKey) {
                    ToastUtils.showLong("答对的单词将自动移出闯关错词本")
                }
                nextWordHandler.postDelayed({
                    if (currentPos + 1 == list1.size) {
                        finish()
                    } else {
                        setQuestionData(list1[++currentPos])
                    }
                }, 2000)
            }
        } else {//答错
            list1[currentPos].isTrueFlag = "2"
            nextWordHandler.postDelayed({
                startActivityForResult<ShuaciWordDetailsActivity>(
                    100,
                    ShuaciWordDetailsActivity.DATA to list1[currentPos],//答错的进入学习详情
                    ShuaciWordDetailsActivity.TYPE to if (currentPos + 1 == list1.size) "1" else "2"
                )
            }, 1000)
        }
        // Redraws the options after adapter.chooseOption has been set, so the chosen option is
        // shown.
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 200 moves to the next word, and 201 finishes. Any other result leaves the
        // answered question on screen with its timer already stopped. Result 200 is only safe when
        // a next word exists, which ties it to the TYPE sent above.
        if (requestCode == 100) {//单词学习详情页面继续下一个单词
            when (resultCode) {
                200 -> {
                    setQuestionData(list1[++currentPos])
                }
                201 -> {
                    finish()
                }
            }
        }
    }
}
