/*
 * Shows one exercise page inside a tabbed flow. initData asks the presenter for the page's
 * content, renders it as HTML in a WebView, feeds it to a list adapter, and then picks which
 * navigation buttons appear from the page and total arguments. The click handlers set in
 * handleEvent test the same page and total conditions and post a fragment result under tabKey
 * carrying a "type" code, so the parent decides what happens next. Every argument is read lazily
 * from the bundle as a string.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.TabContent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import org.jetbrains.anko.backgroundColorResource
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter
import britetec.com.xinghuo_daying.utlis.Utils

/**
 * Hosts a single page of an exercise set, identified by level, exercise type, tab and page number.
 */
class SpecialEnglishThreeMain1Fragment : LifeV4Fragment<BasePresenter>() {
    companion object {
        const val TYPE = "type"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
        const val TOTAL = "total"
        const val PAGE = "page"
        const val TAB_KEY = "tabKey"
        /**
         * The bundle becomes the arguments unchanged, so the caller must put every key listed
         * above into it.
         */
        fun newInstance(bundle: Bundle) = SpecialEnglishThreeMain1Fragment().apply { arguments = bundle }
    }

    override fun getPresenter() = LessonsPresenter(this)
    /**
     * Each value defaults to an empty string when its key is missing. page and total must hold
     * integer text, because each use calls toInt on them.
     */
    private val type by lazy { requireArguments().getString(TYPE, "") }
    private val exercisesType by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }
    private val total by lazy { requireArguments().getString(TOTAL, "") }
    private val page by lazy { requireArguments().getString(PAGE, "") }
    private val tabKey by lazy { requireArguments().getString(TAB_KEY, "") }
    /**
     * The click callback is empty, so taps on list items do nothing here.
     */
    private val adapter by lazy { WriteLianxiAdapter { } }
    override fun getLayoutResId() = R.layout.fragment_special_english_three_main_1

    override fun configView(view: View) {
        super.configView(view)
        // Only the layout manager is set here. The adapter is attached in initData once the
        // content has loaded.
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(requireContext())
    }

    override fun handleEvent() {
        super.handleEvent()
        // tv_1 acts only on the first page. With page 1 of 1 it sends "3", and with page 1 of 5 it
        // sends "2".
        view!!.findViewById<TextView>(R.id.tv_1).setOnClickListener {
            when {
                page.toInt() == 1 && total.toInt() == 1 -> {
                    parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "3"))
                }
                page.toInt() == 1 && total.toInt() > 1 -> {
                    parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "2"))
                }

            }
            // The click is tracked even when no branch matched and no result was sent.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_2).setOnClickListener {
            when {
                // tv_2 sends "1" from any page after the first, so page 3 of 5 and page 5 of 5
                // send the same code.
                page.toInt() > 1 && total.toInt() > 1 && page.toInt() < total.toInt() -> {
                    parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "1"))
                }
                page.toInt() > 1 && total.toInt() > 1 && page.toInt() == total.toInt() -> {
                    parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "1"))
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // tv_3 sends "2" while more pages follow, such as page 3 of 5, and "3" on the last page,
        // such as 5 of 5.
        requireView().findViewById<TextView>(R.id.tv_3).setOnClickListener {
            when {
                page.toInt() > 1 && total.toInt() > 1 && page.toInt() < total.toInt() -> {
                    parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "2"))
                }
                page.toInt() > 1 && total.toInt() > 1 && page.toInt() == total.toInt() -> {
                    parentFragmentManager.setFragmentResult(tabKey, bundleOf("type" to "3"))
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun initData() {
        super.initData()
        // Requests this page's exercise using levelKey, exercisesType, tabKey and page. The
        // callback receives a result whose tabContent may be null.
        presenter.getExercisesListByCatalog(levelKey, exercisesType, tabKey, page, "", "1") {
            val content = it.tabContent?.content
            val html = Utils.formatHTML(content)
            requireView().findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // Hands the same WebView and HTML to the analytics library's JS hook.
            JSHookAop.loadDataWithBaseURL(requireView().findViewById<WebView>(R.id.webview), null, html, "text/html", "utf-8", null)
            requireView().findViewById<WebView>(R.id.webview).backgroundColorResource = android.R.color.transparent
            requireView().findViewById<WebView>(R.id.webview).isVerticalScrollBarEnabled = false;
            // The list holds one item when tabContent is present and is empty otherwise.
            adapter.setData(mutableListOf<TabContent>().also { list -> it.tabContent?.let { tabContent -> list.add(tabContent) } })
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            // Page 1 shows only tv_1, while later pages show the two-button row ll_1 instead. A
            // page of 0, or a page above total, matches no branch and keeps the layout's default
            // visibility.
            when {
                page.toInt() == 1 && total.toInt() == 1 -> {
                    requireView().findViewById<TextView>(R.id.tv_1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
                    // Labelled "go to summary" on the only page of a single-page set.
                    requireView().findViewById<TextView>(R.id.tv_1).text = "去总结"
                }
                page.toInt() == 1 && total.toInt() > 1 -> {
                    requireView().findViewById<TextView>(R.id.tv_1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_1).text = "下一句"
                }
                page.toInt() > 1 && total.toInt() > 1 && page.toInt() < total.toInt() -> {
                    requireView().findViewById<TextView>(R.id.tv_1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_2).text = "上一句"
                    requireView().findViewById<TextView>(R.id.tv_3).text = "下一句"
                }
                page.toInt() > 1 && total.toInt() > 1 && page.toInt() == total.toInt() -> {
                    requireView().findViewById<TextView>(R.id.tv_1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_2).text = "上一句"
                    // On the last page of a multi-page set, tv_3 becomes "go to summary", matching
                    // the "3" its click sends.
                    requireView().findViewById<TextView>(R.id.tv_3).text = "去总结"
                }
            }

        }
    }

}
