/*
 * Lets the user answer one subjective question either with up to a few photos or with typed text,
 * restoring the question from MMKV by its key. configView sets up the image grid, initData parses
 * the stored question and restores any saved text answer, and handleEvent wires the mode toggles
 * and the text popup. Every change ends in tiState, which rebuilds the answer-and-explanation
 * rows, saves them under "tikujiexi$key", and posts the current answer on EventBus. imgPaths,
 * chooseZuoda and itemData are shared by all of these, and itemData is lateinit and set only in
 * initData, so tiState and initAnswer must not run before it.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.EventMsg6
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.pelvivel.appcommon.widgets.SelectedDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.entity.LocalMedia

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.TextPopup

class TikuTranslateAndWritingFragment11 : LifeV4Fragment<ExerciseDetailPresenter>() ,
    ImageAdapter11.ImageAdapterOnClick {
    /**
     * Argument under KEY, or "" when missing; it names both MMKV entries and tags every EventMsg7
     * this fragment posts.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private var isCollected = ""

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_translation_writing11
    }

    /**
     * Parses the stored question JSON with HTML escaping off, empties the image list and applies
     * the theme. It then sets image mode by hand instead of calling tuPian, so loading alone saves
     * nothing and posts no event.
     */
    override fun initData() {

        var str= MmkvUtils.getInstance().get_common("TikuTranslateAndWritingFragment$key")
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(
            str,
            ExerciseFrameItem::class.java
        )
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()
        changeTheme()
        requireView().findViewById<ImageView>(R.id.iv_tupian).setSelected(true)
        requireView().findViewById<ImageView>(R.id.iv_wenzi).setSelected(false)
        requireView().findViewById<RecyclerView>(R.id.rlv_img).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_zuoda).setText("图片作答:")
        requireView().findViewById<TextView>(R.id.tv_notice).setText("最多上传3张，交卷后主观题需批改完成，才可得分")
        chooseZuoda = 1
        // A saved attempt's text answer (its useranswer) is shown again and counts as answered.
        if (!itemData.questionInfo?.useranswer.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_text).text = itemData.questionInfo?.useranswer
            // wenZi switches to text mode and also runs tiState, so a restored answer is saved to
            // "tikujiexi$key" and posted as text right away.
            wenZi()
            initAnswer("")
        }
    }

    /**
     * The icon and the label of each mode call the same handler, so either one switches mode.
     */
    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<ImageView>(R.id.iv_tupian).setOnClickListener {
            tuPian()
        }
        requireView().findViewById<TextView>(R.id.tv_tupian).setOnClickListener {
            tuPian()
        }
        requireView().findViewById<ImageView>(R.id.iv_wenzi).setOnClickListener {
            wenZi()
        }
        requireView().findViewById<TextView>(R.id.tv_wenzi).setOnClickListener {
            wenZi()
        }
        requireView().findViewById<TextView>(R.id.tv_text).setOnClickListener {
            // Opens TextPopup seeded with the current text; its callback writes the edited text
            // back into tv_text.
            XPopup.Builder(requireContext()).asCustom(
                TextPopup(requireContext(), requireView().findViewById<TextView>(R.id.tv_text).text.toString()) {
                    requireView().findViewById<TextView>(R.id.tv_text).setText(
                        it
                    )
                    // Only non-empty text marks the question answered, but tiState runs in every
                    // case, so clearing the text still saves and posts an empty text answer.
                    if(!it.isNullOrEmpty())
                        initAnswer("")
                    tiState()
                }
            ).show()
        }
    }

    /**
     * Switches to image mode without touching imgPaths or the hidden text, so moving between modes
     * keeps both answers; tiState then posts the image list.
     */
    private fun tuPian() {
        requireView().findViewById<ImageView>(R.id.iv_tupian).setSelected(true)
        requireView().findViewById<ImageView>(R.id.iv_wenzi).setSelected(false)
        requireView().findViewById<RecyclerView>(R.id.rlv_img).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_zuoda).setText("图片作答:")
        requireView().findViewById<TextView>(R.id.tv_notice).setText("最多上传3张，交卷后主观题需批改完成，才可得分")
        chooseZuoda = 1
        tiState()
    }

    /**
     * Mirror of tuPian for text mode; the typed text becomes the posted answer.
     */
    private fun wenZi() {
        requireView().findViewById<ImageView>(R.id.iv_tupian).setSelected(false)
        requireView().findViewById<ImageView>(R.id.iv_wenzi).setSelected(true)
        requireView().findViewById<RecyclerView>(R.id.rlv_img).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_text).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_zuoda).setText("文字作答:")
        requireView().findViewById<TextView>(R.id.tv_notice).setText("请输入答案，交卷后主观题需批改完成，才可得分")
        chooseZuoda = 2
        tiState()
    }

    /**
     * Stores a collected flag that callers set and read; the fragment itself does nothing else
     * with it.
     */
    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    /**
     * Uses a three-column grid. height starts as an estimate (full activity height minus 140dp; at
     * 3x density, 2000px gives 2000 - 420 = 1580). It is replaced by the view's measured height
     * once layout has run.
     */
    override fun configView(view: View?) {
        super.configView(view)
        requireView().findViewById<RecyclerView>(R.id.rlv_img).layoutManager = GridLayoutManager(requireActivity(), 3)
        requireView().findViewById<RecyclerView>(R.id.rlv_img).adapter = imgAdapter
        imgAdapter.imageAdapterOnClick = this
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.post {
            height = view.measuredHeight
        }
    }

    /**
     * The click lambda given to ImageAdapter11 opens the photo-source dialog.
     */
    private val imgAdapter by
        lazy {
            ImageAdapter11  {
                selectDialog.show()
            }
        }
    /**
     * The same list object is assigned to the adapter's data, so the adapter shows these paths
     * directly.
     */
    var imgPaths = arrayListOf<String>()

    /**
     * Appends one path and shows the adapter footer only while the count stays below
     * ImageSeletedUtil.max. Any added image then marks the question answered.
     */
    fun updateImg(path: String) {
        imgPaths.add(path)
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.max)
        imgAdapter.data = imgPaths
        if (imgPaths.size > 0) {
            initAnswer("")
        }
    }

    /**
     * Clears only the list; callers refill it through updateImg right after.
     */
    fun clearimgPaths() {
        imgPaths.clear()
    }

    /**
     * Decides which answer rows tiState builds and which event it posts.
     */
    private var chooseZuoda = 1//1-图片;2-文字

    private var haveDown = false

    private lateinit var itemData: ExerciseFrameItem

    /**
     * position must be a valid index into imgPaths, or removeAt throws; the rebuilt answer follows
     * at once.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
        tiState()
    }

    private var jiexiAdapter: TikuPiGaiAdapter? = null
    private var height = 0
    /**
     * Copies the local image list onto questionInfo only when it is non-empty, so removing the
     * last photo leaves the earlier list there while setPiGai turns false.
     */
    internal fun tiState() {
        if (imgPaths.isNotEmpty()) {
            itemData.questionInfo?.setLocalImgList(imgPaths)
        }
        itemData.questionInfo?.setPiGai(imgPaths.isNotEmpty())
        // Rows, in order: a type-3 heading, then either one type-1 row per image (index plus the
        // full list) or a single type-2 row with the typed text, then the correct answer, an
        // optional video row and an optional analysis row. For example, two images plus a video
        // and an analysis give 1+2+1+1+1 = 6 rows.
        var mine = arrayListOf<TikuBean>()
        mine.add(TikuBean(3, TikuChildBean("", "您的答案：", "", "")))
        if (chooseZuoda == 1) {
            for (i in imgPaths.indices) {
                mine.add(TikuBean(1, TikuChildBean(i, imgPaths)))
            }
        } else if (chooseZuoda == 2) {
            mine.add(TikuBean(2, TikuChildBean("", "", requireView().findViewById<TextView>(R.id.tv_text).text.toString(), "")))
        }
        mine.add(TikuBean(2, TikuChildBean("", "正确答案", itemData.questionInfo?.answer ?: "", "")))
        // A non-blank video key requires anylizeVideoImg to be non-null as well, because of the !!
        // on it.
        if (itemData.questionInfo?.anylizeVideoKey.isNullOrBlank().not()) {
            mine.add(
                TikuBean(
                    4,
                    TikuChildBean(itemData.questionInfo?.anylizeVideoKey!!, "视频解析", "", itemData.questionInfo?.anylizeVideoImg!!)
                )
            )
        }
        if (itemData.questionInfo?.analyze.isNullOrEmpty().not()) {
            mine.add(TikuBean(2, TikuChildBean("", "答案详解", itemData.questionInfo?.analyze!!, "")))
        }
        var gson = GsonBuilder().disableHtmlEscaping().create()
        // Overwritten on every call, so the stored rows always match the latest mode and content.
        MmkvUtils.getInstance().set_common("tikujiexi$key", gson.toJson(mine))
        // Image mode posts the path list as JSON, and text mode posts the raw text; both are
        // tagged with key.
        if (chooseZuoda == 1) {
            EventBus.getDefault().post(
                EventMsg6(
                    "主观题图片", EventMsg7(
                        key,gson.toJson(
                        imgPaths
                    )
                )
                )
            )
        } else if (chooseZuoda == 2) {
            EventBus.getDefault().post(
                EventMsg6("主观题文字", EventMsg7(key,requireView().findViewById<TextView>(R.id.tv_text).text.toString()))
            )
        }
    }

    /**
     * onStart can run many times, so it registers only when not yet registered; events sent while
     * stopped are not received.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Before opening the picker, this trims ImageSeletedUtil.selectedList to media whose realPath
     * is still in imgPaths, so photos deleted here are not preselected. For example, a shared list
     * of A, B and C with imgPaths [A, C] becomes [A, C]. The picker is limited to 3.
     */
    private val selectDialog: SelectedDialog by lazy {
        SelectedDialog("拍照", "从相册选择", requireContext(), onClickRight = {
            // it: index of the chosen option, passed on to the picker
            var selectedList = arrayListOf<LocalMedia>()
            imgPaths.forEach { path ->
                ImageSeletedUtil.selectedList.forEach { media ->
                    if (TextUtils.equals(media.realPath, path)) {
                        selectedList.add(media)
                    }
                }
            }
            ImageSeletedUtil.selectedList = selectedList
            ImageSeletedUtil.photoClick2(it, requireActivity(), false, 3, object : ImageSeletedUtil.OnFileUrlListener {
                override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
                    // The cast requires a non-null result. The result replaces both the shared
                    // selection and imgPaths, re-adding each path through updateImg so the footer
                    // and answered state follow.
                    ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
                    clearimgPaths()
                    for (i in result.indices) {
                        updateImg((result[i].getRealPath()))
                    }
                    tiState()
                }

            })
        })
    }

    /**
     * Sets haveDown and posts one AnswerItem with id "1" and the given text as its second field.
     * It is keyed by the question key, or "" when there is none.
     */
    private fun initAnswer(right: String) {
        haveDown = true
        val answer = ArrayList<AnswerItem>()
        answer.add(AnswerItem(1.toString() + "", right, ""))
        EventBus.getDefault().post(
            EventMsg5(
                "题库作答", itemData.questionInfo?.questionKey
                    ?: "", answer
            )
        )
    }

    /**
     * POSTING runs on the sender's thread and touches views, so the message must come from the
     * main thread while the view exists; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    /**
     * Reads ThemeColor from SPUtils, defaulting to 1. Themes 1 and 2 differ only in the text box
     * background, and any value outside 1 to 3 leaves the colours as they are.
     */
    private fun changeTheme() {
        val tvJiexi = requireView().findViewById<TextView>(R.id.tv_zuoda)
        val tvJiexiTitle = requireView().findViewById<TextView>(R.id.tv_notice)
        val tvAnswer = requireView().findViewById<TextView>(R.id.tv_zuoda_text)
        val tvKeshi = requireView().findViewById<TextView>(R.id.tv_tupian)
        val tvShengji = requireView().findViewById<TextView>(R.id.tv_wenzi)
        val tvApplication = requireView().findViewById<TextView>(R.id.tv_text)
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                tvJiexi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvJiexiTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF8D95A1))
                tvAnswer.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvKeshi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvShengji.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvApplication.setBackgroundResource(R.drawable.shape_12_f3f3f3)
                tvApplication.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvApplication.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_afb3bf))
            }
            2 -> {
                tvJiexi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvJiexiTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF8D95A1))
                tvAnswer.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvKeshi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvShengji.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvApplication.setBackgroundResource(R.drawable.shape_12_c5dac0)
                tvApplication.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                tvApplication.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_afb3bf))
            }
            3 -> {
                tvJiexi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF8D95A1))
                tvJiexiTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                tvAnswer.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvKeshi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvShengji.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                tvApplication.setBackgroundResource(R.drawable.shape_12_0c0e13)
                tvApplication.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                tvApplication.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }
    }

    companion object {
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"

        @JvmStatic
        fun newInstance(stateFlag:String,key: String): TikuTranslateAndWritingFragment11 {
            return TikuTranslateAndWritingFragment11().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): TikuTranslateAndWritingFragment11 {
            return TikuTranslateAndWritingFragment11().apply {
                arguments = bundle
            }
        }
    }
}
