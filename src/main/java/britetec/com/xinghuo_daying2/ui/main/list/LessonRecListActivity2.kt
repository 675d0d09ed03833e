/*
 * Shows a screen of lesson lists as a row of radio-button tabs over a ViewPager of
 * LessonListFragment2 pages. Its title and filters come from the launching intent's extras or,
 * failing those, from the deep-link URI query. getdata asks HomePresenter for tab data under key,
 * stores the title and the fetched tab list in MMKV, and builds one radio button and one fragment
 * per entry of btnGrade, whose single entry comes from the grade value. The check listener and the
 * page listener keep the checked tab and the visible page in step, and onDestroy deletes both MMKV
 * entries.
 */
package britetec.com.xinghuo_daying2.ui.main.list

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_lesson_rec_list.*
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksPagerAdapter
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class LessonRecListActivity2 : LifeActivity<HomePresenter>() {

    override fun getPresenter(): HomePresenter = HomePresenter(this)
    override fun getLayoutResId(): Int = R.layout.activity_lesson_rec_list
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
        vp_lesson.adapter = mAdapter
        // Binds the empty-state view to cl12 and sets its texts for no data, no network and
        // loading, which getdata then switches between through loading, nodata and success.
        emptyview1415.bind(cl12)
        emptyview1415.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....","")


    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Maps the checked button to its position among rg_lesson's children, so tab i shows page
        // i; this holds only while buttons and fragments are added in the same order, as getdata
        // does.
        rg_lesson.setOnCheckedChangeListener { group, checkedId ->
            vp_lesson.currentItem = group.indexOfChild(group.findViewById(checkedId))
        }
        vp_lesson.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                (rg_lesson.getChildAt(position) as RadioButton).apply {
                    // Checks the button only if it isn't already checked, so a swipe updates the
                    // tab row and the check listener then sets currentItem to the page already
                    // shown.
                    if (!isChecked) {
                        isChecked = true
                    }
                }
            }

        })
    }

    override fun initData() {
        super.initData()
        getdata()
    }


    /**
     * Lazy, so the adapter is created on first use with the activity's fragment manager.
     */
    private val mAdapter: BooksPagerAdapter by lazy {
        BooksPagerAdapter(supportFragmentManager)
    }
    private val dataList: MutableList<Fragment> by lazy {
        mutableListOf<Fragment>()
    }

    fun getdata() {
        emptyview1415.loading()
        var gradeList = mutableListOf<GradeMenu>()
        var btnGrade = mutableListOf<GradeMenu>()
        // Clears fragments from an earlier call; radio buttons already in rg_lesson are not
        // removed here.
        dataList.clear()

        // The first callback receives the response; an empty tabList, or a call of the second
        // callback, shows the no-data state.
        presenter.getHomeCateList1(key,{
            if (it.tabList.size == 0){
                emptyview1415.nodata()
            }else{
                emptyview1415.success()
                gradeList = it.tabList
                // Stores the title and the tab list, serialized by Gson without HTML escaping,
                // under two fixed MMKV keys that onDestroy removes.
                MmkvUtils.getInstance().set_common("分学段标题", intentTitle)
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val json = gson.toJson(gradeList)
                MmkvUtils.getInstance().set_common("学段列表", json)
                // Both key and id take the grade value; the name is set only when grade equals one
                // of five fixed ids, otherwise it keeps GradeMenu's default.
                var grade0 = GradeMenu()
                grade0.key = grade
                grade0.id = grade
                if (grade == "532648787350438272"){
                    grade0.name = "四级"
                }
                if (grade == "532648976328999296"){
                    grade0.name = "六级"
                }
                if (grade == "532649680703635840"){
                    grade0.name = "考研"
                }
                if (grade == "532649491725076608"){
                    grade0.name = "专四"
                }
                if (grade == "532649586214355328"){
                    grade0.name = "专八"
                }
                btnGrade.add(grade0)
                btnGrade.forEachIndexed { index, item ->
                    val radioButton = RadioButton(this).apply {
                        val params =
                            RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        buttonDrawable = null
                        background = null
                        // Gives each button a bottom drawable; the call in the branch below
                        // replaces all four drawables, so a tab that gets the divider loses this
                        // one.
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            R.drawable.bg_rb_fr
                        )
                        // every tab except the last one gets a divider drawable on its right
                        if (index < btnGrade.size - 1) {
                            // With three tabs, indices 0 and 1 take this branch and index 2 goes
                            // to else, so the 14 dp right padding and drawable gap appear only
                            // between tabs.
                            setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.bg_tiku27,
                                0
                            )
                            compoundDrawablePadding = this@LessonRecListActivity2.dip(14)
                            setPadding(0, 0,
                                this@LessonRecListActivity2.dip(14), 0)
                        } else {
                            setPadding(0, 0, 0, 0)
                        }
                        text = item.name
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this@LessonRecListActivity2,
                                R.color.color_book_rb3
                            )
                        )
                        textSize = 15f
                        typeface = Typeface.DEFAULT_BOLD
                        layoutParams = params
                        gravity = Gravity.CENTER
                    }
                    rg_lesson.addView(radioButton)
                    // Each fragment gets the screen key, the tab's id and a page name made of
                    // pageName, a dash and the tab name.
                    dataList.add(
                        LessonListFragment2.newInstance(
                            key,
                            item.id,
                            pageName + "-" + item.name
                        )
                    )

                }
                (rg_lesson.getChildAt(0) as RadioButton).apply {
                    isChecked = true
                }
                // Hands the whole list to the adapter and notifies it, so pages appear only after
                // the response arrives.
                mAdapter.dataList = dataList
                mAdapter.notifyDataSetChanged()
            }
        },
        {
            emptyview1415.nodata()
        })


    }


    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        // Removes the MMKV entries written in getdata before the base class teardown runs.
        MmkvUtils.getInstance().remove_common("分学段标题")
        MmkvUtils.getInstance().remove_common("学段列表")
        super.onDestroy()
    }

    /**
     * Reads TITLE from the intent extra, then from the launch URI's query, then falls back to an
     * empty string; mTitle below resolves the same way.
     */
    private val intentTitle by lazy { intent.getStringExtra(TITLE) ?:
    intent.data?.getQueryParameter(TITLE) ?: "" }

    private val pageName by lazy {
        intent.getStringExtra("page_name") ?: ""
    }
    private val gradename by lazy {
        intent.getStringExtra("grade_name") ?: ""
    }


    private val mTitle by lazy { intent.getStringExtra(TITLE) ?:
    intent.data?.getQueryParameter(TITLE) ?: "" }

    private val grade by lazy { intent.getStringExtra(GRADE_KEY) ?:
    intent.data?.getQueryParameter(GRADE_KEY) ?: "" }

    /**
     * A launch URI with key=abc in its query and no extra gives key "abc"; with neither, key is
     * empty and is still passed to the presenter.
     */
    private val key by lazy {
        intent.getStringExtra(KEY) ?: intent.data?.getQueryParameter(
            KEY) ?: "" }

    /**
     * Names of the extras and URI query parameters read by the lazy fields above.
     */
    companion object {
        const val KEY = "key"
        const val TITLE = "title"
        const val GRADE_KEY = "grade_key"
    }
}
