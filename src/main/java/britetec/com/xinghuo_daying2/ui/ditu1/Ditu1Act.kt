/*
 * An activity showing two map pages in a swipeable ViewPagerSlide, with two text tabs kept in step
 * with the visible page. configView finds the views and registers for EventBus, handleEvent wires
 * the back icon and the tab clicks, and initData builds the two-entry tab list and passes it to
 * setNewData, which creates one fragment per entry, then selects page 0. Tab clicks and page
 * swipes both go through set_vis_1_2, so tab styling follows current_pos. onDestroy reports usage
 * duration when recordTime is nonzero, then unregisters from EventBus.
 */
package britetec.com.xinghuo_daying2.ui.ditu1

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity2
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class Ditu1Act : LifeFullActivity2<BasePresenter>() {

    var ivkya1: ImageView? = null
    var tv_kyn1: TextView? = null
    var tv_kyn2: TextView? = null

    /**
     * Starts as an empty bean and is replaced by the matching mTabList1 entry when a page is
     * selected.
     */
    var beanYewu1: BjyyBeanYewu3? = BjyyBeanYewu3()
    var vs_fenlei1: ViewPagerSlide? = null
    /**
     * Index of the selected tab and page: 0 or 1 here.
     */
    var current_pos: Int = 0
    var mTabList1: ArrayList<BjyyBeanYewu3>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var mFragmentList: MutableList<Fragment>? = null

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Read from the intent extra first, then from the "courseKey" query parameter of a deep-link
     * URI, else empty; every page fragment receives it in its bundle.
     */
    val courseKey by lazy {
        intent.getStringExtra("courseKey") ?: intent.data?.getQueryParameter("courseKey") ?: ""
    }
    /**
     * Same fallback order as courseKey, but uses the GRADE_NAME extra and the "name" query
     * parameter.
     */
    val gradeName by lazy {
        intent.getStringExtra(GRADE_NAME) ?: intent.data?.getQueryParameter("name") ?: ""
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ditu1
    }

    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"
    }

    /**
     * Starts the screen through an implicit intent whose action is the app package name plus
     * ".hs.act.Ditu1Act", carrying only s as courseKey.
     */
    fun set_act(name: String, s: String, photographTaskKey: String) {
        var intent = Intent(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".hs.act.Ditu1Act")
        intent.putExtra("courseKey", s)
        startActivity(intent)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    /**
     * POSTING mode runs this on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "地图首页" -> {

            }
        }
    }


    override fun onResume() {
        super.onResume()

    }

    override fun configView() {
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.configView()
        ivkya1 = findViewById(R.id.ivkya1)
        tv_kyn1 = findViewById(R.id.tv_kyn1)
        tv_kyn2 = findViewById(R.id.tv_kyn2)
        vs_fenlei1 = findViewById(R.id.vp_book_list132)

    }

    override fun handleEvent() {
        super.handleEvent()
        ivkya1?.setOnClickListener { onBackPressed() }
        tv_kyn1?.setOnClickListener {
            current_pos = 0
            set_which_tab(current_pos)

        }
        tv_kyn2?.setOnClickListener {
            current_pos = 1
            set_which_tab(current_pos)

        }

    }

    override fun initData() {
        super.initData()
        mTabList1 = ArrayList()
        mTabList1?.add(BjyyBeanYewu3("1", "备考地图", false))
        mTabList1?.add(BjyyBeanYewu3("2", "成就地图", false))
        // vs_fenlei1 must already be set by configView, or the !! throws here.
        setNewData(mTabList1!!, vs_fenlei1!!)
        current_pos = 0
        set_which_tab(current_pos)

    }

    /**
     * Styles the tabs first, then jumps without animation. A real page change also fires
     * onPageSelected, which sets the same styling again.
     */
    fun set_which_tab(current_pos1: Int) {
        set_vis_1_2(current_pos1)
        vs_fenlei1?.setCurrentItem(current_pos1, false)
    }

    /**
     * Both tabs are reset to white on bg_dt2 before one is highlighted, so an index other than 0
     * or 1 leaves neither highlighted.
     */
    fun set_vis_1_2(which: Int) {
        tv_kyn1?.setTextColor(Color.parseColor("#FFFFFFFF"))
        tv_kyn2?.setTextColor(Color.parseColor("#FFFFFFFF"))
        tv_kyn1?.setBackgroundResource(R.drawable.bg_dt2)
        tv_kyn2?.setBackgroundResource(R.drawable.bg_dt2)

        if (which == 0) {
            tv_kyn1?.setTextColor(Color.parseColor("#FF0066FF"))
            tv_kyn1?.setBackgroundResource(R.drawable.bg_dt3)
        }
        if (which == 1) {
            tv_kyn2?.setTextColor(Color.parseColor("#FF635AC5"))
            tv_kyn2?.setBackgroundResource(R.drawable.bg_dt3)
        }

    }


    /**
     * Tab names become the adapter's page titles. A fragment is chosen by exact name match, so a
     * name matching neither case adds a title but no fragment.
     */
    fun setNewData(data0: List<BjyyBeanYewu3>, viewpager: ViewPagerSlide) {
        val stringList = ArrayList<String>()
        var i1 = 0
        val size = data0.size
        while (i1 < size) {
            val name = data0!![i1]!!.name
            stringList.add(name!!)
            i1++
        }
        mFragmentList = ArrayList()
        mFragmentList!!.clear()
        var i = 0
        val size1 = data0.size
        while (i < size1) {
            val id = data0!![i]!!.id
            val name = data0!![i]!!.name
            var yewu = data0!![i]
            var bundle = Bundle()
            bundle.putString("courseKey", courseKey)
            if (name == "备考地图") {
                mFragmentList?.add(DituFg1.getInstance(bundle))
            } else if (name == "成就地图") {
                mFragmentList?.add(DituFg2.getInstance(bundle))
            }
            i++
        }

        fenleiViewPagerAdapter1 =
            SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this@Ditu1Act, stringList, mFragmentList, 1)
        fenleiViewPagerAdapter1!!.clear(viewpager)
        // With two entries the limit is 2, which keeps both fragments alive while the user swipes
        // between them.
        viewpager.setOffscreenPageLimit(data0.size)
        viewpager.setScroll(true)
        viewpager.adapter = fenleiViewPagerAdapter1
        // Clearing first keeps repeated setNewData calls from stacking duplicate listeners.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    /**
     * Called on every page selection, including swipes, so current_pos, beanYewu1 and the tab
     * styling all match the visible page.
     */
    fun set_vg_back(position: Int) {

        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        set_vis_1_2(current_pos)
    }


    override fun onDestroy() {
        // Duration is reported only when recordTime is nonzero, tagged with fixed statistic_type
        // and page_name values.
        if (recordTime != 0L) {
            val obj = JSONObject()
            obj.put("statistic_type", "功能")
            obj.put("page_name", "图书配套")
            SaUtil.useDuration(obj, recordTime)
        }

        // Unregisters before super.onDestroy so no more events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }


}
