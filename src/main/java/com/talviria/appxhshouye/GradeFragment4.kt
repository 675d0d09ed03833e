package com.talviria.appxhshouye

import android.os.Bundle
import android.text.TextUtils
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
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.talviria.appxhshouye.adapter.GradeAdapter4
import com.talviria.appxhshouye.adapter.GradeMenuAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.ViewShowCountUtils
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

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GradeFragment4 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    private var cdl1: CoordinatorLayout? = null

    private var tv11: TextView? = null
    private var tv_id: ImageView? = null
    private var iv_top2: ImageView? = null
    private var nsclv1: NestedScrollView? = null
    private var ll56902: LinearLayout? = null
    private var isfirst1 = false
    private var abl: AppBarLayout? = null
    private var top1: View? = null
    private var iv_ba3: ImageView? = null
    private var iv_ba32: ImageView? = null

    private var drag_float: DragFloatView3? = null
    private var drag_float2: DragFloatView2? = null

    private var iv_ba2: ImageView? = null
    private var iv_ba22: ImageView? = null
    private lateinit var tv1: TextView
    /**
     * Click callbacks are no-ops, and the adapter is built on first access.
     */
    val adapter by lazy { GradeAdapter4 { _, _, _ -> } }
    val menuAdapter by lazy { GradeMenuAdapter { _, _ -> } }
    /**
     * Reads the bean stored by newInstance, so the fragment must be built through newInstance;
     * with no DATA argument the cast fails on first access.
     */
    val gradeItem1 by lazy { arguments?.getSerializable(DATA) as GradeBean }
    private var ll137: LinearLayout? = null
    private var ll4621: LinearLayout? = null
    private var ll81322: LinearLayout? = null
    private var ll5690: LinearLayout? = null
    private var ll8132: LinearLayout? = null
    private var emptyview1: EmptyViewNewNew? = null
    private var rl_img_scan: RelativeLayout? = null
    private var iv_ba1: ImageView? = null
    private var iv_ba12: ImageView? = null
    private var lav_play: LottieAnimationView? = null


    var checkLogin = false
    /**
     * -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so this means full width and height fitted to the
     * content.
     */
    private val params1 = RelativeLayout.LayoutParams(-1, -2)
    private var page = 1
    private val step = 20
    private var csl1: ConstraintLayout? = null
    private var csl12: ConstraintLayout? = null
    lateinit var dotViews: Array<ImageView>
    lateinit var dotViews2: Array<ImageView>
    private var viewShowCountUtils = ViewShowCountUtils()
    override fun getLayoutResId(): Int {
        return com.example.appxhindex1.R.layout.fragment_home3
    }

    companion object {
        const val DATA = "data"
        /**
         * The item goes into the arguments Bundle under DATA, which Android restores when it
         * recreates the fragment.
         */
        fun newInstance(item: GradeBean) = GradeFragment4().apply {
            arguments = Bundle().apply {
                putSerializable(DATA, item)
            }
        }
    }

    private var banner_home: FlyBanner? = null
    private var banner_home2: FlyBanner? = null

    private var rlnew131: RelativeLayout? = null
    private var rlnew1312: RelativeLayout? = null
    private var rl11: LxRel2? = null
    private var rl112: LxRel2? = null
    private var rl12: LxRel2? = null
    private var rl122: LxRel2? = null
    private var rl13: LxRel2? = null
    private var rl132: LxRel2? = null
    private var rl4651: RelativeLayout? = null
    private var rl465: RelativeLayout? = null
    private var liveFlag: LiveFlag? = null
    private var banner_recommed: FlyBanner? = null
    private var videoBanner: VideoBanner? = null
    private var banner_recommed2: FlyBanner? = null
    private var isFirstShow = false
    private var index = 0
    private var index11 = 0
    private var rg_lesson: RadioGroup? = null
    private var indicator_layout: LinearLayout? = null
    private var rg_lesson2: RadioGroup? = null
    private var indicator_layout2: LinearLayout? = null
    private var rlv_menu: RecyclerView? = null
    private var rlv_menu2: RecyclerView? = null
    private var srfl: MySwipeRefreshLayout? = null
    private var hs_rg2: HorizontalScrollView? = null
    private var hs_rg: HorizontalScrollView? = null
    private var rlv_class: RecyclerView? = null
    private var ll_exam: LinearLayout? = null
    private var cl_video_banner: View? = null
    private var presenter2: Fuserinfo2Presenter? = null


    override fun getPresenter() = HomePresenter(this)

    private var gradeList: MutableList<GradeMenu> = ArrayList()

    /**
     * Runs on the poster's thread, like the handler below.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefresh") {

            if (msg.position == 0) {
                // Reloads only when the menu is empty, so a refresh of position 0 keeps a menu
                // that is already filled.
                if (menuAdapter.data.isEmpty()) {
                    // With nothing stored under this key, a default bean is used, so initdata2
                    // always gets a non-null bean.
                    val bjyybean =
                        MmkvUtils.getInstance().get_common_json<BjyyBeanYewu3>("选择学段bean", BjyyBeanYewu3::class.java)
                            ?: com.example.libxhnet.newapi.ibean.BjyyBeanYewu3()
                    initdata2(bjyybean)
                }

            }
        }
    }

    var fqjdc1Presenter: Fqjdc1Presenter? = null
    /**
     * POSTING delivers on the poster's thread, and this handler sets tv1, so these events must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1, "997")) {
            // Only this push action with this exact content code resets the stored counter to -1.
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            val event1 = BjyyBeanYewu3()
            event1.id = "532648787350438272"
            event1.name = "英语四级"
            event1.url = "532648787350438272"
            MmkvUtils.getInstance().set_common_json2("选择学段bean", event1)
            // Reads back the bean just written, so the label and the data load use the same stored
            // value as later reads of this key.
            val bjyybean12 =
                MmkvUtils.getInstance().get_common_json<BjyyBeanYewu3>("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: com.example.libxhnet.newapi.ibean.BjyyBeanYewu3()
            // A null or empty name shows placeholder text; otherwise the name is shown with a
            // suffix.
            tv1.text = if (bjyybean12.name.isNullOrEmpty()) "备考目标备考目标" else ("${bjyybean12.name}考试")
            getdata1(bjyybean12)
        }
        if (TextUtils.equals(msg.action, "HomeF3Pop2")) {
            presenter2!!.get("", 1)
        }
    }


    fun getdata1(bean1: BjyyBeanYewu3) {
        initdata2(bean1)
    }

    /**
     * Releases the video and unregisters before super.onDestroy, so no event handler runs on a
     * destroyed fragment.
     */
    override fun onDestroy() {
        if (null != videoBanner) {
            videoBanner?.release();//释放视频
        }

        EventBus.getDefault().unregister(this)
        // Touching menuAdapter here creates it if it was never used, because it is lazy.
        menuAdapter.cleardata()
        super.onDestroy()

    }




}
