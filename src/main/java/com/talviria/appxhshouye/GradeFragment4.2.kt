package com.talviria.appxhshouye

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.example.appxhindex1.R
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.DragFloatView2
import com.pelvivel.appcommon.widgets.DragFloatView3
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.appcommon.widgets.LxRel2
import com.pelvivel.appcommon.widgets.VideoBanner
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

/**
 * Home fragment that binds its views in configView and also acts as the Fqjdc1View for its own
 * Fqjdc1Presenter.
 */
class GradeFragment4 : LifeV4Fragment<HomePresenter>(),
    Fqjdc1View {
    private lateinit var lav_play: LottieAnimationView
    private  lateinit var top1: View
    private  lateinit var tv1: TextView
    private  lateinit var iv_top2: ImageView
    private  lateinit var rlv_class: RecyclerView
    private  lateinit var srfl: MySwipeRefreshLayout
    private  lateinit var  drag_float: DragFloatView3
    private  lateinit var  drag_float2: DragFloatView2
    private  lateinit var ll_exam:LinearLayout
    private  lateinit var emptyview1: EmptyViewNewNew
    private  lateinit var abl: AppBarLayout
    private  lateinit var rl465: RelativeLayout
    private  lateinit var rl4651: RelativeLayout
    private  lateinit var hs_rg: HorizontalScrollView
    private  lateinit var hs_rg2: HorizontalScrollView
    private  lateinit var tv_id: ImageView
    private  lateinit var rl_img_scan: RelativeLayout
    private  lateinit var rg_lesson: RadioGroup
    private  lateinit var rg_lesson2: RadioGroup
    private  lateinit var tv11: TextView
    private  lateinit  var iv_ba1: ImageView
    private  lateinit  var iv_ba2: ImageView
    private  lateinit  var iv_ba3: ImageView
    private  lateinit  var iv_ba12: ImageView
    private  lateinit  var iv_ba22: ImageView
    private  lateinit var iv_ba32: ImageView
    private  lateinit var rl11: LxRel2
    private  lateinit var rl12: LxRel2
    private  lateinit var rl13: LxRel2
    private  lateinit var rl112: LxRel2
    private  lateinit var rl122: LxRel2
    private  lateinit var rl132: LxRel2
    private  lateinit var rlv_menu: RecyclerView
    private  lateinit var indicator_layout: LinearLayout
    private  lateinit var indicator_layout2: LinearLayout
    private  lateinit var ll8132: LinearLayout
    private  lateinit var ll81322: LinearLayout
    private  lateinit var rlv_menu2: RecyclerView
    private  lateinit var ll137: LinearLayout
    private  lateinit var cdl1: CoordinatorLayout
    private  lateinit var nsclv1: NestedScrollView
    private  lateinit var ll4621: LinearLayout
    private  lateinit var csl1: ConstraintLayout
    private  lateinit var csl12: ConstraintLayout
    private  lateinit var ll56902:LinearLayout
    private  lateinit var ll5690:LinearLayout
    private  lateinit var rlnew131: RelativeLayout
    private  lateinit var rlnew1312: RelativeLayout
    private  lateinit var banner_recommed: FlyBanner
    private  lateinit var banner_recommed2: FlyBanner
    private  lateinit var  banner_home2: FlyBanner
    private  lateinit var banner_home: FlyBanner
    /**
     * The only nullable view field, so a layout without video_banner stores null here instead of
     * failing the way the lateinit assignments would.
     */
    private  var videoBanner: VideoBanner? = null
    private  lateinit var cl_video_banner: View
    /**
     * Every lateinit view is assigned here, so reading one before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun configView(view: View) {
        ll56902= requireView().findViewById(R.id.ll56902)
        ll5690= requireView().findViewById(R.id.ll5690)
        rlnew131=requireView().findViewById(R.id.rlnew131)
        rlnew1312=requireView().findViewById(R.id.rlnew1312)
        banner_recommed= requireView().findViewById(R.id.banner_recommed)
        banner_recommed2= requireView().findViewById(R.id.banner_recommed2)
        banner_home2=requireView().findViewById(R.id.banner_home2)
        banner_home=requireView().findViewById(R.id.banner_home)
        videoBanner=requireView().findViewById(R.id.video_banner)
        cl_video_banner=requireView().findViewById(R.id.cl_video_banner)
        top1 =requireView().findViewById(R.id.top1)
        tv1 = requireView().findViewById(R.id.tv1)
        iv_top2= requireView().findViewById(R.id.iv_top2)
        rlv_class = requireView().findViewById(R.id.rlv_class)
        srfl=requireView().findViewById(R.id.srfl)
        drag_float=requireView().findViewById(R.id.drag_float)
        drag_float2=requireView().findViewById(R.id.drag_float2)
        ll_exam=requireView().findViewById(R.id.ll_exam)
        emptyview1=requireView().findViewById(R.id.emptyview1)
        abl=requireView().findViewById(R.id.abl)
        rl465=requireView().findViewById(R.id.rl465)
        rl4651=requireView().findViewById(R.id.rl4651)
        hs_rg=requireView().findViewById(R.id.hs_rg)
        hs_rg2=requireView().findViewById(R.id.hs_rg2)
        tv_id=requireView().findViewById(R.id.tv_id)
        rl_img_scan=requireView().findViewById(R.id.rl_img_scan)
        rg_lesson=requireView().findViewById(R.id.rg_lesson)
        rg_lesson2=requireView().findViewById(R.id.rg_lesson2)
        tv11=requireView().findViewById(R.id.tv11)
        iv_ba1=requireView().findViewById(R.id.iv_ba1)
        iv_ba2=requireView().findViewById(R.id.iv_ba2)
        iv_ba3=requireView().findViewById(R.id.iv_ba3)
        iv_ba12=requireView().findViewById(R.id.iv_ba12)
        iv_ba22=requireView().findViewById(R.id.iv_ba22)
        iv_ba32=requireView().findViewById(R.id.iv_ba32)
        rl11=requireView().findViewById(R.id.rl11)
        rl12=requireView().findViewById(R.id.rl12)
        rl13=requireView().findViewById(R.id.rl13)
        rl112=requireView().findViewById(R.id.rl112)
        rl122=requireView().findViewById(R.id.rl122)
        rl132=requireView().findViewById(R.id.rl132)
        rlv_menu=requireView().findViewById(R.id.rlv_menu)
        indicator_layout=requireView().findViewById(R.id.indicator_layout)
        indicator_layout2=requireView().findViewById(R.id.indicator_layout2)
        ll8132=requireView().findViewById(R.id.ll8132)
        ll81322=requireView().findViewById(R.id.ll81322)
        rlv_menu2=requireView().findViewById(R.id.rlv_menu2)
        ll137=requireView().findViewById(R.id.ll137)
        cdl1=requireView().findViewById(R.id.cdl1)
        nsclv1=requireView().findViewById(R.id.nsclv1)
        ll4621=requireView().findViewById(R.id.ll4621)
        csl1=requireView().findViewById(R.id.csl1)
        csl12=requireView().findViewById(R.id.csl12)
        // Sizes the top1 spacer to the status bar height so the content below starts under the
        // status bar. The cast needs top1's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        val layoutParams=top1.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).height = ImmersionBar.getStatusBarHeight(requireActivity())
        super.configView(view)

        // tv1 and iv_top2 do the same thing: they store "pos1" before starting the activity so the
        // value is already there when it opens. The intent is matched by action name only, so if
        // no activity declares that action, startActivity throws ActivityNotFoundException.
        tv1.setOnClickListener { v ->
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.HomeF3Pop1Act1")
            MmkvUtils.getInstance().set_common("pos1","11")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        iv_top2.setOnClickListener { v ->
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.HomeF3Pop1Act1")
            MmkvUtils.getInstance().set_common("pos1","11")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The presenter is given this fragment as its Fqjdc1View, so its results come back through
        // this class.
        fqjdc1Presenter = Fqjdc1Presenter()
        fqjdc1Presenter.onCreate(this)
        // EventBus throws if the same subscriber registers twice, so this guard keeps a repeated
        // configView on this instance from crashing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip a
        // relayout on each change.
        rlv_class.setHasFixedSize(true)
        rlv_class.isNestedScrollingEnabled=true
        val layoutManager = LinearLayoutManager(activity)
        rlv_class.layoutManager = layoutManager
        rlv_class.adapter = adapter
        srfl.setColorSchemeResources(
            R.color.color_1482ff
        )
        // lav_play is looked up inside drag_float, not in the fragment's root view.
        lav_play = drag_float.findViewById<LottieAnimationView>(R.id.lav_play)
        // Replaces Lottie's default failure listener, which throws, so a failed animation load is
        // only logged.
        lav_play.setFailureListener { e: Throwable? -> Log.d("devuser", "configView: setFailureListener") }
        drag_float.setOnClickListener { v -> SensorsDataAutoTrackHelper.trackViewOnClick(v) }
        // Only the inner rl view runs float_j(). A tap on drag_float itself is just tracked.
        drag_float.findViewById<View>(R.id.rl).setOnClickListener { view1 ->
            float_j()
            SensorsDataAutoTrackHelper.trackViewOnClick(view1)
        }
        // Closing only hides the float with GONE, which also frees its layout space. Nothing here
        // shows it again.
        drag_float.findViewById<View>(R.id.iv_close)
            .setOnClickListener(View.OnClickListener { view1: View? ->
                if (drag_float.getVisibility() == View.VISIBLE) {
                    drag_float.setVisibility(View.GONE)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1)
            })
        ll_exam.visibility=View.GONE

        // The empty view is bound to the swipe-refresh layout, and its retry button reruns
        // refresh_data(). It starts in the loading state.
        emptyview1.bind(srfl).setRetryListener { refresh_data() }
        emptyview1.loading()
    }

}
