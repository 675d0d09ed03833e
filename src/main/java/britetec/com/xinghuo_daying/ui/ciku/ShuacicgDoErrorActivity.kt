/*
 * Runs a timed quiz over the word list passed in the intent. Each word shows its spelling and
 * symbol, shuffled options and its sound, plus a 10-second countdown. A correct choice asks the
 * presenter to delete the word's wrongWordKey and then moves on after a delay. A wrong choice, a
 * "not sure" tap or a timeout marks the word and opens ShuaciWordDetailsActivity with request 100,
 * whose result decides whether to advance or finish. currentPos indexes list throughout, and every
 * answer path cancels timer first.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.OptionInfo
import com.example.libxhnet.oldapi.bean.WordListBean

import kotlin.random.Random

import kotlinx.android.synthetic.main.activity_shuacicg_do_error.*

import org.jetbrains.anko.startActivityForResult

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying.utlis.MediaPlayerUtlis

class ShuacicgDoErrorActivity : LifeActivity<BasePresenter>() {
    companion object {
        val DATA = "data"
    }

    private var dDialog: DDialog? = null
    private val nextWordHandler = Handler()
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Read once on first access with an unchecked cast. The chooseOption and trueFlag values set
     * below are written onto these same beans, and a bean is what gets passed to the details
     * screen.
     */
    private val list by lazy { intent.getSerializableExtra(DATA) as MutableList<WordListBean> }
    /**
     * Moved forward only by the delayed step after a correct answer and by result 200 in
     * onActivityResult.
     */
    var currentPos = 0

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuacicg_do_error
    }

    val stateDescriptionDialog: StateDescriptionDialog by lazy {
        StateDescriptionDialog(this, "答对的单词将自动移出闯关错词本")
    }

    /**
     * Cancelling the timer first stops a later onFinish from calling clickNoSure on a word already
     * answered. The chosen order goes both to the bean and to the adapter so the option list can
     * redraw with the choice.
     */
    fun chooseOption(item: OptionInfo) {
        timer?.let {
            it.cancel()
            timer = null
        }
        list[currentPos].chooseOption = item.order
        adapter.setChooseOption(item.order)
        if (item.isAnswer() == "1") {//对的
            list[currentPos].setTrueFlag("1")
            // A false flag marks the first removal: the flag is then stored as true, the dialog
            // shows once the delete succeeds, and the next word waits 2000 ms instead of 1000 ms.
            val b = SpUtil.getShowErrorDeleteNoticeFlag()
            if (b) {
                //不弹出提示
                presenter.supportDeleteWrongWord(list[currentPos].wrongWordKey) {
                    //成功
                }
                // Posted on nextWordHandler so onDestroy can remove it. Example: with size 3 and
                // currentPos 2, 2 + 1 == 3, so the screen finishes instead of indexing past the
                // end.
                nextWordHandler.postDelayed({
                    if (currentPos + 1 == list.size) {
                        finish()
                    } else {
                        currentPos++
                        setQuestionData(list[currentPos])
                    }
                }, 1000)
            } else {
                //弹出提示
                SpUtil.setShowErrorDeleteNoticeFlag(true)
                presenter.supportDeleteWrongWord(list[currentPos].wrongWordKey) {
                    stateDescriptionDialog.show()
                }
                nextWordHandler.postDelayed({
                    if (currentPos + 1 == list.size) {
                        finish()
                    } else {
                        currentPos++
                        setQuestionData(list[currentPos])
                    }
                }, 2000)
            }
        } else {//错的
            list[currentPos].setTrueFlag("2")
            // Uses a new Handler rather than nextWordHandler, so the removal in onDestroy does not
            // cover this callback. TYPE is "1" for the last word and "2" otherwise.
            Handler().postDelayed({
                startActivityForResult<ShuaciWordDetailsActivity>(
                    100,
                    ShuaciWordDetailsActivity.DATA to list[currentPos],
                    ShuaciWordDetailsActivity.TYPE to if (currentPos + 1 == list.size) "1" else "2"
                )
            }, 1000)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Every option tap in the list is routed to chooseOption.
     */
    private val adapter: LevelOptionAdapter by lazy { LevelOptionAdapter { chooseOption(it) } }

    override fun onPause() {
        super.onPause()
        MediaPlayerUtlis.pause()
    }

    override fun configView() {
        super.configView()
        setSupportActionBar(toolbar)
        rv_list.run {
            layoutManager = LinearLayoutManager(this@ShuacicgDoErrorActivity)
            adapter = this@ShuacicgDoErrorActivity.adapter
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }

        cl_read.setOnClickListener {
            // Replay is skipped on an empty list, since list[currentPos] would throw.
            if (list.size > 0) {
                MediaPlayerUtlis.directStart(this@ShuacicgDoErrorActivity, list[currentPos].sound, "1",
                    {
                        //开始
                        lav_play.playAnimation()
                    },
                    {
                        //结束
                        lav_play.cancelAnimation()
                        lav_play.progress = 0f
                    }, {
                        //失败
                        lav_play.cancelAnimation()
                        lav_play.progress = 0f
                        // A failure message is shown only when it has non-blank text.
                        if (!it.isBlank()) {
                            mToast(it)
                        }
                    })
            }
        }

        ctl_item.setOnClickListener {
            //不确定 走开始答题一样的逻辑
            clickNoSure()
        }
    }

    /**
     * Runs only while the word is still unanswered ("" choice), so a timeout that follows a tap,
     * or a second tap, does nothing. "-1" stands for not sure and is scored like a wrong answer.
     */
    fun clickNoSure() {
        if (list[currentPos].chooseOption == "") {//只在尚未选择选项时处理
            timer?.let {
                it.cancel()
                timer = null
            }
            ctl_item.isSelected = true
            tv_1.isSelected = true
            //不确定 走开始答题一样的逻辑
            list[currentPos].chooseOption = "-1"
            adapter.setChooseOption("-1")
            adapter.notifyDataSetChanged()

            list[currentPos].setTrueFlag("2")
            Handler().postDelayed({
                startActivityForResult<ShuaciWordDetailsActivity>(
                    100,
                    ShuaciWordDetailsActivity.DATA to list[currentPos],
                    ShuaciWordDetailsActivity.TYPE to if (currentPos + 1 == list.size) "1" else "2"
                )
            }, 1000)
        }
    }

    override fun initData() {
        super.initData()
        // With an empty list no question is shown, no timer starts and the screen stays blank.
        if (list.size > 0) {
            setQuestionData(list[currentPos])
        }
    }

    private var timer: CountDownTimer? = null
    private var totalNumer = 0
    /**
     * Resets the adapter's choice to "" but not the bean's. That is enough, because each new word
     * is a different bean whose choice is still unset.
     */
    fun setQuestionData(wordListBean: WordListBean) {
        tv_name.text = wordListBean.word
        tv_symbol.text = wordListBean.symbol

        // The local list hides the field. randFun reorders wordListBean.QuestionInfo itself.
        val list = randFun(wordListBean.QuestionInfo)
        adapter.setChooseOption("")
        adapter.setData(list)

        ctl_item.isSelected = false
        tv_1.isSelected = false

        MediaPlayerUtlis.directStart(this, wordListBean.sound, "1",
            {
                //开始
                lav_play.playAnimation()
            },
            {
                //结束
                lav_play.cancelAnimation()
                lav_play.progress = 0f
            }, {
                //失败
                lav_play.cancelAnimation()
                lav_play.progress = 0f
                if (!it.isBlank()) {
                    mToast(it)
                }
            })

        timer?.let {
            it.cancel()
            timer = null
        }
        tv_time.text = "${timerNum}s"
        pb1.max = timerNum
        pb1.progress = 0
        pb1.visibility = View.VISIBLE
        // With timerNum 10 the timer lasts 10000 ms and ticks every 1000 ms. A tick at 7000 ms
        // left shows "7s" and sets progress to 10 - 7 = 3.
        timer = object : CountDownTimer((timerNum * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val l = millisUntilFinished / 1000
                tv_time.text = "${l}s"
                pb1.progress = timerNum - l.toInt()
            }

            // When time runs out, the word is treated exactly like a "not sure" tap.
            override fun onFinish() {
                tv_time.text = ""
                pb1.visibility = View.GONE
                clickNoSure()
            }
        }.start()
    }

    private var timerNum = 10
    private var page = 1
    private var step = 5
    /**
     * For each index i, swaps the element at i with one at a random index over the whole list.
     * Example with size 3: i = 0 swaps with 2, i = 1 swaps with 1 (no change), i = 2 swaps with 0.
     * The same list object is returned, shuffled in place.
     */
    fun randFun(arr: MutableList<OptionInfo>): MutableList<OptionInfo> {
        //将数组遍历
        val size = arr.size
        for (i in 0 until size) {
            //生成随机数
            val number = Random.nextInt(arr.size)
            //交换数据
            val temp = arr[i]
            arr[i] = arr[number]
            arr[number] = temp
        }
        return arr
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending advance and stops the countdown, so neither touches views after
        // destruction.
        nextWordHandler.removeCallbacksAndMessages(null)
        timer?.let {
            it.cancel()
            timer = null
        }
        MediaPlayerUtlis.release()
    }

    private var classifyKey = ""
    private var sectionKey = ""
    private var gradeKey = ""

    /**
     * Result 200 shows the next word and 201 finishes. Any other result code, for example from the
     * back button, leaves the current word on screen with its timer already cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {//错误词选择后的回调
            when (resultCode) {
                200 -> {
                    currentPos++
                    setQuestionData(list[currentPos])
                }
                201 -> {
                    finish()
                }
            }
        }
    }
}
