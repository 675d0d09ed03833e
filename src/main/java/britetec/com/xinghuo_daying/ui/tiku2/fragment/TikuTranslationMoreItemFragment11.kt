/*
 * Shows one translation question's underlined source text and lets the learner answer it with
 * photos. The question JSON is read from MMKV under "TikuTranslationMoreItemFragment" plus key.
 * Each picked photo path goes into imgPaths and the grid adapter, and an answer event is posted.
 * tiState then serializes a review list (stem, user photos, correct answer, optional video and
 * analysis) to MMKV under "tikujiexi" plus key and broadcasts the paths. EventBus is registered in
 * onStart and unregistered in onStop, and while registered a font-size message resizes the text.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.luck.picture.lib.entity.LocalMedia

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg5
import britetec.com.xinghuo_daying.base.EventMsg6
import britetec.com.xinghuo_daying.base.EventMsg7
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.dialog.SelectedDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.utlis.ImageSeletedUtil

class TikuTranslationMoreItemFragment11 : LifeV4Fragment<ExerciseDetailPresenter>(), ImageAdapter11.ImageAdapterOnClick, ImageSeletedUtil.OnFileUrlListener {

    /**
     * Falls back to an empty string when there are no arguments or no KEY entry, and then the MMKV
     * keys and EventMsg7 all use that empty key.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }

    /**
     * The callback handed to the adapter opens the picker dialog, and it does nothing while
     * selectDialog is null.
     */
    private val imgAdapter by lazy { ImageAdapter11 { selectDialog?.show() } }
    /**
     * Evaluates to null when the fragment has no context at first access.
     */
    val selectDialog by lazy {
        context?.let {
            SelectedDialog("拍照", "从相册选择", it) { it ->
                // 只保留仍在当前图片列表中的已选图片
                val newString = ArrayList<LocalMedia>()
                // Keeps only the previously selected media whose realPath is still in imgPaths, in
                // imgPaths order. With imgPaths [a, c] and selectedList [a, b, c], the result is
                // [a, c].
                imgPaths.forEach { cIt ->
                    ImageSeletedUtil.selectedList.forEach { localMedia ->
                        if (TextUtils.equals(localMedia.realPath, cIt)) {
                            newString.add(localMedia)
                        }
                    }
                }
                ImageSeletedUtil.selectedList = newString

                // The picked option and the trimmed selection are handed to the picker, and the
                // chosen images come back through onString.
                ImageSeletedUtil.photoClick2(it, requireActivity(), false, 3, this)
            }
        }
    }
    /**
     * Its order is the grid order, so adapter positions index straight into it.
     */
    var imgPaths = ArrayList<String>()
    /**
     * Indexed by the saved ThemeSize minus one, so sizes 1, 2 and 3 map to 12, 14 and 16 sp.
     */
    private val textSize = arrayListOf(12f, 14f, 16f)

    var itemData: QuestionInfo? = null


    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Clears any previous photos before loading. It needs the view to exist and the stored
     * question to have a non-null stem.
     */
    override fun initData() {
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()
        // Turning off HTML escaping keeps tags in the JSON as they are, so Html.fromHtml can
        // render them.
        val gson = GsonBuilder().disableHtmlEscaping().create()

        if (arguments != null) {
            itemData = gson.fromJson(
                MmkvUtils.getInstance().get_common(
                    "TikuTranslationMoreItemFragment$key"
                ), QuestionInfo::class.java
            )

            view!!.findViewById<TextView>(R.id.tv_content).text =
                Html.fromHtml("<b><font>原文划线部分:</font></b>" + itemData!!.stem!!)
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_translation_more_item11

    override fun configView(view: View) {
        super.configView(view)
        // Lays the photos out in three columns.
        this.view!!.findViewById<RecyclerView>(R.id.rlv_img).layoutManager = GridLayoutManager(requireActivity(), 3)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_img).adapter = imgAdapter
        imgAdapter.setImageAdapterOnClick(this)
        changeSize()
    }

    /**
     * 要对加载的图片做处理
     */
    fun updateImg(path: String) {
        imgPaths.add(path)
        // The footer stays only while the count is below ImageSeletedUtil.max. If max were 3,
        // adding the third path would hide it.
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.max)
        imgAdapter.setData(imgPaths)
        // Always true right after an add, so each added photo posts an answer event with empty
        // text.
        if (imgPaths.size > 0) {
            initAnswer("")
        }
    }

    fun clearimgPaths() {
        imgPaths.clear()
    }

    /**
     * Drops the tapped photo and rebuilds the stored review list and broadcast from what is left.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
        tiState()
    }


    private fun initAnswer(s: String) {
        var listData = arrayListOf<AnswerItem>()
        // The answer is a single item with id "1", keyed by the question's questionKey, or an
        // empty key when there is no question.
        listData.add(AnswerItem("1", s, ""))
        EventBus.getDefault().post(EventMsg5("题库作答", itemData?.questionKey ?: "", listData))
    }

    private fun tiState() {
        // When imgPaths is empty, the image list on itemData is not touched, but the setPiGai flag
        // still becomes false.
        if (imgPaths.isNotEmpty()) {
            itemData?.setLocalImgList(imgPaths)
        }
        itemData?.setPiGai(imgPaths.isNotEmpty())
        val listData = arrayListOf<TikuBean>()
        // Builds rows typed 2 (stem), 3 (answer header), 1 per photo, 2 (correct answer), then 4
        // (video) and 2 (analysis) when present. With two photos and no video or analysis, the
        // types are 2, 3, 1, 1, 2.
        var dataChild = TikuChildBean(
            "",
            "", "<b><font>原文划线部分:</font></b>" + itemData?.stem, ""
        )
        listData.add(TikuBean(2, dataChild))

        dataChild = TikuChildBean("", "您的答案：", "", "")
        listData.add(TikuBean(3, dataChild))

        for (i in 0 until imgPaths.size) {
            dataChild = TikuChildBean(i, imgPaths)
            listData.add(TikuBean(1, dataChild))
        }

        dataChild = TikuChildBean("", "正确答案", itemData?.answer ?: "", "")
        listData.add(TikuBean(2, dataChild))


        if (!itemData?.anylizeVideoKey.isNullOrEmpty()) {//视频解析
            dataChild = TikuChildBean(
                itemData?.anylizeVideoKey ?: "",
                "视频解析",
                "",
                itemData?.anylizeVideoImg ?: ""
            )
            listData.add(TikuBean(4, dataChild))
        }
        if (!itemData?.analyze.isNullOrEmpty()) {//答案解析
            dataChild = TikuChildBean("", "答案详解", itemData?.analyze ?: "", "")
            listData.add(TikuBean(2, dataChild))
        }

        val gson = GsonBuilder().disableHtmlEscaping().create()
        // Other screens read the review list from this key, and the message below carries the same
        // key with the photo paths as JSON.
        MmkvUtils.getInstance().set_common("tikujiexi$key", gson.toJson(listData))
        EventBus.getDefault().post(EventMsg6("主观题图片", EventMsg7(key, gson.toJson(imgPaths))))
    }


    // 确认选中的图片
    override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
        // Rebuilds imgPaths in the picker's result order, and each path goes through updateImg
        // before a single tiState.
        ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
        clearimgPaths()
        for (i in result.indices) {
            updateImg(result[i].realPath)
        }
        tiState()
    }


    override fun onStart() {
        super.onStart()
        // The check stops a second registration from throwing when onStart runs again without an
        // onStop in between.
        if (!EventBus.getDefault()
                .isRegistered(this)
        ) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 订阅消息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        // Only this exact string triggers a resize, and every other string message is ignored.
        when (msg) {
            "跟新TiKuSize" -> {
                changeSize()
            }
        }
    }


    private fun changeSize() {
        val i = SPUtils.getInstance().getInt("ThemeSize", 1)
        // ThemeSize must be 1 to 3, or the index falls outside textSize.
        requireView().findViewById<TextView>(com.ads.demo.R.id.tv_content).textSize = textSize[i - 1]
    }


    companion object {


        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"


        /**
         * Only KEY is read back by this fragment. index and total are stored as Serializable
         * strings.
         */
        @JvmStatic
        fun newInstance(
            index: String,
            total: String,
            stateFlag: String,
            key: String
        ): TikuTranslationMoreItemFragment11 {
            return TikuTranslationMoreItemFragment11().apply {
                arguments = Bundle().apply {
                    putSerializable(INDEX, index)
                    putSerializable(TOTAL, total)
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
        }

        /**
         * The bundle is used as given, so it must carry KEY for the MMKV lookups to find this
         * question.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): TikuTranslationMoreItemFragment11 {
            return TikuTranslationMoreItemFragment11().apply {
                arguments = bundle
            }
        }


    }
}
