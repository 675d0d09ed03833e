/*
 * Shows one page of a paged exercise. It reads page, total, tabKey and other values from its
 * arguments bundle, then asks LessonsPresenter for that page's content. The HTML goes into a
 * WebView and the same TabContent into a list, and page and total decide which navigation buttons
 * appear. A button click posts a fragment result with a "type" string under tabKey to the parent
 * fragment manager, so whichever host listens on that key handles it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.TabContent
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import kotlinx.android.synthetic.main.fragment_special_english_three_main_1.*
import org.jetbrains.anko.setBackgroundColorResource
import britetec.com.xinghuo_daying2.R

class SpecialEnglishThreeMain1Fragment : LifeV4Fragment<LessonsPresenter>() {
    /**
     * requireArguments throws if newInstance got no bundle; a missing key yields "", and for page
     * or total that makes every later toInt throw NumberFormatException.
     */
    private val type by lazy { requireArguments().getString(TYPE, "") }
    private val exercisesType by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }
    private val total by lazy { requireArguments().getString(TOTAL, "") }
    private val page by lazy { requireArguments().getString(PAGE, "") }
    private val tabKey by lazy { requireArguments().getString(TAB_KEY, "") }

    companion object {
        const val TYPE = "type"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
        const val TOTAL = "total"
        const val PAGE = "page"
        const val TAB_KEY = "tabKey"

        fun newInstance(bundle: Bundle) = SpecialEnglishThreeMain1Fragment().apply {
            arguments = bundle
        }
    }

    override fun getPresenter() = LessonsPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_special_english_three_main_1

    override fun configView(view: View) {
        super.configView(view)
        rv_list.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_1.setOnClickListener {
            // tv_1 is shown only on page 1: page=1,total=1 posts "3", while page=1,total=3 posts
            // "2", matching the label initData gives it.
            if (page.toInt() == 1 && total.toInt() == 1) {
                parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "3"))
            } else if (page.toInt() == 1 && total.toInt() > 1) {
                parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "2"))
            }
        }
        tv_2.setOnClickListener {
            // Both branches post "1", so on any page from 2 through total the tv_2 click posts the
            // same type.
            if (page.toInt() > 1 && total.toInt() > 1 && page.toInt() < total.toInt()) {
                parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "1"))
            } else if (page.toInt() > 1 && total.toInt() > 1 && page.toInt() == total.toInt()) {
                parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "1"))
            }
        }
        tv_3.setOnClickListener {
            // On a middle page such as 2 of 3 this posts "2", and on the last page such as 3 of 3
            // it posts "3", the same codes tv_1 uses for its two labels.
            if (page.toInt() > 1 && total.toInt() > 1 && page.toInt() < total.toInt()) {
                parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "2"))
            } else if (page.toInt() > 1 && total.toInt() > 1 && page.toInt() == total.toInt()) {
                parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "3"))
            }
        }
    }

    override fun initData() {
        super.initData()
        // The callback receives the response as it, whose tabContent may be null; the WebView and
        // list are filled only after it arrives.
        presenter.getExercisesListByCatalog(levelKey, exercisesType, tabKey, page, "", "1") {
            webview.apply {
                val data = XHUtils.formatHTML(it.tabContent?.content)
                loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                setBackgroundColorResource(android.R.color.transparent)
                setVerticalScrollBarEnabled(false);
            }
            // The list holds at most one item, this page's TabContent, and is empty when
            // tabContent is null.
            adapter.setData(ArrayList<TabContent>().apply { it.tabContent?.let { it1 -> add(it1) } })
            rv_list.adapter = adapter
            // There is no else branch, so page 0 or page 4 of 3 matches nothing and the buttons
            // keep their layout defaults.
            when {
                page.toInt() == 1 && total.toInt() == 1 -> {
                    tv_1.visibility = View.VISIBLE
                    ll_1.visibility = View.GONE
                    tv_1.text = "去总结"
                }
                page.toInt() == 1 && total.toInt() > 1 -> {
                    tv_1.visibility = View.VISIBLE
                    ll_1.visibility = View.GONE
                    tv_1.text = "下一句"
                }
                page.toInt() > 1 && total.toInt() > 1 && page.toInt() < total.toInt() -> {
                    tv_1.visibility = View.GONE
                    ll_1.visibility = View.VISIBLE
                    tv_2.text = "上一句"
                    tv_3.text = "下一句"
                }
                page.toInt() > 1 && total.toInt() > 1 && page.toInt() == total.toInt() -> {
                    tv_1.visibility = View.GONE
                    ll_1.visibility = View.VISIBLE
                    tv_2.text = "上一句"
                    tv_3.text = "去总结"
                }
            }
        }
    }

    /**
     * Created on first use inside the load callback, with a click lambda that does nothing.
     */
    private val adapter by lazy { WriteLianxiAdapter {} }
}
