/*
 * Shows a home study panel whose header lets the user pick between a 今日 and a 本周 range, opens an
 * explanation dialog, and starts a posting screen. configView looks up the views and registers on
 * EventBus, handleEvent attaches the click handlers, and initData builds the two range entries and
 * loads data; the click handlers rely on fields that configView and initData fill. set_pop2 and
 * set_iv_xia2 work together: the popup's show and close callbacks swap the arrow icon, and the
 * selection callback stores current_pos, which the next opening marks as chosen. An EventBus
 * message reloads the data, and onDestroy undoes the registration and the popup.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.xpop1.PopN6
import com.pelvivel.libutils.app.MyLogUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

// 首页模块新版
class Study3Fragment31C1 : LifeV4Fragment<HomePresenter>() {

    companion object {
        /**
         * Arguments are attached only when a bundle is given; with null the fragment has no
         * arguments, so gradeItem and tablayoutId stay null.
         */
        fun getInstance(bundle: Bundle?): Study3Fragment31C1 {
            val fragment = Study3Fragment31C1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    //所属年级数据
    val gradeItem: GradeBean? by lazy {
        // Read once, on first access, from the "data" argument; the safe cast gives null when the
        // key is absent or holds another type, and the cached value does not follow later argument
        // changes.
        arguments?.getSerializable("data") as? GradeBean
    }

    var rl967: RelativeLayout? = null
    var tv1976: TextView? = null
    var ivg1: ImageView? = null
    var view113465: View? = null
    var ivg1436: ImageView? = null

    var ll16335: LinearLayout? = null
    var llz1: LinearLayout? = null

    var popupView2: BasePopupView? = null 	               //弹窗
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null           //TAB1
    /**
     * Index into mTabList1 of the chosen range; it starts at 0, the first entry, and -1 skips
     * marking any entry when the popup opens.
     */
    var current_pos: Int = 0                               //TAB1 当前位置

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    var mListYewu1: List<FtkBean2>? = null                 //列表数据

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study511
    }

    var beanYewu1: BjyyBeanYewu11 = BjyyBeanYewu11()
    override fun onDestroy() {
        // Unregisters from EventBus and destroys any popup built by set_pop2 before the base class
        // finishes its own teardown.
        EventBus.getDefault().unregister(this)
        if (popupView2 != null) {
            popupView2!!.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * POSTING delivers on the thread that posted the message, so the reload runs there, not
     * necessarily on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "Study3Fragment31C1_onRefresh" -> {
                donetwork1()
            }
        }
    }

    private var tablayoutId: String? = null
    var gradeList: List<FtkBean2>? = null
    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws when the same subscriber registers twice, so the check lets configView
        // run again for a new view without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rl967 = requireView().findViewById<RelativeLayout>(R.id.rl967)
        tv1976 = requireView().findViewById<TextView>(R.id.tv1976)
        ivg1 = requireView().findViewById<ImageView>(R.id.ivg1) //下拉箭头
        view113465 =
                requireView().findViewById<View>(R.id.view113465)
        ivg1436 = requireView().findViewById<ImageView>(R.id.ivg1436) //问号
        ll16335 =
                requireView().findViewById<LinearLayout>(R.id.ll16335)
        llz1 = requireView().findViewById<LinearLayout>(R.id.llz1)
    }

    override fun handleEvent() {
        super.handleEvent()
        //问号 说明弹窗
        ivg1436?.setOnClickListener {
            XPopup.Builder(requireActivity() as Context?)
                .isViewMode(true) //开启View实现弹窗功能
                .dismissOnBackPressed(true) //按返回键是否关闭弹窗，默认为true
                .isRequestFocus(false) //是否强制焦点
                .isClickThrough(false) //是否允许点击穿透
                .dismissOnTouchOutside(true) //点击外部是否关闭弹窗，默认为true
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(
                    ContextCompat.getColor(
                        requireActivity() as Context, com.pelvivel.appcommon.R.color.color_80000000
                    )
                )
                .asCustom(PopN6(requireActivity(), "规划说明",
                    "统计所有审核通过的公开笔记。\n\n" + "假如某笔记先设为“公开”，被人点赞后，又编辑该笔记设" +
                            "假如某笔记先设为“公开”，被人点赞后，又编辑该笔记设" +
                            "假如某笔记先设为“公开”，被人点赞后，又编辑该笔记设" +
                            "假如某笔记先设为“公开”，被人点赞后，又编辑该笔记设",
                    object : PopN6.Onclick {
                        override fun onbackdata() {
                        }
                    }))
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //时间范围 选择弹窗
        rl967?.setOnClickListener {
            isLogin {
                // The non-null assertions assume initData has built mTabList1 and configView has
                // found all three views; the call runs only inside isLogin's block.
                set_pop2(mTabList1!!, tv1976!!, ivg1!!, view113465!!)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //发布
        ll16335?.setOnClickListener {
            isLogin {
                // The action name is the running app's package name plus a fixed suffix, so the
                // screen is reached through an intent filter rather than by class.
                var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra(
                    "url", "https://www.baidu.com/"
                )
                requireActivity().startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->${tablayoutId}")
        }

        mTabList1 = arrayListOf()
        // Both entries start unselected; their positions, 0 for 今日 and 1 for 本周, are what
        // current_pos and the visibility check in set_pop2 depend on.
        mTabList1!!.add(BjyyBeanYewu11("1", "今日", false))
        mTabList1?.add(BjyyBeanYewu11("2", "本周", false))
        donetwork1()
    }

    // 显示或关闭 今日/本周 选择弹窗
    fun set_pop2(
        data: List<BjyyBeanYewu11>, tv: TextView, iv: ImageView, view: View
    ) {
        // A tap while the popup is showing only dismisses it and returns, so the header works as a
        // toggle.
        if (popupView2 != null) {
            if (popupView2!!.isShow) {
                if (popupView2 != null) {
                    popupView2!!.dismiss()
                }
                return
            }
        }

        if (current_pos != -1) {
            // Marks the last chosen entry so the list opens with it selected; on the first opening
            // this is entry 0, 今日.
            data[current_pos].setEnable(true)
        }
        var cityPickerPopup = ScjPop1S1(requireActivity(), data)
        cityPickerPopup.setOnXiaoquCallBack(object : ScjPop1S1.OnXiaoquCallBack {
            override fun selectItem(position: Int, bean: BjyyBeanYewu11) {
                current_pos = position
                tv.text = bean.name + "学习"
                // Choosing position 1 (本周) sets the title to 本周学习 and shows llz1; choosing 今日
                // hides it, matched here by name and in the next check by index.
                if (bean.name == "今日") {
                    llz1?.visibility = View.GONE
                }
                if (current_pos == 1) {
                    llz1?.visibility = View.VISIBLE
                }
            }

            override fun closeClick() {
                set_iv_xia2(tv, iv, false, view)
            }
        })
        // A new popup is built on every opening and anchored below view; its onShow turns the
        // arrow up, and the list's closeClick turns it back down.
        popupView2 = XPopup.Builder(requireActivity() as Context?).isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false) //是否强制焦点
            .isClickThrough(false) //是否允许点击穿透
            .dismissOnTouchOutside(true) //点击外部是否关闭弹窗，默认为true
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia2(tv, iv, true, view)
                }

                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return true
                }
            }).hasShadowBg(false).shadowBgColor(
                ContextCompat.getColor(
                    requireActivity() as Context, R.color.color_66000000
                )
            ).autoOpenSoftInput(false).atView(view).asCustom(cityPickerPopup).show()
    }

    var type1: String = "2"
    //切换 上下icon
    fun set_iv_xia2(tv: TextView, iv: ImageView, pos: Boolean, view: View) {
        // true shows the up-arrow image icon_syt5 and false shows icon_syt6; the text color is set
        // to the same value in both branches.
        if (pos) {//向上 展开
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
        } else {//向下
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
        }
    }

    fun donetwork1() {

    }
}
