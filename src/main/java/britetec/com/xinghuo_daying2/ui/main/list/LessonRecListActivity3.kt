/*
 * Loads a tab list for the intent's key and builds one text-only RadioButton per tab in rg_lesson,
 * with a matching LessonListFragment3 page in vp_lesson. The radio group and the pager mirror each
 * other. Checking a button moves the pager to that button's child index. Selecting a page checks
 * the button at the same index. The empty view shows loading first, then no data, success or a
 * network error, depending on which presenter callback runs.
 */
package britetec.com.xinghuo_daying2.ui.main.list

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_lesson_rec_list.*

import org.jetbrains.anko.dip

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksPagerAdapter
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

@SuppressLint("CheckResult")
class LessonRecListActivity3 : LifeActivity<HomePresenter>() {
    companion object {
        const val KEY = "key"
        const val TITLE = "title"
        const val GRADE_KEY = "grade_key"
    }

    private val intentTitle: String by lazy { intent.getStringExtra(TITLE) ?: "" }

    private val mAdapter: BooksPagerAdapter by lazy {
        BooksPagerAdapter(supportFragmentManager)
    }
    /**
     * Filled in getdata in the same order as the radio buttons, so fragment index and button index
     * always match; the adapter receives this same list instance.
     */
    private val dataList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }

    /**
     * A missing extra becomes an empty string rather than null; this key goes to the presenter and
     * to every page fragment.
     */
    private val key: String by lazy { intent.getStringExtra(KEY) ?: "" }
    private val mTitle: String by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val grade: String by lazy { intent.getStringExtra(GRADE_KEY) ?: "" }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_lesson_rec_list
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).fullScreen(false)
                .statusBarColor(R.color.color_FFF5F6F9)
                .navigationBarColor(R.color.color_FFF5F6F9)
                .statusBarDarkFont(true).init()
    }

    override fun configView() {
        super.configView()

        tv_title.text = mTitle
        vp_lesson.adapter = mAdapter
        emptyview1415.bind(cl12)
        emptyview1415.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")

    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The second argument is the checked button's view id, not its index, so it is turned into
        // a child index. For example, checking the third button sets currentItem to 2.
        rg_lesson.setOnCheckedChangeListener { radioGroup, position ->
            vp_lesson.currentItem = radioGroup.indexOfChild(radioGroup.findViewById(position))
        }
        vp_lesson.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Casts the child to RadioButton, which only holds while every child of rg_lesson
                // is one of the buttons added in getdata.
                rg_lesson.getChildAt(position).apply {
                    this as RadioButton
                    // Checking only when needed means the check listener sets the pager back to
                    // the page that is already current, so the two listeners do not bounce.
                    if (!this.isChecked) this.isChecked = true
                }
            }

        })
    }

    override fun initData() {
        super.initData()
        getdata()
    }

    @SuppressLint("CheckResult")
    fun getdata() {
        emptyview1415.loading()
        var gradeList: MutableList<GradeMenu> = mutableListOf()
        dataList.clear()
        presenter.getHomeCateList11(key, {
            // An empty tab list shows the no-data state and adds no buttons or pages.
            if (it.tabList.size == 0) {
                emptyview1415.nodata()
            } else {
                emptyview1415.success()
                gradeList = it.tabList
                for (g in gradeList.withIndex()) {
                    val rb = RadioButton(this)
                    val params = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.MATCH_PARENT
                    )
                    rb.buttonDrawable = null
                    rb.background = null

                    // every tab but the last gets a separator drawable on its right
                    if (g.index < gradeList.size - 1) {
                        rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                        // With three tabs, indexes 0 and 1 get the separator plus 14dp gaps; index
                        // 2 has no padding.
                        rb.compoundDrawablePadding = dip(14)
                        rb.setPadding(0, 0, dip(14), 0)
                    } else {
                        rb.setPadding(0, 0, 0, 0)
                    }

                    rb.text = g.value.name
                    rb.setTextColor(ContextCompat.getColorStateList(this, R.color.color_book_rb))

                    rb.textSize = 15f
                    rb.typeface = Typeface.DEFAULT_BOLD
                    rb.layoutParams = params
                    rb.gravity = Gravity.CENTER
                    rg_lesson.addView(rb)
                    // Each page is built from the shared key and this tab's id.
                    dataList.add(LessonListFragment3.newInstance(key, g.value.id))

                }

                val frRB = rg_lesson.getChildAt(0) as RadioButton
                // Checking the first button fires the group listener, which sets currentItem to 0
                // before the adapter is notified.
                frRB.isChecked = true
                mAdapter.dataList = dataList
                mAdapter.notifyDataSetChanged()


            }

        }, {
            // Any failure from the presenter shows the network-error state.
            emptyview1415.errorNet()
        })
    }

    /**
     * Only calls super, so nothing is reloaded on resume.
     */
    override fun onResume() {
        super.onResume()
    }
}
