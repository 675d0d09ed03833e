/*
 * Shows one subjective question from an error book, favorites list or practice screen, rebuilding
 * it from JSON cached in MMKV under a key passed in the arguments. initData fills the title, stem
 * and analysis list and picks image or text answering. handleEvent wires the toggles between
 * answering and viewing the analysis, plus removal from the error book or favorites. Several
 * methods share the jiexi flag and chooseZuoda, and they switch the same views between states.
 * Text size and colour come from SPUtils and are reapplied when EventBus posts string messages
 * while the fragment is started; those methods use jiexiAdapter, so initData must assign it first.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.appcommon.widgets.SelectedDialog
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.appcommon.utils.ImageSeletedUtil.OnFileUrlListener
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.ImageAdapter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.TextPopup
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1

/**
 * Lets the user answer by photos or by text, then compare with the analysis. It gets image-removal
 * callbacks from ImageAdapter through the ImageAdapterOnClick interface.
 */
class TikuTranslationMoreItemFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>(), ImageAdapter.ImageAdapterOnClick {
    //解析
    private var jiexi: Boolean = false

    /**
     * ImageAdapter runs this lambda to open the photo/album chooser; the safe call does nothing
     * when selectDialog is null because there was no context.
     */
    private val imgAdapter: ImageAdapter by lazy {
        ImageAdapter {
            selectDialog?.show()
        }
    }
    /**
     * The cast throws if this fragment is not hosted inside
     * TikuTranslationMoreFragmentErrorAndCollect; it is only evaluated when a favorite is removed.
     */
    private val tikuParentFragment by lazy { parentFragment as TikuTranslationMoreFragmentErrorAndCollect }
    /**
     * Caches the activity on first access, which is the removal confirmation in the error-book
     * branch.
     */
    private val parentActivity: FragmentActivity? by lazy { activity }
    /**
     * Suffix of the MMKV key that holds this question's JSON; a missing argument gives an empty
     * suffix.
     */
    private val key by lazy { arguments?.getString("key") ?: "" }
    var itemData: QuestionInfo? = null
    var qSort = ""
    var questionKey = ""
    //图片为1，文字为2
    private var chooseZuoda = 1
    /**
     * Holds the chosen answer images in the order the picker returned them; updateImg appends to
     * it and setImageAdapterOnClick removes from it.
     */
    public var imgPaths = mutableListOf<File>()
    /**
     * "0" is practice, "4" the error book and "5" favorites; any other value, including the
     * default "1", hides both the practice and the error/favorite bars.
     */
    private val stateFlag by lazy { arguments?.getString("stateFlag") ?: "1" }
    /**
     * "6" marks a translation question, which has its own content and answer handling; "5" and
     * "10" show the stem without the underlined-text label.
     */
    private val parentType by lazy { arguments?.getString("parentType") ?: "" }
    /**
     * Assigned just before each show, so the button lambdas that read it always find the dialog
     * they belong to.
     */
    private lateinit var dDialog: DDialog
    private lateinit var jiexiAdapter: TikuPiGaiAdapter
    /**
     * Indexed by ThemeSize minus one, so stored sizes 1, 2 and 3 map to 12, 14 and 16 sp.
     */
    private val textSize = mutableListOf(12f, 14f, 16f)

    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"
        private const val PARENT_TYPE = "parentType"

        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag:String, key: String, parentType: String) =
                TikuTranslationMoreItemFragmentErrorAndCollect().apply {
                    arguments = Bundle().apply {
                        // INDEX and TOTAL are stored as Serializable but read back with getString,
                        // which works because the stored values are Strings.
                        putSerializable(INDEX, index)
                        putSerializable(TOTAL, total)
                        putString(STATE_FLAG, stateFlag)
                        putString(KEY, key)
                        putString(PARENT_TYPE, parentType)
                    }
                }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_translation_more_item
    }

    /**
     * Needs the view to exist, because every lookup uses view!!.
     */
    override fun initData() {
        // Clears any images left from an earlier pass before the question is rebuilt.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()
        val gson = GsonBuilder().disableHtmlEscaping().create()

        arguments?.let {
            // The question itself is not in the arguments; it is read from MMKV, where it must
            // already be cached under this composed key.
            val json = MmkvUtils.getInstance().get_common("TikuTranslationMoreItemFragment$key")
            itemData = gson.fromJson(json, QuestionInfo::class.java)

            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = it.getString(INDEX)
            val total = it.getString(TOTAL)
            // For example, index "2" and total "10" show as 主观题 2/10 with the 2 in large blue
            // type.
            view!!.findViewById<TextView>(R.id.tv_title).text = Html.fromHtml("主观题 <font color='#008AFF'><big>$index</big></font>/$total")
            //拼接翻译解析
            if (parentType == "6") {
                //翻译
                val answer = itemData?.answer?.split("/")
                // Joins the first two slash-separated parts of the answer: "A/B/C" shows "AB". An
                // answer without a slash shows an empty content. A null answer or itemData throws
                // here.
                val content = if (answer!!.size > 1) {
                    answer!![0] + answer!![1]
                } else {
                    ""
                }
                view!!.findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(content)
            } else if (parentType == "10" || parentType =="5") {
                // These types show the stem as it is; every other type puts a bold label in front
                // of it, and a null stem throws.
                view!!.findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(itemData?.stem!!)
            } else {
                view!!.findViewById<TextView>(R.id.tv_content).text = Html.fromHtml("<b><font>原文划线部分:</font></b>" + itemData?.stem!!)

            }
            // The rows are ordered: correct answer, then optional video, detailed analysis and
            // statistics. TikuPiGaiAdapter reads the first TikuBean argument, 2 or 4, as the row
            // kind.
            val mList: MutableList<TikuBean> = mutableListOf()
            itemData?.let {
                if (parentType == "6") {
                    //翻译
                    mList.add(TikuBean(2, TikuChildBean("", "正确答案", it.answerHtml
                            ?: "", "")))
                } else {
                    mList.add(TikuBean(2, TikuChildBean("", "正确答案", it.answer, "")))
                }

                if (!it.anylizeVideoKey.isNullOrEmpty()) {
                    mList.add(TikuBean(4, TikuChildBean(it.anylizeVideoKey, "视频解析", "", it.anylizeVideoImg)))
                }
                // An analysis made only of whitespace is skipped, while the statistics row is
                // skipped only when its text is null or empty.
                if (!it.analyze.isNullOrBlank()) mList.add(TikuBean(2, TikuChildBean("", "答案详解", it.analyze
                        ?: "", "")))
                if (!it.questionStatText.isNullOrEmpty()) mList.add(TikuBean(2, TikuChildBean("", "试题统计", it.questionStatText
                        ?: "", "")))
            }
            jiexiAdapter = TikuPiGaiAdapter(mList)
            // A grid with one column, so the analysis rows stack as a plain vertical list.
            view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).layoutManager = GridLayoutManager(requireContext(), 1)
            view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).adapter = jiexiAdapter
        }
        // Must come after jiexiAdapter is assigned above, because both methods set its themeSize
        // and themeColor.
        changeSize()
        changeTheme()

        // Elvis binds before ==, so this compares the question type, or "" when it is null, with
        // "10". Type "10" forces text answering and hides the image/text chooser; any other type
        // starts in image mode with the chooser shown.
        if (itemData?.questionType ?: "" == "10") {
            //文字
            view!!.findViewById<ImageView>(R.id.iv_tupian).isSelected = false
            view!!.findViewById<ImageView>(R.id.iv_wenzi).isSelected = true
            view!!.findViewById<RecyclerView>(R.id.rlv_img).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_text).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_zuoda).text = "文字作答:"
            view!!.findViewById<TextView>(R.id.tv_notice).text = "请输入答案，交卷后主观题需批改完成，才可得分"
            chooseZuoda = 2
            view!!.findViewById<LinearLayout>(R.id.ll_choose).visibility = View.GONE
        } else {
            //图片
            view!!.findViewById<ImageView>(R.id.iv_tupian).isSelected = true
            view!!.findViewById<ImageView>(R.id.iv_wenzi).isSelected = false
            view!!.findViewById<RecyclerView>(R.id.rlv_img).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_text).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_zuoda).text = "图片作答:"
            view!!.findViewById<TextView>(R.id.tv_notice).text = "最多上传3张，交卷后主观题需批改完成，才可得分"
            chooseZuoda = 1
            view!!.findViewById<LinearLayout>(R.id.ll_choose).visibility = View.VISIBLE
        }
    }


    override fun configView(view: View?) {
        super.configView(view)
        // Three columns, so answer images are laid out three per row.
        this.view!!.findViewById<RecyclerView>(R.id.rlv_img).layoutManager = GridLayoutManager(requireActivity(), 3)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_img).adapter = imgAdapter
        imgAdapter.imageAdapterOnClick = this

        // Each mode starts with the analysis hidden and shows either the practice toggle, the
        // error/favorite bar or neither; only the error book and favorites get the removal button,
        // with their own wording.
        if (stateFlag == "0") {
            this.view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
            this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
            this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.VISIBLE
            this.view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
        } else if (stateFlag == "4") {
            //错题集
            this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
            this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
            this.view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
            this.view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.tv_error_collect_2).text = "移出错题集"
        } else if (stateFlag == "5") {
            //收藏夹
            this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
            this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
            this.view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
            this.view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.tv_error_collect_2).text = "取消收藏"

        } else {
            this.view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
            this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
            this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
            this.view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
        }
        // Same label for every mode; handleEvent swaps it with "返回做题" while the analysis is open.
        this.view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "试题解析"
    }

    override fun handleEvent() {
        super.handleEvent()
        // Flips the label icon's selected state and passes the new state to changeLabel, whose
        // body is empty.
        view!!.findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            view!!.findViewById<ImageView>(R.id.iv_label).isSelected = !view!!.findViewById<ImageView>(R.id.iv_label).isSelected
            changeLabel(view!!.findViewById<ImageView>(R.id.iv_label).isSelected)
        }

        // The practice toggle only shows or hides the analysis list; unlike the error/favorite
        // toggle, it leaves the answer area alone.
        view!!.findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {
            jiexi = !jiexi
            if (jiexi) {
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_lianxi).text = "返回做题"
            } else {
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_lianxi).text = "试题解析"
            }
        }
        // Opening the analysis turns the answer area read-only: the title grows to 16 sp, the
        // notice and chooser hide, images lose delete and add controls, and typed text is copied
        // into tv_text_show. Closing it restores the editable state.
        view!!.findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener {
            jiexi = !jiexi
            if (jiexi) {
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "返回做题"
                view!!.findViewById<TextView>(R.id.tv_zuoda).textSize = 16f
                view!!.findViewById<TextView>(R.id.tv_notice).visibility = View.GONE
                if (chooseZuoda == 1) {
                    //图片
                    view!!.findViewById<TextView>(R.id.tv_zuoda).text = "您的答案："
                    imgAdapter.showDel = false
                    imgAdapter.setFooter(false)
                    imgAdapter.notifyDataSetChanged()
                } else {
                    //文字
                    view!!.findViewById<TextView>(R.id.tv_zuoda).text = "您的答案 "
                    view!!.findViewById<TextView>(R.id.tv_text).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_text_show).visibility = View.VISIBLE
                    // The copy is taken when the analysis opens, so it shows whatever text was
                    // present at that moment.
                    view!!.findViewById<TextView>(R.id.tv_text_show).text = view!!.findViewById<TextView>(R.id.tv_text).text
                }
                view!!.findViewById<LinearLayout>(R.id.ll_choose).visibility = View.GONE
            } else {
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "试题解析"
                view!!.findViewById<TextView>(R.id.tv_text_show).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_zuoda).textSize = 12f
                view!!.findViewById<TextView>(R.id.tv_notice).visibility = View.VISIBLE
                if (chooseZuoda == 1) {
                    //图片
                    view!!.findViewById<TextView>(R.id.tv_zuoda).text = "图片作答："
                    imgAdapter.showDel = true
                    imgAdapter.setFooter(true)
                    imgAdapter.notifyDataSetChanged()
                } else {
                    //文字
                    view!!.findViewById<TextView>(R.id.tv_zuoda).text = "文字作答："
                    view!!.findViewById<TextView>(R.id.tv_text).visibility = View.VISIBLE
                }
                // Same rule as initData: type "10" never shows the image/text chooser.
                if (itemData?.questionType == "10") {
                    view!!.findViewById<LinearLayout>(R.id.ll_choose).visibility = View.GONE
                } else {
                    view!!.findViewById<LinearLayout>(R.id.ll_choose).visibility = View.VISIBLE
                }
            }
        }
        // Confirms before removing. Error-book removal goes through the host activity, but only
        // when the activity is TikuExamErrorAndCollectActivity1 and the question key is non-null.
        // Favorite removal goes through the parent fragment. Any other stateFlag makes the click
        // do nothing.
        view!!.findViewById<TextView>(R.id.tv_error_collect_2).setOnClickListener {
            if (stateFlag == "4") {
                //错题集
                dDialog = DDialog(requireActivity()).setMessage("您确定要移出当前试题吗？")
                        .setNegativeButton("取消", View.OnClickListener { dDialog.dismiss() })
                        .setPositiveButton("确定", View.OnClickListener {
                            dDialog.dismiss()
                            when(parentActivity){
                                is TikuExamErrorAndCollectActivity1->{
                                    itemData?.questionKey?.let {
                                        (parentActivity as TikuExamErrorAndCollectActivity1).removeError(it, "1")
                                    }
                                }
                            }
                        })
                dDialog.show()
            } else if (stateFlag == "5") {
                //收藏夹
                dDialog = DDialog(requireActivity()).setMessage("确定要取消收藏吗？")
                        .setNegativeButton("取消", View.OnClickListener { dDialog.dismiss() })
                        .setPositiveButton("确定", View.OnClickListener {
                            dDialog.dismiss()
                            tikuParentFragment.removeCollect()
                        })
                dDialog.show()
            }
        }
        // The icon and the label of each answer mode share one handler, so both react the same
        // way.
        view!!.findViewById<ImageView>(R.id.iv_tupian).setOnClickListener {
            tuPian()
        }
        view!!.findViewById<TextView>(R.id.tv_tupian).setOnClickListener {
            tuPian()
        }
        view!!.findViewById<ImageView>(R.id.iv_wenzi).setOnClickListener {
            wenZi()
        }
        view!!.findViewById<TextView>(R.id.tv_wenzi).setOnClickListener {
            wenZi()
        }
        // Opens a popup seeded with the current text and writes the edited text back; initAnswer
        // is called only when the result is non-empty.
        view!!.findViewById<TextView>(R.id.tv_text).setOnClickListener {
            XPopup.Builder(requireContext()).asCustom(TextPopup(requireContext(),
                    view!!.findViewById<TextView>(R.id.tv_text).text.toString(), {
                view!!.findViewById<TextView>(R.id.tv_text).text = it
                if (!it.isNullOrEmpty()) initAnswer("")
            })).show()
        }
    }

    /**
     * Switches to image answering but, unlike initData, does not change the chooser's visibility;
     * it is ignored while the analysis is open.
     */
    private fun tuPian() {
        if (!jiexi) {
            view!!.findViewById<ImageView>(R.id.iv_tupian).isSelected = true
            view!!.findViewById<ImageView>(R.id.iv_wenzi).isSelected = false
            view!!.findViewById<RecyclerView>(R.id.rlv_img).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_text).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_zuoda).text = "图片作答:"
            view!!.findViewById<TextView>(R.id.tv_notice).text = "最多上传3张，交卷后主观题需批改完成，才可得分"
            chooseZuoda = 1
        }
    }

    /**
     * Text-answer counterpart of tuPian, with the same guard against running during the analysis.
     */
    private fun wenZi() {
        if (!jiexi) {
            view!!.findViewById<ImageView>(R.id.iv_tupian).isSelected = false
            view!!.findViewById<ImageView>(R.id.iv_wenzi).isSelected = true
            view!!.findViewById<RecyclerView>(R.id.rlv_img).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_text).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_zuoda).text = "文字作答:"
            view!!.findViewById<TextView>(R.id.tv_notice).text = "请输入答案，交卷后主观题需批改完成，才可得分"
            chooseZuoda = 2
        }
    }

    /**
     * htlm格式化
     */
    fun format(data: String): String {
        // Wraps the fragment in a full page with a fixed, non-zoomable viewport. The style
        // stretches every image to the page width and sets small dark text. The data goes into the
        // body as it is, without escaping.
        var stringBuilder = StringBuilder().apply {
            append("<!doctype html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n")
            append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n")
            append("<style>\n*{margin:5; padding:25;font-size:13px;color:#222222;}\nimg { width: 100%; }\n")
            append("</style>\n</head>\n\n<body>\n$data</body>\n</html>")
        }
        return stringBuilder.toString()
    }

    fun updateImg(path: String) {
        // Each call adds one image and refreshes the grid. The add footer stays only while the
        // count is under ImageSeletedUtil.max; with a max of 3, it shows after two images and
        // hides after the third.
        imgPaths.add(File(path))
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.max)
        imgAdapter.setData(imgPaths)
        // The size check always passes after an add, so initAnswer runs for every image added.
        if (imgPaths.size > 0) initAnswer("")
    }

    fun clearimgPaths() {
        imgPaths.clear()
    }

    override fun setImageAdapterOnClick(position: Int) {
        // Only the list entry is removed here; the selected list shared with the picker is pruned
        // later, when the chooser opens again.
        imgPaths.removeAt(position)
    }

    //弹框
    internal val selectDialog by lazy {
        // Built lazily and only when a context exists; index is the option picked in the
        // photo/album dialog and is passed on to the picker.
        context?.let { it ->
            SelectedDialog("拍照", "从相册选择", it) { index ->
                var mSelectedList = mutableListOf<LocalMedia>()
                // Keeps in the picker's shared selection only the media whose real path matches an
                // image still in imgPaths. Images removed in this fragment are then no longer
                // preselected. The nested map is used only for its side effects.
                imgPaths.map { paths ->
                    ImageSeletedUtil.selectedList.map { list ->
                        if (TextUtils.equals(list.realPath, paths.path)) mSelectedList.add(list)
                    }
                }
                ImageSeletedUtil.selectedList = mSelectedList
                activity?.let {
                    // The 3 is passed along with the chosen source index; the listener gets the
                    // full selection back, not just the newest image.
                    ImageSeletedUtil.photoClick2(index, it, false, 3, object : OnFileUrlListener {
                        override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
                            // The shared selection is replaced by the picker's result. imgPaths is
                            // then rebuilt from it in the same order, so the grid mirrors the
                            // result and not the earlier list.
                            ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
                            clearimgPaths()
                            result?.run {
                                for (i in result.indices) {
                                    var path = result.get(i).realPath
                                    updateImg(path)
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    // < 事件订阅 >

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        // Any message other than these two strings is ignored.
        when (msg) {
            "跟新TiKuSize" -> changeSize()
            "跟新TiKuTheme" -> changeTheme()
        }
    }

    override fun onStart() {
        super.onStart()
        // The check stops a second register call if onStart runs again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Because of this, size or theme changes posted while the fragment is stopped are not
        // received.
        EventBus.getDefault().unregister(this)
    }

    private fun changeSize() {
        // Defaults to 1 (12 sp) when nothing is stored; for example, a stored 3 gives 16 sp. A
        // value outside 1 to 3 makes the list index throw.
        val themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        requireView().findViewById<TextView>(R.id.tv_content).textSize = textSize[themeSize - 1]
        // The analysis rows get the raw setting and choose their own size from it.
        jiexiAdapter.themeSize = themeSize
    }

    private fun changeTheme() {
        // The adapter is updated for every stored value, but the views below are recoloured only
        // for 1 (light), 2 (eye-care) and 3 (dark); any other value leaves them as they are.
        jiexiAdapter.themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        val tvLine1 = requireView().findViewById<View>(R.id.line1)
        val tvLine2 = requireView().findViewById<View>(R.id.line2)
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        val tvZuoda = requireView().findViewById<TextView>(R.id.tv_zuoda)
        val tvZuodaShow = requireView().findViewById<TextView>(R.id.tv_text_show)
        val tvNotice = requireView().findViewById<TextView>(R.id.tv_notice)
        val tvYourZuoda = requireView().findViewById<TextView>(R.id.tv_zuoda_text)
        val tvImg = requireView().findViewById<TextView>(R.id.tv_tupian)
        val tvText = requireView().findViewById<TextView>(R.id.tv_wenzi)
        val tvTextAnswer = requireView().findViewById<TextView>(R.id.tv_text)

        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                //1，白色背景，黑色字
                tvLine1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                tvLine2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvZuodaShow.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvYourZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvImg.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvTextAnswer.setBackgroundResource(R.drawable.shape_12_f3f3f3)
                tvTextAnswer.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvTextAnswer.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_afb3bf))
            }
            2 -> {
                //2，护眼，黑色字
                tvLine1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                tvLine2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvZuodaShow.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvYourZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvImg.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                // Eye-care mode differs from the light mode only in the divider colour and the
                // text-answer background.
                tvTextAnswer.setBackgroundResource(R.drawable.shape_12_c5dac0)
                tvTextAnswer.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvTextAnswer.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_afb3bf))
            }
            3 -> {
                //3，黑色背景，白色字
                tvLine1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                tvLine2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                // Dark mode uses grey text on a near-black background, and the hint colour is the
                // same as the text colour.
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                tvZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvZuodaShow.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                tvYourZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvImg.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvTextAnswer.setBackgroundResource(R.drawable.shape_12_0c0e13)
                tvTextAnswer.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                tvTextAnswer.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }

    }

    private fun initAnswer(answer: String) {}
    private fun changeLabel(isCheck: Boolean) {}
}
