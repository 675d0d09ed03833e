/*
 * Runs a full-screen screen that opens a purchase-result popup as soon as its data is initialised.
 * onCreate makes the status and navigation bars transparent and gives the top spacer the
 * status-bar height. Two popup references, popupView1 (PopN1) and popupView11 (PopN2), are shared
 * by the show methods, the back key and onDestroy. Each show method works as a toggle on its own
 * reference. The back key closes a visible popup before it leaves the screen. EventBus delivery is
 * limited to the window between onStart and onStop.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3.pop1

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.xpop1.PopN1
import com.pelvivel.appcommon.xpop1.PopN2
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JiasiAct1 : LifeActivity<BasePresenter>() {

    var tv1269: TextView? = null
    var rl16738: RelativeLayout? = null  // 购课成功 布局

    override fun getPresenter(): BasePresenter {
       return BasePresenter(this) //注入Presenter

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_jiasi1

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen mode is configured before super.onCreate. The views are looked up only after
        // that call, so the content view is set inside it.
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true) // 使用该属性,必须指定状态栏颜色
            .transparentNavigationBar() // 使用该属性,必须指定导航栏颜色
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.transparent)
            .init()
        super.onCreate(savedInstanceState)
        val top = findViewById<View>(R.id.top)
        // The top spacer takes the status-bar height so content starts below the transparent bar.
        // The cast assumes the spacer's parent is a LinearLayout and throws if it is not.
        val lp = top.layoutParams as LinearLayout.LayoutParams
        lp.height = ImmersionBar.getStatusBarHeight(this)

    }
    var popupView1: BasePopupView? = null
    /**
     * Both popups are destroyed here whether or not they are still showing, since each reference
     * may outlive its dismissal.
     */
    override fun onDestroy() {
        if (popupView1 != null) {
            if (popupView1!=null) {
                popupView1!!.onDestroy()
            }

        }
        if (popupView11 != null) {
            if (popupView11!=null) {
                popupView11!!.onDestroy()
            }

        }
        super.onDestroy()

    }

    /**
     * The activity is registered only while started. onStop unregisters it, so events posted while
     * it is stopped are not delivered here.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()

    }
    //处理event
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msgEvent: EventMsg2?) {
        if (msgEvent?.action == "ZnstAct1") {
        }
    }
    override fun configView() {
        super.configView()
        tv1269 = findViewById(R.id.tv1269)
        rl16738 = findViewById(R.id.rl16738)
        
    }

    override fun handleEvent() {
        super.handleEvent()
        tv1269?.setOnClickListener {
            //点击事件
        }
        // Tapping this layout toggles the purchase popup through set_show.
        rl16738?.setOnClickListener {
            set_show(this@JiasiAct1,"购课成功")
        }
    }

    override fun initData() {
        super.initData()
        // The popup opens immediately, without waiting for user input.
        set_show(this@JiasiAct1,"购课成功")
    }

    override fun onBackPressed() {
        // Back first closes whichever popup is visible, checking popupView1 before popupView11. It
        // falls through to the default behaviour only when neither popup is showing.
        if (popupView1 != null) {
            if (popupView1!!.isShow()) {
                if (popupView1!=null) {
                    popupView1!!.dismiss()
                }

                return
            }

        }
        if (popupView11 != null) {
            if (popupView11!!.isShow()) {
                if (popupView11!=null) {
                    popupView11!!.dismiss()
                }

                return
            }

        }
        super.onBackPressed()

    }

    /**
     * If popupView1 is showing, the call dismisses it and returns; otherwise it builds and shows a
     * new PopN1. After a dismiss the old reference stays non-null, but isShow() is false, so the
     * next call creates a fresh popup. For example, the first tap opens a popup, the second closes
     * it and the third opens a new instance.
     */
    fun set_show(context: Context?,txt: String?) {

        if (popupView1 != null) {
            if (popupView1!!.isShow()) {
                if (popupView1!=null) {
                    popupView1!!.dismiss()//关闭pop
                }

                return
            }

        }

        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .hasStatusBar(true)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(context!!, R.color.color_66000000))
            .asCustom(PopN1(context,null,"",object:PopN1. Onclick {
                override fun onbackdata() {

                }

                override fun close() {

                }
            }))
            .show()

    }
    var popupView11: BasePopupView? = null
    /**
     * Uses the same toggle pattern as set_show, but for a PopN2 built from myBookLesson. Dragging,
     * status-bar and navigation-bar options are left at the builder defaults.
     */
    fun set_show11(context: Context?,myBookLesson: MyBookLesson?) {

        if (popupView11 != null) {
            if (popupView11!!.isShow()) {
                if (popupView11!=null) {
                    popupView11!!.dismiss()//关闭pop
                }

                return
            }

        }

        popupView11 = XPopup.Builder(context)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .shadowBgColor(ContextCompat.getColor(context!!, R.color.color_66000000))
            .asCustom(PopN2(context, myBookLesson) {


            })
            .show()

    }

}
