/*
 * Shows a pager inside the scroll view ns that cannot be swiped, and which initData fills with one
 * PlayBackListFragment built from the course and catalog keys in the arguments. configView
 * registers with EventBus and attaches the lazily created adapter. handleEvent sends radio-group
 * choices to the first page, which reloads its list by package or by time. updateHeight sizes the
 * pager to a page's measured height, and a "nestedScrollViewTop" message scrolls ns by an amount
 * taken from a given screen y.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.example.libxhbase.LifeFragmentStateAdapter
import com.example.libxhnet.EventMsg
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_wangke_xb.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class WangKeModeFragment : LifeV4Fragment<BasePresenter>() {

    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        private const val FORM = "form"

        /**
         * Puts the three keys into the arguments bundle. The lazy properties below read them back
         * and fall back to an empty string when one is missing.
         */
        fun instance(courseKey: String, catalogKey: String, form: String): WangKeModeFragment {

            val donateTPassSuccessFragment = WangKeModeFragment()
            val bundle = Bundle()
            bundle.putSerializable(COURSE_KEY, courseKey)
            bundle.putSerializable(CATALOG_KEY, catalogKey)
            bundle.putSerializable(FORM, form)

            donateTPassSuccessFragment.arguments = bundle
            return donateTPassSuccessFragment
        }
    }

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this@WangKeModeFragment)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wangke_xb
    }

    override fun configView(view: View) {
        super.configView(view)
        // The check avoids registering twice, which EventBus rejects, if configView runs again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Swiping is turned off, so pages change only from code.
        view_pager.setUserInputEnabled(false)
        view_pager.setAdapter(pagerAdapter)


    }


    /**
     * Only initData adds to this list. The radio listener expects index 0 to be the
     * PlayBackListFragment.
     */
    private var fragmentList: ArrayList<Fragment> = arrayListOf()
    private val courseKey by lazy {
        arguments?.getString(COURSE_KEY)
            ?: ""
    }
    private val catalogKey by lazy {
        arguments?.getString(CATALOG_KEY)
            ?: ""
    }
    private val form by lazy {
        arguments?.getString(FORM)
            ?: ""
    }
    private val pagerAdapter: LifeFragmentStateAdapter  by lazy {
        LifeFragmentStateAdapter(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        view_pager.viewTreeObserver.addOnGlobalLayoutListener {
        }
        requireView().findViewById<RadioGroup>(R.id.rg_play_back).setOnCheckedChangeListener { group, checkedId ->

            if (checkedId == R.id.rb_package) {//包周期
                // The type check keeps the cast from failing if the first page is some other
                // fragment.
                if (fragmentList[0] is PlayBackListFragment) {
                    (fragmentList[0] as PlayBackListFragment).getListPackage()
                }
            } else if (checkedId == R.id.rb_time) {//按时间
                if (fragmentList[0] is PlayBackListFragment) {
                    (fragmentList[0] as PlayBackListFragment).getListByTime()
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    /**
     * Does nothing if position is out of range or the page has no view yet. The page is measured
     * at its current width with unbounded height, so it reports its full content height. The
     * layout params are reassigned only when that height differs, which avoids needless relayouts.
     */
    fun updateHeight(position: Int) {
        if (fragmentList.size > position) {
            val currentFragment = fragmentList[position]
            if (currentFragment.view != null) {
                currentFragment.view?.let { fragmentView ->
                    fragmentView.measure(View.MeasureSpec.makeMeasureSpec(fragmentView.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED )
                    )

                    //获取到Fragment的高
                    if( view_pager.layoutParams.height != fragmentView.measuredHeight )  {
                        val params = view_pager.layoutParams
                        params.height = fragmentView.measuredHeight
                        view_pager.layoutParams = params
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        tv_1.isSelected = true
        tv_2.isSelected = false
        fragmentList.add(PlayBackListFragment.instance(courseKey, catalogKey))
        // Setting the limit to the page count (1 here) keeps every page alive off screen.
        view_pager.offscreenPageLimit = fragmentList.size
        pagerAdapter.setFragmentList(fragmentList)
        tv_1.isSelected = true
        tv_2.isSelected = false
    }

    /**
     * Turns a screen y into a distance from ns's screen y. For example, a target of 900 with ns at
     * 300 gives 600, which is used for both fling and smoothScrollBy.
     */
    fun scrollByDistance(top: Int) {
        val loc = IntArray(2)
        ns.getLocationOnScreen(loc)
        var top = top- loc[1]
        ns.fling(top)
        ns.smoothScrollBy(0, top)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    /**
     * POSTING runs on the sender's thread. The scroll is posted to ns, and the view check is
     * repeated because the view may be destroyed before the posted block runs.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "nestedScrollViewTop" && view != null) {
            ns.post {
                if (view != null) {
                    scrollByDistance(msg.position)
                }
            }
        }
    }

}
