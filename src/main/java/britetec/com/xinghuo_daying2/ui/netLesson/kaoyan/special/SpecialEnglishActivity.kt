/*
 * Hosts a two-page ViewPager with a practice page (SpecialEnglishWriteFragment) and a personal
 * page (SpecialEnglishMineFragment). Both pages get the same bundle built from this activity's
 * intent extras. Two header items, cl_item_1 and cl_item_2, act as tabs. The selected tab gets the
 * accent color and a visible underline, and the other gets the muted color and no underline. The
 * page listener restyles the tabs after swipes. Tapping a header both restyles the tabs and
 * switches the page. initData styles the first tab by hand, so the headers are correct before any
 * page change.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2

import kotlinx.android.synthetic.main.activity_special_english.*

import org.jetbrains.anko.setTextColorResource

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishMineFragment
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishWriteFragment
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishActivity : LifeFullActivity<NetLessonsPresenter>() {
    override fun getPresenter() = NetLessonsPresenter(this)
    override fun getLayoutResId() = R.layout.activity_special_english
    /**
     * Each extra is read on first access. A missing extra becomes an empty string, so the bundle
     * never holds null for these keys.
     */
    private val type by lazy { intent.getStringExtra(TYPE) ?: "" }
    private val title1 by lazy { intent.getStringExtra(TITLE1) ?: "" }
    private val pageTitle by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val videoKey by lazy { intent.getStringExtra(VIDEO_KEY) ?: "" }
    private val exercisesType by lazy { intent.getStringExtra(EXERCISE_TYPE) ?: "" }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Keeps the tab styling in step with swipes. Only positions 0 and 1 are handled, and the
        // when has no else branch.
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        tv_1.setTextColorResource(R.color.color_008aff)
                        tv_line_1.setVisibility(View.VISIBLE)

                        tv_2.setTextColorResource(R.color.color_c4cbde)
                        tv_line_2.setVisibility(View.GONE)
                    }
                    1 -> {
                        tv_1.setTextColorResource(R.color.color_c4cbde)
                        tv_line_1.setVisibility(View.GONE)

                        tv_2.setTextColorResource(R.color.color_008aff)
                        tv_line_2.setVisibility(View.VISIBLE)
                    }
                }
            }

        })
        // The tab is styled directly because onPageSelected does not fire when the pager is
        // already on page 0. When the page does change, the listener applies the same styling
        // again.
        cl_item_1.setOnClickListener {
            tv_1.setTextColorResource(R.color.color_008aff)
            tv_line_1.setVisibility(View.VISIBLE)

            tv_2.setTextColorResource(R.color.color_c4cbde)
            tv_line_2.setVisibility(View.GONE)
            view_pager.setCurrentItem(0)
        }
        cl_item_2.setOnClickListener {
            tv_1.setTextColorResource(R.color.color_c4cbde)
            tv_line_1.setVisibility(View.GONE)

            tv_2.setTextColorResource(R.color.color_008aff)
            tv_line_2.setVisibility(View.VISIBLE)
            view_pager.setCurrentItem(1)
        }
    }

    override fun initData() {
        super.initData()
        // titles stays empty, so the visible tab labels are tv_1 and tv_2 from the layout.
        val titles = arrayListOf<String>()
        val fragmentList: ArrayList<Fragment> = ArrayList()
        // One Bundle carrying all five extras is passed to both fragments.
        val bundle = Bundle().apply {
            putString(TYPE, type)
            putString(TITLE, pageTitle)
            putString(TITLE1, title1)
            putString(VIDEO_KEY, videoKey)
            putString(EXERCISE_TYPE, exercisesType)
        }
        // The order of adding fixes the page indices: 0 is the write fragment and 1 is the mine
        // fragment, matching the tv_1 and tv_2 handlers.
        fragmentList.add(SpecialEnglishWriteFragment.newInstance(bundle))
        fragmentList.add(SpecialEnglishMineFragment.newInstance(bundle))
        val adapter = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, titles, fragmentList, 1)
        // The limit equals the page count (2), so both fragments stay created while the other page
        // is shown.
        view_pager.setOffscreenPageLimit(fragmentList.size)
        adapter.clear(view_pager)
        view_pager.adapter = adapter
        // Styling is set by hand here because setCurrentItem(0) on a pager already at 0 does not
        // call onPageSelected.
        tv_1.setTextColorResource(R.color.color_008aff)
        tv_line_1.setVisibility(View.VISIBLE)

        tv_2.setTextColorResource(R.color.color_c4cbde)
        tv_line_2.setVisibility(View.GONE)
        view_pager.setCurrentItem(0)
    }

    companion object {
        /**
         * These keys name both the intent extras this activity reads and the bundle entries its
         * fragments receive.
         */
        const val TYPE = "type"
        const val TITLE1 = "title1"
        const val TITLE = "title"
        const val VIDEO_KEY = "videoKey"
        const val EXERCISE_TYPE = "exercisesType"
    }

}
