/*
 * Shows a strip of tabs and a pager of word-list pages for one category, loaded through
 * HomePresenter using the intent's key. getdata builds one RadioButton in rg_lesson and one
 * QjdcAct1F1 fragment per GradeMenu entry in a single loop. Index i of gradeList, of the group's
 * children and of dataList therefore refer to the same tab. Checking a button moves the pager to
 * that tab. Selecting a page checks its button and posts an EventMsg8 carrying that tab's id, name
 * and filter. configView must attach the adapter and empty view before initData calls getdata.
 */
package britetec.com.xinghuo_daying.qiaojidanci

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg8
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.qiaojidanci.fragments.QjdcAct1F1
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksPagerAdapter
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcAct1 : LifeActivity<HomePresenter>()  {

    /**
     * Starts empty; getdata replaces its dataList once the tabs have loaded.
     */
    private val mAdapter  by lazy { BooksPagerAdapter(supportFragmentManager) }
    private val dataList by lazy { arrayListOf<Fragment>() }
    /**
     * The same key is sent to the presenter and passed to every tab fragment.
     */
    private val key by lazy { intent.getStringExtra(KEY)?:"" }
    private val mTitle by lazy { intent.getStringExtra(TITLE)?:"" }
    private val grade by lazy { intent.getStringExtra(GRADE_KEY)?:"" }
    /**
     * Set only in onPageSelected, and only when gradeList is non-empty, so it keeps -1 until a
     * page is selected.
     */
    var currentpos :Int? = -1
    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * Forwarded in every EventMsg8 through filter!!, so it must not be null when a page is
     * selected.
     */
    var filter: String? = ""
    var rb_id: String? = "";var rb_name: String? = ""
    /**
     * Replaced by the response list in getdata.
     */
    var gradeList : MutableList<GradeMenu> = arrayListOf()
    override fun getPresenter(): HomePresenter=HomePresenter(this)
    override fun getLayoutResId(): Int   = R.layout.activity_lesson_rec_list2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).fullScreen(false).statusBarColor(R.color.colorFFFFFF).navigationBarColor(R.color.colorFFFFFF).statusBarDarkFont(true).init()
    }
    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = mTitle
        findViewById<ViewPagerSlide>(R.id.vp_lesson).adapter = mAdapter
        // Binds the empty view to the cl12 container, so the loading, nodata and success calls in
        // getdata switch that area's state.
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).bind(findViewById<ConstraintLayout>(R.id.cl12))
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).notices("暂无数据","没有网络了,检查一下吧","正在加载....","")
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.et_search).setOnClickListener(){
            // Opens an implicit intent whose action is built from the app's package name;
            // startActivity throws ActivityNotFoundException if nothing handles it.
            var  intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcSearchAct1")
            intent.putExtra("name","词书选择")
            intent.putExtra("rvitem",1)
            intent.putExtra("from",0)
            // Saves this value in MMKV before launching the search screen.
            MmkvUtils.getInstance().set_common("我的-搜索列表","词书选择")
            startActivity(intent)
        }
        // Resets every button to bg_tra10 and then highlights only the checked one with bg_tra11.
        findViewById<RadioGroup>(R.id.rg_lesson).setOnCheckedChangeListener{ group, checkedId ->
            (0 until group.childCount).forEach {
                (group.getChildAt(it) as? RadioButton)?.setBackgroundResource(R.drawable.bg_tra10)
            }
            // This cast holds because getdata adds only RadioButtons to this group.
            val rb = group.findViewById<View>(checkedId) as RadioButton
            val indexOfChild = group.indexOfChild(rb)
            // Scroll the tab strip toward the selected tab shortly after the check change
            findViewById<HorizontalScrollView>(R.id.hs_rg).postDelayed(object : Runnable {
                override fun run() {

                    // After 100 ms the strip jumps to an end: index 5 scrolls fully right, while
                    // index 2 scrolls fully left.
                    if (indexOfChild>3){
                        findViewById<HorizontalScrollView>(R.id.hs_rg).fullScroll(ScrollView.FOCUS_RIGHT)
                    }else{
                        findViewById<HorizontalScrollView>(R.id.hs_rg).fullScroll(ScrollView.FOCUS_LEFT)
                    }
                }
            }, 100)
            rb.setBackgroundResource(R.drawable.bg_tra11)
            // Jumps without animation; if the page changes, onPageSelected below fires and finds
            // the button already checked.
            findViewById<ViewPagerSlide>(R.id.vp_lesson).setCurrentItem(indexOfChild,false)
        }
        findViewById<ViewPagerSlide>(R.id.vp_lesson).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                val btn=findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(position) as RadioButton
                // The isChecked guard stops a check-listener round trip when the change began from
                // the group.
                if (!btn.isChecked) btn.isChecked=true
                if(gradeList!=null&&gradeList.size>0){
                    currentpos=position
                    rb_name=btn.text.toString()
                    // Uses the same index as the page, since tabs and fragments were built in the
                    // same order.
                    rb_id=gradeList.get(position).id
                    EventBus.getDefault().post(
                        EventMsg8(
                            "QjdcAct2",
                            rb_id!!,rb_name!!, filter!!
                        )
                    )
                }

            }
        })


    }
    override fun initData() {
        super.initData()

        getdata()
    }

    fun getdata(){
        // Shows the loading state and empties the fragment list before it is refilled.
        findViewById<EmptyViewNewNew>(R.id.emptyview1415).loading()
        dataList.clear()
        presenter.getHomeCateList11(key, { homeData->
            if(homeData.tabList.size==0){
                findViewById<EmptyViewNewNew>(R.id.emptyview1415).nodata()
                return@getHomeCateList11
            }
            findViewById<EmptyViewNewNew>(R.id.emptyview1415).success()
            // No copy is made, so the menus added below go into the response's own list.
            gradeList= homeData.tabList

            // One GradeMenu object is appended five times, so a response with 3 tabs yields 8
            // tabs, and the last five share the same id and name.
            val menu = GradeMenu().apply {
                id = "2222"
                key = "3223"
                name = "考研"
            }
            gradeList.add(menu)
            gradeList.add(menu)
            gradeList.add(menu)
            gradeList.add(menu)
            gradeList.add(menu)

            // Each entry adds one styled RadioButton to rg_lesson and one fragment built from key
            // and that entry's id.
            gradeList?.forEachIndexed{index,it ->
                    RadioButton(this).apply {
                        layoutParams = RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            setMargins(dip(0), 0, dip(12), 0)
                        }
                        // Removing the button drawable hides the radio circle; text color comes
                        // from a color state list.
                        buttonDrawable=null
                        background = null
                        setBackgroundResource(R.drawable.bg_tra10)
                        setPadding(dip(18), dip(6), dip(18), dip(6))
                         text=it.name
                        setTextColor(ContextCompat.getColorStateList(context, R.color.color_book_rb2))
                        textSize=12f
                        gravity=Gravity.CENTER

                    }.also {
                        findViewById<RadioGroup>(R.id.rg_lesson).addView(it)
                    }
                    dataList.add(QjdcAct1F1.newInstance(key,it.id))

            }
            if(gradeList!=null&&gradeList.size>0){
                // Presets the first tab's id and name; checking child 0 then runs the check
                // listener, which sets the pager to item 0.
                rb_id=gradeList.get(0).id
                rb_name=gradeList.get(0).name

                (findViewById<RadioGroup>(R.id.rg_lesson).getChildAt(0) as RadioButton).isChecked=true

                mAdapter.dataList = dataList
                mAdapter.notifyDataSetChanged()
                // The offscreen limit equals the tab count, so all tab fragments stay alive.
                findViewById<ViewPagerSlide>(R.id.vp_lesson).setOffscreenPageLimit(dataList.size)

            }

        }, {

        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Intent extra keys; TITLE reads the "name" extra.
     */
    companion object {
        const val KEY="key"
        const val TITLE="name"

        const val GRADE_KEY="grade_key"
    }

}
