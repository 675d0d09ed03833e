/*
 * Loads a template's content list through LessonsPresenter, using the level, center and tab keys
 * from the fragment arguments, and shows it with SpecialEnglishTemplateItemAdapter. The user can
 * swap any second-level entry for another one picked in a popup, then save the whole list.
 * contentList is the state they share: the fetch fills it, the popup callback changes entries in
 * place, and the save click reads it. A successful save posts a fragment result under levelKey.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.Content2Bean
import com.example.libxhnet.oldapi.bean.ContentBean
import com.example.libxhnet.oldapi.bean.SaveExercisesTemplate
import com.lxj.xpopup.XPopup

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishTemplateThreeFragment1 :
    LifeV4Fragment<BasePresenter>() {

    /**
     * These are the argument keys that newInstance callers put into the bundle. TYPE is also used
     * as the key of the result sent after saving.
     */
    companion object {
        const val LEVEL_KEY = "levelKey"
        const val TAB_KEY = "tabKey"
        const val CENTER = "center"
        const val TYPE = "type"

        fun newInstance(bundle: Bundle): SpecialEnglishTemplateThreeFragment1 {
            val fragment = SpecialEnglishTemplateThreeFragment1()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_template_three_1
    }

    /**
     * Each argument is read lazily on first use, and a missing key gives an empty string.
     */
    private val type by lazy {
        requireArguments().getString(TYPE, "")
    }
    private val levelKey by lazy {
        requireArguments().getString(LEVEL_KEY, "")
    }
    private val tabKey by lazy {
        requireArguments().getString(TAB_KEY, "")
    }
    private val center by lazy {
        requireArguments().getString(CENTER, "")
    }
    /**
     * Indices in this list match the adapter's positions, so the popup callback can replace an
     * entry at contentList[position].contentList[secondPosition].
     */
    var contentList = ArrayList<ContentBean>()
    private val adapter by lazy {
        SpecialEnglishTemplateItemAdapter { position, secondPosition, second ->
            changeContentList(position, secondPosition, second)
        }
    }


    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    /**
     * Fetches the candidate entries for the tapped entry's parentKey, then opens a popup that
     * offers them with the current entry passed in. The chosen entry replaces the old one in
     * place, and the list is handed to the adapter again.
     */
    fun changeContentList(position: Int, secondPosition: Int, second: Content2Bean) {
        presenter.getExercisesTemplateContentList(
            second.parentKey
        ) {
            val context = requireContext()
            if (context != null) {
                // Dragging and touches outside do not dismiss the popup, and it shows a shaded
                // background behind it.
                XPopup.Builder(context)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .dismissOnTouchOutside(false)
                        .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
                        .asCustom(
                                ChooseJuxingPopupView(
                                        context,
                                        it.contentList,
                                        second
                                ) { newSecond ->
                                    contentList[position].contentList[secondPosition] = newSecond
                                    // The same list instance is passed in again after the in-place
                                    // change, so the adapter redraws with the new entry.
                                    adapter.setData(contentList)
                                })
                        .show()
            }
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(requireContext())
    }

    override fun initData() {
        super.initData()
        // The adapter is attached before the fetch starts, so rows appear as soon as the callback
        // supplies data.
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        presenter.getExercisesTemplateContent(
            levelKey,
            center,
            tabKey
        ) {
            // Clearing and refilling keeps the same list instance that the adapter and the popup
            // callback use.
            contentList.clear()
            contentList.addAll(it.contentList)
            adapter.setData(contentList)
            // The bottom bar becomes visible only once at least one entry has loaded, and nothing
            // here hides it again.
            if (contentList.size > 0) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_bottom).visibility =
                    View.VISIBLE
            }
        }
    }


    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<TextView>(R.id.tv_1).setOnClickListener {
            //添加或修改
            val newContentList = ArrayList<ContentBean>()
            contentList.forEach {
                val contentBean = ContentBean()
                val contentList2 = ArrayList<Content2Bean>()
                it.contentList.forEach { second ->
                    val content2Bean = Content2Bean()
                    content2Bean.contentKey = second.contentKey
                    content2Bean.parentKey = second.parentKey
                    contentList2.add(content2Bean)
                }
                contentBean.contentKey = it.contentKey
                contentBean.contentList.addAll(contentList2)
                newContentList.add(contentBean)
            }
            val saveExercisesTemplate = SaveExercisesTemplate()
            saveExercisesTemplate.contentList = newContentList

            // On success, shows the returned msg in a toast and sets a fragment result on
            // parentFragmentManager keyed by levelKey, with TYPE set to "1". A listener registered
            // for that key receives it.
            presenter.saveExercisesTemplate(
                saveExercisesTemplate
            ) {
                val msg = it.msg
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                parentFragmentManager.setFragmentResult(levelKey, bundleOf(TYPE to "1"))
            }
        }
    }


}
