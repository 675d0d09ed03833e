/*
 * Shows one stored translation or writing question together with its answer and analysis, for a
 * host screen that lists wrong or collected questions. initData reads the question as JSON from
 * MMKV, renders its stem in a WebView and builds the answer and analysis list for
 * TikuPiGaiAdapter. configView sets the bottom bar according to stateFlag, and handleEvent wires
 * the analysis toggle, the draggable handle and the removal dialogs, which call back into
 * TikuExamErrorAndCollectActivity1. Theme colour and text size are read from SPUtils and applied
 * again when EventBus messages arrive between onStart and onStop.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.android.synthetic.main.fragment_tiku_translation_writing.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.ImageAdapter
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying.ui.tiku2.TikuExamErrorAndCollectActivity1
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.ImageSeletedUtil

class TikuTranslateAndWritingFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>(), ImageAdapter.ImageAdapterOnClick {

    /**
     * Parsed question that initData fills in; it stays null until then.
     */
    var itemData: ExerciseFrameItem? = null
    private lateinit var dDialog: DDialog
    private var answerItem: AnswerItem? = null
    var groupName = ""

    /**
     * Appended to "TikuTranslateAndWritingFragment" to form the MMKV key, and empty when no
     * arguments were given.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    var haveDown = false
    val parentActivity by lazy { activity }
    private val submitLevels by lazy { HashMap<String, AnswerItem>() }
    /**
     * The adapter's callback opens the host's selectDialog only when the host is
     * TikuExamErrorAndCollectActivity1, and otherwise does nothing.
     */
    private val imgAdapter by lazy {
        ImageAdapter {
            if (parentActivity is TikuExamErrorAndCollectActivity1) {
                (this.parentActivity as TikuExamErrorAndCollectActivity1).selectDialog.show()

            }
        }
    }
    /**
     * Defaults to "1", which takes the final else branch in configView.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    var imgPaths: MutableList<File> = ArrayList()
    /**
     * textZoom percentages indexed by ThemeSize minus one, so size 1 gives 100, 2 gives 115 and 3
     * gives 131. A stored size outside 1 to 3 throws an index error.
     */
    private val textSize = mutableListOf(100, 115, 131)
    var answerIndex = 0
    /**
     * Upper bound for dragging img_touch. It starts as an estimate in configView and is replaced
     * by the parent's laid-out height.
     */
    private var height = 0
    private var startY = 0F
    private lateinit var jiexiAdapter: TikuPiGaiAdapter
    var qIndex = 0
    private var questionPayPlan: QuestionPayplan? = null
    private var jiexi = false
    var qSort = ""
    var questionKey = ""
    private var isCollected = ""

    override fun initData() {
        // The MMKV entry for this key must hold the question JSON, because the !! on itemData
        // below throws if parsing yields null.
        itemData = GsonBuilder().disableHtmlEscaping().create()
            .fromJson(
                MmkvUtils.getInstance().get_common("TikuTranslateAndWritingFragment$key"),
                ExerciseFrameItem::class.java
            )

        // Drops images from any earlier load before this question's data is shown.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()

        qSort = itemData!!.questionInfo?.sort ?: ""
        questionKey = itemData!!.questionInfo?.questionKey ?: ""
        isCollected = itemData!!.isCollected.toString()

        // Uses a null base URL, so the stem is rendered exactly as format wraps it.
        web_view.loadDataWithBaseURL(
            null,
            format(itemData?.questionInfo?.stem ?: ""),
            "text/html",
            "utf-8",
            null
        )

        // The correct answer always comes first; the video analysis and then the text analysis
        // follow, each only when its field is non-empty.
        val list = ArrayList<TikuBean>()

        val data = itemData?.questionInfo?.answer ?: ""

        list.add(
            TikuBean(
                2,
                TikuChildBean(
                    "",
                    "正确答案",
                    data,
                    ""
                )
            )
        )

        if (!itemData?.questionInfo?.anylizeVideoKey.isNullOrEmpty()) {
            list.add(
                TikuBean(
                    4,
                    TikuChildBean(
                        itemData?.questionInfo?.anylizeVideoKey ?: "", "视频解析", "",
                        itemData?.questionInfo?.anylizeVideoImg ?: ""
                    )
                )
            )
        }

        if (!itemData?.questionInfo?.analyze.isNullOrEmpty()) {
            list.add(
                TikuBean(
                    2,
                    TikuChildBean(
                        "",
                        "答案详解",
                        itemData?.questionInfo?.analyze ?: "",
                        ""
                    )
                )
            )
        }

        jiexiAdapter = TikuPiGaiAdapter(list)
        rlv_jiexi.layoutManager = GridLayoutManager(requireContext(), 1)
        rlv_jiexi.adapter = jiexiAdapter

        // A transparent WebView lets the nsv background colour set by changeTheme show through.
        web_view.setBackgroundColor(0)

        // Must run after jiexiAdapter is assigned, because changeThemeSize calls into it.
        changeTheme()
        changeThemeSize()
    }

    private fun changeTheme() {
        val nsv = requireView().findViewById<NestedScrollView>(R.id.nsv)
        val line1 = requireView().findViewById<View>(R.id.line1)
        val line2 = requireView().findViewById<View>(R.id.line2)
        // Defaults to 1. Values other than 1 or 2 leave the colours and handle image unchanged.
        val themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        when (themeColor) {
            1 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                img_touch.setImageResource(R.mipmap.img_touch)
            }
            2 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                img_touch.setImageResource(R.mipmap.img_touch2)
            }
        }

    }

    override fun configView(parent: View?) {
        super.configView(parent)

        rlv_img.layoutManager = GridLayoutManager(requireActivity(), 3)
        rlv_img.adapter = imgAdapter

        imgAdapter.setImageAdapterOnClick(this)

        // Initial estimate: full activity height minus 140dp. For example, 2000px at 3x density
        // gives 2000 - 420 = 1580px.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        val viewTreeObserver = parent?.viewTreeObserver
        // Replaces the estimate with the parent's real height on each global layout pass.
        viewTreeObserver?.addOnGlobalLayoutListener {
            height = parent.height
        }

        // Flags "4" and "5" hide the analysis and label and show the bottom bar, differing only in
        // the second button's caption and action. Any other flag hides the bar and shows iv_label.
        if (stateFlag == "4") {
            rlv_jiexi.visibility = View.GONE
            iv_label.visibility = View.GONE
            ll_error_collect.visibility = View.VISIBLE
            tv_error_collect_2.text = "移出错题集"
        } else if (stateFlag == "5") {
            rlv_jiexi.visibility = View.GONE
            iv_label.visibility = View.GONE
            ll_error_collect.visibility = View.VISIBLE
            tv_error_collect_2.text = "取消收藏"
        } else {
            iv_label.visibility = View.VISIBLE
            rlv_jiexi.visibility = View.GONE
            ll_error_collect.visibility = View.GONE
        }

        tv_error_collect_1.text = "试题解析"

    }

    override fun handleEvent() {
        super.handleEvent()


        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }

        // Drags the handle vertically, keeping it inside the available height
        img_touch.setOnTouchListener { _, event ->
            when (event!!.action) {
                // Raw screen Y is recorded so that each move is measured from the last accepted
                // position.
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }

                // The vertical delta is applied to the top margin only if the result stays above 0
                // and below height minus 160dp. startY advances only on an accepted move, so a
                // rejected movement keeps adding up from the same start. Example: margin 100 plus
                // delta 30 gives 130, accepted while height minus 480px exceeds 130 at 3x density.
                MotionEvent.ACTION_MOVE -> {
                    val endY = event.rawY
                    val distanceY = endY - startY
                    val layoutParams = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val topMargin = (layoutParams.topMargin + distanceY).toInt()
                    if (topMargin > 0 && height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt() > topMargin
                    ) {
                        layoutParams.topMargin = (layoutParams.topMargin + distanceY).toInt()
                        img_touch.layoutParams = layoutParams
                        startY = endY
                    }
                }
            }
            // Consuming the event keeps later ACTION_MOVE events coming to this listener.
            true
        }


        tv_error_collect_1.setOnClickListener {

            // Toggles between analysis mode and answering mode. Analysis hides delete buttons and
            // the add footer. Answering restores them, with the footer shown only while fewer than
            // ImageSeletedUtil.getMax() images are chosen.
            jiexi = !jiexi

            if (jiexi) {
                rlv_jiexi.visibility = View.VISIBLE
                tv_error_collect_1.text = "返回做题"
                tv_zuoda.text = "您的答案："
                tv_notice.visibility = View.GONE
                imgAdapter.showDel = false
                imgAdapter.setFooter(false)
                imgAdapter.notifyDataSetChanged()
            } else {
                rlv_jiexi.visibility = View.GONE
                tv_error_collect_1.text = "试题解析"
                tv_zuoda.text = "图片作答："
                tv_notice.visibility = View.VISIBLE
                imgAdapter.showDel = true
                imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.getMax())
                imgAdapter.notifyDataSetChanged()
            }
        }

        // Only flags "4" and "5" react; other flags ignore the click.
        tv_error_collect_2.setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity())
                    .setMessage("您确定要移出当前试题吗？")
                    .setNegativeButton("取消") {
                        dDialog.dismiss()
                    }
                    .setPositiveButton("确定") {
                        dDialog.dismiss()
                        // Nothing happens if the host is another activity or questionKey is null.
                        if (parentActivity is TikuExamErrorAndCollectActivity1) {
                            itemData?.questionKey?.let {
                                (parentActivity as TikuExamErrorAndCollectActivity1).removeError(
                                    it, "1"
                                )
                            }
                        }
                    }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity())
                    .setMessage("确定要取消收藏吗？")
                    .setNegativeButton("取消") {
                        dDialog.dismiss()
                    }
                    .setPositiveButton("确定") {
                        dDialog.dismiss()
                        if (parentActivity is TikuExamErrorAndCollectActivity1) {
                            itemData?.questionKey?.let {
                                (parentActivity as TikuExamErrorAndCollectActivity1).removeCollect(
                                    it
                                )
                            }
                        }
                    }
                dDialog.show()
            }

        }

    }

    /**
     * Returns the collected state as text, taken from itemData in initData or set by
     * setCollection.
     */
    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    private fun changeLabel(select: Boolean) {

    }

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_translation_writing

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"
        private const val KEY = "key"
        // Creates the fragment with stateFlag and key in its arguments, which the lazy properties
        // read later.
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuTranslateAndWritingFragmentErrorAndCollect().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
    }

    /**
     * Wraps the HTML fragment in a page with a fixed, non-zoomable viewport, 13px text and images
     * scaled to full width. The data is inserted unchanged.
     */
    fun format(data: String): String {
        return "<!doctype html>\n" +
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
    }

    /**
     * Appends the chosen file and hides the add footer once the count reaches the maximum, then
     * passes the list to the adapter.
     */
    fun updateImg(path: String) {
        imgPaths.add(File(path))
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.getMax())
        imgAdapter.setData(imgPaths)

        if (imgPaths.size > 0) {
            initAnswer("")
        }
    }

    private fun initAnswer(right: String) {

    }

    fun clearimgPaths() {
        imgPaths.clear()
    }

    /**
     * Removes the clicked position's file from imgPaths.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so theme and size messages are handled only while the fragment is
        // started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs on the sender's thread, so the view changes below need the message posted from
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        when (msg) {
            "跟新TiKuTheme" -> {
                changeTheme()
            }
            "跟新TiKuSize" -> {
                changeThemeSize()
            }
        }
    }

    private fun changeThemeSize() {
        // textZoom comes from the textSize table, while the adapter receives the raw stored
        // ThemeSize.
        requireView().findViewById<WebView>(R.id.web_view).settings.textZoom = textSize[SPUtils.getInstance().getInt("ThemeSize", 1)-1]
        jiexiAdapter.setThemeSize(SPUtils.getInstance().getInt("ThemeSize", 1))
    }
}
