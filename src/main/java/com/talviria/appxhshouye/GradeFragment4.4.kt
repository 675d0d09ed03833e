package com.talviria.appxhshouye

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.example.libxhutils.widgets.onLoadMoreListener
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip
import org.json.JSONObject

class GradeFragment4() : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    private lateinit var abl: AppBarLayout
    private lateinit var hs_rg: HorizontalScrollView
    private lateinit var hs_rg2: HorizontalScrollView
    private var index = 0
    private var index11 = 0
    private lateinit var rg_lesson: RadioGroup
    private lateinit var rg_lesson2: RadioGroup
    private lateinit var rl465: RelativeLayout
    private lateinit var rl4651: RelativeLayout
    private lateinit var rl_img_scan: RelativeLayout
    private lateinit var rlv_class: RecyclerView
    private lateinit var srfl: MySwipeRefreshLayout
    private lateinit var tv_id: ImageView

    override fun handleEvent() {
        super.handleEvent()
        abl.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: AppBarStateChangeListener.State,
                verticalOffset: Int
            ) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0). Once
                // it starts collapsing, the swipe gesture is left to the app bar scroll.
                srfl.isEnabled = verticalOffset >= 0
                // The restyling is posted so it runs after the current offset callback instead of
                // inside it.
                rl4651.post {
                    when (state) {
                        AppBarStateChangeListener.State.COLLAPSED -> {
                            //这个地方是放大折叠时的处理 展开变折1
                            rl465.visibility = View.VISIBLE
                            rl465.setBackgroundColor(Color.parseColor("#FFF5F5F9"));
                            params1.leftMargin = requireActivity().dip(15)
                            params1.topMargin = requireActivity().dip(4.5f)
                            params1.bottomMargin = requireActivity().dip(15.5f)
                            rl4651.layoutParams = params1
                            hs_rg2.visibility = View.VISIBLE
                            hs_rg.visibility = View.INVISIBLE
                            rlv_class.setBackgroundResource(com.example.appxhindex1.R.drawable.bg_common11)

                        }
                        AppBarStateChangeListener.State.EXPANDED -> {
                            //这个地方是放大折叠时的处理 折一变展开
                            if (gradeList.size > 1) {
                                rl465.visibility = View.VISIBLE
                                rl465.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                                params1.leftMargin = requireActivity().dip(15)
                                params1.topMargin = requireActivity().dip(12)
                                params1.bottomMargin = requireActivity().dip(5)
                                rl4651.layoutParams = params1
                                hs_rg.visibility = View.VISIBLE
                                hs_rg2.visibility = View.INVISIBLE
                                rlv_class.setBackgroundResource(com.example.appxhindex1.R.drawable.bg_common10)
                            }
                        }
                        else -> {
                            //这个地方是放大折叠时的处理
                            rl465.visibility = View.VISIBLE
                            rl465.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                            params1.leftMargin = requireActivity().dip(15)
                            params1.topMargin = requireActivity().dip(12)
                            params1.bottomMargin = requireActivity().dip(5)
                            rl4651.layoutParams = params1
                            hs_rg.visibility = View.VISIBLE
                            hs_rg2.visibility = View.INVISIBLE
                            rlv_class.setBackgroundResource(com.example.appxhindex1.R.drawable.bg_common10)
                        }
                    }
                }
            }
        })
        rlv_class.addOnScrollListener(object : onLoadMoreListener() {
            override fun onLoading(countItem: Int, lastItem: Int) {
                loadMore()
            }
        })
        srfl.setOnRefreshListener {
            refresh_data()
        }

        tv_id.setOnClickListener {
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.CameraXSettingActivity"))
        }
        rl_img_scan.setOnClickListener {
            isLogin {
                if (MyApp.isArouse()) {
                    //如果App未退出

                    try {
                        if (SpUtil.isloginTeacher()) {
                            ARouter.getInstance().build(APath.teacher2.QRScanActivity).navigation()
                        } else {
                            ARouter.getInstance().build(APath.app.QRScanActivity).navigation()
                        }
                    } catch (e: Exception) {
                        // If the teacher check or the teacher route throws, the general scanner
                        // opens instead.
                        ARouter.getInstance().build(APath.app.QRScanActivity).navigation()
                    }
                }
            }

        }
        rg_lesson.setOnCheckedChangeListener { group, checkedId ->
            index = group.indexOfChild(group.findViewById<View>(checkedId) as RadioButton)

            // The two radio groups mirror each other, and only the group on the visible strip
            // reacts. Checking the matching child in the other group fires that group's listener,
            // but its visibility test fails, so getData is not run twice.
            if (hs_rg2.visibility == View.INVISIBLE) {
                // This is called before index11 is updated, so index11 still holds the previous
                // selection when the "previous_category" fields are filled.
                setshence(group.indexOfChild(group.findViewById(checkedId)))

                index11 = group.indexOfChild(group.findViewById(checkedId))
                getData()
                ((rg_lesson2.getChildAt(index11)) as RadioButton).isChecked = true
            }

        }
        rg_lesson2.setOnCheckedChangeListener { group, checkedId ->
            index = group.indexOfChild(group.findViewById<View>(checkedId) as RadioButton)

            if (hs_rg2.visibility == View.VISIBLE) {
                setshence(group.indexOfChild(group.findViewById(checkedId)))

                index11 = group.indexOfChild(group.findViewById(checkedId))
                getData()
                ((rg_lesson.getChildAt(index11)) as RadioButton).isChecked = true
            }

        }
    }

    /**
     * ccc1 and index11 are radio child positions and are used directly as indexes into gradeList.
     * Nothing is tracked with one grade or none, or when the target name equals the previous name.
     */
    fun setshence(ccc1: Int) {
        if (gradeList.size <= 1) {
            return
        }
        val gradeList2 = gradeList
        var ccid = "";
        var ccname = "";
        var ccid1 = "";
        var ccname1 = "";
        if (!gradeList2.isEmpty()) {
            ccid = gradeList2[index11].id;
            ccname = gradeList2[index11].name;
        }
        if (!gradeList2.isEmpty()) {
            ccid1 = gradeList2[ccc1].id;
            ccname1 = gradeList2[ccc1].name;
        }
        val apiUtil = MmkvUtils.getInstance()
        val yewu = apiUtil.get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        val properties1 = JSONObject()
        // Any exception while building or sending the event is swallowed, so tracking never
        // interrupts the tab switch.
        try {
            properties1.put("target_category_id", ccid1)
            properties1.put("target_category_name", ccname1)
            properties1.put("previous_category_id", ccid)
            properties1.put("previous_category_name", ccname)
            if (TextUtils.equals(ccname1, ccname)) {
                return
            }
            // The checks run in order and the last match wins. A name containing both 六级 and 考研
            // gives 考研. A name matching none of them keeps 四级.
            var CCSTAGE = "四级"
            if (yewu.name.contains("四级")) {
                CCSTAGE = "四级"
            }
            if (yewu.name.contains("六级")) {
                CCSTAGE = "六级"
            }
            if (yewu.name.contains("考研")) {
                CCSTAGE = "考研"
            }
            if (yewu.name.contains("专四")) {
                CCSTAGE = "专四"
            }
            if (yewu.name.contains("专八")) {
                CCSTAGE = "专八"
            }
            if (yewu.name.contains("专升本")) {
                CCSTAGE = "专升本/三级/AB级"
            }
            properties1.put("stage", CCSTAGE)
            SensorsDataAPI.sharedInstance().track("Click_HomeCategory", properties1)
        } catch (_: Exception) {
        }
    }
    /**
     * Only logged-in users trigger a refresh. The event target depends on whether an activity
     * whose class name contains BookListActivityNew2 is anywhere in the activity stack.
     */
    fun set_shuaxin1(){
        if (SpUtil.isLogin()){
            var aa = false
            for(i in 0 until ActivityUtils.getActivityList().size) {
                if(ActivityUtils.getActivityList()[i].localClassName.contains("BookListActivityNew2")){
                    aa = true
                    break
                }
            }
            if(aa){
                EventBus.getDefault()
                    .post(EventMsg("图书配套_智能规划刷新_首页二级页面", 1008611))
                MyLogUtil.e("图书配套_智能规划刷新",aa.toString())

            }else {
                EventBus.getDefault()
                    .post(EventMsg("图书配套_智能规划刷新_学习", 1008611))
                MyLogUtil.e("图书配套_智能规划刷新",aa.toString())
            }
        }
    }

}
