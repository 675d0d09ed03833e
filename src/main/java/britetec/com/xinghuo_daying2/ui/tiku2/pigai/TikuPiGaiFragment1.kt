/*
 * Shows the grading panel for one subjective question: the user chooses between grading it
 * themself and teacher grading, and once a teacher has graded it, the marked images, criteria and
 * remark are shown. The question is parsed as JSON from MMKV under a name built from the "key"
 * argument. In initData the "stateFlag" argument sets the mode: "2" lets the user pick a score
 * level or teacher grading, "3" shows submitted results, and "1" only sets the header and theme.
 * The item's evalMode and isOwn decide which choice buttons, purchase panel and web details are
 * visible. Choices go out as EventMsg6 posts on the default EventBus, and the fragment listens for
 * theme strings and an EventMsg2 addressed by its key, registering in onStart and unregistering in
 * onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.OrderBean
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.common.base.Joiner
import com.google.gson.GsonBuilder

import java.io.File

import kotlinx.android.synthetic.main.fragment_tiku_pigai1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg6
import com.example.libxhnet.EventMsg7
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import com.blankj.utilcode.util.AppUtils
import britetec.com.xinghuo_daying2.ui.tiku1.ScoreAdapter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import com.example.libxhutils.utils.DeviceUtil

//主观题批改
class TikuPiGaiFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Suffix of the MMKV entry name and of the EventMsg2 action this instance answers to; empty
     * when the argument is missing, so the entry is then read under the bare prefix.
     */
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }


    /**
     * Evaluated once on first use, so reading it before the fragment is attached caches null for
     * the fragment's whole life.
     */
    private val parentActivity: FragmentActivity? by lazy {
        activity
    }
    private var pigaiAdapter: TikuPiGaiAdapter? = null

    /**
     * Set in initData and set again in chooseRengong from the same MMKV entry; being lateinit,
     * reading it before initData throws.
     */
    lateinit var itemData: ExerciseFrameItem
    var qSort = ""
    var questionKey = ""
    private var isCollected = ""


    /**
     * Tapping a score level acts only in state "2": the chosen level's points become the shown
     * score and isZiwo posts the self-grading events.
     */
    private val scoredAdapter: ScoreAdapter by lazy {
        ScoreAdapter { scoreBean, choose ->
            if (stateFlag == "2") {
                answerItem = AnswerItem(choose, "", scoreBean.levelPoint)
                tv_score.text = scoreBean.levelPoint
                isZiwo()
            }
        }
    }

    /**
     * Mode selector read from arguments, "1" when absent; only "2" enables score picking and the
     * choice handlers, "3" shows submitted results.
     */
    private val stateFlag: String by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    var answerIndex: Int = 0
    var qIndex: Int = 0
    private var startY: Float = 0.toFloat()
    /**
     * Starts as an estimate from the activity height and is replaced by the root view's measured
     * height once configView's posted task runs.
     */
    private var height: Int = 0

    /**
     * Filled only by the getQuestionPayplan callback for evalMode "2" or "20"; the buy button
     * reads its key and type.
     */
    private var questionPayPlan: QuestionPayplan? = null
    var imgPaths: List<File> = ArrayList()

    /**
     * Last score level picked in state "2"; stays null until a pick, so chooseZiwo then shows no
     * score.
     */
    private var answerItem: AnswerItem? = null

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_pigai1

    override fun initData() {

        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("TikuPiGaiTranslateAndWritingFragment" + key), ExerciseFrameItem::class.java)

        // Empty strings when questionInfo or its fields are null.
        qSort = itemData.questionInfo?.sort ?: ""
        questionKey = itemData.questionInfo?.questionKey ?: ""

        tv_total_score.text = "本题共" + itemData.questionInfo?.score + "分，你的得分是"
        changeTheme()

        // In every branch evalMode first decides which choice buttons exist, then isOwn or
        // evalState decides which panel is open.
        when (stateFlag) {
            "1" -> {
                //未批改
            }
            "2" -> {
                //已批改
                iv_ziwo.setImageResource(R.drawable.shape_tiku_check2)
                iv_rengong.setImageResource(R.drawable.shape_tiku_check2)
                //句子等级的适配器
                scoredAdapter.setData(itemData.questionInfo?.subiList)
                // The teacher result list stays hidden in state "2"; it is only built in state
                // "3".
                rlv_pigai_img.visibility = View.GONE
                //人工批改 数据
                if (itemData.evalMode == "0") {
                    //自我批改
                    iv_ziwo.visibility = View.VISIBLE
                    tv_ziwo.visibility = View.VISIBLE
                    iv_rengong.visibility = View.GONE
                    tv_rengong.visibility = View.GONE
                } else if (itemData.evalMode == "1" || itemData.evalMode == "2") {
                    //老师批改
                    iv_ziwo.visibility = View.GONE
                    tv_ziwo.visibility = View.GONE
                    iv_rengong.visibility = View.VISIBLE
                    tv_rengong.visibility = View.VISIBLE
                } else if (itemData.evalMode == "10" || itemData.evalMode == "20") {
                    //可自我可老师批改
                    iv_ziwo.visibility = View.VISIBLE
                    tv_ziwo.visibility = View.VISIBLE
                    iv_rengong.visibility = View.VISIBLE
                    tv_rengong.visibility = View.VISIBLE
                }
                // Only modes "2" and "20" fetch a pay plan, whose remarks become the web details
                // content and whose key and type feed the buy button.
                if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                    presenter.getQuestionPayplan(itemData.questionKey, { bean: QuestionPayplan ->
                        questionPayPlan = bean
                        val contentHtml = format(bean.remarks)
                        // The wrapped HTML is loaded as utf-8 text with a null base URL.
                        wb_details.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null)
                    })
                }
                // isOwn "0" is free grading: teacher-only modes hide every panel, while other
                // modes open with self-grading selected and the score list shown.
                if (itemData.questionInfo?.isOwn() == "0") {
                    //免费批改
                    if (itemData.evalMode == "1" || itemData.evalMode == "2") {
                        //只有老师批改
                        wb_details.visibility = View.GONE
                        tv_buy.visibility = View.GONE
                        ll_buy.visibility = View.GONE
                        ll_zipan.visibility = View.GONE
                    } else {
                        //自我批改或者自我老师批改 默认显示自我批改
                        iv_ziwo.isSelected = true
                        iv_rengong.isSelected = false
                        ll_zipan.visibility = View.VISIBLE
                        wb_details.visibility = View.GONE
                        tv_buy.visibility = View.GONE
                        ll_buy.visibility = View.GONE
                    }

                } else if (itemData.questionInfo?.isOwn() == "1") {
                    //选择老师批改，并且不是免费批改
                    //人还未购买
                    //人工批改  自我批改分情况
                    if (itemData.evalMode == "0") {
                        //自我批改
                        iv_ziwo.isSelected = true
                        iv_rengong.isSelected = false
                        ll_zipan.visibility = View.VISIBLE
                        wb_details.visibility = View.GONE
                        tv_buy.visibility = View.GONE
                        ll_buy.visibility = View.GONE
                    } else {
                        // Paid teacher grading: the purchase panel replaces the score list and the
                        // score reads "?" until a teacher result exists.
                        ll_buy.visibility = View.VISIBLE
                        wb_details.visibility = View.GONE
                        tv_buy.visibility = View.GONE
                        iv_ziwo.isSelected = false
                        iv_rengong.isSelected = true
                        ll_zipan.visibility = View.GONE
                        tv_score.text = "?"
                    }
                }
                // Modes "1" and "10" never show the buy text here, whichever isOwn branch ran
                // above.
                if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    //只有人工批改或自我人工
                    tv_buy.visibility = View.GONE
                }
            }
            "3" -> {
                // State "3" uses the other check drawable and hides the label; the two choices
                // follow the same evalMode table as state "2".
                iv_ziwo.setImageResource(R.drawable.shape_tiku_check1)
                iv_rengong.setImageResource(R.drawable.shape_tiku_check1)
                tv_label.visibility = View.GONE
                if (itemData.evalMode == "0") {
                    //自我批改
                    iv_ziwo.visibility = View.VISIBLE
                    tv_ziwo.visibility = View.VISIBLE
                    iv_rengong.visibility = View.GONE
                    tv_rengong.visibility = View.GONE
                } else if (itemData.evalMode == "1" || itemData.evalMode == "2") {
                    //老师批改
                    iv_ziwo.visibility = View.GONE
                    tv_ziwo.visibility = View.GONE
                    iv_rengong.visibility = View.VISIBLE
                    tv_rengong.visibility = View.VISIBLE
                } else if (itemData.evalMode == "10" || itemData.evalMode == "20") {
                    //可自我可老师批改
                    iv_ziwo.visibility = View.VISIBLE
                    tv_ziwo.visibility = View.VISIBLE
                    iv_rengong.visibility = View.VISIBLE
                    tv_rengong.visibility = View.VISIBLE
                }
                // Counts as not submitted only when the answer text is null or empty and the image
                // list exists and is empty; a null image list gives null == 0, which is false, so
                // such an item takes the submitted branch.
                if (itemData.questionInfo?.answerText.isNullOrEmpty() && itemData.questionInfo?.imgList?.size == 0) {
                    //未提交
                    iv_ziwo.isSelected = false
                    iv_rengong.isSelected = false
                    ll_zipan.visibility = View.GONE
                    wb_details.visibility = View.GONE
                    tv_buy.visibility = View.GONE
                    ll_buy.visibility = View.GONE
                    rlv_pigai_img.visibility = View.GONE
                    ll_no_pigai.visibility = View.VISIBLE
                    // Score shown with one decimal, e.g. userScore "7" becomes "7.0".
                    tv_score.text = String.format("%.1f", itemData.questionInfo?.userScore?.toFloat())
                } else {

                    // This branch reads evalMode from questionInfo rather than from the item, so
                    // the grading recorded on the question picks the result view.
                    if (itemData.questionInfo?.evalMode == "0") {
                        //自我批改
                        iv_ziwo.isSelected = true
                        iv_rengong.isSelected = false
                        ll_zipan.visibility = View.VISIBLE
                        wb_details.visibility = View.GONE
                        tv_buy.visibility = View.GONE
                        ll_buy.visibility = View.GONE
                        rlv_pigai_img.visibility = View.GONE
                        tv_score.text = itemData.questionInfo?.userScore

                        // Giving the adapter the user's score and state lets it show the submitted
                        // level for the same sentence list.
                        scoredAdapter.userScore = itemData.questionInfo?.userScore.toString()
                        scoredAdapter.stateFlag = stateFlag
                        scoredAdapter.setData(itemData.questionInfo?.subiList)

                    } else if (itemData.questionInfo?.evalMode == "1" || itemData.questionInfo?.evalMode == "2") {
                        //人工批改 数据
                        iv_ziwo.isSelected = false
                        iv_rengong.isSelected = true
                        ll_zipan.visibility = View.GONE
                        wb_details.visibility = View.VISIBLE
                        tv_buy.visibility = View.GONE
                        ll_buy.visibility = View.GONE
                        // evalState "0" or "2" means there is no teacher result to show yet, so
                        // the score is "?" and the purchase panel opens.
                        if (itemData.questionInfo?.evalState == "0" || itemData.questionInfo?.evalState == "2") {
                            //调用详情接口购买 1.已提交  ，调用详情结果  待批改
                            //2.未购买已未购买
                            rlv_pigai_img.visibility = View.GONE
                            tv_score.text = "?"
                            ll_buy.visibility = View.VISIBLE
                        } else {
                            //3.已批改，直接显示老师批改结果
                            rlv_pigai_img.visibility = View.VISIBLE
                            ll_buy.visibility = View.GONE
                            tv_score.text = itemData.questionInfo?.userScore
                            // Correction image URLs in list order; stays empty when questionInfo
                            // or correctList is null.
                            val imgList = ArrayList<String>()
                            if (itemData.questionInfo != null && itemData.questionInfo!!.correctList != null) {
                                for (i in itemData.questionInfo!!.correctList!!.indices) {
                                    imgList.add(itemData.questionInfo!!.correctList!![i].imgUrl)

                                }
                            }

                            // Rows go in order: a type 5 header, one type 1 row per image, then
                            // optional type 2 rows for criteria and remark.
                            val arrayList = ArrayList<TikuBean>()
                            var bean = TikuChildBean("", "逐句批改", "", "")
                            arrayList.add(TikuBean(5, bean))

                            for (i in imgList.indices) {
                                // Each image row gets its own index together with the full URL
                                // list.
                                bean = TikuChildBean(i, imgList)
                                arrayList.add(TikuBean(1, bean))
                            }

                            if (itemData.questionInfo != null) {

                                val correctSubiList = itemData.questionInfo!!.correctSubiList
                                if (correctSubiList?.isNotEmpty() == true) {
                                    // Criteria are joined with <br> so each shows on its own line,
                                    // e.g. ["A","B"] becomes "A<br>B".
                                    val string1 = Joiner.on("<br>").join(correctSubiList)
                                    //测评标准
                                    bean = TikuChildBean("", "测评标准", string1, "")
                                    arrayList.add(TikuBean(2, bean))
                                }

                                val remark = itemData.questionInfo!!.teacherRemark
                                if (!remark.isNullOrEmpty()) {
                                    // Newlines become <br> so the remark keeps its line breaks
                                    // when rendered as HTML.
                                    val teacherRemark = remark.replace("\n", "<br>")
                                    //评语
                                    bean = TikuChildBean("", "评语", teacherRemark, "")
                                    arrayList.add(TikuBean(2, bean))
                                }
                            }
                            // In the 3-column grid, 4 images and a remark give 6 rows: the header
                            // fills one line, the images fill 3 columns then 1, and the remark
                            // fills its own line.
                            pigaiAdapter = TikuPiGaiAdapter(arrayList)
                            rlv_pigai_img.adapter=pigaiAdapter

                            // image items take one grid column, all others the full row
                            pigaiAdapter!!.setSpanSizeLookup { gridLayoutManager, position -> if (arrayList[position].type != 1) 3 else 1 }

                            // Applies the saved text size now that pigaiAdapter exists; before
                            // this changeThemeSize does nothing.
                            changeThemeSize()
                        }

                    }

                }


            }
        }
    }

    /**
     * Gets every String posted on the default bus, on the posting thread; only the two theme
     * messages cause any work.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeTheme() {
        // ThemeColor defaults to 1 when never saved.
        val themeType = SPUtils.getInstance().getInt("ThemeColor", 1)
        scoredAdapter.themeType = themeType
    }

    /**
     * ThemeSize defaults to 1; skipped until pigaiAdapter is built in the state "3" teacher result
     * branch.
     */
    private fun changeThemeSize() {
        if (pigaiAdapter != null) {
            val themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
            pigaiAdapter!!.themeSize = themeSize
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        //我自己批改
        iv_ziwo.setOnClickListener { chooseZiwo() }
        tv_ziwo.setOnClickListener { chooseZiwo() }
        //人工批改
        iv_rengong.setOnClickListener { chooseRengong() }
        tv_rengong.setOnClickListener { chooseRengong() }


        // Purchase starts only when the host is TikuPiGaiExamActivity1, which supplies catKey and
        // paperName; it needs questionPayPlan to be set by the pay-plan callback, since the !!
        // calls throw otherwise.
        tv_buy.setOnClickListener {
            //购买
            if (parentActivity is TikuPiGaiExamActivity1) {
                getPresenter().getDirectOrder(questionPayPlan!!.key, questionPayPlan!!.type, (parentActivity as TikuPiGaiExamActivity1).catKey) { bean: OrderBean ->
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentOrderActivity")
                    intent.putExtra("key", bean.key)
                    intent.putExtra("title", (parentActivity as TikuPiGaiExamActivity1).paperName)
                    intent.putExtra("price", bean.payPrice)
                    intent.putExtra("TYPE", "999")
                    // Started from the activity with request code 999, so the result goes to the
                    // activity's onActivityResult, not this fragment's.
                    requireActivity().startActivityForResult(intent, 999)
                }
            }

        }
        iv_notice.setOnClickListener {
            PiGaiNoticeDialog(requireActivity()).show()
        }

    }

    /**
     * 选择人工批改
     */
    fun chooseRengong() {
        // Reloads the item from MMKV so the choice uses the latest cached data rather than the
        // copy parsed in initData.
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("TikuPiGaiTranslateAndWritingFragment" + key), ExerciseFrameItem::class.java)
        // Outside state "2" the call only reloads itemData.
        if (stateFlag == "2") {

            iv_ziwo.isSelected = false
            iv_rengong.isSelected = true
            ll_zipan.visibility = View.GONE
            if (itemData.questionInfo?.isOwn() == "0") {
                //免费查看老师批改：解析显示老师批改结果
                tv_buy.visibility = View.VISIBLE
                wb_details.visibility = View.VISIBLE
                ll_buy.visibility = View.GONE
                if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    tv_buy.visibility = View.GONE
                }
            } else if (itemData.questionInfo?.isOwn() == "1") {
                //选择老师批改（自我老师批改） 并且不免费：显示购买的按钮
                tv_buy.visibility = View.GONE
                ll_buy.visibility = View.VISIBLE
                wb_details.visibility = View.GONE
            }

            // The teacher score is unknown here, so "?" replaces any self-graded score.
            tv_score.text = "?"


            val questionKey = itemData.questionInfo?.questionKey?:""
            // Traced cases: evalMode "2" or "20" gives "2" when isOwn is "1" and "" otherwise; "1"
            // or "10" gives "1"; "0" or anything else gives "".
            val type = if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                if (itemData.questionInfo?.isOwn() == "1") {
                    "2"
                } else if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    "1"
                } else {
                    ""
                }
            } else {
                (if ((itemData.evalMode == "1" || itemData.evalMode == "10")) {
                    "1"
                } else {
                    ""
                })
            }
            // Posts this question's key and the computed type so listeners can record teacher
            // grading for it.
            val eventMsg6 = EventMsg6("修改主观题批改", EventMsg7(questionKey, type))
            EventBus.getDefault().post(eventMsg6)
        }
    }

    /**
     * 选择我自己批改
     */
    private fun chooseZiwo() {
        val itemData = itemData
        // Self-grading is offered only in state "2" for modes that include it ("0", "10", "20"),
        // and below only for free grading.
        if (stateFlag == "2" && (itemData.evalMode == "0" || itemData.evalMode == "10" || itemData.evalMode == "20")) {
            //人工批改 自我批改 数据
            //免费批改
            if (itemData.questionInfo?.isOwn() == "0") {
                iv_ziwo.isSelected = true
                iv_rengong.isSelected = false
                ll_zipan.visibility = View.VISIBLE
                wb_details.visibility = View.GONE
                tv_buy.visibility = View.GONE
                ll_buy.visibility = View.GONE
                // Shows the points of the last picked level again, or nothing if none was picked.
                tv_score.text = answerItem?.score
                isZiwo()
            }
        }
    }

    /**
     * Posts two events: the grading choice for this question, then a "句子翻译score" list carrying the
     * picked score.
     */
    private fun isZiwo() {
        val key = itemData.questionInfo?.questionKey ?: ""
        // Sends "0" once a score level with points has been picked and "" otherwise, e.g.
        // levelPoint "3" yields "0".
        val score = if (answerItem != null && answerItem?.score != null && answerItem?.score!!.isNotEmpty()) "0" else ""
        val eventMsg6 = EventMsg6("修改主观题批改", EventMsg7(key, score))
        EventBus.getDefault().post(eventMsg6)
        val msg6 = EventMsg6()
        msg6.action = "句子翻译score"
        val list = ArrayList<EventMsg7>()
        // One entry holding the question key and the picked score, "" when nothing is picked, with
        // the other fields empty.
        list.add(EventMsg7(itemData.questionInfo?.questionKey?:"", "", answerItem?.score?:"", ""))
        msg6.list = list
        EventBus.getDefault().post(msg6)
    }

    /** 收藏 */
    fun getCollection(): String = isCollected

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    companion object {
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuPiGaiFragment1 {
            val fragment = TikuPiGaiFragment1()
            val bundle = Bundle()
            // The literal matches STATE_FLAG, which the stateFlag property reads back.
            bundle.putString("stateFlag", stateFlag)
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): TikuPiGaiFragment1 {
            val fragment = TikuPiGaiFragment1()
            fragment.arguments = bundle
            return fragment
        }


    }

    override fun configView(view: View?) {
        super.configView(view)
        // Nested scrolling is off so the score list scrolls with its parent instead of on its own.
        rlv_score.layoutManager = LinearLayoutManager(requireActivity())
        rlv_score.isNestedScrollingEnabled = false
        rlv_score.adapter = scoredAdapter

        // Three columns, which the span lookup set in initData relies on.
        rlv_pigai_img.layoutManager = GridLayoutManager(requireActivity(), 3)


        // Estimate before layout, e.g. a 2000px activity at 3x density: 140dp is 420px, giving
        // 1580.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()

        // The posted task runs after layout, so the measured height replaces the estimate.
        view?.post {
            height = view.measuredHeight
        }
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed viewport, 13px dark text and images
     * scaled to full width; the data is inserted as is, without escaping.
     */
    fun format(data: String): String {
        val contentHtml = "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;font-size:13px;color:#222222;}\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
        return contentHtml
    }


    override fun onStart() {
        super.onStart()
        // onStart can run many times, and EventBus throws when the same subscriber registers
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // The action must be "人工批改" followed by this fragment's key, so only the matching instance
        // switches to teacher grading.
        if (msg != null && msg.action == "人工批改" + key) {
            chooseRengong()
        }
    }

    override fun onDestroy() {
        // Unregistering only in onDestroy keeps the fragment receiving events while it is stopped.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
