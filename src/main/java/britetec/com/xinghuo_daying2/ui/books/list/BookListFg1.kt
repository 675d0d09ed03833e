/*
 * Shows one screen of book lists: a tab strip of radio buttons inside a horizontal scroller, a
 * ViewPager of BookListFragment pages, and an ad banner above them. The grade key passed in the
 * arguments decides the pages: one of the first five keys gives a single page and shows its
 * matching button, while "other" relabels three buttons and gives three pages. configView fills
 * the pager, and handleEvent keeps tabs and pages in step by mapping tab child index divided by
 * two to page number. initData loads the banner ads into bannerList, which the banner click
 * handler reads.
 */
package britetec.com.xinghuo_daying2.ui.books.list

import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksPagerAdapter

class BookListFg1 : LifeV4Fragment<BasePresenter>() {
    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"
        /**
         * The bundle is attached only when non-null; without it gradeKey and gradeName both
         * resolve to "".
         */
        fun getInstance(bundle: Bundle?): BookListFg1 {
            val fg= BookListFg1()
            if (null != bundle)
                fg.arguments = bundle
            return fg
        }
    }

    /**
     * Read once on first access; an unknown or empty key matches no branch in configView and
     * leaves the pager with no pages.
     */
    val gradeKey:String by lazy {
        arguments?.getString(GRADE_KEY) ?: ""
    }
    val gradeName:String by lazy {
        arguments?.getString(GRADE_NAME) ?: ""
    }
    /**
     * Entries 0 to 4 each select a single-page layout in configView, and entries 5 to 7 feed the
     * three pages of the "other" layout.
     */
    private val gradekeys= mutableListOf<String>("532648787350438272","532648976328999296","532649680703635840","532649491725076608"
            , "532649586214355328","789964478543590786","789964478543590785","789964478543590784")
    /**
     * Each page fragment is built only when configView first adds it to the list, so keys that are
     * not chosen never create their fragment.
     */
    private val fragmentCET4:BookListFragment by lazy {
        BookListFragment.newInstance(gradekeys[0])
    }
    private val fragmentCET6:BookListFragment by lazy {
        BookListFragment.newInstance(gradekeys[1])
    }
    private val fragmentYan:BookListFragment by lazy {
        BookListFragment.newInstance(gradekeys[2])
    }
    private val fragmentTEM4:BookListFragment by lazy {
        BookListFragment.newInstance(gradekeys[3])
    }
    private val fragmentTEM8:BookListFragment by lazy {
        BookListFragment.newInstance(gradekeys[4])
    }
    private val fragment_zhuan by lazy { BookListFragment.newInstance(gradekeys[5]) }
    private val fragment3 by lazy { BookListFragment.newInstance(gradekeys[6]) }
    private val fragmentAB:BookListFragment by lazy {
        BookListFragment.newInstance(gradekeys[7])
    }

    /**
     * Builds a new BasePresenter on every call, so initData's request runs on a fresh instance.
     */
    override fun getPresenter(): BasePresenter = BasePresenter(this@BookListFg1)

    override fun getLayoutResId(): Int = R.layout.activity_book_list4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById<TextView>(R.id.tv_title).text = "图书配套"

        val childFragmentManager = childFragmentManager
        val adapter = BooksPagerAdapter(childFragmentManager)
        val list = ArrayList<Fragment>()
        //四级
        if (gradeKey == gradekeys[0]) {
            list.add(fragmentCET4)
            requireView().findViewById<RadioButton>(R.id.rb_one).visibility = View.VISIBLE
        }
        //六级
        else if (gradeKey == gradekeys[1]) {
            list.add(fragmentCET6)
            requireView().findViewById<RadioButton>(R.id.rb_two).visibility = View.VISIBLE
        }
        //考研
        else if (gradeKey == gradekeys[2]) {
            list.add(fragmentYan)
            requireView().findViewById<RadioButton>(R.id.rb_three).visibility = View.VISIBLE
        }
        //专四
        else if (gradeKey == gradekeys[3]) {
            list.add(fragmentTEM4)
            requireView().findViewById<RadioButton>(R.id.rb_four).visibility = View.VISIBLE
        }
        //高级
        else if (gradeKey == gradekeys[4]) {
            list.add(fragmentTEM8)
            requireView().findViewById<RadioButton>(R.id.rb_five).visibility = View.VISIBLE
        }
        //其他
        else if (gradeKey == "other") {
            requireView().findViewById<RadioButton>(R.id.rb_one).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_two).visibility = View.VISIBLE
            // Compound drawables are cleared on the second and third buttons so that only the
            // checked tab shows the shape_book marker set by handleEvent.
            requireView().findViewById<RadioButton>(R.id.rb_two).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            requireView().findViewById<RadioButton>(R.id.rb_three).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_three).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            requireView().findViewById<View>(R.id.v_1).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_2).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_one).text = "专升本"
            requireView().findViewById<RadioButton>(R.id.rb_two).text = "三级"
            requireView().findViewById<RadioButton>(R.id.rb_three).text = "AB级"
            list.add(fragment_zhuan)
            list.add(fragment3)
            list.add(fragmentAB)
            // The limit equals the page count (3), so every page stays alive while the user
            // swipes.
            requireView().findViewById<ViewPager>(R.id.vp_book_list).offscreenPageLimit = list.size
            adapter.dataList = list
            requireView().findViewById<ViewPager>(R.id.vp_book_list).adapter = adapter
            // The 500 ms delay defers selecting page 0 and its button until after this method
            // returns. If handleEvent's listener is attached by then, checking the button also
            // draws the tab marker.
            requireView().findViewById<ViewPager>(R.id.vp_book_list).postDelayed({
                try {
                    requireView().findViewById<ViewPager>(R.id.vp_book_list).currentItem = 0
                    (requireView().findViewById<RadioGroup>(R.id.rg_book).getChildAt(0) as RadioButton).isChecked = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 500)
            // Returning here skips the single-page setup below.
            return
        }
        // With one matched key this is 1, and with no match it is 0.
        requireView().findViewById<ViewPager>(R.id.vp_book_list).offscreenPageLimit = list.size
        adapter.dataList = list
        requireView().findViewById<ViewPager>(R.id.vp_book_list).adapter = adapter
        try {
            var index = 0
            // Finds the child index of the last visible RadioButton in the group; index stays 0 if
            // none is visible.
            for (i in 0 until requireView().findViewById<RadioGroup>(R.id.rg_book).childCount) {
                val rb = requireView().findViewById<RadioGroup>(R.id.rg_book).getChildAt(i)
                if ((rb is RadioButton) && rb.visibility == View.VISIBLE) {
                    index = i
                }
            }
            requireView().findViewById<ViewPager>(R.id.vp_book_list).postDelayed({
                try {
                    // index is a child index, not a page number. For example, a visible rb_three
                    // at child 4 asks for item 4 of a one-page pager, and ViewPager clamps that to
                    // page 0. Checking the button then lets the change listener set item 4 / 2 =
                    // 2, which is clamped the same way.
                    requireView().findViewById<ViewPager>(R.id.vp_book_list).currentItem = index
                    (requireView().findViewById<RadioGroup>(R.id.rg_book).getChildAt(index) as RadioButton).isChecked = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The division by two assumes radio buttons sit at even child indexes with other views
        // between them, so button child 4 maps to page 2.
        requireView().findViewById<RadioGroup>(R.id.rg_book).setOnCheckedChangeListener { group, checkedId ->
            requireView().findViewById<ViewPager>(R.id.vp_book_list).currentItem =
                    group.indexOfChild(group.findViewById(checkedId)) / 2
            for (i in 0 until group.childCount) {
                val button = group.getChildAt(i)
                if (button is RadioButton) {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            (group.findViewById<View>(checkedId) as RadioButton).setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_book,0,0,0)
            // The Sensors tracking call is made by hand inside the listener, after the marker
            // drawable is moved.
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        requireView().findViewById<ViewPager>(R.id.vp_book_list).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // This is the inverse of the listener's mapping, so page 1 maps to child 2. The
                // isChecked guard skips setting a button that is already checked.
                val checkBox = requireView().findViewById<RadioGroup>(R.id.rg_book).getChildAt(position * 2) as RadioButton
                if (!checkBox.isChecked) {
                    checkBox.isChecked = true
                }
                initX(position * 2)
            }

        })
        // it is the banner position and is used as an index into bannerList. Before initData has
        // stored a list, bannerList is null and a click does nothing.
        requireView().findViewById<FlyBanner>(R.id.banner_book).setOnItemClickListener {
            val stringBannerBean = bannerList?.get(it)
            // If no grade bean is cached under this MMKV key, a default BjyyBeanYewu3 is used and
            // its id is passed on.
            val bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)?:BjyyBeanYewu3()
            if (stringBannerBean != null) {
                Banner2Detail().toBannerDetail4(stringBannerBean, BasePresenter(this), "v1_3", "1号", bjyyBeanYewu3.id)
            }
        }
    }
    private fun initX(position: Int) {
        // Sets the threshold at two thirds of the screen width, e.g. 720 px on a 1080 px wide
        // device. A tab whose left edge is at x=900 scrolls the strip 180 px right, and one at
        // x=-50 scrolls it 150 px left, leaving a 100 px margin.
        val mHorizontalScrollViewLength = DeviceUtil.getDeviceWidth(requireActivity()) * 2 / 3
        val location = IntArray(2)
        (requireView().findViewById<RadioGroup>(R.id.rg_book).getChildAt(position)).getLocationOnScreen(location)
        if (location[0] > mHorizontalScrollViewLength) {
            requireView().findViewById<HorizontalScrollView>(R.id.hs_b).smoothScrollBy(location[0] - mHorizontalScrollViewLength, 0)
        } else if (location[0] <= 0) {
            requireView().findViewById<HorizontalScrollView>(R.id.hs_b).smoothScrollBy(location[0] - 100, 0)
        }
    }
    var bannerList: MutableList<Advert>? = null
    override fun initData() {
        // The failure callback is empty, so on error the banner keeps whatever it showed before.
        getPresenter().getAdvertisementb("v1_3","1" ,{
            bannerList?.clear()
            // The whole banner container is hidden when the response has no ads.
            requireView().findViewById<ConstraintLayout>(R.id.csl1243).visibility = if (it.advertisementList.isEmpty()) View.GONE else View.VISIBLE
            if (it.advertisementList.isNotEmpty()) {
                // The response list is cast to MutableList and stored, so clicks index into the
                // same list the banner shows.
                bannerList = it.advertisementList as MutableList<Advert>
                requireView().findViewById<FlyBanner>(R.id.banner_book).setImagesUrl(it.advertisementList)
                // Auto-play starts only when there are at least two images; a single image stays
                // still.
                if (bannerList!!.size > 1) {
                    requireView().findViewById<FlyBanner>(R.id.banner_book).startAutoPlay()
                } else {
                    requireView().findViewById<FlyBanner>(R.id.banner_book).stopAutoPlay()
                }
            }
        },{

        })
    }
    override fun onDestroy() {
        // recordTime is read from the base class, and a zero value means no time was recorded, so
        // no usage duration is reported. Reporting happens before super.onDestroy runs.
        if (recordTime != 0L) {
            val jsonObject = JSONObject()
            jsonObject.put("statistic_type","功能")
            jsonObject.put("page_name","图书配套")
            SaUtil.useDuration(jsonObject, recordTime)
        }
        super.onDestroy()
    }
}
