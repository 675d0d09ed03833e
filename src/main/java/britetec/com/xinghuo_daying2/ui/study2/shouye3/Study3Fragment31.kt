/*
 * Shows two fixed tabs, 今日 and 本周, in three linked places: a horizontal tab strip, a dropdown
 * popup and a view pager holding one child fragment per tab. initData and every matching EventBus
 * refresh call donetwork1, which rebuilds mTabList1 and then the pager pages through setNewData.
 * Clicks in the tab strip and choices in the popup move the pager. The pager's page listener then
 * writes the new position back into current_pos, beanYewu1 and the strip's selection. donetwork1
 * relies on configView having bound tabAdapter1 and vs_fenlei22; while either is null, its safe
 * calls skip that part.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.AutoHeightViewPager
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libutils.app.MyLogUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

class Study3Fragment31: LifeV4Fragment<HomePresenter>() {

    var tv_n_ztks22: TextView? = null
    var rl967: RecyclerView? = null
    var tv1976: TextView? = null
    var ivg1: ImageView? = null
    var view113465: View? = null
    var ivg1436: ImageView? = null
    var ll16335: LinearLayout? = null


    var recyclerView1: RecyclerView? = null

    var vs_fenlei22: AutoHeightViewPager? =
        null

    /**
     * Read lazily on first access; null when there are no arguments or the "data" entry is not a
     * GradeBean.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }
    var presenter1: Ftiku4Presenter? = null

    var mListYewu1: MutableList<FtkBean2>? = null
    var gradeList: List<FtkBean2>? = null

    var mFragmentList: MutableList<Fragment>? = null
    var tabAdapter1: SF3Adapter1? = null
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()
    /**
     * -1 means no selection yet. donetwork1 resets it to 0, and the popup and the pager listener
     * update it. set_pop2 uses it as an index into the tab list, so it must stay below that list's
     * size.
     */
    var current_pos = -1



    private var tablayoutId:String? = null


    companion object {
        /**
         * Arguments are attached only for a non-null bundle; initData reads "tablayoutId" from
         * them when present.
         */
        fun getInstance(bundle: Bundle?): Study3Fragment31 {
            val testFragment = Study3Fragment31()
            if (bundle != null) {
                testFragment.setArguments(bundle)
            }
            return testFragment
        }
    }


    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study51
    }




    /**
     * Unregistering here pairs with the registration in configView. The popup is destroyed before
     * super so it does not outlive the fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter1?.onDestory()
        if (popupView2 != null && popupView2 != null) {
            popupView2!!.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * With POSTING the handler runs synchronously on the poster's thread. Only the refresh action
     * rebuilds the tabs and pages; every other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        val action = msg.action
        val type = action
        if (type == "真题狂刷_onRefresh") {
            donetwork1()
        }
    }



    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so re-running configView must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        rl967 = requireView().findViewById(R.id.rl967)
        tv1976 = requireView().findViewById(R.id.tv1976)
        ivg1 = requireView().findViewById(R.id.ivg1)
        view113465 = requireView().findViewById(R.id.view113465)
        ivg1436 = requireView().findViewById(R.id.ivg1436)
        ll16335 = requireView().findViewById(R.id.ll16335)
        // The field vs_fenlei22 is bound to the layout id vs_fenlei21.
        vs_fenlei22 = requireView().findViewById(R.id.vs_fenlei21)
        recyclerView1 = requireView().findViewById(R.id.recyclerView1)


        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        tabAdapter1 =
            SF3Adapter1()
        recyclerView1?.adapter = tabAdapter1

    }

    override fun handleEvent() {
        super.handleEvent()

        // The popup's tab list and anchor views must already exist; mTabList1 is built by
        // donetwork1 before any click can arrive.
        rl967?.setOnClickListener {
            isLogin {
                set_pop2(mTabList1!!, tv1976!!, ivg1!!, view113465!!)
            }

        }
        ll16335?.setOnClickListener {
            isLogin {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url", "https://www.baidu.com/")
                requireActivity().startActivity(intent)
            }
        }

        // Strip positions equal pager pages because both come from mTabList1 in the same order. A
        // position change makes the pager fire onPageSelected, which syncs the rest of the state.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->

            tabAdapter1?.getItem(position)


            vs_fenlei22?.setCurrentItem(position, false)

        }



    }


    override fun initData() {
        super.initData()
        if (getArguments() != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
        }

        donetwork1()

    }

    /**
     * Builds the tab list locally, with ids "1" and "2" and both entries initially not enabled,
     * and selects the first tab. Each call replaces the list and all pager pages.
     */
    fun donetwork1() {


        mTabList1 = ArrayList<BjyyBeanYewu11>()
        mTabList1!!.add(BjyyBeanYewu11("1", "今日", false))
        mTabList1?.add(BjyyBeanYewu11("2", "本周", false))
        tabAdapter1?.setNewData(mTabList1)
        current_pos = 0

        // Pages are rebuilt only when the pager view was found.
        mTabList1?.let { vs_fenlei22?.let { it1 -> setNewData(it, it1) } }
    }

    var popupView2: BasePopupView? = null

    // Toggles the tab picker popup anchored at the given view
    fun set_pop2(data: List<BjyyBeanYewu11>, tv: TextView, iv: ImageView, view: View) {
        // A click while the popup is showing just closes it. Otherwise a new popup is built on
        // each opening.
        if (null != popupView2) {
            if (popupView2!!.isShow) {
                popupView2?.dismiss()
                return
            }
        }
        // Marks the current tab in the shared list so the popup can show it as selected; with the
        // two tabs current_pos is 0 or 1.
        if (current_pos != -1) {
            data.get(current_pos!!)?.isEnable = true

        }

        val xiaoquPop = ScjPop1S1(requireActivity(), data)
        xiaoquPop.setOnXiaoquCallBack(object : ScjPop1S1.OnXiaoquCallBack {
            override fun selectItem(pos: Int, bean: BjyyBeanYewu11) {

                // Updates the label and moves the pager. The pager's listener then updates
                // beanYewu1 and the strip.
                current_pos = pos
                tv.text = bean.name
                vs_fenlei22?.setCurrentItem(current_pos, false)


            }

            // Closing through the popup switches the arrow icon back to its closed form.
            override fun closeClick() {
                set_iv_xia2(tv, iv, false, view)
            }
        })

        // The popup is anchored at the given view, which here is view113465, and has no dimmed
        // background.
        popupView2 =XPopup.Builder(requireActivity())
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    // Showing switches the arrow to its open icon; closeClick reverses this.
                    set_iv_xia2(tv, iv, true, view)
                }

                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)

                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return true
                }
            })
            .hasShadowBg(false)
            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
            .autoOpenSoftInput(false)
            .atView(view)
            .asCustom(xiaoquPop).show()
    }


    /**
     * pos true selects the open-state icon, false the closed one; the text color is the same in
     * both states.
     */
    fun set_iv_xia2(tv: TextView, iv: ImageView, pos: Boolean, view: View) {

        if (pos) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
        }
    }




    /**
     * Builds one child fragment per tab and attaches them to the view pager.
     */
    fun setNewData(
        data0: List<BjyyBeanYewu11>,
        viewpager: AutoHeightViewPager
    ) {
        var mTitles: MutableList<String>? = null

        mTitles = ArrayList<String>()
        // Page titles follow the tab order, so title i labels page i.
        for (i in data0!!.indices) {
            val titles: String = data0.get(i).name
            mTitles.add(titles)
        }


        // A fresh list on each call means a refresh never reuses earlier page fragments.
        mFragmentList = ArrayList<Fragment>()
        mFragmentList!!.clear()

        // Only positions 0 and 1 produce a page. Each page receives the tab's id, name and the
        // whole bean as arguments.
        for (i in data0!!.indices) {
            val id = data0.get(i).id
            val name = data0.get(i).name
            val bean1 = data0.get(i)
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            bundle.putSerializable("bean1", bean1)
            if (i == 0) {
                mFragmentList!!.add(
                    Study3Fragment31C1.getInstance(
                        bundle
                    )
                )
            }
            if (i == 1) {
                mFragmentList!!.add(
                    Study3Fragment31C1.getInstance(
                        bundle
                    )
                )
            }
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager, this.activity,
            mTitles, mFragmentList, 1
        )
        fenleiViewPagerAdapter1?.clear(viewpager)

        // A limit equal to the tab count keeps every page alive; with two tabs, swiping never
        // recreates a page.
        viewpager.setOffscreenPageLimit(data0.size)
        viewpager.setScroll(true)
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // Re-measure once the pages have been laid out
        viewpager.postDelayed(Runnable { viewpager.requestLayout() }, 300)

        // Clearing first keeps repeated rebuilds from stacking listeners, so one page change runs
        // set_vg_back only once.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                set_vg_back(position)

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Example: swiping to page 1 sets current_pos to 1, beanYewu1 to the 本周 bean and the strip's
     * selection to index 1. The position must be a valid index into mTabList1.
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        beanYewu1 = mTabList1?.get(position)

        tabAdapter1?.setEnable(position)
    }










}
