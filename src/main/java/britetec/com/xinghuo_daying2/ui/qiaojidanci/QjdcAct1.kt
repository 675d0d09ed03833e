/*
 * Shows one tab per grade loaded through the presenter, each paired with a paged QjdcAct1F1
 * fragment. getdata fills gradeList, adds one RadioButton per grade to rg_lesson and one fragment
 * per grade to dataList, then attaches a new pager adapter. Checking a tab moves the pager, and
 * swiping the pager checks the matching tab, so tab index, page index and gradeList index must
 * stay aligned. rb_id, rb_name and currentpos track the current grade. The activity registers on
 * EventBus in configView, unregisters in onDestroy, and finishes when it receives the
 * "CloseQjdcAct1" action.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.Grade
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksPagerAdapter
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.fragments.QjdcAct1F1
import java.util.Timer
import java.util.TimerTask

class QjdcAct1 : LifeActivity<HomePresenter>() {

    private val extraTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val mAdapter: BooksPagerAdapter by lazy {
        BooksPagerAdapter(supportFragmentManager)
    }

    private val dataList: MutableList<Fragment>  by lazy {
        mutableListOf<Fragment>()
    }

    private val key: String by lazy { intent.getStringExtra(KEY).orEmpty() }

    private val mTitle: String by lazy { intent.getStringExtra(TITLE).orEmpty() }

    private val grade: String by lazy { intent.getStringExtra(GRADE_KEY).orEmpty() }

    /**
     * Written only in onPageSelected, so it stays -1 until the pager reports a page change.
     */
    var currentpos: Int? = -1

    var filter: String? = ""

    /**
     * Set to grade 0 once grades load, then to the grade at each selected page.
     */
    var rb_id: String? = ""
    var rb_name: String? = ""

    /**
     * Entry i matches RadioButton child i of rg_lesson and fragment i of dataList. getdata clears
     * it and refills it.
     */
    var gradeList: MutableList<Grade> = mutableListOf()
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_lesson_rec_list2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            fullScreen(false)
            statusBarColor(R.color.colorFFFFFF)
            navigationBarColor(R.color.colorFFFFFF)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun configView() {
        super.configView()
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // configView running more than once.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        findViewById<TextView>(R.id.tv_title).text = mTitle
        // Binding to cl12 lets loading(), nodata() and success() switch what that area shows.
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).bind(findViewById<ConstraintLayout>(R.id.cl12))
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).notices("暂无数据","没有网络了,检查一下吧","正在加载....","");
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.et_search).setOnClickListener {
            // The target screen is found by an implicit action string made from the package name,
            // so it must be declared under that action. The extras and the MMKV entry are set
            // before the start.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcSearchAct1")
            intent.putExtra("name", "词书选择")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "词书选择")
            startActivity(intent)
        }

        // Resets every tab to bg_tra10, highlights the checked tab with bg_tra11 and jumps the
        // pager, without animation, to that tab's child index.
        findViewById<RadioGroup>(R.id.rg_lesson).setOnCheckedChangeListener { radioGroup, i ->
            val childCount = radioGroup.childCount
            (0..childCount - 1).forEach { e ->
                val childAt = radioGroup.getChildAt(e)
                if (childAt is RadioButton) {
                    childAt.setBackgroundResource(R.drawable.bg_tra10)
                }
            }
            // The cast assumes the checked id belongs to a RadioButton inside this group.
            val radioButton = radioGroup.findViewById<View>(i) as RadioButton
            val currentId = radioGroup.indexOfChild(radioButton)
            // Scroll the tab strip so the selected tab stays visible
            val scrollTimer = Timer()
            // TimerTask runs off the main thread, so the timer cancels itself and posts the scroll
            // to the UI thread after 100 ms. For example, index 5 scrolls the strip fully right
            // and index 2 scrolls it fully left. The threshold is index 3.
            scrollTimer.schedule(object : TimerTask() {
                override fun run() {
                    scrollTimer.cancel()
                    runOnUiThread {
                        if (currentId > 3) {
                            findViewById<HorizontalScrollView>(R.id.hs_rg).fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                        } else {
                            findViewById<HorizontalScrollView>(R.id.hs_rg).fullScroll(HorizontalScrollView.FOCUS_LEFT)
                        }
                    }
                }
            }, 100)
            radioButton.setBackgroundResource(R.drawable.bg_tra11)
            findViewById<ViewPagerSlide>(R.id.vp_lesson).setCurrentItem(currentId,false)
        }

        findViewById<ViewPagerSlide>(R.id.vp_lesson).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            override fun onPageSelected(position: Int) {
                // Checking the tab fires the checked-change listener, which calls setCurrentItem
                // with the same index, so no further page change follows. The isChecked guard
                // skips a tab that is already checked.
                val childAt = findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(position) as RadioButton
                if(!childAt.isChecked){
                    childAt.isChecked = true
                }
                // gradeList[position] is valid only because each page was built from the grade at
                // the same index.
                if (gradeList != null && gradeList.size>0) {
                    currentpos =position
                    rb_name = childAt.text.toString()
                    rb_id = gradeList[position].id
                }

            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })

    }

    override fun initData() {
        super.initData()
        getdata()

    }


    fun getdata() {
        // Shows loading and clears both lists before the request so that stale grades and
        // fragments are not reused.
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).loading()
        dataList.clear()
        gradeList.clear()
        getPresenter().selectGrade { it ->
            if (it == null || it.isEmpty()) {
                findViewById<EmptyViewNewNew>(R.id.emptyview1415).nodata()
                return@selectGrade
            } else {
                findViewById<EmptyViewNewNew>(R.id.emptyview1415).success()
            }
            gradeList.addAll(it)
            gradeList.forEach { res ->
                val rb = RadioButton(this)
                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT
                )
                // Each tab gets 12dp of end margin and 18dp by 6dp of padding. Its text colour
                // comes from a state list, so checked and unchecked tabs differ.
                layoutParams.setMargins(dip(0), 0, dip(12), 0)
                rb.buttonDrawable = null
                rb.background = null
                rb.setBackgroundResource(R.drawable.bg_tra10)
                rb.setPadding(dip(18), dip(6), dip(18), dip(6))
                rb.text = res.name
                rb.setTextColor(ContextCompat.getColorStateList(this, R.color.color_book_rb2))
                rb.setTextSize(12F)
                rb.layoutParams = layoutParams
                rb.gravity = Gravity.CENTER
                findViewById<RadioGroup>(R.id.rg_lesson).addView(rb)
                // Each fragment gets the screen's key and the grade's id.
                dataList.add(QjdcAct1F1.newInstance( key,res.id))
            }
            if (gradeList != null && gradeList.size>0) {
                rb_id = gradeList[0].id
                rb_name = gradeList[0].name

                // Checks the first tab to start on grade 0. This runs the tab listener, which
                // styles it and selects page 0.
                val childAt = findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(0) as RadioButton
                childAt.setChecked(true)
                val adapter = SlbBaseFragmentViewPagerAdapterlan2(
                    supportFragmentManager,
                    this@QjdcAct1,
                    mutableListOf(),
                    dataList,
                    1
                )

                adapter.clear(findViewById<ViewPagerSlide>(R.id.vp_lesson))
                findViewById<ViewPagerSlide>(R.id.vp_lesson).adapter = adapter
                // Keeps one page on each side of the current one alive.
                findViewById<ViewPagerSlide>(R.id.vp_lesson).offscreenPageLimit = 1
            }

        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val KEY = "key"
        const val TITLE = "name"
        const val GRADE_KEY = "grade_key"
    }






    override fun onDestroy() {

        // Balances the registration made in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING delivers the event on the poster's thread, so finish() is called from that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            val action = msg.action
            when (action) {
                "CloseQjdcAct1" -> {
                    finish()
                }
            }
        }
    }
}
