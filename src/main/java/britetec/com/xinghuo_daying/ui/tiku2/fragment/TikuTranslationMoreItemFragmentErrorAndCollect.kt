/*
 * Shows one translation-style subjective question inside a wrong-answer or favorites review
 * screen, with photo answers and a switchable analysis list. newInstance packs index, total,
 * stateFlag and key into the arguments. initData then decodes the question JSON that MmkvUtils
 * holds under the fixed prefix plus key, fills the title and stem, and builds the analysis rows.
 * configView uses stateFlag to pick which button bar is visible, and handleEvent wires those
 * buttons, sending removal to the host activity or the parent fragment. Picked photos flow from
 * selectDialog through ImageSeletedUtil into imgPaths and imgAdapter, while EventBus messages
 * rerun changeSize and changeTheme.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlinx.android.synthetic.main.fragment_translation_more_item.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.dialog.SelectedDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.ImageAdapter
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying.ui.tiku2.TikuExamErrorAndCollectActivity1
import britetec.com.xinghuo_daying.utlis.ImageSeletedUtil

class TikuTranslationMoreItemFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>(),
    ImageAdapter.ImageAdapterOnClick {
    /**
     * initData copies these from the decoded question and falls back to an empty string when the
     * question or its field is null.
     */
    var qSort: String = ""
    var questionKey: String = ""
    /**
     * The adapter's add-cell callback opens selectDialog, which is itself lazy, so the dialog is
     * only built on the first tap.
     */
    private val imgAdapter: ImageAdapter by lazy { ImageAdapter { selectDialog?.show() } }
    /**
     * This is true while the analysis list is shown. Both tv_lianxi and tv_error_collect_1 flip
     * it, so a click on one changes what the next click on the other does.
     */
    private var jiexi = false
    private lateinit var jiexiAdapter: TikuPiGaiAdapter
    /**
     * Indexed by the saved ThemeSize minus one: 1 gives 12f, 2 gives 14f and 3 gives 16f. Any
     * value outside 1..3 throws IndexOutOfBoundsException in changeSize.
     */
    private val textSize = listOf(12f, 14f, 16f)
    /**
     * Holds the attached photo files in pick order. Its size decides whether the grid shows the
     * add footer.
     */
    var imgPaths: MutableList<File> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(
            index: String,
            total: String,
            stateFlag: String,
            key: String
        ): TikuTranslationMoreItemFragmentErrorAndCollect {
            val fragment = TikuTranslationMoreItemFragmentErrorAndCollect()
            val args = Bundle()
            // INDEX and TOTAL go in with putSerializable but initData reads them with getString.
            // This works because the stored object is a String.
            args.putSerializable("INDEX", index)
            args.putSerializable("TOTAL", total)
            args.putString("stateFlag", stateFlag)
            args.putString("key", key)
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_translation_more_item
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }


    private lateinit var dDialog: DDialog
    /**
     * Because this is lazy, the host activity is only read on first use, after the fragment is
     * attached.
     */
    private val parentActivity by lazy { activity }

    /**
     * The cast throws if the parent is another type. Only the stateFlag "5" confirm path uses it.
     */
    private val parentCollectFragment by lazy { parentFragment as TikuTranslationMoreFragmentErrorAndCollect }

    private val key by lazy { arguments?.getString("key") ?: "" }
    /**
     * When the flag is missing it defaults to "1", which falls into the last branch of configView.
     */
    private val stateFlag by lazy {
        arguments?.getString("stateFlag") ?: "1"
    }
    var itemData: QuestionInfo? = null
    override fun initData() {
        // Each load starts with no attached photos, so the grid matches imgPaths.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val args = arguments
        if (args != null) {
            itemData =
                gson.fromJson(
                    MmkvUtils.getInstance().get_common("TikuTranslationMoreItemFragment$key"),
                    QuestionInfo::class.java
                )
            // If itemData is null, both qSort and questionKey become empty strings.
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = args.getString("INDEX")
            val total = args.getString("TOTAL")
            // For example, index "3" and total "10" render as the prefix followed by a blue,
            // enlarged 3, then "/10".
            tv_title.text =
                Html.fromHtml("主观题 <font color='#5a81f6'><big>" + index + "</big></font>/" + total)
            tv_content.text = Html.fromHtml("<b><font>原文划线部分:</font></b>" + itemData?.stem!!)

            // The correct answer is always the first row. The video row (type 4, carrying the
            // video key and cover image) is added only if the key is non-empty, the detailed
            // analysis only if it is non-blank, and the statistics only if non-empty. A question
            // with an answer and an analysis but no video or stats therefore yields two rows.
            val list: MutableList<TikuBean> = ArrayList()
            itemData?.let {
                list.add(TikuBean(2, TikuChildBean("", "正确答案", it.answer, "")))
                if (!it.anylizeVideoKey.isNullOrEmpty()) {
                    list.add(
                        TikuBean(
                            4,
                            TikuChildBean(
                                it.anylizeVideoKey,
                                "视频解析",
                                "",
                                it.anylizeVideoImg
                            )
                        )
                    )
                }
                if (!it.analyze.isNullOrBlank()) {
                    list.add(TikuBean(2, TikuChildBean("", "答案详解", it.analyze, "")))
                }
                if (!it.questionStatText.isNullOrEmpty()) {
                    list.add(TikuBean(2, TikuChildBean("", "试题统计", it.questionStatText, "")))
                }
            }
            jiexiAdapter = TikuPiGaiAdapter(list)
            // A single-column grid acts as a plain vertical list.
            rlv_jiexi.layoutManager = GridLayoutManager(requireContext(), 1)
            rlv_jiexi.adapter = jiexiAdapter
        }
        // These run after jiexiAdapter is assigned because changeSize also pushes the size into
        // that adapter.
        changeSize()
        changeTheme()
    }

    override fun configView(view: View) {
        super.configView(view)
        // Attached photos are laid out three per row.
        rlv_img.layoutManager = GridLayoutManager(requireActivity(), 3)
        rlv_img.adapter = imgAdapter
        imgAdapter.setImageAdapterOnClick(this)
        // "0" shows the practice bar and label icon, "4" the review bar with the
        // remove-from-errors text, "5" the same bar with the unfavorite text, and any other flag
        // only the label icon. In every case the analysis list starts hidden.
        if (stateFlag == "0") {
            iv_label.visibility = View.VISIBLE
            rlv_jiexi.visibility = View.GONE
            ll_lianxi.visibility = View.VISIBLE
            ll_error_collect.visibility = View.GONE
        } else if (stateFlag == "4") {
            rlv_jiexi.visibility = View.GONE
            ll_lianxi.visibility = View.GONE
            iv_label.visibility = View.GONE
            ll_error_collect.visibility = View.VISIBLE
            tv_error_collect_2.text = "移出错题集"
        } else if (stateFlag == "5") {
            rlv_jiexi.visibility = View.GONE
            ll_lianxi.visibility = View.GONE
            iv_label.visibility = View.GONE
            ll_error_collect.visibility = View.VISIBLE
            tv_error_collect_2.text = "取消收藏"
        } else {
            iv_label.visibility = View.VISIBLE
            rlv_jiexi.visibility = View.GONE
            ll_lianxi.visibility = View.GONE
            ll_error_collect.visibility = View.GONE
        }
        tv_error_collect_1.text = "试题解析"
    }

    override fun handleEvent() {
        super.handleEvent()
        iv_label.setOnClickListener {
            // The icon's selected state is flipped first, and changeLabel receives the new value.
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }
        tv_lianxi.setOnClickListener {
            // This toggle only swaps the list visibility and the button text; the photo grid stays
            // as it is.
            jiexi = !jiexi
            if (jiexi) {
                rlv_jiexi.visibility = View.VISIBLE
                tv_lianxi.text = "返回做题"
            } else {
                rlv_jiexi.visibility = View.GONE
                tv_lianxi.text = "试题解析"
            }
        }

        tv_error_collect_1.setOnClickListener {
            // Opening the analysis in review mode locks the photo grid by hiding the delete marks,
            // the add footer and the notice. Closing it restores all three and the answer prompt
            // text.
            jiexi = !jiexi
            if (jiexi) {
                rlv_jiexi.visibility = View.VISIBLE
                tv_error_collect_1.text = "返回做题"
                tv_zuoda.text = "您的答案："
                tv_notice.visibility = View.GONE
                imgAdapter.setShowDel(false)
                imgAdapter.setFooter(false)
                imgAdapter.notifyDataSetChanged()
            } else {
                rlv_jiexi.visibility = View.GONE
                tv_error_collect_1.text = "试题解析"
                tv_zuoda.text = "图片作答："
                tv_notice.visibility = View.VISIBLE
                imgAdapter.setShowDel(true)
                imgAdapter.setFooter(true)
                imgAdapter.notifyDataSetChanged()
            }
        }

        tv_error_collect_2.setOnClickListener {
            // Only flags "4" and "5" react to this button; any other flag ignores the click.
            if (stateFlag == "4") {
                // dDialog is assigned before either button lambda can run, so both lambdas can
                // dismiss it through the lateinit field.
                dDialog = DDialog(requireActivity())
                    .setMessage("您确定要移出当前试题吗？")
                    .setNegativeButton("取消") {
                        dDialog.dismiss()
                    }
                    .setPositiveButton("确定") {
                        dDialog.dismiss()
                        // Removal happens only when the host is that activity and the question has
                        // a key. The key is passed with "1" as the second argument.
                        if (parentActivity is TikuExamErrorAndCollectActivity1) {
                            itemData?.questionKey?.let {
                                (parentActivity as TikuExamErrorAndCollectActivity1).removeError(
                                    it,
                                    "1"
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
                        // Unfavoriting is delegated entirely to the parent fragment.
                        parentCollectFragment.removeCollect()
                    }
                dDialog.show()
            }
        }
    }

    private fun changeLabel(flag: Boolean) {
    }

    fun format(data: String): String {
        //这里是个页面，非HTML代码段，需要处理字体和行距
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
                data + "</body>\n" +
                "</html>"
    }

    fun updateImg(path: String) {
        // The footer stays visible while the count is below ImageSeletedUtil.max. For example,
        // with a max of 3, the third file hides it.
        imgPaths.add(File(path))
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.max)
        imgAdapter.setData(imgPaths)
        // This condition always holds right after an add, so initAnswer runs on every call.
        if (imgPaths.size > 0) {
            //不为空的作答说明作答了
            initAnswer("")
        }
    }

    fun clearimgPaths() {
        imgPaths.clear()
    }

    override fun setImageAdapterOnClick(position: Int) {
        // Removes the file at the position the adapter reports for the tapped delete.
        imgPaths.removeAt(position)
    }


    private fun initAnswer(answer: String) {
    }

    /**
     * Built on first access. If the context is null at that moment, the cached value stays null
     * and taps on the add cell do nothing.
     */
    private val selectDialog: SelectedDialog? by lazy {
        context?.let {
            SelectedDialog("拍照", "从相册选择", it) { i ->
                //确保残留的和list一致
                val selectedList: MutableList<LocalMedia> = mutableListOf()
                for (file in imgPaths) {
                    for (media in ImageSeletedUtil.getSelectedList()) {
                        if (TextUtils.equals(media.realPath, file.path)) {
                            selectedList.add(media)
                        }
                    }
                }
                ImageSeletedUtil.setSelectedList(selectedList)
                activity?.let { it1 ->
                    ImageSeletedUtil.photoClick2(
                        i, it1, false, 3, object :
                            ImageSeletedUtil.OnFileUrlListener {
                            //这里回调的是选择出来的图片的本地地址
                            override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
                                // The picker result replaces the stored selection. imgPaths is
                                // then cleared and rebuilt through updateImg, so the footer is
                                // recomputed for the new count.
                                ImageSeletedUtil.setSelectedList(result as MutableList<LocalMedia>)
                                clearimgPaths()
                                for (i in result.indices) {
                                    updateImg(result[i].realPath)
                                }
                            }
                        })
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // The guard avoids registering twice when onStart runs again. onStop unregisters, so
        // messages reach this fragment only between start and stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on whatever thread posts the message, so the view changes in changeSize and
     * changeTheme run on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        //更新字体大小和主题
        if (msg == "跟新TiKuSize") {
            changeSize()
        } else if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeSize() {
        // When nothing is saved the default is 1, which maps to 12f.
        val size = SPUtils.getInstance().getInt("ThemeSize", 1)
        requireView().findViewById<TextView>(com.ads.demo.R.id.tv_content).textSize = textSize[size - 1]
        // The same index is forwarded so the analysis rows follow the chosen size.
        jiexiAdapter.setThemeSize(size)
    }

    private fun changeTheme() {
        val line1 = requireView().findViewById<View>(R.id.line1)
        val line2 = requireView().findViewById<View>(R.id.line2)
        // 1 paints both divider lines e6e6e6 and 2 paints them bdd6bb. Any other value leaves the
        // lines' current colors unchanged.
        val color = SPUtils.getInstance().getInt("ThemeColor", 1)
        when (color) {
            1 -> {
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_e6e6e6
                    )
                )
                line2.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_e6e6e6
                    )
                )
            }

            2 -> {
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_bdd6bb
                    )
                )
                line2.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_bdd6bb
                    )
                )
            }
        }
    }

}
