/*
 * Walks the user through two phases for one evaluated paper: picking an option for each error
 * question in list2, then self-scoring each item in list3 by choosing a level for every criterion.
 * The data comes either from a JSON copy cached in MMKV or from a first paperEvalSubmit call that
 * carries only the keys. startData builds `answer` with one ErrorList per list2 entry and one
 * SelfList per list3 entry, and the two submit buttons fill those slots at errorNum and zpNum.
 * Each step scrolls the page images to the item's pageNo. After the last item, the whole `answer`
 * is submitted, and 500 ms later the report screen opens and this one finishes.
 */
package com.example.appocranswer1

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.appocranswer1.adapter.EditOptionAdapter
import com.example.appocranswer1.adapter.OcrAnswerImgAdapter
import com.example.appocranswer1.adapter.ScoreAdapter
import com.example.libxhnet.oldapi.bean.ErrorList
import com.example.libxhnet.oldapi.bean.PaperEvalBack
import com.example.libxhnet.oldapi.bean.PaperEvalLevelList
import com.example.libxhnet.oldapi.bean.PaperEvalSubmit
import com.example.libxhnet.oldapi.bean.SelfList
import com.example.libxhnet.oldapi.bean.SelfList2
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.ExitPageDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_ocr_answer_edit.*

class OcrAnswerEditActivity : LifeActivity<OcrAnswerPresenter>() {
    private var dialog: ExitPageDialog? = null
    // Request body built up across both phases; its errorList and selfList stay index-aligned with
    // list2 and list3 of paperEvalBack.
    private var answer: PaperEvalSubmit = PaperEvalSubmit()

    private val type by lazy { intent.getStringExtra("type") ?: "" }
    private val key by lazy { intent.getStringExtra("key") ?: "" }
    private val key2 by lazy { intent.getStringExtra("key2") ?: "" }
    private val paperKey by lazy { intent.getStringExtra("paperKey") ?: "" }
    // Holds the levels picked for the current self-score item, keyed by the string ScoreAdapter
    // passes back; picking again under the same key overwrites, so size counts distinct criteria
    // answered, and it is cleared whenever a new item is shown.
    private val submitLevels: HashMap<String, SelfList2> by lazy { HashMap() }

    private val optionAdapter: EditOptionAdapter by lazy { EditOptionAdapter {} }
    private val ocrAnswerImgAdapter: OcrAnswerImgAdapter by lazy { OcrAnswerImgAdapter() }

    private val scoreAdapter: ScoreAdapter by lazy {
        ScoreAdapter { t: PaperEvalLevelList, s: String ->
            val list = SelfList2()
            list.parentKey = t.parentKey
            list.key = t.levelKey
            list.score = t.levelPoint
            submitLevels[s] = list
        }
    }
    private var paperEvalBack: PaperEvalBack? = null
    // Indices of the error question and self-score item on screen; they are reused as indices into
    // answer's lists.
    private var errorNum: Int = 0
    private var zpNum: Int = 0

    override fun getPresenter(): OcrAnswerPresenter {
        return OcrAnswerPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ocr_answer_edit
    }

    override fun configView() {
        super.configView()

        rv_pic.layoutManager = LinearLayoutManager(this)
        rv_pic.adapter = ocrAnswerImgAdapter

        rv_list_zp.layoutManager = LinearLayoutManager(this)
        rv_list_zp.adapter = scoreAdapter

        // Options are laid out in a five-column grid.
        rv_list.layoutManager = GridLayoutManager(this, 5)
        rv_list.adapter = optionAdapter

        when (type) {
            // type "1": restore the evaluation cached in MMKV
            "1" -> {
                // The cache entry is stored under this class's simple name; when it is empty there
                // is nothing to edit, so the screen closes.
                val s = MmkvUtils.getInstance().get_common(OcrAnswerEditActivity::class.java.simpleName) ?: ""
                if (s.isEmpty()) {
                    finish()
                    return
                }
                paperEvalBack = Gson().fromJson(s, PaperEvalBack::class.java)
                if (paperEvalBack != null)
                    startData(paperEvalBack!!)
            }

            else -> {
                // Without a cached copy, a submit carrying only the three keys fetches the
                // PaperEvalBack that drives the screen.
                val submit = PaperEvalSubmit()
                submit.evalKey = key
                submit.paperKey = paperKey
                submit.userPractiseKey = key2
                presenter.paperEvalSubmit(submit, { t ->
                    paperEvalBack = t
                    startData(t)
                })
            }
        }
    }

    private fun startData(t: PaperEvalBack) {
        tv_paper_title.text = t.evalName
        answer.evalKey = key
        answer.userPractiseKey = key2
        answer.paperKey = paperKey

        // Clearing first keeps a repeated call from appending duplicate slots; only sort and
        // pageNo are copied, and the answers are filled in by the submit handlers.
        answer.errorList.clear()
        t.list2.forEach {
            val errorList = ErrorList()
            errorList.sort = it.sort
            answer.errorList.add(errorList)
        }

        answer.selfList.clear()
        t.list3.forEach {
            val selfList = SelfList()
            selfList.pageNo = it.pageNo
            answer.selfList.add(selfList)
        }

        ocrAnswerImgAdapter.setData(t.list1)
        // Error questions take priority; self-scoring is shown here only when list2 is empty, and
        // if both lists are empty only the images appear.
        if (t.list2.size > 0) {
            cl_error.visibility = View.VISIBLE
            cl_zp.visibility = View.GONE

            errorNum = 0
            val it = t.list2[errorNum]
            tv_notice.text = it.title
            tv_title_1.text = it.name
            tv_title_2.text = "第${it.sort}题"

            optionAdapter.setData(it.option)
            tv_total.text = ("/${t.list2.size}")
            tv_num.text = ("${errorNum + 1}")

            // The scroll is posted 500 ms later on the current looper; if the thread has no
            // looper, no scroll happens.
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({
                    scrollTo(it.pageNo)
                }, 500)
            }

        } else if (t.list3.size > 0) {
            tv_title.text = "自我评分"
            cl_error.visibility = View.GONE
            cl_zp.visibility = View.VISIBLE

            zpNum = 0
            val it = t.list3[zpNum]

            tv_title_zp.text = it.name
            tv_total_zp.text = ("/${t.list3.size}")
            tv_num_zp.text = ("${zpNum + 1}")

            scoreAdapter.setData(it.subiList)

            submitLevels.clear()

            scrollTo(it.pageNo)

        }
    }

    // Takes the last image whose pageNo matches, e.g. pageNos "1","2","2" with "2" gives index 2;
    // with no match, index stays 0 and the list goes to the top.
    private fun scrollTo(pageNo: String) {
        var index = 0
        ocrAnswerImgAdapter.data.forEachIndexed { i, paperEvalBackList1 ->
            if (paperEvalBackList1.pageNo == pageNo) {
                index = i
            }
        }
        Log.d("ocr_dev", "scrollTo: $index")
        val linearLayoutManager =
            rv_pic.layoutManager as LinearLayoutManager?
        linearLayoutManager!!.scrollToPositionWithOffset(index, 0)
    }

    override fun initData() {
        super.initData()

    }

    override fun handleEvent() {
        super.handleEvent()
        cl_zp.setOnClickListener {
        }
        cl_error.setOnClickListener {
        }
        tv_submit_zp.setOnClickListener {
            // The handler only proceeds when XHUtils.isFastClick returns true.
            if (XHUtils.isFastClick()) {
                paperEvalBack?.let {
                    // Stops if answer has no slot for this item, which keeps the index below from
                    // going out of range.
                    if (answer.selfList.size <= zpNum) return@let
                    // Every criterion needs a pick: an item with three subiList entries needs
                    // three distinct keys in submitLevels before it can be saved.
                    if (submitLevels.size != it.list3[zpNum].subiList.size) {
                        Toast.makeText(this, "请将评分标准填写完整", Toast.LENGTH_LONG).show()

                        return@setOnClickListener
                    }

                    val list = submitLevels.values
                    // The slot's previous levels are replaced, not appended to.
                    answer.selfList[zpNum].list.clear()
                    answer.selfList[zpNum].list.addAll(list)

                    cl_error.visibility = View.GONE
                    cl_zp.visibility = View.VISIBLE
                    zpNum++
                    if (it.list3.size <= zpNum) {
                        // Past the last item, zpNum is moved back so it stays a valid index, and
                        // the full answer is submitted.
                        zpNum--
                        presenter.paperEvalSubmit(answer, { t ->
                            Looper.myLooper()?.let { looper ->
                                Handler(looper).postDelayed({
                                    // The report screen is reached through an action string built
                                    // from the package name, and key2 is taken from the submit
                                    // response rather than the intent.
                                    Intent(AppUtils.getAppPackageName() + ".hs.act.OcrAnswerReportActivity").apply {
                                        putExtra("key", key)
                                        putExtra("paperKey", paperKey)
                                        putExtra("key2", t.userPractiseKey)
                                        startActivity(this)
                                    }
                                    finish()
                                }, 500)
                            }

                        })
                        return@let
                    }
                    val text = it.list3[zpNum]

                    tv_title_zp.text = text.name
                    tv_total_zp.text = ("/${it.list3.size}")
                    tv_num_zp.text = ("${zpNum + 1}")

                    scoreAdapter.setData(text.subiList)
                    (rv_list_zp.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        0,
                        0
                    )

                    // Leftover picks from the previous item would otherwise count toward the
                    // completeness check.
                    submitLevels.clear()

                    scrollTo(text.pageNo)
                }
            }
        }
        tv_submit.setOnClickListener {
            if (XHUtils.isFastClick()) {
                Log.d("ocr_dev", "handleEvent: ${optionAdapter.answer}")
                // An empty selection blocks progress behind a dialog that cannot be dismissed with
                // back.
                if (optionAdapter.answer.isNullOrEmpty()) {
                    dialog = ExitPageDialog(this)
                        .setCanBack(false)
                        .setTitle("提示")
                        .setMessage("请选择此题答案")
                        .setOnlyPositiveButton("关闭") {
                            dialog?.dismiss()
                        }
                    dialog?.show()
                    return@setOnClickListener
                }
                paperEvalBack?.let {
                    if (answer.errorList.size <= errorNum) return@let
                    // Stores the chosen option for the current question before the index moves on.
                    answer.errorList[errorNum].answer = optionAdapter.answer
                    errorNum++
                    if (it.list2.size <= errorNum) {
                        if (it.list3.size > 0) {
                            tv_title.text = "自我评分"
                            cl_error.visibility = View.GONE
                            cl_zp.visibility = View.VISIBLE

                            zpNum = 0
                            val text = it.list3[zpNum]

                            tv_title_zp.text = text.name
                            tv_total_zp.text = ("/${it.list3.size}")
                            tv_num_zp.text = ("${zpNum + 1}")

                            scoreAdapter.setData(text.subiList)
                            submitLevels.clear()

                            scrollTo(text.pageNo)
                            return@setOnClickListener
                        }
                        errorNum--
                        presenter.paperEvalSubmit(answer, { t ->
                            Looper.myLooper()?.let { looper ->
                                Handler(looper).postDelayed({
                                    Intent(AppUtils.getAppPackageName() + ".hs.act.OcrAnswerReportActivity").apply {
                                        putExtra("key", key)
                                        putExtra("paperKey", paperKey)
                                        putExtra("key2", t.userPractiseKey)
                                        startActivity(this)
                                    }
                                    finish()
                                }, 500)
                            }

                        })
                        return@let
                    }
                    val text = it.list2[errorNum]
                    tv_notice.text=text.title
                    tv_title_1.text = text.name
                    tv_title_2.text = "第${text.sort}题"

                    // Clears the previous pick so the next question starts unanswered and the
                    // empty check above still applies.
                    optionAdapter.answer = ""
                    optionAdapter.setData(text.option)
                    tv_total.text = ("/${it.list2.size}")
                    tv_num.text = ("${errorNum + 1}")

                    scrollTo(text.pageNo)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Back presses are ignored, so the screen can only be left by finishing the submission.
    override fun onBackPressed() {

    }
}
