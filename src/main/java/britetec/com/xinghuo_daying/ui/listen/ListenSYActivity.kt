/*
 * Hosts a listening screen whose pages depend on the intent's "type" extra. The screen title also
 * comes from the intent, and a ListenSearchFragment is placed in the fl_search panel. For types
 * "1" and "3", initData asks the presenter for a tab list and adds one radio button and one
 * ListenSYFragment per tab, then attaches the pager adapter. Type "2" gets a single page and no
 * tab row. handleEvent keeps the radio group and pager in step both ways; back presses and an
 * EventBus message close the search panel before the activity itself.
 */
package britetec.com.xinghuo_daying.ui.listen

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_listen_shuangyu.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.json.JSONObject

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.cc.SaUtil
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.listen.fragment.ListenSYFragment
import britetec.com.xinghuo_daying.ui.listen.fragment.ListenSearchFragment
import britetec.com.xinghuo_daying.utlis.Utils

class ListenSYActivity : LifeActivity<HomePresenter>(){

    /**
     * Every extra falls back to an empty string when absent, so these lazy values are never null;
     * the title is also sent as page_name in the duration report.
     */
    private val pageTitle: String by lazy {
        intent.getStringExtra("title")?:""
    }

    /**
     * "1" and "3" load tabs from the presenter and "2" builds one fixed page; any other value
     * leaves the empty view in its loading state with no adapter.
     */
    private val type: String by lazy {
        intent.getStringExtra("type")?:""
    }
    private val gradeKey: String by lazy {
        intent.getStringExtra("grade_key")?:""
    }
    /**
     * Read only when type is "2", as both the search key and the single page's key.
     */
    private val key: String by lazy {
        intent.getStringExtra("key")?:""
    }

    /**
     * Pages are added in the same order as the radio buttons, so a button's index in rg_lesson is
     * its pager position.
     */
    private val dataList by lazy {
        mutableListOf<Fragment>()
    }

    /**
     * Assigned in configView; the search icon's click handler calls it, so configView must run
     * before that click can fire.
     */
    private lateinit var listenSearchFragment: ListenSearchFragment
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_listen_shuangyu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .fullScreen(false)
                .statusBarColor(R.color.color_FFF5F6F9)
                .navigationBarColor(R.color.color_FFF5F6F9)
                .statusBarDarkFont(true)
                .init()
    }

    override fun configView() {
        super.configView()
        vp_lesson.setScroll(false)
        tv_title.text=pageTitle
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        emptyview1415.bind(cl12)
        emptyview1415.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
        // Type "2" searches by key, while every other type searches by gradeKey.
        listenSearchFragment = ListenSearchFragment.newInstance(if (type=="2")key else gradeKey, type)
        // The fragment is always shown inside fl_search, so whether the user sees it depends only
        // on fl_search's visibility.
        supportFragmentManager.beginTransaction().add(R.id.fl_search, listenSearchFragment,  ListenSearchFragment::class.java.name).show(listenSearchFragment).commit()
    }

    override fun initData() {
        super.initData()
        // The loading state stays until the presenter callback or the type "2" branch replaces it.
        emptyview1415.loading()
        when(type){
            "1","3"->{
                presenter.getHomeCateList10(type, gradeKey, "1", { homeData ->
                    val tabList = homeData.tabList
                    // With an empty tab list nothing else happens, so the loading state stays and
                    // vp_lesson gets no adapter.
                    if (tabList.size > 0) {
                        when (type) {
                            "1" -> {
                                rg_lesson.visibility = View.VISIBLE
                                dataList.clear()
                                emptyview1415.success()
                                // Each tab adds one button and one fragment at the same index,
                                // which is what the index-based sync in handleEvent relies on.
                                tabList.forEachIndexed { index, gradeMenu ->
                                    radioButton@ with(RadioButton(this)) {
                                        var params = RadioGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                        buttonDrawable = null
                                        background = null
                                        // Every tab except the last gets a trailing divider and
                                        // 14dp of right padding; with 3 tabs, indices 0 and 1 get
                                        // it and index 2 does not.
                                        if (index < tabList.size - 1) {
                                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                                            compoundDrawablePadding = dip(14)
                                            setPadding(0, 0, dip(14), 0)
                                        } else {
                                            setPadding(0, 0, 0, 0)
                                        }
                                        text = gradeMenu.name
                                        setTextColor(ContextCompat.getColorStateList(this@ListenSYActivity, R.color.color_book_rb))
                                        textSize = 15f
                                        typeface = Typeface.DEFAULT_BOLD
                                        layoutParams = params
                                        gravity = Gravity.CENTER
                                        rg_lesson.addView(this)
                                        // Mode "1" is passed on to the page along with gradeKey
                                        // and the tab's own key.
                                        dataList.add(ListenSYFragment.newInstance(gradeKey,gradeMenu.key,"1"))
                                    }
                                }
                                (rg_lesson.getChildAt(0) as RadioButton).isChecked = true
                            }
                            "3" -> {
                                rg_lesson.visibility = View.VISIBLE
                                // Type "3" differs from "1" only in these 5dp top and bottom
                                // margins on the tab row and in passing mode "3" to its pages.
                                val layoutParams = rg_lesson.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.topMargin = Utils.dip2px(this@ListenSYActivity, 5f)
                                layoutParams.bottomMargin = Utils.dip2px(this@ListenSYActivity, 5f)
                                rg_lesson.layoutParams = layoutParams
                                dataList.clear()
                                emptyview1415.success()
                                tabList.forEachIndexed { index, gradeMenu ->
                                    radioButton@ with(RadioButton(this)) {
                                        var params = RadioGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                        buttonDrawable = null
                                        background = null
                                        if (index < tabList.size - 1) {
                                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                                            compoundDrawablePadding = dip(14)
                                            setPadding(0, 0, dip(14), 0)
                                        } else {
                                            setPadding(0, 0, 0, 0)
                                        }
                                        text = gradeMenu.name
                                        setTextColor(ContextCompat.getColorStateList(this@ListenSYActivity, R.color.color_book_rb))
                                        textSize = 15f
                                        typeface = Typeface.DEFAULT_BOLD
                                        this.layoutParams = params
                                        gravity = Gravity.CENTER
                                        rg_lesson.addView(this)
                                        dataList.add(ListenSYFragment.newInstance(gradeKey,gradeMenu.key,"3"))
                                    }
                                }
                                (rg_lesson.getChildAt(0) as RadioButton).isChecked = true
                            }
                        }
                        // The adapter is created only after dataList is filled, so it sees every
                        // tab's fragment.
                        vp_lesson.adapter = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, arrayListOf(), dataList, 1)
                                .apply { clear(vp_lesson) }
                    }
                }, {
                    // A failed request shows the network error view instead of the loading state.
                    emptyview1415.errorNet()
                })
            }
            "2"->{
                emptyview1415.success()
                rg_lesson.visibility = View.GONE
                // No tab row is shown; the single page uses key in place of a tab key.
                dataList.add(ListenSYFragment.newInstance(gradeKey,key,"2"))
                vp_lesson.adapter = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, arrayListOf(), dataList, 1)
                        .apply { clear(vp_lesson) }
            }

        }

    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The checked button's position among rg_lesson's children becomes the pager page.
        rg_lesson.setOnCheckedChangeListener { group, checkedId ->
            vp_lesson.currentItem = group.indexOfChild(group.findViewById(checkedId))
        }
        vp_lesson.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Swiping moves the selection back to the tabs; checking only unchecked buttons avoids
            // setting a state that is already there.
            override fun onPageSelected(position: Int) {
                rg_lesson.getChildAt(position).let {
                    if (!(it as RadioButton).isChecked) {
                        it.isChecked = true
                    }
                }
            }
        })
        // Earlier search text is cleared each time the panel is reopened.
        iv_search.setOnClickListener {
            listenSearchFragment.clearText()
            fl_search.visibility = View.VISIBLE
        }


    }

    override fun onDestroy() {
        // Usage time is reported only when the inherited recordTime is non-zero, with the page
        // title as page_name.
        if(recordTime!=0L){
            val head = JSONObject()
            head.put("statistic_type", "功能")
            head.put("page_name", pageTitle)
            SaUtil.useDuration(head,recordTime)
        }
        super.onDestroy()
        // Pairs with the registration in configView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * When the search panel is open, back only hides it; a second back leaves the activity.
     */
    override fun onBackPressed() {
        if(fl_search.visibility == View.VISIBLE){
            fl_search.visibility = View.GONE
        }else{
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // Only "closeListenSearch" hides the panel; a null message or any other action is ignored.
        when (msg?.action) {
            "closeListenSearch"->{
                fl_search.visibility = View.GONE
            }
            else -> Unit
        }
    }
}
