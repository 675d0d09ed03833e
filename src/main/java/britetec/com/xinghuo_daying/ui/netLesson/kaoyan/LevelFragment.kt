/*
 * Hosts two child pages in a ViewPager2 and resizes the pager to the full measured height of the
 * visible page, so the pager can sit inside a NestedScrollView. initData builds the page list and
 * hands it to the adapter. handleEvent wires up the two tab TextViews and a global layout
 * listener, and both call updateHeight with the page index. An EventBus subscription scrolls the
 * outer NestedScrollView on request. EventBus registration happens in configView and is undone in
 * onDestroy, while the layout listener is removed in onDestroyView.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.android.synthetic.main.fragment_level.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeFragmentStateAdapter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

/**
 * 训练模式/网课模式 Fragment
 */
class LevelFragment : LifeV4Fragment<BasePresenter>() {

    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        private const val FORM = "form"

        @JvmStatic
        fun newInstance(courseKey: String, catalogKey: String, form: String): LevelFragment {
            return LevelFragment().apply {
                val args = Bundle()
                args.putString(COURSE_KEY, courseKey)
                args.putString(CATALOG_KEY, catalogKey)
                args.putString(FORM, form)
                arguments = args
            }
        }
    }

    /**
     * Missing arguments fall back to empty strings, so the child pages are still created with some
     * key.
     */
    private val courseKey: String by lazy {
        arguments?.getString(COURSE_KEY) ?: ""
    }
    private val catalogKey: String by lazy {
        arguments?.getString(CATALOG_KEY) ?: ""
    }
    private val form: String by lazy {
        arguments?.getString(FORM) ?: ""
    }
    /**
     * Index 0 is the training page and index 1 is the online-course page; the tab handlers and
     * updateHeight depend on this order.
     */
    private var fragmentList: ArrayList<Fragment> = arrayListOf()
    private val pagerAdapter by lazy { LifeFragmentStateAdapter(this) }
    /**
     * Fires on global layout passes of the pager's view tree, so the height follows content that
     * loads or changes after a page is shown.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateHeight(view_pager.currentItem)
    }

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_level
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Swiping is disabled, so pages change only through setCurrentItem calls.
        view_pager.isUserInputEnabled = false
        view_pager.adapter = pagerAdapter
    }

    override fun handleEvent() {
        super.handleEvent()
        view_pager.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        tv_xunlian.setOnClickListener {
            tv_xunlian.isSelected = true
            tv_wangke.isSelected = false
            view_pager.setCurrentItem(0)
            // Resizes at once instead of waiting for the next layout pass.
            updateHeight(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_wangke.setOnClickListener {
            tv_xunlian.isSelected = false
            tv_wangke.isSelected = true
            view_pager.setCurrentItem(1)
            updateHeight(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 接收nestedScrollViewTop事件，滚动到指定位置
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when(msg.action){
            "nestedScrollViewTop" -> {
                // Posting defers the scroll until after the scroll view's pending layout;
                // msg.position is the target screen y coordinate.
                ns.post(Runnable { scrollByDistance(msg.position) })
            }
        }
    }

    /**
     * Scrolls by the gap between dy and the scroll view's current top on screen. For example, dy =
     * 300 with the view at y = 200 scrolls down 100 px, and a negative gap scrolls up.
     */
    fun scrollByDistance(dy: Int) {
        val position = IntArray(2)
        ns.getLocationOnScreen(position); //获取控件在屏幕上的位置
        val y: Int = position[1]; //获取y坐标
        ns.fling(dy - y) //使用fling滚动
        ns.smoothScrollBy(0, dy - y)
    }

    override fun onDestroyView() {
        // The listener calls view_pager, which belongs to the view being destroyed, so it is
        // detached here.
        view_pager?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        fragmentList.add(XunLianModeFragment.newInstance(courseKey, catalogKey))
        fragmentList.add(WangKeModeFragment.instance(courseKey, catalogKey, form))
        // Keeps both pages alive off-screen so their views stay non-null and updateHeight can
        // measure either one.
        view_pager.offscreenPageLimit = fragmentList.size
        pagerAdapter.setFragmentList(fragmentList)
        tv_xunlian.isSelected = true
        tv_wangke.isSelected = false
        view_pager.currentItem = 0
    }

    /**
     * 动态更新ViewPager高度
     */
    fun updateHeight(position: Int) {
        // Measures the page at its current width with unbounded height to get its full content
        // height. It writes that height to the pager only when it differs, because assigning
        // layoutParams requests a new layout, which would re-trigger layoutListener on each pass.
        // Out-of-range positions and pages without a view are ignored.
        if (fragmentList.size > position) {
            val fragment = fragmentList.get(position)
            if (fragment.view != null) {
                fragment.view?.apply {
                    measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    //更新ViewPager高度
                    if (view_pager.layoutParams.height != measuredHeight) {
                        val layoutParams = view_pager.layoutParams
                        layoutParams.height = measuredHeight
                        view_pager.layoutParams = layoutParams
                    }
                }
            }
        }
    }
}
