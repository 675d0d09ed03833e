/*
 * Runs a timed two-player word quiz match. configView reads the cached question list and player
 * info JSON from MMKV, keyed by the intent id, shows the first question and starts two loops:
 * handler counts each question down and submits an empty answer at zero, and handler1 polls the
 * scores every second through getIntegrate. A submit reply or a poll reply moves to the next
 * question only when field3 and field4 both equal "2", and isNextFlag keeps that to once per
 * question. nextQuestion uses handler2 to switch questions after one second, or to open the result
 * screen after the last one.
 */
package com.example.appdancipk1

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.example.appdancipk1.adapter.OptionAdapter
import com.example.libxhnet.oldapi.bean.PkIntegrateBean
import com.example.libxhnet.oldapi.bean.PkMatchBean
import com.example.libxhnet.oldapi.bean.PkQuestionListBean
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.ExitPageDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_dancipk.*

class DanCiPKActivity : LifeFullDarkActivity<DanCiPkPresenter>() {

    // Drives the per-question countdown in setTime. closeTime sets it to null, after which every
    // ?. call on it does nothing.
    var handler: Handler? = Looper.myLooper()?.let { Handler(it) }
    // Drives the one-second score polling loop in pkXunhuan. closeTime also sets it to null.
    private var handler1: Handler? = Looper.getMainLooper()?.let { Handler(it) }
    // Schedules only the delayed question switch in nextQuestion.
    private var handler2: Handler? = Looper.getMainLooper()?.let { Handler(it) }
    // Question list parsed in configView, indexed by questionNum. It stays null when the cached
    // JSON is empty or does not parse.
    private var dataBean: ArrayList<PkQuestionListBean>? = null
    // Set by startTenTime. Each answer's elapsed time is measured from this value.
    var startTime: Long = 0
    // True while a submitted answer awaits its reply; getIntegrate will not advance while it is
    // set. Only the successful state "1" path clears it.
    private var submitFlag = false
    // Countdown in tenths, from 100 down to 0 in steps of 10 per second, so tv_time shows 10 down
    // to 0.
    private var progress = 100
    // Zero-based index of the shown question; the screen displays questionNum + 1.
    private var questionNum = 0
    var questionKey = ""//当前题题库ID
    private var isDO = false
    // When this is "0", countdown and polling ticks do no work. Server replies overwrite it.
    private var state: String? = "1" //状态
    private var dialog: ExitPageDialog? = null
    // Minimum pixel width that updateScore gives each side of the score bar.
    private var width = 0//单次答对或者答错的分值占用宽度
    // Starts as the window width minus 40dp. The post in configView replaces it with cl_progress's
    // measured width.
    private var progressWidth = 0//进度条总宽度
    // Falls back to an empty string when the extra is missing. It keys the MMKV entries and every
    // presenter call.
    private val id: String by lazy {
        intent.getStringExtra("id") ?: ""
    }
    // Makes only the first poll send "1" as its flag to getPkIntegrate.
    private  var isFirst = true
    // Set when nextQuestion is scheduled and cleared when the new question is shown, so a submit
    // reply and a poll reply cannot both advance the same question.
    private var isNextFlag = false

    override fun getPresenter(): DanCiPkPresenter {
        return DanCiPkPresenter(this)
    }

    override fun getLayoutResId() = R.layout.activity_dancipk
    // On a pick, stops the countdown, resets the retry counter and submits the option together
    // with the elapsed time.
    private val adapter: OptionAdapter by lazy {
        OptionAdapter { position, option ->
            handler?.removeCallbacksAndMessages(null)
            val elapsedTime = System.currentTimeMillis() - startTime
            submitNum = 0
            submitAnswer(elapsedTime, option, questionKey, System.currentTimeMillis())
        }
    }

    // Counts attempts for the current submission. Callers reset it to 0, and the error callback of
    // submitAnswer gives up on the third failure.
    var submitNum = 0

    override fun configView() {
        super.configView()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        //PK题库存储
        val question = MmkvUtils.getInstance().get_common("DanCiPkQuestion_$id") ?: ""
        //对战玩家信息存储
        val userInfo = MmkvUtils.getInstance().get_common("DanCiPkUserInfo_$id") ?: ""
        width = XHUtils.dip2px(this, 30f)
        progressWidth = XHUtils.getWindowWidth(this) - XHUtils.dip2px(this, 40f)
        // Before layout, cl_progress has no width, so the real width is read after layout and the
        // estimate is used until then.
        cl_progress.post {
            progressWidth = cl_progress.width
        }
        rv_option.layoutManager = LinearLayoutManager(this)
        rv_option.adapter = adapter
        // field1 and field2 fill player one's name and avatar, and field5 and field6 fill player
        // two's.
        if (userInfo.isNotEmpty()) {
            val bean: PkMatchBean? =
                gson.fromJson(userInfo, object : TypeToken<PkMatchBean>() {}.type)
            if (bean != null) {
                tv_user_name_1.text = bean.field1
                tv_user_name_2.text = bean.field5
                // Loads the image as a bitmap so setResource can wrap it in a circular
                // RoundedBitmapDrawable. The default head is shown while loading and on error.
                Glide.with(this)
                    .asBitmap()
                    .load(bean.field2)
                    .centerCrop()
                    .placeholder(R.drawable.ic_moren_head)
                    .error(R.drawable.ic_moren_head)
                    .into(object : BitmapImageViewTarget(iv_head_1) {
                        override fun setResource(resource: Bitmap?) {
                            val context = view.context
                            val circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.resources, resource)
                            circularBitmapDrawable.isCircular = true
                            view.setImageDrawable(circularBitmapDrawable)
                        }
                    })
                Glide.with(this)
                    .asBitmap()
                    .load(bean.field6)
                    .centerCrop()
                    .placeholder(R.drawable.ic_moren_head)
                    .error(R.drawable.ic_moren_head)
                    .into(object : BitmapImageViewTarget(iv_head_2) {
                        override fun setResource(resource: Bitmap?) {
                            val context = view.context
                            val circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.resources, resource)
                            circularBitmapDrawable.isCircular = true
                            view.setImageDrawable(circularBitmapDrawable)
                        }
                    })
            }
        }
        if (question.isNotEmpty()) {
            val dataBean: ArrayList<PkQuestionListBean>? =
                gson.fromJson(
                    question,
                    object : TypeToken<List<PkQuestionListBean>>() {}.type
                )
            this.dataBean = dataBean
            if (dataBean != null) {
                tv_total_num.text = "/${dataBean.size}"
                // questionNum is still 0 here, so this only checks that the list is non-empty. An
                // empty list leaves the screen without a question or timers.
                if (dataBean.size > questionNum) {
                    questionKey = dataBean[questionNum].field2
                    // Sends the current question key to the presenter. Both callbacks are empty,
                    // so the result is ignored.
                    getPresenter().nextQuestion(id, questionKey, {

                    }) {
                    }
                    tv_content.text = dataBean[questionNum].field1//题目描述
                    adapter.setData(dataBean[questionNum].list)
                    tv_num.text = "${questionNum + 1}"
                    // Starts polling, shows an even 0:0 bar and starts the first countdown.
                    pkXunhuan()
                    updateScore(0, 0)
                    startTenTime()

                }
            }
        } else {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    // Reschedules itself before doing its work, so the loop keeps ticking every second until
    // handler1 is cleared by nextQuestion, closeTime or onDestroy.
    private fun pkXunhuan() {
        handler1?.removeCallbacksAndMessages(null)
        handler1?.postDelayed({
            pkXunhuan()
            if (state != "0") {
                if (isFirst) {
                    isFirst = false
                    getIntegrate(true)
                } else {
                    getIntegrate(false)
                }
            }
        }, 1000)
    }

    /**
     * 提交答案
     * @param time1 答题耗时
     * @param userAnswer 用户选择的答案
     * @param questionKey 题库ID
     */
    fun submitAnswer(time1: Long, userAnswer: String, questionKey: String, currentTime: Long) {
        // Marks the current question done; getIntegrate only advances on questions marked this
        // way.
        val dataBean = this.dataBean
        if (dataBean != null && dataBean.size > questionNum) {
            dataBean[questionNum].isDo = "1"
        }
        submitNum++
        submitFlag = true
        adapter.isCheck = true
        // A second stored id, sent to the presenter along with the intent id.
        val id = MmkvUtils.getInstance().get_common("DanCiPk_ID") ?: ""
        getPresenter().savePkAnswer(this.id, time1.toString(), userAnswer, questionKey, id, {
            if (it.state == "1") {
                try {
                    SaUtil.competeWordPK(it, startTime, currentTime, questionNum, this.id)
                    // An empty field1 or field2 counts as 0. A value that is not an integer
                    // throws, and the catch then skips the remaining steps, leaving submitFlag
                    // set.
                    updateScore(
                        if (it.field1.isNullOrEmpty()) {
                            0
                        } else {
                            it.field1.toInt()
                        },
                        if (it.field2.isNullOrEmpty()) {
                            0
                        } else {
                            it.field2.toInt()
                        }
                    )
                    // field6 is handed to the adapter as trueOption, and the list is redrawn.
                    adapter.trueOption = it.field6
                    adapter.notifyDataSetChanged()
                    // Stops polling and advances once, when both field3 and field4 are "2".
                    if (it.field3 == "2" && it.field4 == "2" && !isNextFlag) {
                        handler1?.removeCallbacksAndMessages(null)
                        isNextFlag = true
                        nextQuestion(it)
                    }
                    submitFlag = false
                } catch (e: Exception) {
                }
            } else {
                // A reply with a state other than "1" ends the match unless state is already "0".
                if (state != "0") {
                    state = it.state
                    closeTime()
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                }
            }

        }, {
            // Each call increments submitNum, so from 0 the attempts count 1, 2 and 3, and the
            // third failure shows a toast and closes the screen.
            if (submitNum == 3) {
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                submitAnswer(time1, userAnswer, questionKey, currentTime)
            }
        })
    }

    /**
     * 刷分
     */
    private fun getIntegrate(isFirst: Boolean) {
        // questionKey and questionNum are captured before the request, so a late reply about an
        // earlier question cannot advance the current one.
        var id = MmkvUtils.getInstance().get_common("DanCiPk_ID") ?: ""
        val questionKey = this.questionKey
        val quNum = questionNum
        getPresenter().getPkIntegrate(this.id, questionKey, if (isFirst) "1" else "0", id, {
            if (it.state == "1") {
                try {
                    updateScore(
                        if (it.field1.isNullOrEmpty()) {
                            0
                        } else {
                            it.field1.toInt()
                        },
                        if (it.field2.isNullOrEmpty()) {
                            0
                        } else {
                            it.field2.toInt()
                        }
                    )
                    // Advances only when no submission is pending, both flags are "2", no advance
                    // is already scheduled, the question has not changed and it is marked done.
                    if (!submitFlag&&it.field3 == "2" && it.field4 == "2" && !isNextFlag) {
                        val dataBean = this.dataBean
                        if (dataBean != null) {
                            if (quNum == questionNum && dataBean.size > quNum && dataBean[quNum].isDo == "1") {
                                handler1?.removeCallbacksAndMessages(null)
                                isNextFlag = true
                                nextQuestion(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // Any state other than "1" stops the timers and closes the screen.
                state = it.state
                closeTime()
                Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
            }
        }, {

        })
    }

    // Drops any pending switch, tells the presenter the next question's key right away, then
    // switches questions or opens the results one second later.
    private fun nextQuestion(bean: PkIntegrateBean?) {
        //去除在发题目
        handler2?.removeCallbacksAndMessages(null)
        val dataBean = this.dataBean
        if (dataBean != null) {
            // Runs only when a following question exists.
            if (dataBean.size > questionNum + 1) {
                getPresenter().nextQuestion(id, dataBean[questionNum + 1].field2, {

                }) {
                }
            }
        }
        handler2?.postDelayed({
            // questionNum points at the finished question until this delayed step runs.
            questionNum++
            val dataBean = this.dataBean
            if (dataBean != null) {
                if (dataBean.size > questionNum) {
                    tv_num.text = "${questionNum + 1}"
                    questionKey = dataBean[questionNum].field2
                    // Clears the previous question's correct and chosen options and the check
                    // state before new options are shown.
                    adapter.trueOption = ""
                    adapter.chooseOption = ""
                    adapter.isCheck = false
                    tv_content.text = dataBean[questionNum].field1//题目描述
                    adapter.setData(dataBean[questionNum].list)
                    isNextFlag = false
                    // Polls at once and restarts the polling loop, since handler1 was cleared
                    // before nextQuestion was called.
                    getIntegrate(false)
                    pkXunhuan()
                    startTenTime()
                } else {
                    // Starts the result screen through an implicit action made of the package name
                    // plus ".hs.act.DanCiPKResultActivity", passing the match id.
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.DanCiPKResultActivity")
                    intent.putExtra("id", id)
                    startActivity(intent)
                    finish()
                }
            }
        }, 1000)
    }

    /**
     * 更新分数
     */
    private fun updateScore(aNum: Int, bNum: Int) {
        tv_score_1.text = "$aNum"
        tv_score_2.text = "$bNum"
        // Both zero or equal scores split the bar in half.
        if ((aNum == 0 && bNum == 0) || (aNum == bNum)) {
            val params = ConstraintLayout.LayoutParams(progressWidth / 2, ConstraintLayout.LayoutParams.MATCH_PARENT)
            ll_progress_1.layoutParams = params
        } else {
            // Splits the space left after both minimums by score share. For example, with
            // progressWidth 1000, width 90 and a score of 3 to 1, it gives (1000-180)/4*3+90 =
            // 705. At 0 to 5 it gives 90, so each side keeps at least width.
            val value = ((progressWidth - width * 2) / (aNum.toFloat() + bNum.toFloat()) * aNum + width).toInt()
            val params = ConstraintLayout.LayoutParams(value, ConstraintLayout.LayoutParams.MATCH_PARENT)
            ll_progress_1.layoutParams = params
        }
    }

    /**
     * 开启每题倒计时
     */
    private fun startTenTime() {
        // Resets the clock and the dial to 100 before each question's countdown starts.
        startTime = System.currentTimeMillis()
        progress = 100
        cpb.progress = progress
        tv_time.text = "${progress / 10}"
        this.setTime()
    }

    /**
     * 倒计时设置
     */
    private fun setTime() {
        // Clearing first keeps only one tick chain alive. From 100, ten ticks reach 0, and the
        // empty answer is submitted on the tenth.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            // When state is "0", the chain stops without rescheduling.
            if (state != "0") {
                // Reached only if progress was already 0 when the tick ran.
                if (progress == 0) {
                    //倒计时结束
                    handler?.removeCallbacksAndMessages(null)
                    val elapsedTime = System.currentTimeMillis() - startTime
                    submitNum = 0
                    submitAnswer(elapsedTime, "", questionKey, System.currentTimeMillis())
                } else {
                    //倒计时
                    progress -= 10
                    cpb.progress = progress
                    tv_time.text = "${progress / 10}"
                    if (progress == 0) {
                        //倒计时结束
                        handler?.removeCallbacksAndMessages(null)
                        val elapsedTime = System.currentTimeMillis() - startTime
                        submitNum = 0
                        submitAnswer(elapsedTime, "", questionKey, System.currentTimeMillis())
                    } else {
                        this.setTime()
                    }
                }
            }
        }, 1000)
    }

    override fun initData() {
        super.initData()
    }

    override fun handleEvent() {
        super.handleEvent()
        // The toolbar's back arrow goes through the same confirmation dialog.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    // Only the negative button calls super.onBackPressed and leaves. The positive button just
    // dismisses the dialog.
    override fun onBackPressed() {
        dialog = ExitPageDialog(this)
            .setCanBack(false)
            .setTitle("提示")
            .setMessage("现在退出，就没有成绩了哦~")
            .setNegativeButton(
                "打算放弃"
            ) {
                dialog?.dismiss()
                super.onBackPressed()
            }.setPositiveButton(
                "继续比赛"
            ) {
                dialog?.dismiss()
            }
        dialog?.show()
    }

    /**
     * 关闭定时器
     */
    private fun closeTime() {
        // Sets both handlers to null so later calls on them do nothing, then finishes the
        // activity.
        handler?.removeCallbacksAndMessages(null)
        handler1?.removeCallbacksAndMessages(null)
        handler = null
        handler1 = null
        finish()
    }

    // Clears all three handler queues so no pending callback touches the views after destruction.
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler1?.removeCallbacksAndMessages(null)
        handler2?.removeCallbacksAndMessages(null)
    }

}
