/*
 * Builds the home screen's grade list and shows a page for it in a ViewPager. initData calls
 * getGrade, which fills selGradeList with four fixed entries and passes them to initRGGrade.
 * initRGGrade makes a GradeFragment6 page from the first entry only and attaches a new adapter. A
 * result with request code 999 replaces the list from the returned extras, saves it as JSON in
 * SpUtil and rebuilds the pager the same way. When this fragment is hidden or shown, the page at
 * the pager's current index is paused or resumed by hand.
 */
package com.talviria.appxhshouye

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.appxhindex1.R
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ipresenter.Findex1f0Presenter
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeBean2
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment2
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import android.content.Intent

/** 首页
 */
@SensorsDataFragmentTitle(title = "首页")
class HomeFragment3 : LifeV4Fragment2<HomePresenter>() {
    // 选中年级
    var selGradeList = ArrayList<GradeBean>()

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_up3
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun configView(view: View?) {
        super.configView(view)

    }

    private fun initStatusBar() {
        // Sets the top view's height to the status bar height so content starts below the
        // immersive bar; it needs the view to exist already.
        val top = view!!.findViewById<View>(R.id.top)
        val layoutParams = top.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
    }

    override fun onDestroyView() {
        // Releases the Findex1f0Presenter before the view is destroyed, but only when one has been
        // assigned.
        if (presenter1 != null) presenter1!!.onDestory()
        super.onDestroyView()
    }

    var presenter1: Findex1f0Presenter? = null

    fun getGrade() {
        selGradeList = ArrayList()
        // Order matters: initRGGrade builds a page from index 0 only, so this first entry decides
        // what the pager shows.
        selGradeList.add(GradeBean("", "精选", false, "", "0"))
        selGradeList.add(GradeBean("", "四六级", false, "532649586214355328", "1"))
        selGradeList.add(GradeBean("", "考研", false, "532649680703635840", "2"))
        selGradeList.add(GradeBean("", "专四专八", false, "532649491725076608", "3"))
        initRGGrade(selGradeList)
    }

    private var fgs = ArrayList<Fragment>()

    fun initRGGrade(gradeList: ArrayList<GradeBean>) {
        // A new list is built on every call, so a rebuild after a result does not keep the old
        // page; an empty gradeList throws at gradeList[0].
        fgs = ArrayList()
        fgs.add(GradeFragment6.newInstance(gradeList[0]))

        view!!.findViewById<ViewPager>(R.id.vp_home).offscreenPageLimit = 1
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            requireActivity(),
            ArrayList(),
            fgs,
            1
        )
        fenleiViewPagerAdapter1!!.clear(view!!.findViewById<ViewPager>(R.id.vp_home))
        view!!.findViewById<ViewPager>(R.id.vp_home).adapter =
            fenleiViewPagerAdapter1
    }
    private var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null


    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        getGrade()
    }


    override fun onActResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        //跳转页面回传
        super.onActResult(requestCode, resultCode, intent)
        // 999 marks the return from the grade management screen; the result must be OK and carry
        // an intent.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && intent != null) {
            // 从学段，年级管理页面带回的
            val listBean2 = intent.getSerializableExtra("SEL_GRADE_LIST") as GradeBean2
            // The cast assumes the returned list is an ArrayList of GradeBean. Saving it as JSON
            // lets later reads of SpUtil.gradeSelect see the new choice.
            selGradeList = listBean2.list as ArrayList<GradeBean>
            SpUtil.gradeSelect = Gson().toJson(selGradeList)
            initRGGrade(selGradeList)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            // The index is checked against fgs because the pager position can exceed the page
            // list; with one page, only currentItem 0 passes. Any exception, such as a missing
            // view, is swallowed.
            if (view!!.findViewById<ViewPager>(R.id.vp_home).currentItem
                < fgs.size
            ) {
                val fragment: Fragment? = fgs[view!!.findViewById<ViewPager>(R.id.vp_home).currentItem]
                if (fragment != null) {
                    if (hidden) {
                        // Hiding this fragment does not pause its child, so the current page is
                        // paused or resumed directly. Its time recording is switched only when it
                        // is a BaseV4Fragment.
                        fragment.onPause()
                        if (fragment is BaseV4Fragment)fragment.isRecordTime =false
                    } else {
                        fragment.onResume()
                        if (fragment is BaseV4Fragment)fragment.isRecordTime =true
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val TYPE: String = "type"
        const val EXERCISE_TYPE: String = "exercisesType"
        const val LEVEL_KEY: String = "levelKey"

        fun getInstance(bundle: Bundle?): HomeFragment3 {
            val homeFragment = HomeFragment3()
            // With a null bundle the fragment keeps no arguments.
            if (bundle != null) {
                homeFragment.arguments = bundle
            }
            return homeFragment
        }
    }
}
