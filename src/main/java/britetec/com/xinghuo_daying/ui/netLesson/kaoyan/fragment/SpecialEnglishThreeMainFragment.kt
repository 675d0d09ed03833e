/*
 * Hosts a pager of exercise pages plus one closing summary page and keeps two tabs, a page counter
 * and a progress bar in step with it. Arguments arrive as strings. `total` sets how many exercise
 * pages there are, and the summary page sits at index `total` after them. Children report
 * navigation back through a fragment result under `tabKey`, which `toPage` turns into page moves.
 * The "4" case is passed up to the parent under `levelKey`. `isSum` decides whether the tabs
 * respond and which colour scheme they use.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2

import kotlinx.android.synthetic.main.fragment_special_english_three_main.*

import org.jetbrains.anko.setTextColorResource

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishThreeMainFragment : LifeV4Fragment<BasePresenter>() {

    /**
     * Read lazily from the arguments bundle on first access, defaulting to "" when the key is
     * absent; every child page receives it unchanged.
     */
    private val type by lazy {
        requireArguments().getString(TYPE, "")
    }

    private val exercisesType by lazy {
        requireArguments().getString(EXERCISE_TYPE, "")
    }

    /**
     * Zero-based index of the exercise page shown, derived from the one-based `page` argument and
     * moved by one step at a time in `toPage`.
     */
    private var currentPage = 0

    private val levelKey by lazy {
        requireArguments().getString(LEVEL_KEY, "")
    }
    private val total by lazy {
        requireArguments().getString(TOTAL, "")
    }

    private val page by lazy {
        requireArguments().getString(PAGE, "")
    }

    /**
     * "1" enables both tab click handlers; it is loaded in `initData` and also set by the "3"
     * result from a child.
     */
    private var isSum: String = "0"

    companion object {
        const val EXERCISE_TYPE = "exercisesType"
        const val TYPE = "type"
        const val TOTAL = "total"
        const val PAGE = "page"
        const val LEVEL_KEY = "levelKey"
        const val TAB_KEY = "tabKey"
        const val ISSUM = "isSum"
        /**
         * The bundle becomes this fragment's arguments, so every key above must be stored as a
         * String; `total` and `page` are later parsed with `toInt`.
         */
        fun newInstance(bundle: Bundle): SpecialEnglishThreeMainFragment {
            return SpecialEnglishThreeMainFragment().apply {
                arguments = bundle
            }
        }
    }

    private val tabKey by lazy {
        requireArguments().getString(TAB_KEY, "")
    }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_special_english_three_main

    override fun configView(view: View) {
        super.configView(view)
        view_pager.setScroll(false)
    }

    override fun handleEvent() {
        super.handleEvent()
        // Returns to the last exercise page at `currentPage`; when `isSum` is not "1" the click
        // does nothing.
        tv_lianxi.setOnClickListener {
            if (isSum == "1") {
                view_pager.setCurrentItem(currentPage)
                tv_lianxi.isSelected = true
                tv_zongjie.isSelected = false
                tv_lianxi.setTextColorResource(R.color.color_008aff)
                tv_zongjie.setTextColorResource(R.color.color_222)
                pb.visibility = View.VISIBLE
                tv_progress.visibility = View.VISIBLE
            }
        }

        tv_zongjie.setOnClickListener {
            if (isSum == "1") {
                // Exercise pages fill indices 0 until `total`, so index `total` is the summary
                // page; for example, "5" gives index 5, and an empty `total` gives 0, the only
                // page.
                view_pager.setCurrentItem(if (!total.isNullOrEmpty()) total.toInt() else 0)
                tv_lianxi.isSelected = false
                tv_zongjie.isSelected = true
                tv_lianxi.setTextColorResource(R.color.color_222)
                tv_zongjie.setTextColorResource(R.color.color_008aff)
                pb.visibility = View.GONE
                tv_progress.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        super.initData()
        // A missing key yields "", which counts as not "1", so the tabs stay inert.
        isSum = requireArguments().getString(ISSUM, "")
        // Left empty and passed to the adapter as the titles list.
        val titles = arrayListOf<String>()
        val mFragments: ArrayList<Fragment> = arrayListOf()
        if (!total.isNullOrEmpty()) {
            // Each exercise child gets a one-based PAGE; for example, `total` "3" puts pages "1",
            // "2" and "3" at indices 0 to 2.
            for (i in 0 until total.toInt()) {
                mFragments.add(SpecialEnglishThreeMain1Fragment.newInstance(Bundle().apply {
                    putString(LEVEL_KEY, levelKey)
                    putString(TOTAL, total)
                    putString(TYPE, type)
                    putString(TAB_KEY, tabKey)
                    putString(EXERCISE_TYPE, exercisesType)
                    putString(PAGE, (i + 1).toString())
                }))
            }
        }
        // The summary page is always appended last, even when `total` is empty, so the pager never
        // has zero pages.
        mFragments.add(SpecialEnglishThreeMain2Fragment.newInstance(Bundle().apply {
            putString(LEVEL_KEY, levelKey)
            putString(TOTAL, total)
            putString(TYPE, type)
            putString(TAB_KEY, tabKey)
            putString(EXERCISE_TYPE, exercisesType)
        }))
        val adapter = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            requireContext(),
            titles,
            mFragments,
            1
        )
        // The limit exceeds any distance between pages, so the pager keeps every child alive
        // instead of recreating them.
        view_pager.offscreenPageLimit = (mFragments.size + 1)
        adapter.clear(view_pager)
        view_pager.adapter = adapter
        if (!page.isNullOrEmpty()) {
            // For example, `page` "2" gives `currentPage` 1; an empty `page` leaves it at 0.
            currentPage = page.toInt() - 1
        }
        if (isSum == "1") {
            view_pager.setCurrentItem(if (!total.isNullOrEmpty()) total.toInt() else 0)
            tv_lianxi.isSelected = false
            tv_zongjie.isSelected = true
            tv_lianxi.setTextColorResource(R.color.color_222)
            tv_zongjie.setTextColorResource(R.color.color_008aff)
            pb.visibility = View.GONE
            tv_progress.visibility = View.GONE
        } else {
            view_pager.setCurrentItem(currentPage)
            tv_lianxi.isSelected = true
            tv_zongjie.isSelected = false
            tv_lianxi.setTextColorResource(R.color.color_008aff)
            tv_zongjie.setTextColorResource(R.color.color_c4cbde)
            pb.visibility = View.VISIBLE
            tv_progress.visibility = View.VISIBLE
        }
        // Bound to `viewLifecycleOwner`, so the listener goes away with the view; the inner `type`
        // shadows the property of the same name.
        childFragmentManager.setFragmentResultListener(tabKey, viewLifecycleOwner) { requestKey, bundle ->
            val type = bundle.getString(TYPE)
            toPage(type)
        }
        // Runs in summary mode too, where the counter and the bar are already hidden.
        setProgress()
    }

    private fun setProgress() {
        // Shows the current one-based page over `total`; for example, `currentPage` 1 and `total`
        // "4" show "2/4" and fill the bar to 2 of 4.
        tv_progress.text = Html.fromHtml("<font color='#008aff'>${(currentPage + 1)}</font>/$total")
        pb.max = if (!total.isNullOrEmpty()) total.toInt() else 0
        pb.progress = currentPage + 1

    }

    /**
     * "1" and "2" step back or forward one exercise page and refresh the counter, "3" jumps to the
     * summary page, and "4" forwards a result with type "4" to the parent under `levelKey`; any
     * other value is ignored.
     */
    private fun toPage(type: String?) {
        when (type) {
            "1" -> {
                // The prefix decrement changes `currentPage` before the pager uses it, so the
                // field and the shown page stay equal.
                view_pager.setCurrentItem(--currentPage)
                tv_lianxi.isSelected = true
                tv_zongjie.isSelected = false
                if (isSum == "1") {
                    tv_lianxi.setTextColorResource(R.color.color_008aff)
                    tv_zongjie.setTextColorResource(R.color.color_222)
                } else {
                    tv_lianxi.setTextColorResource(R.color.color_008aff)
                    tv_zongjie.setTextColorResource(R.color.color_c4cbde)
                }
                pb.visibility = View.VISIBLE
                tv_progress.visibility = View.VISIBLE
                setProgress()
            }
            "2" -> {
                view_pager.setCurrentItem(++currentPage)
                tv_lianxi.isSelected = true
                tv_zongjie.isSelected = false
                if (isSum == "1") {
                    tv_lianxi.setTextColorResource(R.color.color_008aff)
                    tv_zongjie.setTextColorResource(R.color.color_222)
                } else {
                    tv_lianxi.setTextColorResource(R.color.color_008aff)
                    tv_zongjie.setTextColorResource(R.color.color_c4cbde)
                }
                pb.visibility = View.VISIBLE
                tv_progress.visibility = View.VISIBLE
                setProgress()
            }
            "3" -> {
                // `currentPage` is left untouched, so the exercise tab can later return to the
                // same page.
                view_pager.setCurrentItem(if (!total.isNullOrEmpty()) total.toInt() else 0)
                tv_lianxi.isSelected = false
                tv_zongjie.isSelected = true
                // Setting this makes both tab handlers active from now on, even if the arguments
                // had disabled them.
                isSum = "1"
                if (isSum == "1") {
                    tv_lianxi.setTextColorResource(R.color.color_222)
                    tv_zongjie.setTextColorResource(R.color.color_008aff)
                }
                pb.visibility = View.GONE
                tv_progress.visibility = View.GONE
            }
            "4" -> {
                //返回
                parentFragmentManager.setFragmentResult(levelKey, bundleOf("type" to "4"))
            }
        }
    }

}
