/*
 * Hosts two fragment pages in a ViewPager under a toolbar, with two tab headers whose text color
 * and underline view mark the selected page. String extras from the launching intent are read
 * lazily, and a missing extra becomes an empty string. initData copies them into one Bundle shared
 * by both fragments. Selection stays in step from both directions: tapping a header restyles the
 * headers and moves the pager, and the page-change listener restyles them after a swipe. initData
 * also styles the first header by hand and selects page 0, so the first screen matches the pager.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import org.jetbrains.anko.textColorResource
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialEnglishMineFragment
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialEnglishWriteFragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishActivity : LifeFullActivity<BasePresenter>() {
    override val layoutResId: Int
        get() = R.layout.activity_special_english

    /**
     * The presenter is overridden with the narrower NetLessonsPresenter type, which is allowed for
     * a read-only val. It is created eagerly, together with the activity.
     */
    override val presenter: NetLessonsPresenter = NetLessonsPresenter(this)

    /**
     * These are the intent extra keys for callers that launch this activity. initData reuses the
     * same string values as Bundle keys for the fragments.
     */
    companion object{
        const val TYPE = "type"
        const val TITLE = "title"
        const val TITLE1 = "title1"
        const val VIDEO_KEY = "videoKey"
        const val EXERCISE_TYPE = "exercisesType"
    }

    /**
     * Lazy, so the intent is read on first use while the activity is running, not during
     * construction. orEmpty turns a missing extra into "".
     */
    private val type:String by lazy {intent.getStringExtra(TYPE).orEmpty() }

    private val title1:String by lazy {intent.getStringExtra(TITLE1).orEmpty() }
    private val titleValue:String by lazy {intent.getStringExtra(TITLE).orEmpty() }
    private val videoKey:String by lazy {intent.getStringExtra(VIDEO_KEY).orEmpty() }
    private val exercisesType:String by lazy {intent.getStringExtra(EXERCISE_TYPE).orEmpty() }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Handles swipes. onPageSelected restyles the headers for page 0 or 1, and any other
        // position leaves them unchanged.
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                when(position) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_1).textColorResource = R.color.color_008aff
                        findViewById<TextView>(R.id.tv_line_1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_2).textColorResource = R.color.color_c4cbde
                        findViewById<TextView>(R.id.tv_line_2).visibility = View.GONE
                    }
                    1 -> {
                        findViewById<TextView>(R.id.tv_1).textColorResource = R.color.color_c4cbde
                        findViewById<TextView>(R.id.tv_line_1).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_2).textColorResource = R.color.color_008aff
                        findViewById<TextView>(R.id.tv_line_2).visibility = View.VISIBLE
                    }
                }
            }
        })

        // A header tap restyles both headers, then moves the pager. When the page actually
        // changes, onPageSelected applies the same styling a second time.
        findViewById<ConstraintLayout>(R.id.cl_item_1).setOnClickListener {
            findViewById<TextView>(R.id.tv_1).textColorResource = R.color.color_008aff
            findViewById<TextView>(R.id.tv_line_1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_2).textColorResource = R.color.color_c4cbde
            findViewById<TextView>(R.id.tv_line_2).visibility = View.GONE
            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
        }

        findViewById<ConstraintLayout>(R.id.cl_item_2).setOnClickListener {
            findViewById<TextView>(R.id.tv_1).textColorResource = R.color.color_c4cbde
            findViewById<TextView>(R.id.tv_line_1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_2).textColorResource = R.color.color_008aff
            findViewById<TextView>(R.id.tv_line_2).visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
        }

    }

    override fun initData() {
        super.initData()
        val mFragTitles: MutableList<String> = mutableListOf()
        val mFragments: MutableList<Fragment> = mutableListOf()
        // The keys are the literal values of the companion constants, so both fragments receive
        // the extras under the same names the intent used.
        val bundle = Bundle().apply {
            putString("type", type)
            putString("title", titleValue)
            putString("title1", title1)
            putString("videoKey", videoKey)
            putString("exercisesType", exercisesType)
        }
        // The order of adding fixes the page indices: this fragment is page 0 (the tv_1 header)
        // and the next is page 1 (the tv_2 header). The listener and the click handlers depend on
        // this order.
        mFragments.add(SpecialEnglishWriteFragment.newInstance(bundle))
        mFragments.add(SpecialEnglishMineFragment.newInstance(bundle))
        val adapterlan = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, mFragTitles, mFragments, 1)
        // offscreenPageLimit equals the page count (2), so switching pages does not destroy either
        // fragment's view.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = mFragments.size
        adapterlan.clear(findViewById<ViewPager>(R.id.view_pager))
        findViewById<ViewPager>(R.id.view_pager).adapter = adapterlan
        // The initial styling is set by hand because setCurrentItem(0) on a newly attached pager
        // that is already at 0 does not call onPageSelected.
        findViewById<TextView>(R.id.tv_1).textColorResource = R.color.color_008aff
        findViewById<TextView>(R.id.tv_line_1).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_2).textColorResource = R.color.color_c4cbde
        findViewById<TextView>(R.id.tv_line_2).visibility = View.GONE
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
    }

}
