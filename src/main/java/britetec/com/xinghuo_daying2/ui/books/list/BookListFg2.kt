/*
 * Shows the book list screen as a ViewPager of BookListFragment pages, with a horizontally
 * scrolling RadioGroup as tabs and an advert banner above. configView picks either three pages
 * (when gradeKey is "other") or eight, and may preselect the page whose key matches a saved
 * selection. handleEvent links the tabs and the pager both ways: a checked tab moves the pager,
 * and a page change checks its tab and scrolls it into view. initData loads the banner adverts
 * into bannerList, which the banner click handler then reads by index.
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
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksPagerAdapter
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity

class BookListFg2 : LifeV4Fragment<BasePresenter>() {

    /**
     * The order matches the eight pages added in the non-"other" branch. An index found here is
     * used directly as a ViewPager page index in that layout.
     */
    private val gradekeys: MutableList<String> = mutableListOf("532648787350438272", "532648976328999296"
            , "532649680703635840", "532649491725076608",
            "532649586214355328", "789964478543590784", "789964478543590785", "789964478543590786")

    /**
     * Each page fragment is created on first access and then reused, so both branches of
     * configView share the same instances where they overlap.
     */
    private val fragmentCET4: BookListFragment by lazy { BookListFragment.newInstance("532648787350438272") }
    private val fragmentCET6: BookListFragment by lazy { BookListFragment.newInstance("532648976328999296") }
    private val fragmentYan: BookListFragment by lazy { BookListFragment.newInstance("532649680703635840") }
    private val fragmentTEM4: BookListFragment by lazy { BookListFragment.newInstance("532649491725076608") }
    private val fragmentTEM8: BookListFragment by lazy { BookListFragment.newInstance("532649586214355328") }
    private val fragmentAB: BookListFragment by lazy { BookListFragment.newInstance("789964478543590784") }
    private val fragment3: BookListFragment by lazy { BookListFragment.newInstance("789964478543590785") }
    private val fragment: BookListFragment by lazy { BookListFragment.newInstance("789964478543590786") }


    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_book_list2

    override fun configView(view: View) {
        super.configView(view)
        // Every findViewById here goes through requireView(), so configView must run only after
        // the fragment's view exists.
        requireView().findViewById<TextView>(R.id.tv_title).text = "图书配套"
        val adapter = BooksPagerAdapter(childFragmentManager)
        val list = mutableListOf<Fragment>()
        // An empty gradeKey, which is what getInstance gives when no bundle is passed, takes the
        // else branch with all eight pages.
        if (gradeKey == "other") {
            requireView().findViewById<RadioButton>(R.id.rb_one).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_two).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_three).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_1).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_2).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_one).text = "专升本"
            requireView().findViewById<RadioButton>(R.id.rb_two).text = "三级"
            requireView().findViewById<RadioButton>(R.id.rb_three).text = "AB级"
            // The "other" layout orders its three pages as fragment, fragment3, fragmentAB, which
            // is the reverse of their order at the end of gradekeys; the preselection below
            // depends on this.
            list.add(fragment)
            list.add(fragment3)
            list.add(fragmentAB)
        } else {
            requireView().findViewById<RadioButton>(R.id.rb_one).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_two).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_three).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_four).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_five).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_6).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_7).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rb_8).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_1).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_2).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_3).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_4).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_5).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_6).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_7).visibility = View.VISIBLE
            list.add(fragmentCET4)
            list.add(fragmentCET6)
            list.add(fragmentYan)
            list.add(fragmentTEM4)
            list.add(fragmentTEM8)
            list.add(fragmentAB)
            list.add(fragment3)
            list.add(fragment)
        }
        // Setting the limit to the page count keeps every page alive while the user switches tabs,
        // so none is rebuilt.
        requireView().findViewById<ViewPager>(R.id.vp_book_list).offscreenPageLimit = list.size
        adapter.dataList = list
        requireView().findViewById<ViewPager>(R.id.vp_book_list).adapter = adapter
        val any_common_json = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (any_common_json != null) {
            try {
                // indexOf gives -1 when the saved id is not a key of the shown pages, and then no
                // page is preselected.
                val indexOf = if (gradeKey == "other") gradekeys.takeLast(3).reversed().indexOf(any_common_json.id)
                else gradekeys.indexOf(any_common_json.id)
                // The lambda looks up the view when it runs, and does nothing if the view is
                // gone by the time the 500 ms have passed.
                requireView().findViewById<ViewPager>(R.id.vp_book_list).postDelayed({
                    // For example, a saved id equal to the last gradekeys entry gives index 7 in
                    // the eight-page layout, or index 0 in the "other" layout after
                    // takeLast(3).reversed().
                    if (indexOf != -1 && view != null) {
                        requireView().findViewById<ViewPager>(R.id.vp_book_list).currentItem = indexOf
                        // Only index 0 checks its tab by hand. The pager already shows page 0, so
                        // setting currentItem to 0 does not fire onPageSelected, which is what
                        // checks the tab for any other index.
                        if (indexOf == 0) {
                            requireView().findViewById<RadioGroup>(R.id.rg_book).getChildAt(indexOf).let {
                                it as RadioButton
                                it.isChecked = true
                            }
                        }
                    }
                }, 500)
            } catch (ex: Exception) {
                // A failed preselection is only logged, and the pager stays on its first page.
                ex.printStackTrace()
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The RadioGroup children alternate between a button and a divider view, so a button at
        // child index 2n stands for page n. For example, child 4 maps to page 2.
        requireView().findViewById<RadioGroup>(R.id.rg_book).setOnCheckedChangeListener { group, i ->
            requireView().findViewById<ViewPager>(R.id.vp_book_list).currentItem = (group.indexOfChild(group.findViewById(i))) / 2
            // Clears the left drawable from every button so that only the newly checked one
            // carries the shape_book marker.
            for (ii in 0 until group.childCount) {
                val rb: View = group.getChildAt(ii)
                if (rb is RadioButton) {
                    rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            val findViewById = group.findViewById<View>(i)
            findViewById as RadioButton
            findViewById.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_book, 0, 0, 0)
            SensorsDataAutoTrackHelper.trackRadioGroup(group, i)
        }
        requireView().findViewById<ViewPager>(R.id.vp_book_list).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Checking the tab fires the checked-change listener, which sets the same currentItem
            // again. Because the page does not change, this does not loop.
            override fun onPageSelected(position: Int) {
                val childAt = requireView().findViewById<RadioGroup>(R.id.rg_book).getChildAt(position * 2)
                childAt as RadioButton
                if (!childAt.isChecked) {
                    childAt.isChecked = true
                }
                // The value passed is the RadioGroup child index of the tab (page times two), not
                // the page index.
                initX(position * 2)

            }

        })
        requireView().findViewById<FlyBanner>(R.id.banner_book).setOnItemClickListener {
            // The click index is used directly as an index into bannerList, so the list must stay
            // in the same order as the images given to setImagesUrl in initData.
            val advert = bannerList[it]
            /**
             * 广告位点击
             */
            presenter.advertisingPv(advert.key)


            // Only adverts whose goodtype is "smartBook" open a screen. Every other type is only
            // counted by advertisingPv.
            when (advert.goodtype) {
                "smartBook" -> {
                    AnkoInternals.internalStartActivity(requireActivity(), EBookListActivity::class.java, arrayOf())

                }
                else -> {


                }


            }
        }
    }


    /**
     * Scrolls the tab strip so that the given tab stays in view. When its left edge is past two
     * thirds of the screen width, the strip scrolls right by the overshoot: on a 1080 px wide
     * screen maxWidth is 720, and a tab at x = 900 scrolls by 180. When the edge is at or left of
     * 0, the strip scrolls left by a further 100 px: a tab at x = -50 scrolls by -150.
     */
    private fun initX(positionX: Int) {
        val maxWidth = DeviceUtil.getDeviceWidth(requireActivity()) * 2 / 3
        val location = IntArray(2)
        requireView().findViewById<RadioGroup>(R.id.rg_book).getChildAt(positionX).getLocationOnScreen(location)
        if (location[0] > maxWidth) {
            requireView().findViewById<HorizontalScrollView>(R.id.hs_b).smoothScrollBy(location[0] - maxWidth, 0)
        } else if (location[0] <= 0)
            requireView().findViewById<HorizontalScrollView>(R.id.hs_b).smoothScrollBy(location[0] - 100, 0)
        else
            return

    }


    override fun initData() {

        // The callback uses requireView(), so it assumes the view still exists when the banner
        // data arrives.
        presenter.getEBookBanner() {
            // The list is cleared first, so a repeated load replaces the adverts instead of
            // appending duplicates.
            bannerList.clear()

            // every advert is kept for click handling
            if (it.isNotEmpty()) {
                // bannerList holds one advert per banner image.
                bannerList.addAll(it)
            }
            // An empty result hides the whole banner container instead of showing an empty banner.
            requireView().findViewById<ConstraintLayout>(R.id.csl1243).visibility = (
                    if (it.isNotEmpty()) View.VISIBLE else View.GONE)
            requireView().findViewById<FlyBanner>(R.id.banner_book).setImagesUrl(it)
            // Autoplay is stopped after the images are set, so the banner only changes when the
            // user swipes.
            requireView().findViewById<FlyBanner>(R.id.banner_book).stopAutoPlay()

        }

    }

    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"
        /**
         * Arguments are attached only when a bundle is given. Without one, gradeKey, gradeName and
         * title all read as empty strings.
         */
        fun getInstance(bundle: Bundle?): BookListFg2 {
            val noteListFg = BookListFg2()
            bundle?.let {
                noteListFg.arguments = it
            }
            return noteListFg
        }
    }

    /**
     * Each of these lazy values reads its argument once, on first access. Later changes to
     * arguments are not seen.
     */
    private val title: String by lazy {
        arguments?.getString("title") ?: ""
    }
    val gradeKey: String by lazy {
        arguments?.getString(GRADE_KEY) ?: ""
    }
    val gradeName: String by lazy {
        arguments?.getString(GRADE_NAME) ?: ""
    }
    private val bannerList: MutableList<Advert> by lazy {
        mutableListOf<Advert>()
    }


    override fun onDestroy() {
        // The usage-duration event is sent only when recordTime is non-zero, and it is sent before
        // the base class runs its own onDestroy.
        if (recordTime != 0L) {
            val jsonData: JSONObject = JSONObject()
            jsonData.put("statistic_type", "功能")
            jsonData.put("page_name", "图书配套")
            SaUtil.useDuration(jsonData,recordTime)
        }
        super.onDestroy()
    }





}
