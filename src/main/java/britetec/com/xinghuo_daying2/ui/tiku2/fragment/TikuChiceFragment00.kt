/*
 * Shows a list of BjyyBeanYewu3 categories as swipeable pages in a ViewPagerSlide, with one
 * SlidingTabLayout tab per page. configView finds the tab and pager views and applies the theme.
 * initData then reads the "data" list from the arguments and passes it to setNewData. setNewData
 * builds titles and child fragments, choosing each fragment by the category's url, and tracks the
 * selected page in current_pos and typekey. Tab and divider colours come from the saved
 * "ThemeColor" preference. They are reapplied in onStart and when a matching EventBus string
 * arrives, and EventBus registration lasts from onStart to onStop.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.tablib.tablayout.SlidingTabLayout

import java.io.Serializable
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiFragment1
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiFragment2
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiTranslationMoreFragment11

class TikuChiceFragment00 : LifeV4Fragment<BasePresenter>() {
    /**
     * Child pages, built in the same order as the titles in setNewData's stringList.
     */
    protected var mFragmentList: MutableList<Fragment>? = null
    protected var tabLayout: SlidingTabLayout? = null
    protected var viewpager: ViewPagerSlide? = null
    protected var data0: List<BjyyBeanYewu3>? = null
    /**
     * Index of the selected page; it starts at 0 and the page change listener updates it.
     */
    protected var current_pos: Int = 0
    /**
     * Id of the category at current_pos, or null when that index has no category.
     */
    protected var typekey: String? = null

    protected var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null

    /**
     * The presenter receives this fragment cast to OnProgress.
     */
    public override fun getPresenter(): BasePresenter {
        return BasePresenter(this as OnProgress)
    }

    public override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_pigai0
    }

    /**
     * setNewData dereferences tabLayout and viewpager with !!, so these lookups must run before
     * it.
     */
    public override fun configView(view: View?) {
        super.configView(view)


        tabLayout = requireView().findViewById<SlidingTabLayout?>(R.id.tl)
        viewpager = requireView().findViewById<ViewPagerSlide?>(R.id.vp)

        // changeTheme calls requireView, so it only works once the view exists.
        changeTheme()
    }

    public override fun initData() {
        super.initData()
        if (getArguments() != null) {
            // tablayoutId is read here and only logged.
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
            val serializable = requireArguments().getSerializable("data")
            // A safe cast, so a "data" value that is not a List leaves data0 null and nothing is
            // built.
            data0 = serializable as? List<BjyyBeanYewu3>
        }
        if (data0 == null) {
            return
        }
        setNewData(data0!!)
    }

    /**
     * Rebuilds titles, child fragments, adapter and page listener from data0.
     */
    protected fun setNewData(data0: List<BjyyBeanYewu3>) {
        // Tabs are shown only when there is more than one category
        if (data0.size > 1) {
            requireView().findViewById<SlidingTabLayout>(R.id.tl)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<View>(R.id.v1).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<SlidingTabLayout>(R.id.tl).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.v1).setVisibility(View.GONE)
        }

        // Titles are added before the url is checked. For urls "pigai", "x", "fanyi", "x" adds
        // nothing, so this gives two titles and two fragments.
        val stringList: MutableList<String> = ArrayList<String>()

        mFragmentList = ArrayList<Fragment>()
        mFragmentList!!.clear()
        for (yewu in data0) {
            val name = yewu.getName()
            stringList.add(name)
            val bundle = Bundle()
            // The shared bundle maps img to stateFlag, id to key and img_normal to parentKey; some
            // branches build their own bundle instead.
            bundle.putString("stateFlag", yewu.getImg())
            bundle.putString("key", yewu.getId())

            bundle.putString("parentKey", yewu.getImg_normal())
            // The category's url selects the page type. A value matching no branch adds no
            // fragment, and its name is taken back out of stringList.
            when (yewu.getUrl()) {
                "jiexi" -> mFragmentList?.add(TikuChoiceItemFragment2.newInstance(bundle))
                "pigai" -> mFragmentList?.add(TikuPiGaiFragment1.newInstance(bundle))
                "jiexi展示" -> mFragmentList?.add(TikuPiGaiFragment2.newInstance(bundle))
                "1", "cihui" -> {
                    // The name gets a full-width colon appended and travels with the id only.
                    val bundle1 = Bundle()
                    bundle1.putString("name", yewu.getName() + "：")
                    bundle1.putString("key", yewu.getId())
                    mFragmentList?.add(TikuJuziCihuiFragment.newInstance(bundle1))
                }

                "2", "changnanju" -> {
                    val bundle1 = Bundle()
                    bundle1.putString("name", yewu.getName() + "：")
                    bundle1.putInt("rvitem", 1)
                    bundle1.putInt("from", 1)
                    bundle1.putString("key", yewu.getId())
                    mFragmentList?.add(TikuChangnanjuFragment.newInstance(bundle1))
                }

                "3", "fanyi" -> {
                    val bundle1 = Bundle()
                    bundle1.putInt("rvitem", 1)
                    bundle1.putInt("from", 1)
                    bundle1.putString("key", yewu.getId())
                    mFragmentList?.add(QuanWenFanYIFragment.newInstance(bundle1))
                }

                "语言运用jiexi" -> mFragmentList?.add(TikuPerformanceFragment11.newInstance(bundle))
                "句子翻译pigai" -> mFragmentList?.add(
                    TikuPiGaiTranslationMoreFragment11.newInstance(
                        bundle
                    )
                )

                "排序题jiexi" -> {
                    // The img_normal value is stored a second time, under PARENT_KEY.
                    bundle.putString("PARENT_KEY", yewu.getImg_normal())
                    mFragmentList?.add(TikuParagraphChoiceItemFragment11.newInstance(bundle))
                }

                "4", "5" -> {
                    val bundle2 = Bundle()
                    bundle2.putString("key", yewu.getId())
                    // catalogKey carries the url itself, so it is always "4" or "5" here.
                    bundle2.putString("catalogKey", yewu.getUrl())
                    mFragmentList?.add(TikuTabDetailFragment.newInstance(bundle2))
                }

                else -> stringList.removeAt(stringList.size - 1)
            }
        }
        // The adapter shares the same mFragmentList and the pruned title list.
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            getChildFragmentManager(),
            getActivity() as Context?, stringList, this.mFragmentList, 1
        )
        fenleiViewPagerAdapter1!!.clear(viewpager!!)

        // The limit counts every category, including skipped ones. With 4 categories and 1
        // unmatched, there are 3 pages and the limit is 4.
        viewpager!!.setOffscreenPageLimit(data0.size)
        viewpager!!.setScroll(true)
        viewpager!!.setAdapter(fenleiViewPagerAdapter1)
        tabLayout!!.setViewPager(viewpager)

        // On the first build current_pos is 0, so the first page is shown.
        viewpager!!.setCurrentItem(current_pos)

        // An empty list or an out-of-range current_pos leaves typekey null.
        typekey = data0.getOrNull(current_pos)?.getId()
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(position: Int) {
                current_pos = position
                // position indexes data0 directly, so this assumes one page per category.
                typekey = data0[current_pos].getId()

                // set_vg_back has an empty body here.
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        changeTheme()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with registration in onStart. Theme messages posted while the fragment is
        // stopped are not received, so changeTheme runs again in onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With POSTING the handler runs on the poster's thread, and changeTheme touches views there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        // Only this exact string triggers a theme refresh; any other String post is ignored.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeTheme() {
        // An unset preference gives 1. Values other than 1, 2 and 3 match no branch and leave the
        // current colours.
        val curr = SPUtils.getInstance().getInt("ThemeColor", 1)
        // v1 is the divider that setNewData shows or hides together with the tabs.
        val vv = requireView().findViewById<View>(R.id.v1)
        val tab = requireView().findViewById<SlidingTabLayout>(R.id.tl)
        when (curr) {
            1 -> {
                vv.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_e6e6e6
                    )
                )
                tab.setTextUnselectColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_9397A6
                    )
                )
                tab.setTextSelectColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_222
                    )
                )
            }

            // Theme 2 changes only the divider colour from theme 1; the tab text colours are the
            // same.
            2 -> {
                vv.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_bdd6bb
                    )
                )
                tab.setTextUnselectColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_9397A6
                    )
                )
                tab.setTextSelectColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_222
                    )
                )
            }

            // Theme 3 uses darker divider and tab text colours.
            3 -> {
                vv.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_0c0e13
                    )
                )
                tab.setTextUnselectColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_6d6e71
                    )
                )
                tab.setTextSelectColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_8d95a1
                    )
                )
            }
        }
    }

    protected fun set_vg_back(position: Int) {
    }

    private var tablayoutId: String? = null

    companion object {
        private const val KEY = "key"

        private const val PARSE = "parse"

        /**
         * The bean goes under "data", and initData reads it back with a safe cast to List.
         */
        fun newInstance(bean: GradeBean?): TikuChiceFragment00 {
            val fragment = TikuChiceFragment00()
            val bundle = Bundle()
            bundle.putSerializable("data", bean as Serializable?)
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * A null bundle leaves the arguments unset, so initData returns before building any pages.
         */
        fun newInstance(bundle: Bundle?): TikuChiceFragment00 {
            val fragment = TikuChiceFragment00()
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }
}
