/*
 * Shows a listening-practice screen: a row of category radio buttons above a fragment pager, plus
 * a search overlay laid over them. Intent extras pick the mode. Types "1" and "3" load the tab
 * list through the presenter and build one radio button and one ListenSYFragment per tab, while
 * type "2" shows a single fragment with no tabs. The radio group and the pager are kept in step by
 * listeners in both directions, which works because button index equals page index. The search
 * overlay is hidden by the back button or by an EventBus message, and the time spent on the page
 * is reported when the activity is destroyed.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.EventMsg2
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenSYFragment
import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenSearchFragment

class ListenSYActivity : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_listen_shuangyu
    }

    /**
     * Each extra is read lazily on first use and falls back to an empty string when absent, so
     * later comparisons such as type == "2" never see null.
     */
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }
    private val type by lazy { intent.getStringExtra("type") ?: "" }
    private val from by lazy { intent.getStringExtra("from") ?: "" }
    private val gradeKey by lazy { intent.getStringExtra("grade_key") ?: "" }
    private val key by lazy { intent.getStringExtra("key") ?: "" }

    /**
     * Pages for the pager, filled in the same order as radio buttons are added to rg_lesson, so a
     * button's child index is also its page index.
     */
    private val dataList by lazy { mutableListOf<Fragment>() }
    /**
     * Assigned inside the fragment transaction in configView, and read by the search button click,
     * so configView must run before that click can happen.
     */
    private lateinit var listenSearchFragment: ListenSearchFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).fullScreen(false).statusBarColor(R.color.color_FFF5F6F9).navigationBarColor(R.color.color_FFF5F6F9).statusBarDarkFont(true).init()
    }

    override fun configView() {
        super.configView()
        findViewById<ViewPagerSlide>(R.id.vp_lesson).setScroll(false)
        findViewById<TextView>(R.id.tv_title).text = pageTitle

        // The check keeps a second configView call from registering twice. onDestroy unregisters
        // without checking.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        findViewById<EmptyViewNewNew>(R.id.emptyview1415).run {
            bind(this@ListenSYActivity.findViewById<ConstraintLayout>(R.id.cl12))
            notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
        }

        // The search fragment gets key when type is "2" and gradeKey otherwise. The also block
        // assigns listenSearchFragment while add's arguments are evaluated, which is before
        // show(listenSearchFragment) reads it.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_search, ListenSearchFragment.newInstance(if (type == "2") key else gradeKey, type).also {
                listenSearchFragment = it
            }, ListenSearchFragment::class.java.name)
            .show(listenSearchFragment)
            .commit()
    }

    /**
     * Picks a branch by type. Any other value runs no branch, so the empty view stays in its
     * loading state.
     */
    override fun initData() {
        super.initData()
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).loading()
        when (type) {
            "1" -> {
                // Type "1": the success callback builds tabs from tabList, an empty list shows the
                // no-data view, and failures go to NetCodeUtils.codeDialog.
                presenter.getHomeCateList10(type, gradeKey, "1", { it ->
                    if (it.tabList.size > 0) {
                        findViewById<RadioGroup>(R.id.rg_lesson).visibility = View.VISIBLE

                        // When from is "专项" only the tab whose key equals gradeKey is kept, which
                        // normally leaves one tab. Otherwise every tab is kept.
                        it.tabList.filter {
                            if (from == "专项")
                                it.key == gradeKey
                            else
                                true

                        }.let {
                            val volumeSize = it.size
                            dataList.clear()
                            findViewById<EmptyViewNewNew>(R.id.emptyview1415).success()
                            // Overrides the VISIBLE set above: with a single tab the group is
                            // hidden, and the pager shows only that tab's fragment.
                            findViewById<RadioGroup>(R.id.rg_lesson)?.visibility = if (volumeSize > 1) View.VISIBLE else View.GONE

                            it.forEachIndexed { index, it ->
                                RadioButton(this).apply {
                                    layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT)
                                    buttonDrawable = null
                                    background = null
                                    // Every button except the last gets the bg_tiku27 drawable on
                                    // its right plus 14dp padding. For example, with three tabs,
                                    // indices 0 and 1 get it and index 2 does not.
                                    if (index < volumeSize - 1) {
                                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                                        compoundDrawablePadding = dip(14)
                                        setPadding(0, 0, dip(14), 0)
                                    } else {
                                        setPadding(0, 0, 0, 0)
                                    }
                                    text = it.name
                                    setTextColor(ContextCompat.getColorStateList(context, R.color.color_book_rb))
                                    textSize = 15f
                                    typeface = Typeface.DEFAULT_BOLD
                                    gravity = Gravity.CENTER
                                    this@ListenSYActivity.findViewById<RadioGroup>(R.id.rg_lesson).addView(this)
                                    // Added in the same step as the button, which keeps dataList
                                    // and the radio children aligned by index.
                                    dataList.add(ListenSYFragment.newInstance(gradeKey, it.key, "1"))
                                }
                            }
                            (findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(0) as? RadioButton)?.isChecked = true
                        }

                        // A new adapter is built over dataList and replaces the pager's adapter.
                        // This runs even when the filter removed every tab.
                        val adapter = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, arrayListOf(), dataList, 1)
                        adapter.clear(findViewById(R.id.vp_lesson))
                        findViewById<ViewPagerSlide>(R.id.vp_lesson).adapter = adapter

                        // 接收从其他页面跳来时传递的年级key，对应显示 TabFragment
                        it.tabList.indexOfFirst { it.key == gradeKey }.let {
                            if (it != -1) {
                                (findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(it) as? RadioButton)?.isChecked = true
                                findViewById<ViewPagerSlide>(R.id.vp_lesson).setCurrentItem(it)
                            }
                        }
                    } else {
                        findViewById<EmptyViewNewNew>(R.id.emptyview1415).nodata()
                    }
                }, { NetCodeUtils.codeDialog(it, this, true) })
            }
            "2" -> {
                // Type "2" makes no request: it shows content at once, with one fragment built
                // from key and the tab row hidden.
                findViewById<EmptyViewNewNew>(R.id.emptyview1415).success()
                dataList.add(ListenSYFragment.newInstance(gradeKey, key, "2"))
                findViewById<RadioGroup>(R.id.rg_lesson).visibility = View.GONE
                val adapter = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, arrayListOf(), dataList, 1)
                adapter.clear(findViewById(R.id.vp_lesson))
                findViewById<ViewPagerSlide>(R.id.vp_lesson).adapter = adapter
            }
            "3" -> {
                // Type "3" follows the same flow as type "1", but it has no "专项" filter and each
                // fragment gets "3".
                presenter.getHomeCateList10(type, gradeKey, "1", { it ->
                    if (it.tabList.size > 0) {

                        findViewById<RadioGroup>(R.id.rg_lesson).run {
                            visibility = View.VISIBLE
                            // Sets the tab row height to 44dp. This assumes rg_lesson's parent is
                            // a ConstraintLayout, or the cast throws.
                            val ps = layoutParams as ConstraintLayout.LayoutParams
                            ps.height = XHUtils.dip2px(this@ListenSYActivity, 44f)
                            layoutParams = ps
                        }


                        val volumeSize = it.tabList.size

                        dataList.clear()
                        findViewById<EmptyViewNewNew>(R.id.emptyview1415).success()
                        it.tabList.forEachIndexed { index, it ->
                            RadioButton(this).apply {
                                layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT)
                                buttonDrawable = null
                                background = null
                                if (index < volumeSize - 1) {
                                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                                    compoundDrawablePadding = dip(14)
                                    setPadding(0, 0, dip(14), 0)
                                } else {
                                    setPadding(0, 0, 0, 0)
                                }
                                text = it.name
                                setTextColor(ContextCompat.getColorStateList(context, R.color.color_book_rb))
                                textSize = 15f
                                typeface = Typeface.DEFAULT_BOLD
                                gravity = Gravity.CENTER
                                this@ListenSYActivity.findViewById<RadioGroup>(R.id.rg_lesson).addView(this)
                                dataList.add(ListenSYFragment.newInstance(gradeKey, it.key, "3"))
                            }
                        }

                        (findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(0) as RadioButton).isChecked = true

                        val adapter = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, arrayListOf(), dataList, 1)
                        adapter.clear(findViewById(R.id.vp_lesson))
                        findViewById<ViewPagerSlide>(R.id.vp_lesson).adapter = adapter

                        // 接收从其他页面跳来时传递的年级key，对应显示 TabFragment
                        it.tabList.indexOfFirst { it.key == gradeKey }.let {
                            if (it != -1) {
                                (findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(it) as? RadioButton)?.isChecked = true
                                findViewById<ViewPagerSlide>(R.id.vp_lesson).setCurrentItem(it)
                            }
                        }
                    } else {
                        findViewById<EmptyViewNewNew>(R.id.emptyview1415).nodata()
                    }
                }, { NetCodeUtils.codeDialog(it, this, true) })
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Goes through the overridden onBackPressed, so while the search overlay is open the first
        // tap only closes it.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 类目被点击，对应显示 TabFragment
        findViewById<RadioGroup>(R.id.rg_lesson).setOnCheckedChangeListener { group, checkedId ->
            (findViewById<ViewPagerSlide>(R.id.vp_lesson)).currentItem = (group.indexOfChild(group.findViewById(checkedId)))
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        // ViewPager 被滑动，对应显示 RadioButton
        findViewById<ViewPagerSlide>(R.id.vp_lesson).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Mirrors pager moves back to the buttons. The isChecked guard skips buttons that are
            // already checked. The hard cast assumes a radio button exists for every page
            // position.
            override fun onPageSelected(position: Int) {
                findViewById<RadioGroup>(R.id.rg_lesson).run {
                    (getChildAt(position) as RadioButton).run {
                        if (!isChecked) isChecked = true
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            // Clears the previous query before showing the overlay again. This relies on
            // listenSearchFragment having been set in configView.
            listenSearchFragment.clearText()
            findViewById<FrameLayout>(R.id.fl_search).visibility = View.VISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroy() {
        // The duration is reported only when recordTime is nonzero. page_name depends on type:
        // with type "2" and title "A" it is "练听力-分题型练-A", and any other type gives "练听力-A".
        if (recordTime != 0L) {
            val properties = JSONObject()
            properties.put("statistic_type", "功能".toString())
            properties.put("page_name", if (type == "2") "练听力-分题型练-" + pageTitle else "练听力-${pageTitle}")
            SaUtil.useDuration(properties, recordTime)
        }
        super.onDestroy()
        // Unregisters after super.onDestroy, which stops the activity from getting further close
        // messages.
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {

        // An open search overlay takes the back press: it is hidden and the activity stays.
        if (findViewById<View>(R.id.fl_search).visibility == View.VISIBLE) {
            findViewById<View>(R.id.fl_search).visibility = View.GONE
            return
        }
        super.onBackPressed()
    }


    /**
     * POSTING runs this on the poster's thread, so the visibility change assumes messages are
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // A null message gives a null action and matches nothing. Only "closeListenSearch" is
        // handled, and it hides the overlay.
        when (msg?.action) {
            "closeListenSearch" -> {
                findViewById<View>(R.id.fl_search).visibility = View.GONE
            }
        }
    }
}
