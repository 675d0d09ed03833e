/*
 * Shows a tabbed page: a RadioGroup row of tabs above a ViewPagerSlide, with one
 * ListenFenTiFragment per tab. initData puts the empty view into its loading state and asks the
 * presenter for the tab list using the type and grade_key extras. On success it builds one
 * RadioButton and one fragment for each entry, in the same order, so child i of the group and page
 * i of the pager stand for the same tab. handleEvent keeps the two in step in both directions, and
 * a failed request switches the empty view to its network error state.
 */
package britetec.com.xinghuo_daying.ui.listen

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.gyf.immersionbar.ImmersionBar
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
import britetec.com.xinghuo_daying.ui.listen.fragment.ListenFenTiFragment

class ListenFenTiActivity : LifeActivity<HomePresenter>() {

    /**
     * Used both as the toolbar title and as page_name in the duration statistics sent from
     * onDestroy; it is empty when the extra is absent.
     */
    private val pageTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val type by lazy {
        intent.getStringExtra("type") ?: ""
    }

    private val gradeKey by lazy {
        intent.getStringExtra("grade_key") ?: ""
    }
    /**
     * Filled only in the success callback, one fragment per tab, in the same order as the
     * RadioGroup's children.
     */
    private val dataList by lazy {
        mutableListOf<Fragment>()
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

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
        findViewById<TextView>(R.id.tv_title).text = pageTitle
        // The guard is there because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        // bind ties the empty view to cl12, and notices supplies the messages that its states
        // display.
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).bind(findViewById<ConstraintLayout>(R.id.cl12))
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")

    }

    override fun initData() {
        super.initData()
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).loading()
        getPresenter().getHomeCateList10(type, gradeKey, "1"
            , { result ->
                val tabList = result.tabList
                // Loading ends before the tabs are built, so the empty view is no longer loading
                // while the rows are added.
                findViewById<EmptyViewNewNew>(R.id.emptyview1415).success()

                tabList.forEachIndexed { index, menu ->
                    RadioButton(this@ListenFenTiActivity).apply {
                        val lp = RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.MATCH_PARENT
                        )
                        buttonDrawable = null
                        background = null
                        // Every button except the last gets bg_tiku27 on its right, with 14dp of
                        // padding. With three tabs, indices 0 and 1 get it, and index 2 ends with
                        // no trailing drawable.
                        if (index < tabList.size - 1) {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                            compoundDrawablePadding = dip(14)
                            setPadding(0, 0, dip(14), 0)
                        } else {
                            setPadding(0, 0, 0, 0)
                        }
                        text = menu.name
                        setTextColor(ContextCompat.getColorStateList(this@ListenFenTiActivity, R.color.color_book_rb))
                        textSize = 15f
                        typeface = Typeface.DEFAULT_BOLD
                        layoutParams = lp
                        gravity = Gravity.CENTER
                    }.let { findViewById<RadioGroup>(R.id.rg_lesson).addView(it) }

                    // Each fragment gets the shared gradeKey and type plus this tab's own key.
                    dataList.add(ListenFenTiFragment.newInstance(gradeKey,menu.key,type))
                }
                // An empty tabList leaves the group with no child, so nothing is checked then.
                val radioButton = findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(0) as? RadioButton
                radioButton?.isChecked = true

                // The adapter receives dataList only after the loop has filled it.
                SlbBaseFragmentViewPagerAdapterlan2(
                    supportFragmentManager,this@ListenFenTiActivity,ArrayList<Fragment>(),dataList,1)
                    .apply {
                        clear(findViewById<ViewPagerSlide>(R.id.view_pager))
                        findViewById<ViewPagerSlide>(R.id.view_pager).adapter = this
                    }
            },{
                findViewById<EmptyViewNewNew>(R.id.emptyview1415).errorNet()
            })
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // checkedId is turned into a child index, so checking the third button sets currentItem to
        // 2.
        findViewById<RadioGroup>(R.id.rg_lesson).setOnCheckedChangeListener { group, checkedId ->
            findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = group.indexOfChild(group.findViewById(checkedId))
        }
        findViewById<ViewPagerSlide>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // A page position always has a button at the same index, because both were built in
            // one loop. Checking it fires the group listener, which sets currentItem to this same
            // position, so the two listeners do not keep calling each other.
            override fun onPageSelected(position: Int) {
                val radioButton = findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(position) as RadioButton

                if (!radioButton.isChecked) {

                    radioButton.isChecked = true
                }
            }
        })
    }


    override fun getLayoutResId(): Int {
       return  R.layout.activity_listen_fenti
    }

    override fun onDestroy() {
        // Duration is reported only when recordTime is nonzero.
        if (recordTime != 0L) {
            val jsonObject = JSONObject()

            jsonObject.put("statistic_type", "功能")
            jsonObject.put("page_name",pageTitle)
            SaUtil.useDuration(jsonObject, recordTime)
        }
        super.onDestroy()
        // Unregistering here pairs with the guarded register in configView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

    }

}
