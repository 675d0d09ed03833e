/*
 * Shows a tabbed screen whose tabs come from a presenter request made with the key passed in the
 * launching intent. getdata builds one RadioButton in rg_lesson and one LessonListFragment3 per
 * returned tab, in the same order, then gives the fragments to the ViewPager adapter. The radio
 * group and the pager follow each other both ways: checking a button moves the pager, and swiping
 * checks the matching button. emptyview1415 covers cl12 and switches among loading, no-data, error
 * and content states around the request.
 */
package britetec.com.xinghuo_daying.ui.main.list

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.oldapi.bean.GradeMenu
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.android.synthetic.main.activity_lesson_rec_list.*

import org.jetbrains.anko.dip

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.books.adapter.BooksPagerAdapter
import britetec.com.xinghuo_daying.ui.home.HomePresenter

class LessonRecListActivity3:LifeActivity<HomePresenter>(){
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)    }
    private val intentTitle by lazy { intent.getStringExtra(TITLE)?:"" }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).fullScreen(false).statusBarColor(R.color.color_FFF5F6F9).navigationBarColor(R.color.color_FFF5F6F9)
            .statusBarDarkFont(true).init()
    }
    override fun getLayoutResId() = R.layout.activity_lesson_rec_list
    override fun configView() {
        super.configView()
        // mTitle falls back to an empty string when the intent has no TITLE extra.
        tv_title.text = mTitle
        vp_lesson.adapter = mAdapter
        // Binding attaches the state view to cl12. The following call sets the texts for the
        // no-data, no-network and loading states.
        emptyview1415.bind(cl12)
        emptyview1415.notices("暂无数据","没有网络了,检查一下吧","正在加载....","")
    }
    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        rg_lesson.setOnCheckedChangeListener{ group, checkedId ->
            vp_lesson.currentItem = group.indexOfChild(group.findViewById(checkedId))
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        vp_lesson.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }
            // Keep the tab selection in sync with the swiped page
            override fun onPageSelected(position: Int) {
                // The cast assumes every child of rg_lesson is a RadioButton and that position is
                // below its child count.
                val rb = rg_lesson.getChildAt(position) as RadioButton
                // Setting isChecked fires the group listener, which sets currentItem again. The
                // guard skips this when the tab click already caused the page change.
                if (!rb.isChecked) {
                    rb.isChecked = true
                }
            }
        })
    }
    override fun initData() {
        super.initData()
        getdata()
    }
    private val mAdapter by lazy { BooksPagerAdapter(supportFragmentManager) }
    private val dataList by lazy { mutableListOf<Fragment>() }
    private val key by lazy { intent.getStringExtra(KEY)?:"" }
    private val mTitle by lazy { intent.getStringExtra(TITLE)?:"" }
    private val grade by lazy { intent.getStringExtra(GRADE_KEY)?:"" }
    /**
     * Shows the loading state, then asks the presenter for the tab list under key.
     */
    fun getdata(){
        emptyview1415.loading().run {
            var level = mutableListOf<GradeMenu>()
            // Clearing drops fragments from an earlier call before the new ones are added.
            dataList.clear()
            getPresenter().getHomeCateList11(key ,
                    success = {
                        when(it.tabList.size == 0) {
                            // An empty tab list shows the no-data state and builds no tabs or
                            // pages.
                            true -> emptyview1415.nodata()
                            else -> {
                                emptyview1415.success()
                                level = it.tabList as MutableList<GradeMenu>
                                level.forEachIndexed { index, menu ->
                                    val radioButton: RadioButton = RadioButton(this@LessonRecListActivity3)
                                    val params: RadioGroup.LayoutParams = RadioGroup.LayoutParams(
                                            RadioGroup.LayoutParams.MATCH_PARENT,
                                            RadioGroup.LayoutParams.MATCH_PARENT)
                                    radioButton.setButtonDrawable(null)
                                    radioButton.background = null
                                    // Every tab except the last gets a right-hand divider drawable
                                    // with 14dp of spacing. With three tabs, indices 0 and 1 get
                                    // it and index 2 does not.
                                    if(index<level.size-1){
                                        radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0);
                                        radioButton.compoundDrawablePadding = this@LessonRecListActivity3.dip(14)
                                        radioButton.setPadding(0, 0, this@LessonRecListActivity3.dip(14), 0);
                                    }else{
                                        radioButton.setPadding(0, 0, 0, 0);
                                    }
                                    radioButton.text = menu.name
                                    radioButton.setTextColor(ContextCompat.getColorStateList(this@LessonRecListActivity3,R.color.color_book_rb))
                                    radioButton.textSize = 15f
                                    radioButton.typeface = Typeface.DEFAULT_BOLD
                                    radioButton.layoutParams = params
                                    radioButton.gravity = Gravity.CENTER
                                    rg_lesson.addView(radioButton)
                                    // Each fragment is built with the screen key and that tab's
                                    // id.
                                    dataList.add(LessonListFragment3.newInstance(key,menu.id))
                                }
                                // Checking the first tab fires the group listener, which moves the
                                // pager to page 0.
                                val rb = rg_lesson.getChildAt(0) as RadioButton
                                rb.isChecked = true
                                // The adapter receives the complete list only after the loop,
                                // followed by a single change notification.
                                mAdapter.setDataList(dataList)
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    },
                    failue = { emptyview1415.errorNet() })
        }
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * These are the intent extra names the screen reads its key, title and grade from.
     */
    companion object {
        const val TITLE = "title"
        const val KEY = "key"
        const val GRADE_KEY = "grade_key"
    }

}
