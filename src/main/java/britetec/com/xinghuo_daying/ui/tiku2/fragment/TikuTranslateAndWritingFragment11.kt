/*
 * Shows one translation or writing question whose answer is a set of attached photos, loading the
 * question from MMKV under a key taken from the fragment arguments. Photos come in through a
 * take-photo or gallery dialog and the image picker helper, which also shares a selected list with
 * this fragment. The chosen paths sit in imgPaths and are shown in a three-column grid. After each
 * change, tiState rebuilds the explanation entries, stores them as JSON under "tikujiexi" plus the
 * key, and posts the paths on EventBus. initData must run before tiState or initAnswer, because
 * both read itemData.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.luck.picture.lib.entity.LocalMedia

import org.greenrobot.eventbus.EventBus

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg5
import britetec.com.xinghuo_daying.base.EventMsg6
import britetec.com.xinghuo_daying.base.EventMsg7
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.SelectedDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.ImageSeletedUtil

/**
 * 题库 单个翻译 写作
 *
 */
class TikuTranslateAndWritingFragment11 : LifeV4Fragment<ExerciseDetailPresenter>(), ImageAdapter11.ImageAdapterOnClick {

    /**
     * realPath strings of the attached photos, in grid order; the grid adapter is given this same
     * list, and tiState stores and serializes it.
     */
    var imgPaths = arrayListOf<String>()
    private var jiexiAdapter: TikuPiGaiAdapter? = null

    /**
     * Before the picker opens, selectedList is cut down to the media whose realPath is still in
     * imgPaths, so photos removed from the grid are not preselected; a path that appears twice
     * adds its media twice.
     */
    private val selectDialog: SelectedDialog by lazy {
        SelectedDialog("拍照", "从相册选择", requireContext()) { url ->
            // keep only the already chosen media that are still shown
            var max = ImageSeletedUtil.selectedList
            var list = ArrayList<LocalMedia>()
            for (item in imgPaths) {
                for (item3 in max) {
                    if (TextUtils.equals(item3.realPath, item)) {
                        list.add(item3)
                    }
                }
            }
            ImageSeletedUtil.selectedList = list
            ImageSeletedUtil.photoClick2(url, requireActivity(), false, 3, object : ImageSeletedUtil.OnFileUrlListener {
                override fun onString(
                    url: LocalMedia,
                    result: List<LocalMedia>?
                ) {
                    // The callback needs a non-null result, since both the cast and result.size
                    // read it.
                    ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
                    // Clearing first rebuilds the grid from the picker result alone instead of
                    // adding to it; each updateImg call below also posts an empty answer.
                    clearimgPaths()
                    for (i in 0 until result.size) {
                        updateImg(result.get(i).realPath)
                    }
                    tiState()
                }
            })
        }
    }
    private val imgAdapter: ImageAdapter11 by lazy {
        ImageAdapter11 { selectDialog.show() }
    }
    private var height = 0
    private var haveDown = false
    private lateinit var itemData: ExerciseFrameItem

    /**
     * Defaults to "1" when arguments are missing; key defaults to "" and is used in the MMKV keys
     * and the EventBus payload.
     */
    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }

    private var isCollected = ""

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)


    /**
     * Reads the question JSON saved under "TikuTranslateAndWritingFragment" plus key, and starts
     * with an empty grid.
     */
    override fun initData() {
        var data2 =
            GsonBuilder().disableHtmlEscaping().create()
                .fromJson<ExerciseFrameItem>(
                    MmkvUtils.getInstance().get_common("TikuTranslateAndWritingFragment" + key),
                    ExerciseFrameItem::class.java
                )
        itemData = data2
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun configView(view: View?) {
        super.configView(view)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_img).layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(requireActivity(), 3)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_img).adapter = imgAdapter
        imgAdapter.setImageAdapterOnClick(this)

        // A first estimate of full activity height minus 140dp; the posted block replaces it with
        // the root view's measured height once layout has run.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
            requireActivity(),
            140f
        ).toInt()
        view?.post {
            height = view.measuredHeight
        }
    }

    /**
     * The footer (the add tile) stays visible only while there are fewer than ImageSeletedUtil.max
     * paths, so it hides when that count is reached; adding always leaves the list non-empty, so
     * an empty answer is posted on every call.
     */
    fun updateImg(path: String) {
        imgPaths.add(path)
        imgAdapter.footer = (imgPaths.size < ImageSeletedUtil.max)
        imgAdapter.setData(imgPaths)
        if (imgPaths.size > 0) {
            initAnswer("")
        }
    }

    fun clearimgPaths() {
        imgPaths.clear()
    }

    /**
     * position must be a valid index into imgPaths.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
        imgAdapter.footer = (imgPaths.size < ImageSeletedUtil.max)
        imgAdapter.setData(imgPaths)
        tiState()
    }

    /**
     * Builds the entries in this order: a type 3 "your answer" header, one type 1 entry per image
     * (its index plus the whole list), a type 2 correct answer, an optional type 4 video, and an
     * optional type 2 analysis. For example, two images with an analysis and no video give 3, 1,
     * 1, 2, 2.
     */
    internal fun tiState() {
        if (imgPaths.isNotEmpty()) {
            itemData.questionInfo?.localImgList = imgPaths
        }
        // piGai records whether at least one image is attached.
        itemData.questionInfo?.piGai = imgPaths.isNotEmpty()

        var list = ArrayList<TikuBean>()
        list.add(
            TikuBean(
                3,
                TikuChildBean("", "您的答案：", "", "")
            )
        )
        for (i in 0 until imgPaths.size) {
            var imgBean = TikuChildBean(i, imgPaths)
            list.add(TikuBean(1, imgBean))
        }


        var answerList = itemData.questionInfo?.answer ?: ""
        var answerBean = TikuChildBean("", "正确答案", answerList, "")
        list.add(
            TikuBean(
                2,
                answerBean
            )
        )
        // 视频解析
        if (!itemData.questionInfo?.anylizeVideoKey.isNullOrBlank()) {
            list.add(
                TikuBean(
                    4,
                    TikuChildBean(
                        itemData.questionInfo?.anylizeVideoKey!!,
                        "视频解析", "",
                        itemData.questionInfo?.anylizeVideoImg!!
                    )
                )
            )
        }
        // 解析
        if (!itemData.questionInfo?.analyze.isNullOrEmpty()) {
            var analyz = itemData.questionInfo?.analyze!!
            var analyzBean = TikuChildBean("", "答案详解", analyz, "")
            list.add(
                TikuBean(
                    2,
                    analyzBean
                )
            )
        }

        var data =
            GsonBuilder().disableHtmlEscaping().create().toJson(list)
        MmkvUtils.getInstance().set_common("tikujiexi" + key, data)

        var dataEvent = GsonBuilder().disableHtmlEscaping().create().toJson(imgPaths)

        EventBus.getDefault().post(EventMsg6("主观题图片", EventMsg7(key, dataEvent)))

    }


    /**
     * Sets haveDown and posts a single answer item with id "1" and text cc, tagged with the
     * question key, or "" when it is missing.
     */
    private fun initAnswer(cc: String) {
        haveDown = true
        val errorItem = arrayListOf<AnswerItem>()
        errorItem.add(AnswerItem("1", cc, ""))
        EventBus.getDefault().post(EventMsg5("题库作答", itemData.questionInfo?.questionKey ?: "", errorItem))
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_translation_writing11

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        /**
         * Stores stateFlag and key in the arguments; the bundle overload must use the same keys,
         * or the lazy fields fall back to "1" and "".
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuTranslateAndWritingFragment11().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }


        @JvmStatic
        fun newInstance(bundle: Bundle) =
            TikuTranslateAndWritingFragment11().apply {
                arguments = bundle
            }


    }


    /**
     * The collected flag is a string with "" as its default; this fragment only stores it and
     * hands it back.
     */
    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

}
