/*
 * Hosts two list pages, live (page 0) and playback (page 1), in a ViewPager2 whose swiping is
 * disabled. The pages are switched only by the tv_1 and tv_2 tabs. The radio group below the tabs
 * is shown only on the playback page and asks that page to reload its list by package or by time.
 * A global layout listener keeps the pager's height equal to the measured content height of the
 * current page. The page list is filled in initData, and the listener is removed in onDestroyView.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment

import kotlinx.android.synthetic.main.fragment_wangke.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeFragmentStateAdapter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

/**
 * 网课模式Fragment
 * 仅作为一个壳子 包含直播和点播两个Fragment
 */

class WangKeModeFragment : LifeV4Fragment<BasePresenter>() {
    companion object {
        /**
         * Stores the three keys in the arguments Bundle. They are read back lazily through
         * getString, and an empty string is used when a key or the arguments are absent.
         */
        fun instance(
            courseKey: String,
            catalogKey: String,
            form: String
        ): WangKeModeFragment {

            return WangKeModeFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(COURSE_KEY, courseKey)
                    putSerializable(CATALOG_KEY, catalogKey)
                    putSerializable(FORM, form)
                }
            }
        }

        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        private const val FORM = "form"
    }

    /**
     * Filled once in initData with the live page at index 0 and the playback page at index 1. The
     * tab and radio handlers rely on these positions.
     */
    private var fragmentList = arrayListOf<Fragment>()
    private val courseKey by lazy {
        arguments?.getString(COURSE_KEY) ?: ""
    }
    private val catalogKey by lazy {
        arguments?.getString(CATALOG_KEY) ?: ""
    }
    private val form by lazy {
        arguments?.getString(FORM) ?: ""
    }
    private val pagerAdapter by lazy {
        LifeFragmentStateAdapter(this@WangKeModeFragment)
    }
    /**
     * Runs after every layout pass of the view tree and resizes the pager to fit the page
     * currently shown.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateHeight(view_pager.currentItem)
    }

    override fun onDestroyView() {
        // Null-safe calls are used because the synthetic view reference may already be gone during
        // teardown.
        view_pager?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun configView(v: View?) {
        super.configView(v)
        view_pager.isUserInputEnabled = false
        view_pager.adapter = pagerAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wangke
    }


    override fun handleEvent() {
        super.handleEvent()

        view_pager.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        tv_1.setOnClickListener {
            tv_1.isSelected = true
            tv_2.isSelected = false
            view_pager.currentItem = 0
            rg_play_back.visibility = View.GONE
        }
        tv_2.setOnClickListener {
            tv_1.isSelected = false
            tv_2.isSelected = true
            view_pager.currentItem = 1
            rg_play_back.visibility = View.VISIBLE
        }

        rg_play_back.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_package -> {
                    // The type check guards the cast and silently does nothing if index 1 holds
                    // another fragment type. Indexing still needs initData to have filled the
                    // list.
                    if (fragmentList[1] is PlayBackListFragment) {
                        (fragmentList[1] as PlayBackListFragment).getListPackage()
                    }
                }
                R.id.rb_time -> {
                    if (fragmentList[1] is PlayBackListFragment) {
                        (fragmentList[1] as PlayBackListFragment).getListByTime()
                    }
                }
            }
        }


    }

    /**
     * Measures the page at its current width with an unspecified height to get its natural height.
     * For example, a page whose content measures 800px shrinks a 1200px pager to 800px.
     */
    fun updateHeight(position: Int) {
        // Returns early for a position with no page yet, for example when a layout pass runs
        // before initData fills the list.
        if (fragmentList.size <= position) return
        val fragment = fragmentList[position]
        // A page whose view has not been created yet is skipped. The next layout pass will try
        // again.
        if (fragment.view != null) {
            fragment.view?.let {
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        it.width,
                        View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Layout params are only reassigned when the height really differs. Setting them
                // requests another layout, which fires the listener again and would otherwise
                // loop.
                if (view_pager.layoutParams.height != it.measuredHeight) {
                    val layoutParams = view_pager.layoutParams
                    layoutParams.height = it.measuredHeight
                    view_pager.layoutParams = layoutParams
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        tv_1.isSelected = true
        tv_2.isSelected = false

        fragmentList.add(
            PlayLiveListFragment.instance(
                courseKey, catalogKey, form
            )
        )
        fragmentList.add(
            PlayBackListFragment.instance(
                courseKey,
                catalogKey
            )
        )

        // Keeps both pages alive off screen, so their views exist for measuring and the playback
        // page stays available to the radio group handler.
        view_pager.offscreenPageLimit = fragmentList.size
        pagerAdapter.setFragmentList(fragmentList)

        tv_1.isSelected = true
        tv_2.isSelected = false
    }

}
