/*
 * Shows the self-grading and manual-grading panel for a multi-sentence translation question. It
 * loads an ExerciseFrameItem from MMKV under a key built from its "key" argument and branches on
 * stateFlag. In "2" the user scores each sentence through the adapter, and the sum is broadcast
 * over EventBus. In "3" it shows a read-only result built from stored scores, teacher remarks and
 * correction images. The ziwo/rengong toggles and the buy button switch between the two modes, and
 * a payment result with request 999 comes back through chooseRengong.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.EventMsg6
import britetec.com.xinghuo_daying.base.EventMsg7
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.mine.order.PaymentOrderActivity
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class TikuPiGaiTranslationMoreFragment11 : LifeV4Fragment<ExerciseDetailPresenter>() {


    /**
     * Assigned in initData and reloaded in chooseRengong; getTotalScore and the click handlers
     * read it, so they must not run before initData.
     */
    lateinit var itemData: ExerciseFrameItem

    var qIndex = 0

    var answerIndex = 0

    /**
     * Set only by the getQuestionPayplan callback for evalMode "2" or "20" in state "2"; the buy
     * handler reads its key and type to create the order.
     */
    internal var questionPayPlan: QuestionPayplan? = null

    var fragmentList: ArrayList<BaseV4Fragment> = arrayListOf()

    var groupName: String = ""
    /**
     * First item's sort, plus "-" and the last item's sort when there is more than one item; sorts
     * 3, 4, 5 give "3-5", and a single item gives "3".
     */
    var qSort: String = ""
    var questionKey: String = ""
    var collection: String = ""


    /**
     * Used both in the MMKV key "TikuPiGaiTranslationMoreFragment"+key and as the suffix of the
     * EventMsg2 action this instance reacts to.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    /**
     * Falls back to "1" when absent; only "2" and "3" have branches in initData, and chooseRengong
     * and chooseZiwo act only in "2".
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    /**
     * One QuestionInfo per sentence, shown by the adapter and summed by getTotalScore; in state
     * "2" each entry carries only localScore, userScore and questionKey.
     */
    var list = ArrayList<QuestionInfo>()
    private var height = 0

    override fun getLayoutResId(): Int {
        return R.layout.fragment_pigai_translation_more11
    }


    var evalMode = ""
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Maps a localScore index to points: 0→2, 1→1.5, 2→1, 3→0.5, 4→0, so each sentence is worth at
     * most 2.
     */
    var scores = arrayListOf(2f, 1.5f, 1f, 0.5f, 0f)

    /**
     * Sums the points of every entry with a non-negative localScore, writes the sum with one
     * decimal to tv_score and posts two EventMsg6 events; for localScores [0, 2, 4] the total is 2
     * + 1 + 0 = "3.0".
     */
    internal fun getTotalScore() {
        var aaaaa = 0f

        var allPy = true
        list.forEach {
            if (it.localScore >= 0) {
                // localScore is used as an index into scores, so it must lie within 0..4.
                aaaaa += scores[it.localScore]
            } else {
                allPy = false
            }
        }
        view!!.findViewById<TextView>(R.id.tv_score).text = String.format("%.1f", aaaaa)

        // Posts "0" for this question only when every entry has been scored; an empty list also
        // counts as fully scored.
        EventBus.getDefault().post(EventMsg6("修改主观题批改", EventMsg7(itemData.questionKey, if (allPy) "0" else "")))

        EventBus.getDefault().post(EventMsg6().apply {
            action = "句子翻译score"
            setList(arrayListOf<EventMsg7>().apply {
                this@TikuPiGaiTranslationMoreFragment11.list.forEach {
                    // One EventMsg7 per sentence with key, score index and points, e.g. localScore
                    // 1 gives "1" and "1.5".
                    add(EventMsg7(it.questionKey, it.localScore.toString(), scores[it.localScore].toString(), ""))

                }
            })
        })
    }


    /**
     * Each tap stores the chosen score index at that row and recomputes the total, so every change
     * re-broadcasts both events.
     */
    private val pigaiTranslationAdapter: PigaiTranslationAdapter11 by lazy {


        PigaiTranslationAdapter11 { position: Int, score: Int ->

            list[position].localScore = score


            getTotalScore()
        }
    }

    /**
     * Prepares the scoring list, applies the stored theme and hands stateFlag to the adapter
     * before initData fills the list.
     */
    override fun configView(view: View?) {
        super.configView(view)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_score).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_score).adapter = pigaiTranslationAdapter
        changeTheme()

        pigaiTranslationAdapter.setStateFlag(stateFlag)


        // Initial estimate: the full activity height minus 140dp.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        if (view?.viewTreeObserver != null) {
            // The listener stays attached, so height is replaced by the view's height after every
            // layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener {
                height = view.height
            }
        }
        // 0 is a fully transparent colour, so the layout background shows behind the web content.
        this.view!!.findViewById<WebView>(R.id.wb_details).setBackgroundColor(0)
    }

    override fun initData() {

        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The JSON must already be stored under this key before the fragment is created.
        itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuPiGaiTranslationMoreFragment" + key), ExerciseFrameItem::class.java)

        collection = itemData.isCollected.toString()

        questionKey = itemData.questionKey ?: ""


        //按批改模式显示自评/人工入口
        if (itemData.evalMode == "0") {
            // "0" shows only self-grading, "1"/"2" only manual, "10"/"20" both, and any other
            // value behaves like "0".
            view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = VISIBLE
            view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_rengong).visibility = GONE

        } else if (itemData.evalMode == "1" || itemData.evalMode == "2") {
            view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = GONE
            view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_rengong).visibility = VISIBLE
        } else if (itemData.evalMode == "10" || itemData.evalMode == "20") {
            view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = VISIBLE
            view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_rengong).visibility = VISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = VISIBLE
            view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_rengong).visibility = GONE

        }


        // State "2": the user grades now, so both toggles use the shape_tiku_check2 icon.
        if (stateFlag == "2") {
            view!!.findViewById<ImageView>(R.id.iv_ziwo).setImageResource(R.drawable.shape_tiku_check2)
            view!!.findViewById<ImageView>(R.id.iv_rengong).setImageResource(R.drawable.shape_tiku_check2)

            // Not owned and not a manual-only mode, so self-grading is preselected and its scoring
            // area is shown.
            if (itemData.questionInfo?.isOwn() == "0" && itemData.evalMode != "1" && itemData.evalMode != "2") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                view!!.findViewById<NestedScrollView>(R.id.ll_zipan).visibility = View.VISIBLE

            } else if (itemData.questionInfo?.isOwn() == "1") {
                if (itemData.evalMode == "0") {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    view!!.findViewById<NestedScrollView>(R.id.ll_zipan).visibility = View.VISIBLE

                } else {
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true

                    view!!.findViewById<TextView>(R.id.tv_score).text = "?"
                }
            }


            // Modes "2" and "20" load the pay plan asynchronously; its remarks HTML is wrapped by
            // format for wb_details, and the plan is kept for the buy button.
            if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                presenter.getQuestionPayplan(itemData.questionKey) {
                    questionPayPlan = it
                    view!!.findViewById<WebView>(R.id.wb_details).apply {
                        loadDataWithBaseURL(null, format(it.remarks), "text/html", "utf-8", null)
                    }
                }
            }

            // Modes "1" and "10" never show the buy button.
            if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = GONE

            }

            // Each raw item is round-tripped through JSON to become a QuestionInfo.
            var temporaryList = itemData.questionInfo?.item as ArrayList<*>
            var sorts = ""
            temporaryList.forEachIndexed { index, item ->
                val info = gson.fromJson(gson.toJson(item), QuestionInfo::class.java)
                info.localScore = 4
                // Index 4 maps to 0 points, so the total starts at 0.0 until the user scores a
                // sentence.
                val e = QuestionInfo().apply {
                    localScore = 4
                    userScore = info.userScore
                    questionKey = info.questionKey
                }

                list.add(e)

                if (index == 0) sorts += info.sort
                else if (index == temporaryList.size - 1) sorts += "-" + info.sort
            }

            qSort = sorts

            // Full marks are 2 per sentence, e.g. three sentences give "6.0".
            view!!.findViewById<TextView>(R.id.tv_total_score).text = "本题共" + String.format("%.1f", list.size * 2f) + "分，你的得分是"


            pigaiTranslationAdapter.setData(list)


            // Broadcasts the initial state; with every entry at 4, allPy is true and "0" is
            // posted.
            getTotalScore()


        } else if (stateFlag == "3") {
            // State "3" is read-only: the purchase, remarks and self-grading areas are hidden
            // first, and one section is revealed below according to resutMode.
            view!!.findViewById<ImageView>(R.id.iv_ziwo).setImageResource(R.drawable.shape_tiku_check1)
            view!!.findViewById<ImageView>(R.id.iv_rengong).setImageResource(R.drawable.shape_tiku_check1)

            view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_buy).visibility = GONE
            view!!.findViewById<WebView>(R.id.wb_details).visibility = GONE
            view!!.findViewById<TextView>(R.id.tv_label).visibility = GONE
            view!!.findViewById<NestedScrollView>(R.id.ll_zipan).visibility = GONE

            var temporaryList = itemData.questionInfo?.item as ArrayList<*>

            // Stays "" when no item has evalMode "0" or "1".
            var resutMode = "";
            var sorts = ""
            var tydaan = "";

            var hasAnswer = false

            val src = arrayListOf<String>();//记录批改图片
            var aaaaa = 0f
            temporaryList.forEachIndexed { index, item ->
                val info = gson.fromJson(gson.toJson(item), QuestionInfo::class.java)

                //有一个是人工批改就是人工批改，全部都是自评则为自评
                if (info.evalMode == "1") {
                    resutMode = "1"
                } else if (info.evalMode == "0" && resutMode != "1") {
                    resutMode = "0"
                }

                // Counts as answered if any item has answer text or images.
                if (info.answerText.isNotEmpty()) {
                    hasAnswer = true
                } else if (info.imgList.size > 0) {
                    hasAnswer = true
                }

                // Keeps the first non-blank teacher remark, with newlines turned into <br> for
                // HTML display.
                if (tydaan.isBlank()) {
                    tydaan = info.teacherRemark.replace("\n", "<br>")
                }



                // Sums the stored userScore values, with an empty value counting as 0; a non-empty
                // value must parse as a float.
                aaaaa += if (TextUtils.isEmpty(info.userScore)) {
                    0f
                } else {
                    info.userScore.toFloat()
                }


                // Unlike state "2", the full QuestionInfo is kept here.
                list.add(info)

                if (index == 0) sorts += info.sort
                else if (index == temporaryList.size - 1) sorts += "-" + info.sort

                if (!info.correctList.isNullOrEmpty()) {
                    // Correction images from every item are collected in item order.
                    src.addAll(info.correctList!!.map { it.imgUrl })
                }
            }

            qSort = sorts

            view!!.findViewById<TextView>(R.id.tv_total_score).text = "本题共" + String.format("%.1f", list.size * 2f) + "分，你的得分是"
            // Shows the stored total directly; getTotalScore is not called in this branch, so no
            // event is posted.
            view!!.findViewById<TextView>(R.id.tv_score).text = String.format("%.1f", aaaaa)


            pigaiTranslationAdapter.setData(list)


            if (!hasAnswer) {
                resutMode = ""
            } //没有作答时不显示批改结果

            //人工批改且已批改时默认选中人工
            if (resutMode == "1" && itemData.questionInfo!!.evalState == "1") {
                view!!.findViewById<NestedScrollView>(R.id.ll_zipan).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true

                view!!.findViewById<RecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE

                val srcList = arrayListOf<TikuBean>()



                // Type 5 header row; the span lookup gives every non-image row a full width.
                srcList.add(TikuBean(5, TikuChildBean("", "逐句批改", "", "")))

                // 最多显示三张图片，第三张显示剩余数量
                for (index in 0 until src.size) {
                    // With 5 images, tiles 0 and 1 get no label and tile 2 gets "+2" (5−2−1); each
                    // tile receives its index and the whole image list.
                    srcList.add(TikuBean(1, TikuChildBean(if (index == 2) "+" + (src.size - index - 1) else "", index, src)))
                    if (index >= 2) break
                }

                // Type 2 row carrying the teacher remark collected above.
                srcList.add(TikuBean(2, TikuChildBean("", "评语", tydaan, "")))

                val adapter = TikuPiGaiAdapter(srcList)

                view!!.findViewById<RecyclerView>(R.id.rlv_jiexi).layoutManager = GridLayoutManager(requireContext(), 3)
                view!!.findViewById<RecyclerView>(R.id.rlv_jiexi).adapter = adapter
                // Image tiles (type 1) take one of three columns and all other rows the full
                // width, so up to three images share one row.
                adapter.setSpanSizeLookup { gridLayoutManager, position ->
                    if (srcList[position].type != 1) {
                        3
                    } else {
                        1
                    }
                }


            } else if (resutMode == "1" && (itemData.questionInfo!!.evalState == "0" || itemData.questionInfo!!.evalState == "2")) {
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true
                view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE


            } else if (resutMode == "0") {
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                view!!.findViewById<NestedScrollView>(R.id.ll_zipan).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
            } else {
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                view!!.findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.VISIBLE


            }


        }

    }


    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment starts again, so the check stops a second
        // registration; unregistering happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * 人工批改 选择人工批改后的显示
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        msg?.let {
            // Only the instance whose key matches the action suffix reacts.
            if (msg.action == "人工批改" + key) {
                chooseRengong()

            }
        }
    }

    /**
     * APP主题切换
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update1(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeTheme() {
        // Theme index from SharedPreferences, defaulting to 1, applied through the adapter.
        val themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        pigaiTranslationAdapter.setThemeType(themeColor)
    }

    override fun handleEvent() {
        // The icon and the label of each option call the same handler.
        view!!.findViewById<ImageView>(R.id.iv_ziwo).setOnClickListener {
            chooseZiwo()
        }
        view!!.findViewById<ImageView>(R.id.iv_rengong).setOnClickListener {
            chooseRengong()
        }
        view!!.findViewById<TextView>(R.id.tv_ziwo).setOnClickListener {
            chooseZiwo()
        }
        view!!.findViewById<TextView>(R.id.tv_rengong).setOnClickListener {
            chooseRengong()
        }

        view!!.findViewById<TextView>(R.id.tv_buy).setOnClickListener {

            // Reads the "题库bean" entry from MMKV; its name becomes the payment title and its name2
            // is passed to the order request.
            var message = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("题库bean"), EventMsg7::class.java)
            // Checks ownership with type "4" first; if the question is already owned it is marked
            // and switched to manual grading without a new order.
            presenter.orderPayQuery(itemData.questionKey, "4") {
                /**
                 * 判断是否购买过该试题
                 */
                if (it.isOwn() == "1") {
                    Toast.makeText(requireActivity(), "您已购买该试题的人工批改服务", Toast.LENGTH_SHORT).show()
                    itemData.questionInfo?.setOwn("1")
                    chooseRengong()
                } else {
                    // Otherwise creates an order from the cached pay plan and opens
                    // PaymentOrderActivity with request code 999, which onActivityResult handles.
                    presenter.getDirectOrder(questionPayPlan!!.key, questionPayPlan!!.type, message.name2) {
                        var intent = Intent(context, PaymentOrderActivity::class.java)
                        intent.putExtra("key", it.key)
                        intent.putExtra("title", message.name)
                        intent.putExtra("price", it.payPrice)
                        intent.putExtra("TYPE", "999")
                        requireActivity().startActivityForResult(intent, 999)
                    }
                }
            }

        }

        view!!.findViewById<ImageView>(R.id.iv_notice).setOnClickListener {
            // Opens the grading notice dialog.
            PiGaiNoticeDialog(requireActivity()).show()
        }


    }

    fun chooseRengong() {
        // Reloads itemData from MMKV before deciding what to show, replacing the in-memory copy.
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("TikuPiGaiTranslationMoreFragment" + key), ExerciseFrameItem::class.java)
        if (stateFlag == "2") {
            view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
            view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true
            view!!.findViewById<NestedScrollView>(R.id.ll_zipan).visibility = View.GONE
            // Not owned: shows tv_buy (hidden again for "1"/"10") and the pay-plan details.
            if (itemData.questionInfo?.isOwn() == "0") {
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = GONE
                }

                view!!.findViewById<WebView>(R.id.wb_details).visibility = View.VISIBLE
            } else if (itemData.questionInfo?.isOwn() == "1") {
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = GONE
                view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                view!!.findViewById<WebView>(R.id.wb_details).visibility = GONE
            }
            // The manual grade is not known here, so the score shows "?".
            view!!.findViewById<TextView>(R.id.tv_score).text = "?"

            var questionKey = itemData.questionKey

            var msg: EventMsg7? = null
            // The posted status is "2" for owned "2"/"20" questions, "1" for modes "1"/"10", and
            // "" otherwise; for example, "20" not owned gives "".
            if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                if (itemData.questionInfo?.isOwn() == "1") {
                    msg = EventMsg7(questionKey, "2")
                } else {
                    msg = if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                        EventMsg7(questionKey, "1")

                    } else {
                        EventMsg7(questionKey, "")

                    }
                }
            } else {
                msg = if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    EventMsg7(questionKey, "1")


                } else {
                    EventMsg7(questionKey, "")
                }
            }

            // Uses the same action as getTotalScore, so listeners receive either the self-grading
            // status or this manual status.
            EventBus.getDefault().post(EventMsg6("修改主观题批改", msg))
        }
    }

    //选择自我
    private fun chooseZiwo() {
        // Acts only in state "2" for questions not owned; recomputing the total re-broadcasts the
        // self-grading status.
        if (stateFlag == "2") {
            if (itemData.questionInfo?.isOwn() == "0") {

                view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                view!!.findViewById<NestedScrollView>(R.id.ll_zipan).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = GONE
                view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                getTotalScore()

            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; the question is marked owned before switching to manual
        // grading.
        if (requestCode == 999 && resultCode == -1) {

            itemData.questionInfo?.setOwn("1")

            chooseRengong()
        }
    }


    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * HTML格式化
     */
    fun format(data: String): String {
        // Wraps the fragment in a full HTML page with a fixed, non-zoomable viewport and
        // full-width images; data is inserted as-is.
        val html = "<!doctype html>\n" +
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
        return html
    }

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"


        @JvmStatic
        fun newInstance(stateFlag: String, key: String) = TikuPiGaiTranslationMoreFragment11().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }

        @JvmStatic
        fun newInstance(bundle: Bundle) =
                TikuPiGaiTranslationMoreFragment11().apply {
                    arguments = bundle

                }
    }


}
