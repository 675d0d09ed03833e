/*
 * Shows one subjective translation question from a set and, depending on a state flag, lets the
 * user answer with photos, view the analysis, flag the question, or remove it from the error or
 * collection list. newInstance stores position, total, state flag and key; configView picks the
 * visible panels by state flag; initData then loads the question JSON from MMKV under a
 * key-specific name and fills the title and stem. Picked images flow through selectDialog into
 * imgPaths and updateImg, which records an answer on the host TikuExamActivity. A separate notes
 * mode, chosen by a stored MMKV flag, embeds a notes list and listens on EventBus for its item
 * count.
 */
package britetec.com.xinghuo_daying.ui.tiku1.fragments

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.dialog.SelectedDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.TDemo4Fragment0
import britetec.com.xinghuo_daying.ui.tiku1.ImageAdapter
import britetec.com.xinghuo_daying.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying.ui.tiku1.TikuExamErrorAndCollectActivity
import britetec.com.xinghuo_daying.utlis.ImageSeletedUtil

class TikuTranslationMoreItemFragment : LifeV4Fragment<ExerciseDetailPresenter>() , ImageAdapter.ImageAdapterOnClick {
    companion object {
        private const val TOTAL = "TOTAL"
        private const val INDEX = "INDEX"
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"

        /**
         * Index and total go in with putSerializable but are read back with getString in initData,
         * which works because both are Strings; the key selects which stored question JSON this
         * page loads.
         */
        @JvmStatic
        fun newInstance(
                index: String,
                total: String,
                stateFlag: String,
                key: String
        ): TikuTranslationMoreItemFragment {
            val fragment = TikuTranslationMoreItemFragment()
            val args = Bundle()
            args.putSerializable(INDEX, index)
            args.putSerializable(TOTAL, total)
            args.putString(STATE_FLAG, stateFlag)
            args.putString(KEY, key)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Parsed in initData from the MMKV entry; changeLabel and initAnswer use its questionKey with
     * !!, so they need initData to have run with a stored item.
     */
    var itemData: QuestionInfo? = null

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Captured on first use, so it holds whatever activity the fragment is attached to at that
     * moment.
     */
    private val parentActivity by lazy {
        activity
    }

    /**
     * The cast requires this page to be hosted by a TikuTranslationMoreFragment; it fails on first
     * use otherwise, which only the collection-removal path reaches.
     */
    private val tikuParentFragment by lazy {
        parentFragment as TikuTranslationMoreFragment
    }
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }

    var qSort = ""
    var questionKey = ""

    override fun initData() {
        // Starts each load with no picked images so a reused page does not show images from an
        // earlier question.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()

        val gson1 = GsonBuilder().disableHtmlEscaping().create()
        val args = arguments
        if (args != null) {
            // The stored entry name is the class name plus the key, e.g. key "q7" reads
            // "TikuTranslationMoreItemFragmentq7"; a missing entry leaves itemData null.
            val tikuIItemString = MmkvUtils.getInstance()
                    .get_common("TikuTranslationMoreItemFragment$key")
            itemData = gson1.fromJson(
                    tikuIItemString,
                    QuestionInfo::class.java
            )
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""

            val index = args.getString(INDEX)
            val total = args.getString(TOTAL)

            // Index is shown in the accent colour and enlarged, e.g. index "3" and total "10"
            // render as a large blue 3 followed by /10.
            requireView().findViewById< TextView>(R.id.tv_title).text = Html.fromHtml("主观题 <font color='#5a81f6'><big>$index</big></font>/$total")

            // The !! requires the stored question to carry a stem.
            requireView().findViewById< TextView>(R.id.tv_content).text = Html.fromHtml("<b><font>原文划线部分:</font></b>${itemData?.stem!!}")

            // Notes mode runs only when the stored common value equals the notes label; otherwise
            // the page stays in the answering layout set by configView.
            if (MmkvUtils.getInstance().get_common("我的笔记", "").equals("我的笔记")) {

                // NestedScrollView gained the View scroll listener API at Android M, so older
                // devices simply never show the floating bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireView().findViewById< NestedScrollView>(R.id.ns).setOnScrollChangeListener(
                            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                                if (scrollY > requireView().findViewById< LinearLayout>(R.id.ll176).bottom + 30) {
                                    requireView().findViewById< LinearLayout>(R.id.ll56232).visibility =
                                            View.VISIBLE
                                } else {
                                    requireView().findViewById< LinearLayout>(R.id.ll56232).visibility =
                                            View.GONE
                                }
                            })
                }

                // Notes mode hides every answering control and shows only the reference answer
                // block.
                requireView().findViewById< TextView>(R.id.tv_zuoda).visibility = View.GONE
                requireView().findViewById< TextView>(R.id.tv_notice).visibility = View.GONE
                requireView().findViewById< RecyclerView>(R.id.rlv_img).visibility = View.GONE
                requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById< LinearLayout>(R.id.ll176).visibility = View.VISIBLE

                requireView().findViewById< TextView>(R.id.tv1761).text = Html.fromHtml(itemData?.answer)

                // Merges this question's material and question keys into the JSON object stored
                // under "key" and writes it back, so the stored object must already exist and
                // parse as a JSON object.
                val sa_page_view = MmkvUtils.getInstance().get_common("key")
                val gson1 = GsonBuilder().disableHtmlEscaping().create()
                val jsonObject = gson1.fromJson(
                        sa_page_view, JsonObject::class.java
                )
                jsonObject.addProperty("materialKey", itemData?.groupKey ?: "")
                jsonObject.addProperty("questionKey", questionKey)
                MmkvUtils.getInstance().set_common("key", gson1.toJson(jsonObject))

                requireView().findViewById< ConstraintLayout>(R.id.rl_bottom).visibility = View.GONE
                //展示笔记列表
                val mbundle = Bundle()
                mbundle.putString("name", "我的笔记")
                mbundle.putInt("rvitem", 1)
                mbundle.putInt("from", 1)
                mbundle.putInt("title_vis", 0)
                // Embeds the notes list as a child fragment tagged by its class name; it later
                // reports its item count through EventBus to update.
                val fragmentTransaction =
                        childFragmentManager.beginTransaction()
                val cf = TDemo4Fragment0.newInstance(
                        mbundle
                )
                fragmentTransaction.add(
                        R.id.container_framelayout1,
                        cf!!,
                        TDemo4Fragment0::class.java.name
                ).show(cf).commit()


            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onStart; unregistering here means events posted while
        // stopped but not destroyed still reach update.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard keeps repeated onStart calls from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * POSTING runs the handler on the posting thread, so the text change assumes posts come from
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // Only the "TDemo4Fragment0" action is handled; e.g. content1 "5" sets the counter to 共5条.
        if (msg != null) {
            when (msg.action) {
                "TDemo4Fragment0" -> requireView().findViewById< TextView>(R.id.tv_221).text =
                        "共" + msg.content1 + "条"
            }
        }
    }

    /**
     * Sets up the three-column image grid and chooses panels by stateFlag before initData fills in
     * content.
     */
    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById< RecyclerView>(R.id.rlv_img).layoutManager =
                GridLayoutManager(requireActivity(), 3)
        requireView().findViewById< RecyclerView>(R.id.rlv_img).adapter = imgAdapter
        imgAdapter.imageAdapterOnClick = this
        // "0" shows the practice bar and flag icon; "4" and "5" show the error/collection bar with
        // remove or uncollect text; any other value, including the default "1", shows only the
        // flag icon.
        if (stateFlag == "0") {
            requireView().findViewById< ImageView>(R.id.iv_label).visibility = View.VISIBLE
            requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.GONE
            requireView().findViewById< LinearLayout>(R.id.ll_lianxi).visibility = View.VISIBLE
            requireView().findViewById< LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
        } else if (stateFlag == "4") {
            requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.GONE
            requireView().findViewById< LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
            requireView().findViewById< ImageView>(R.id.iv_label).visibility = View.GONE
            requireView().findViewById< LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_error_collect_2).text = "移出错题集"
        } else if (stateFlag == "5") {
            requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.GONE
            requireView().findViewById< LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
            requireView().findViewById< ImageView>(R.id.iv_label).visibility = View.GONE
            requireView().findViewById< LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_error_collect_2).text = "取消收藏"
        } else {
            requireView().findViewById< ImageView>(R.id.iv_label).visibility = View.VISIBLE
            requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.GONE
            requireView().findViewById< LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
            requireView().findViewById< LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
        }
    }

    /**
     * Shared by the analysis toggles on tv_lianxi and tv_error_collect_1, so it tracks whether the
     * analysis WebView is currently shown in either layout.
     */
    private var jiexi = false
    /**
     * Falls back to "1" when the argument is missing, which selects the flag-icon-only layout.
     */
    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    //更换标签状态
    private fun changeLabel(flag: Boolean) {
        // Walks the host exam's groups, sets labelFlag on the first question with this page's key
        // and stops; under any other host activity nothing changes.
        if (parentActivity is TikuExamActivity) {
            for (answerGroup in (parentActivity as TikuExamActivity).answerList) {
                for (question in answerGroup.qList) {
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.labelFlag = flag
                        return
                    }
                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The icon's selected state is the source of truth: it is flipped first and the new value
        // is copied into the exam data.
        requireView().findViewById< ImageView>(R.id.iv_label).setOnClickListener { v ->
            val ivLabel = requireView().findViewById< ImageView>(R.id.iv_label)
            ivLabel.isSelected = !ivLabel.isSelected
            changeLabel(ivLabel.isSelected)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById< TextView>(R.id.tv_lianxi).setOnClickListener { v ->
            jiexi = !jiexi
            // Each tap alternates between loading the analysis and reference answer into the
            // WebView and hiding it; a null analyze or answer appears as the text null because of
            // string concatenation.
            if (jiexi) {
                requireView().findViewById< WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                        null,
                        format(
                                "<p style='color:#008AFF'>解析</p><div>" + itemData?.analyze + "</div><p>参考答案：</p>" + itemData?.answer
                        ),
                        "text/html",
                        "utf-8",
                        null
                )
                JSHookAop.loadDataWithBaseURL(
                        requireView().findViewById< WebView>(R.id.wv_jiexi),
                        null,
                        format(
                                "<p style='color:#008AFF'>解析</p><div>" + itemData?.analyze + "</div><p>参考答案：</p>" + itemData?.answer
                        ),
                        "text/html",
                        "utf-8",
                        null
                )
                requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "返回答题"
            } else {
                requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "查看解析"
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Same analysis toggle as the practice button, for the error/collection layout, sharing
        // the jiexi flag.
        requireView().findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener { v ->
            jiexi = !jiexi
            if (jiexi) {
                requireView().findViewById< WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                        null,
                        format(
                                "<p style='color:#008AFF'>解析</p><div>" + itemData?.analyze + "</div><p>参考答案：</p>" + itemData?.answer
                        ),
                        "text/html",
                        "utf-8",
                        null
                )
                JSHookAop.loadDataWithBaseURL(
                        requireView().findViewById< WebView>(R.id.wv_jiexi),
                        null,
                        format(
                                "<p style='color:#008AFF'>解析</p><div>" + itemData?.analyze + "</div><p>参考答案：</p>" + itemData?.answer
                        ),
                        "text/html",
                        "utf-8",
                        null
                )
                requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "返回答题"
            } else {
                requireView().findViewById< WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "查看解析"
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Only states "4" and "5" act; each asks for confirmation and removes the item only after
        // the positive button.
        requireView().findViewById<TextView>(R.id.tv_error_collect_2).setOnClickListener { v ->
            if (stateFlag == "4") {
                dDialog = DDialog(
                        requireActivity()
                ).setMessage("您确定要移出当前试题吗？").setNegativeButton("取消") {
                    dDialog.dismiss()
                }.setPositiveButton("确定") {
                    dDialog.dismiss()
                    // Removal needs an error/collection host activity and a non-null question key;
                    // otherwise the confirm just closes the dialog.
                    if (parentActivity is TikuExamErrorAndCollectActivity && itemData != null && itemData!!.questionKey != null) (parentActivity as TikuExamErrorAndCollectActivity).removeError(itemData!!.questionKey!!, "1")
                }
                dDialog.show()

            } else if (stateFlag == "5") {
                dDialog = DDialog(
                        requireActivity()
                ).setMessage("确定要取消收藏吗？").setNegativeButton("取消") {
                    dDialog.dismiss()
                }.setPositiveButton("确定") {
                    dDialog.dismiss()
                    // Collection removal is delegated to the parent fragment rather than the
                    // activity.
                    tikuParentFragment.removeCollect()
                }
                dDialog.show()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    /**
     * Wraps an HTML fragment in a full document with a fixed, non-zoomable viewport, small dark
     * text and images scaled to full width, ready for loadDataWithBaseURL.
     */
    fun format(data: String): String {
        return ("<!doctype html>\n"
                + "<html>\n"
                + "<head>\n"
                + "<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n"
                + "<style>\n"
                + "*{margin:5; padding:25;font-size:13px;color:#222222;}\n"
                + "img { width: 100%; }\n"
                + "</style>\n"
                + "</head>\n\n"
                + "<body>\n"
                + data
                + "</body>\n"
                + "</html>")
    }

    /**
     * Assigned only when the remove/uncollect button is tapped; the dialog's button lambdas read
     * this field, which by then holds the dialog they belong to.
     */
    private lateinit var dDialog: DDialog

    override fun getLayoutResId(): Int {
        return R.layout.fragment_translation_more_item
    }

    /**
     * The adapter's callback opens the photo source chooser, if one could be built.
     */
    private val imgAdapter : ImageAdapter by lazy {
        ImageAdapter {
            selectDialog?.show()
        }
    }


    /**
     * Built once, on first access; if no context exists then, it stays null for the fragment's
     * lifetime and the adapter callback does nothing.
     */
    internal val selectDialog: SelectedDialog? by lazy {
        if (context != null) {
            SelectedDialog("拍照", "从相册选择", context!!) {
                /*跳转图片选择器*/
                val selectList = ArrayList<LocalMedia>()
                // Keeps only previously picked media whose real path still matches a file in
                // imgPaths, so images removed from the grid are not preselected again.
                for (s in imgPaths) {
                    for (media in ImageSeletedUtil.selectedList) {
                        if (TextUtils.equals(media.realPath, s.path)) {
                            selectList.add(media)
                        }
                    }
                }
                ImageSeletedUtil.selectedList = selectList
                if (activity != null) {
                    ImageSeletedUtil.photoClick2(it, activity as Activity, false, 3 ,
                            object : ImageSeletedUtil.OnFileUrlListener {
                                override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
                                    // The picker result replaces the shared selection and the grid
                                    // is rebuilt from scratch, re-adding each path through
                                    // updateImg.
                                    ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
                                    clearimgPaths()
                                    for (i in result.indices) {
                                        updateImg(result[i].realPath)
                                    }
                                }
                            })
                }
            }
        } else {
            null
        }
    }

    var imgPaths: MutableList<File> = ArrayList()

    /**
     * Adds one image, shows the add footer only while fewer than ImageSeletedUtil.max images exist
     * (with max 3, two images keep it, three hide it), then marks the question answered.
     */
    fun updateImg(path: String) {
        imgPaths.add(File(path))
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.max)
        imgAdapter.data = imgPaths
        if (imgPaths.size > 0) {

            // Always reached after an add, so every picked image records the question as done with
            // an empty text answer.
            initAnswer("")
        }

    }

    fun clearimgPaths() {
        imgPaths.clear()
    }

    /**
     * Removes the image at the tapped position from the list that selectDialog later uses to
     * filter the preselection.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
    }

    /**
     * Only a TikuExamActivity host is updated: the exam is marked as having answers, and the first
     * question matching this key gets a single answer item, is flagged done, and is passed to
     * saPaperAnswer.
     */
    private fun initAnswer(answers: String) {
        if (parentActivity is TikuExamActivity) {
            (parentActivity as TikuExamActivity).setDone(true)
            val answerItems = mutableListOf<AnswerItem>()
            val answerItem = AnswerItem("1", answers, "")
            answerItems.add(answerItem)
            for (answerGroup in (parentActivity as TikuExamActivity).answerList) {
                for (question in answerGroup.qList) {
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.haveDone = true
                        question.answers.clear()
                        question.answers.addAll(answerItems)
                        (parentActivity as TikuExamActivity).saPaperAnswer(question)
                        return
                    }
                }
            }
        }
    }

}
