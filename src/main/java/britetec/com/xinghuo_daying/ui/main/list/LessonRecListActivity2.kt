/*
 * Shows a tabbed list screen. It reads a key, title and page name from the launching intent, asks
 * the presenter for the tab list under that key, and then builds one radio button and one
 * LessonListFragment2 per tab, handing the fragments to a pager adapter. The radio group and the
 * view pager drive each other: checking a button moves the pager to that button's index, and
 * selecting a page checks the matching button. The tab list and title are also written to MMKV
 * while the screen lives and removed in onDestroy, and an empty view covers the loading, empty and
 * network-error states.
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
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_lesson_rec_list.*
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.books.adapter.BooksPagerAdapter
import britetec.com.xinghuo_daying.ui.home.HomePresenter

class LessonRecListActivity2 : LifeActivity<HomePresenter>() {
    /**
     * Reads the same TITLE extra as mTitle, but this copy is only saved to MMKV in getdata, not
     * shown.
     */
    private val titleExtra by lazy {
        intent.getStringExtra(TITLE) ?: ""
    }
    private val pageName: String by lazy {
        intent.getStringExtra("page_name") ?: ""
    }
    private val adapter by lazy { BooksPagerAdapter(supportFragmentManager) }

    private val dataList by lazy { arrayListOf<Fragment>() }

    /**
     * Falls back to an empty string, which is still sent both to the presenter request and to
     * every fragment.
     */
    private val key by lazy { intent.getStringExtra("key") ?: "" }
    /**
     * Builds a new HomePresenter on each call, so getdata works with a fresh instance.
     */
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }


    private val mTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }
    private val grade by lazy {
        intent.getStringExtra(GRADE_KEY) ?: ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_lesson_rec_list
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
        tv_title.text = mTitle
        vp_lesson.adapter = adapter
        emptyview1415.bind(cl12)
        emptyview1415.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")

    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()

        }

        // Maps the checked button's id to its child position, which matches the fragment index
        // because buttons and fragments are added in the same order.
        rg_lesson.setOnCheckedChangeListener { group, checkedId ->
            vp_lesson.currentItem =
                group.indexOfChild(group.findViewById(checkedId))
        }
        vp_lesson.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The isChecked guard skips a redundant check when a tap on a button already caused
            // this page change.
            override fun onPageSelected(position: Int) {
                val radioButton = rg_lesson.getChildAt(position) as RadioButton
                if (!radioButton.isChecked) {
                    radioButton.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(position: Int) {}
        })
    }

    override fun initData() {
        super.initData()
        getdata()

    }


    /**
     * Shows loading, then fills dataList from the tab list. An empty or null list shows the
     * no-data state, and the failure callback shows the network error.
     */
    fun getdata() {
        emptyview1415.loading()
        var gradeList: List<GradeMenu> = arrayListOf()
        dataList.clear()
        getPresenter().getHomeCateList1(key, {
            if (it.tabList.isNullOrEmpty()) {
                emptyview1415.nodata()
            } else {
                emptyview1415.success()
                // The JSON string of this list and the title are stored in MMKV for as long as
                // this screen lives.
                gradeList = it.tabList as MutableList<GradeMenu>
                MmkvUtils.getInstance().set_common("分学段标题", titleExtra)
                val gson = GsonBuilder().disableHtmlEscaping().create()
                MmkvUtils.getInstance().set_common("学段列表", gson.toJson(gradeList))
                gradeList.forEachIndexed { index, gradeMenu ->
                    val rb = RadioButton(this)
                    val lp = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.MATCH_PARENT
                    )

                    rb.buttonDrawable = null
                    rb.background = null
                    // Every button but the last gets a trailing divider drawable with 14dp
                    // spacing. With three tabs, buttons 0 and 1 get the divider and button 2 gets
                    // zero padding.
                    if (index < gradeList.size - 1) {
                        rb.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.bg_tiku27,
                            0
                        )
                        rb.compoundDrawablePadding = dip(14)
                        rb.setPadding(0, 0, dip(14), 0)
                    } else {
                        rb.setPadding(0, 0, 0, 0)
                    }
                    rb.text = gradeMenu.name
                    rb.setTextColor(
                        ContextCompat.getColorStateList(
                            rb.context,
                            R.color.color_book_rb
                        )
                    )
                    rb.textSize = 15F
                    rb.typeface = Typeface.DEFAULT_BOLD
                    rb.layoutParams = lp
                    rb.gravity = Gravity.CENTER
                    rg_lesson.addView(rb)
                    // Each fragment's page label joins pageName and the tab name with a dash, so
                    // "page" and "A" give "page-A".
                    dataList.add(
                        LessonListFragment2.newInstance(
                            key,
                            gradeMenu.id,
                            pageName + "-" + gradeMenu.name,
                        )
                    )
                }
                (rg_lesson.getChildAt(0)as RadioButton).isChecked = true
                // Checking the first button above runs the check listener, which moves the pager
                // to index 0. The adapter then receives the finished fragment list and redraws its
                // pages.
                adapter.dataList = dataList
                adapter.notifyDataSetChanged()
            }
        }, {
            emptyview1415.errorNet()
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Clears both MMKV entries written in getdata, so they last only as long as this screen.
        MmkvUtils.getInstance().remove_common("分学段标题")
        MmkvUtils.getInstance().remove_common("学段列表")
        super.onDestroy()
    }

    companion object {
        /**
         * These are the intent extra names: GRADE_KEY is read by grade, TITLE by titleExtra, and
         * KEY matches the literal "key" read by key.
         */
        const val GRADE_KEY = "grade_key"
        const val KEY = "key"
        const val TITLE = "title"

    }
}
