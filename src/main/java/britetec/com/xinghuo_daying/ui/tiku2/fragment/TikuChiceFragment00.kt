package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.tiku2.pigai.TikuPiGaiFragment1
import britetec.com.xinghuo_daying.ui.tiku2.pigai.TikuPiGaiFragment2
import britetec.com.xinghuo_daying.ui.tiku2.pigai.TikuPiGaiTranslationMoreFragment11

/**
 * Hosts a tab strip over a swipeable pager whose pages are built from a list of entries passed in
 * the arguments, one page per recognised entry.
 */
class TikuChiceFragment00 : LifeV4Fragment<BasePresenter>() {
    /**
     * Looked up in configView, so this and viewpager are null until the view has been created, and
     * setNewData relies on both being set.
     */
    protected var tabLayout: SlidingTabLayout? = null
    protected var viewpager: ViewPagerSlide? = null
    
    protected var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    protected var mFragmentList: MutableList<Fragment>? = null
    /**
     * Index of the selected page, kept across rebuilds so setNewData reopens the same tab; it
     * starts at 0.
     */
    protected var current_pos: Int = 0
    /**
     * Id of the entry shown on the current page, set when the pager is built and updated on every
     * page change.
     */
    protected var typekey: String? = null
    private var tablayoutId: String? = null
    protected var data0: List<BjyyBeanYewu3>? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_pigai0
    }
    
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this as OnProgress)
    }
    
    /**
     * Views are found before changeTheme runs, because changeTheme calls requireView and colours
     * the top line.
     */
    override fun configView(view: View) {
        super.configView(view)
        tabLayout = requireView().findViewById<SlidingTabLayout>(R.id.tl)
        viewpager = requireView().findViewById<ViewPagerSlide>(R.id.vp)
        changeTheme()
    }
    
    override fun initData() {
        super.initData()
        
        if (arguments != null) {
            
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
            // Only a list stored as a Serializable under "data" is picked up; any other value
            // casts to null and no pages are built.
            data0 = requireArguments().getSerializable("data") as? List<BjyyBeanYewu3>
        }
        // With no data the tab strip keeps the visibility set in the layout and the pager gets no
        // adapter.
        if (data0 == null) return
        setNewData(data0!!)
    }
    
    /**
     * The tab strip and its top line show only for more than one entry; for example, a single
     * entry hides both and leaves one full-screen page.
     */
    protected fun setNewData(data0: List<BjyyBeanYewu3>) {
        if (data0.size > 1) {
            requireView().findViewById<SlidingTabLayout>(R.id.tl).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.linear_tablayout_top).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SlidingTabLayout>(R.id.tl).visibility = View.GONE
            requireView().findViewById<View>(R.id.linear_tablayout_top).visibility = View.GONE
        }
        // Titles are collected in the same loop as pages, but an entry whose url matches no branch
        // adds its name here and no page, so the two lists can differ in length.
        val stringArrayList = ArrayList<String>()
        mFragmentList = ArrayList()
        mFragmentList!!.clear()
        for (bjyyBeanYewu3 in data0) {
            stringArrayList.add(bjyyBeanYewu3.name)
            // This shared bundle maps img to stateFlag, id to key and img_normal to parentKey, and
            // only the branches that pass it on use it; the other branches build their own
            // bundles.
            val bundle = Bundle()
            bundle.putString("stateFlag", bjyyBeanYewu3.img)
            bundle.putString("key", bjyyBeanYewu3.id)
            bundle.putString("parentKey", bjyyBeanYewu3.img_normal)
            // The url field selects which tab page is built for this entry
            when (bjyyBeanYewu3.url) {
                
                "jiexi" -> {
                    mFragmentList!!.add(TikuChoiceItemFragment2.newInstance(bundle))
                }
                "jiexi\u5c55\u793a" -> {
                    mFragmentList!!.add(TikuPiGaiFragment2.newInstance(bundle))
                }
                "1", "cihui" -> {
                    val ceb_bundle12 = Bundle()
                    // The page gets the entry name with a fixed suffix appended, plus the entry id
                    // as key.
                    ceb_bundle12.putString("name", bjyyBeanYewu3.name + "\uff1a")
                    ceb_bundle12.putString("key", bjyyBeanYewu3.id)
                    mFragmentList!!.add(TikuJuziCihuiFragment.newInstance(ceb_bundle12))
                }
                "3", "fanyi" -> {
                    val ceb_bundle3 = Bundle()
                    // Both the rvitem and from flags are set to 1 for this page.
                    ceb_bundle3.putInt("rvitem", 1)
                    ceb_bundle3.putInt("from", 1)
                    ceb_bundle3.putString("key", bjyyBeanYewu3.id)
                    mFragmentList!!.add(QuanWenFanYIFragment.newInstance(ceb_bundle3))
                }
                "4", "5" -> {
                    val ceb_bundle = Bundle()
                    ceb_bundle.putString("key", bjyyBeanYewu3.id)
                    // catalogKey passes the url itself, so this page receives "4" or "5" and can
                    // tell the two cases apart.
                    ceb_bundle.putString("catalogKey", bjyyBeanYewu3.url)
                    mFragmentList!!.add(TikuTabDetailFragment.newInstance(ceb_bundle))
                }
                "pigai" -> {
                    
                    mFragmentList!!.add(TikuPiGaiFragment1.newInstance(bundle))
                }
                "\u6392\u5e8f\u9898jiexi" -> {
                    // img_normal goes in a second time under PARENT_KEY, next to the parentKey
                    // already in the shared bundle.
                    bundle.putString("PARENT_KEY", bjyyBeanYewu3.img_normal)
                    mFragmentList!!.add(TikuParagraphChoiceItemFragment11.newInstance(bundle))
                }
                "\u53e5\u5b50\u7ffb\u8bd1pigai" -> {
                    mFragmentList!!.add(TikuPiGaiTranslationMoreFragment11.newInstance(bundle))
                }
                "2","changnanju" -> {
                    val ceb_bundle2 = Bundle()
                    ceb_bundle2.putString("name", bjyyBeanYewu3.name + "\uff1a")
                    
                    ceb_bundle2.putInt("rvitem", 1)
                    ceb_bundle2.putInt("from", 1)
                    ceb_bundle2.putString("key", bjyyBeanYewu3.id)
                    mFragmentList!!.add(TikuChangnanjuFragment.newInstance(ceb_bundle2))
                }
            }
        }
        // Built on childFragmentManager, so the pages are nested in this fragment's lifecycle.
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager,
                activity, stringArrayList, mFragmentList, 1)
        fenleiViewPagerAdapter1!!.clear(
                viewpager!! as ViewGroup)
        // The offscreen limit equals the entry count, so every page stays alive; with 4 entries
        // the limit is 4.
        viewpager!!.offscreenPageLimit = data0.size
        viewpager!!.setScroll(true)
        viewpager!!.adapter = fenleiViewPagerAdapter1
        tabLayout!!.setViewPager(viewpager)
        // Restores the earlier selection; getOrNull gives a null typekey, not an exception, when
        // the list is empty or the saved index is past its end.
        viewpager!!.currentItem = current_pos
        
        typekey = data0.getOrNull(current_pos)?.id
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            
            }
            
            override fun onPageSelected(position: Int) {
                current_pos = position
                
                // Indexes the list passed to this call, which the listener captures, so positions
                // map onto the entries as they were when the pager was built.
                typekey = data0[current_pos].id
                set_vg_back(position)
            }
            
            override fun onPageScrollStateChanged(state: Int) {
            
            }
        })
    }
    
    protected fun set_vg_back(position: Int) {
    
    }
    
    
    companion object {
        
        private const val KEY = "key"
        private const val PARSE = "parse"
        
        
        /**
         * Stores the bean as a Parcelable under "data".
         */
        fun newInstance(bean: GradeBean): TikuChiceFragment00 {
            val fragment = TikuChiceFragment00()
            val bundle = Bundle()
            bundle.putParcelable("data", bean)
            fragment.arguments = bundle
            return fragment
        }
        
        
        /**
         * A null bundle leaves arguments unset, so initData builds nothing.
         */
        fun newInstance(bundle: Bundle?): TikuChiceFragment00 {
            val fragment = TikuChiceFragment00()
            if (bundle != null) fragment.arguments = bundle
            return fragment
        }
    }
    
    
    override fun onStart() {
        super.onStart()
        // The isRegistered check is needed because EventBus throws if an object that is already
        // registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    
    override fun onStop() {
        super.onStop()
        // Pairs with registration in onStart, so theme messages reach this fragment only while it
        // is started.
        EventBus.getDefault().unregister(this)
    }
    
    /**
     * POSTING runs the handler on the thread that posted, and changeTheme touches views, so the
     * message must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        // Only this exact string message triggers a theme refresh; every other String event is
        // ignored.
        if (msg == "\u8ddf\u65b0TiKuTheme")
            changeTheme()
    }
    
    private fun changeTheme() {
        // The stored ThemeColor defaults to 1 when nothing has been saved; values other than 1 or
        // 2 leave the line's background as it was.
        val themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        val line = requireView().findViewById<View>(R.id.linear_tablayout_top)
        when (themeColor) {
            1 -> {
                line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
            }
            2 -> {
                line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
            }
        
        }
    }
}
