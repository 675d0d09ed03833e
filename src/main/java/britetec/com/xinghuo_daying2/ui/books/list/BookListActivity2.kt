/*
 * Shows book lists in a ViewPager, one page per exam level, with a scrollable row of radio buttons
 * in rg_book acting as tabs. configView picks the page set from gradeKey: "other" gives three
 * pages and any other value gives eight. It then jumps to the page matching the id saved under
 * "选择学段bean". handleEvent keeps buttons and pages in step in both directions, and page selection
 * scrolls the tab row through initX. initData fills bannerList and banner_book with adverts, which
 * the banner click handler reads; onDestroy reports usage duration.
 */
package britetec.com.xinghuo_daying2.ui.books.list

import android.view.View
import android.widget.RadioButton

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.android.synthetic.main.activity_book_list2.*

import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksPagerAdapter

class BookListActivity2 : LifeFullActivity<BasePresenter>() {

    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"
    }

    private val pageTitle: String by lazy { intent.getStringExtra("title")?:"" }
    /**
     * An intent extra wins over the deep link's "key" query parameter. Any value other than
     * "other", including "", gives the eight-page layout.
     */
    val gradeKey: String by lazy { intent.getStringExtra(GRADE_KEY) ?: intent.data?.getQueryParameter("key") ?: "" }
    val gradeName: String by lazy { intent.getStringExtra(GRADE_NAME) ?: "" }
    
    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_book_list2
    override fun configView() {
        tv_title!!.setText("图书配套")
        var adapter: BooksPagerAdapter? = BooksPagerAdapter(supportFragmentManager)
        // Insertion order here sets each page's index. The tab handlers map page i to child 2*i of
        // rg_book, so this order must match the button order in the layout.
        var fragmentAdapter = arrayListOf<Fragment>()
        if (gradeKey.equals("other")) {
            rb_one.visibility = View.VISIBLE
            rb_two.visibility = View.VISIBLE
            rb_three.visibility = View.VISIBLE
            v_1.visibility = View.VISIBLE
            v_2.visibility = View.VISIBLE
            rb_one.text = "专升本"
            rb_two.text = "三级"
            rb_three.text = "AB级"
            // The three-page set lists 专升本, 三级, AB级, matching the texts given to rb_one, rb_two
            // and rb_three.
            fragmentAdapter.add(fragment)
            fragmentAdapter.add(fragment3)
            fragmentAdapter.add(fragmentAB)
        } else {
            rb_one.visibility = View.VISIBLE
            rb_two.visibility = View.VISIBLE
            rb_three.visibility = View.VISIBLE
            rb_four.visibility = View.VISIBLE
            rb_five.visibility = View.VISIBLE
            rb_6.visibility = View.VISIBLE
            rb_7.visibility = View.VISIBLE
            rb_8.visibility = View.VISIBLE
            v_1.visibility = View.VISIBLE
            v_2.visibility = View.VISIBLE
            v_3.visibility = View.VISIBLE
            v_4.visibility = View.VISIBLE
            v_5.visibility = View.VISIBLE
            v_6.visibility = View.VISIBLE
            v_7.visibility = View.VISIBLE
            fragmentAdapter.add(fragmentCET4)
            fragmentAdapter.add(fragmentCET6)
            fragmentAdapter.add(fragmentYan)
            fragmentAdapter.add(fragmentTEM4)
            fragmentAdapter.add(fragmentTEM8)
            fragmentAdapter.add(fragmentAB)
            fragmentAdapter.add(fragment3)
            fragmentAdapter.add(fragment)
        }
        // The limit equals the page count, so every page stays alive and tab switches never
        // rebuild a list. With eight pages the limit is 8.
        vp_book_list.offscreenPageLimit = fragmentAdapter.size
        adapter!!.dataList = fragmentAdapter
        vp_book_list.adapter = adapter

        // 根据已保存的学段切换到对应页面
        var bjyyBeanYewu: BjyyBeanYewu3? = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (bjyyBeanYewu != null) { try {
            // The position in gradekeys is used as the page index, so gradekeys must keep the same
            // order as the pages added in the else branch. -1 means the saved id is not listed,
            // and no page is switched. For the three-page order, the last three keys are used in reverse.
            var xybgetIndex = (if (gradeKey.equals("other")) gradekeys.subList(5, 8).reversed() else gradekeys).indexOf((bjyyBeanYewu as BjyyBeanYewu3?)!!.id)
            // The jump is posted to the pager's queue and runs 500 ms later, after configView has
            // returned.
            vp_book_list.postDelayed({
                if (xybgetIndex != -1) {
                    vp_book_list.currentItem = xybgetIndex
                    // Page 0 is already current, so setting it again raises no page-selected
                    // callback. Its button is checked here instead. Example: saved id
                    // "532648787350438272" gives index 0 in the eight-page set.
                    if (xybgetIndex == 0) {
                        var radioButton = rg_book.getChildAt(xybgetIndex) as RadioButton
                        radioButton.isChecked = true
                    }
                }
            }, 500)
        }catch (e:Exception){e.printStackTrace()} }
    }
    var bannerList: MutableList<Advert>? = null
    /**
     * The order matches the eight pages added in configView's else branch. Each id here is also
     * the id passed to its fragment below.
     */
    private val gradekeys:MutableList<String> = mutableListOf(
        "532648787350438272" , // 大学四级
        "532648976328999296" , // 大学六级
        "532649680703635840" , // 研究生
        "532649491725076608" , // 英语专业四级
        "532649586214355328" , // 英语专业八级
        "789964478543590784" , // AB级
        "789964478543590785" , // 三级
        "789964478543590786" // 专升本
    )
    /**
     * Each page fragment is built once, on first access, from its level id. fragmentAB, fragment3
     * and fragment are reused by both layouts.
     */
    private val fragmentCET4 by lazy {
        var fragment = BookListFragment.newInstance("532648787350438272")
        fragment
    }
    private val fragmentCET6 by lazy {
        var fragment = BookListFragment.newInstance("532648976328999296")
        fragment
    }
    private val fragmentYan by lazy {
        var fragment = BookListFragment.newInstance("532649680703635840")
        fragment
    }
    private val fragmentTEM4 by lazy {
        var fragment = BookListFragment.newInstance("532649491725076608")
        fragment
    }
    private val fragmentTEM8 by lazy {
        var fragment = BookListFragment.newInstance("532649586214355328")
        fragment
    }
    private val fragmentAB by lazy {
        var fragment = BookListFragment.newInstance("789964478543590784")
        fragment
    }
    private val fragment3 by lazy {
        var fragment = BookListFragment.newInstance("789964478543590785")
        fragment
    }
    private val fragment by lazy {
        var fragment = BookListFragment.newInstance("789964478543590786")
        fragment
    }

    override fun handleEvent() {
        super.handleEvent()
        var activity = this
        rg_book.setOnCheckedChangeListener { radioGroup, checkedId ->
            vp_book_list.currentItem = radioGroup.indexOfChild(radioGroup.findViewById(checkedId)) / 2
            // The marker drawable is first cleared from every RadioButton, then set on the checked
            // one, so exactly one tab shows it.
            var childCount = radioGroup.childCount
            for (index in 0 until childCount) {
                var childAt = radioGroup.getChildAt(index)
                if (childAt is RadioButton) {
                    childAt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            (radioGroup.findViewById<View>(checkedId) as RadioButton).setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_book, 0, 0, 0)
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
        }
        vp_book_list.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                var yewu_right = rg_book.getChildAt(position * 2) as RadioButton
                // Checking a button fires the checked-change listener, which sets the same page
                // again. The guard skips this when the button is already checked.
                if (yewu_right.isChecked == false) yewu_right.isChecked = true
                initX(position * 2)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        banner_book.setOnItemClickListener {
            // bannerList stays null until adverts load, so an early click does nothing.
            val advert = bannerList?.get(it)
            // If no level bean is saved, an empty BjyyBeanYewu3 is used and its id is passed on.
            val bjyyBeanYewu: BjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
            if (advert != null) {
                val banner2 = Banner2Detail()
                banner2.toBannerDetail4(advert, BasePresenter(activity), "v1_3", "1号", bjyyBeanYewu.id)
            }
        }
    }

    /**
     * Scrolls hs_b so the tab at this child index stays in view. The right edge limit is two
     * thirds of the screen width.
     */
    private fun initX(position: Int) {
        val screenWidth = DeviceUtil.getDeviceWidth(this) * 2 / 3
        val location = IntArray(2)
        val scrolltoView = rg_book.getChildAt(position)
        scrolltoView!!.getLocationOnScreen(location)
        // Example with a 1080 px wide screen: the limit is 720. A tab whose left edge is at 900
        // scrolls right by 180. A tab at -50 scrolls left by 150, which leaves a 100 px margin.
        if (location[0] > screenWidth) {
            hs_b.smoothScrollBy(location[0] - screenWidth, 0)
        } else if (location[0] <= 0) {
            hs_b.smoothScrollBy(location[0] - 100, 0)
        }
        return
    }

    override fun initData() {
        // 获取banner
        getPresenter().getAdvertisementb("v1_3", "1",{ adCommon: AdCommon ->
            bannerList?.clear()
            // The old list is cleared first. It is only replaced when the new list is non-empty,
            // so an empty response leaves bannerList empty.
            if (!adCommon.advertisementList.isEmpty()) {
                bannerList = adCommon.advertisementList as MutableList<Advert>
                banner_book.setImagesUrl(adCommon.advertisementList)
                // Auto-play runs only when there are at least two adverts.
                if (bannerList!!.size > 1) {
                    banner_book.startAutoPlay()
                } else {
                    banner_book.stopAutoPlay()
                }
            }
            // The banner container is hidden whenever no adverts are returned.
            csl1243.visibility = if (adCommon.advertisementList.isEmpty()) View.GONE else View.VISIBLE
        },{})
    }


    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The floating view is shown on each call, after the layout has been set.
        showFloatingView("v1_3","5")
    }

    override fun onDestroy() {
        // Nothing is reported when recordTime is 0. Otherwise the duration is sent with the
        // function type and the page name 图书配套.
        if (recordTime != 0L) {
            val value = JSONObject()
            value.put("statistic_type", "功能")
            value.put("page_name", "图书配套")
            SaUtil.useDuration(value,recordTime)
        }
        super.onDestroy()
    }

}
