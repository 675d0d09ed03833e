/*
 * Hosts one QjdctxComF0 fragment in container_framelayout1, built from a "name" string, plus a row
 * of toolbar image buttons that open other screens by intent action or show XPopup dialogs.
 * initData wires the buttons, hides tv_right2, then reads "name" from the launching intent and
 * shows the first fragment. While registered on EventBus, an EventMsg2 with action "QjdcbcAct1F1"
 * and one of three known contents replaces name and rebuilds the fragment. Every rebuild removes
 * whatever sits in the container before adding the new instance, so the container holds at most
 * one fragment.
 */
package britetec.com.xinghuo_daying.qiaojidanci.aold

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1
import com.pelvivel.libkeyboards.k2.RichEditor
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.qiaojidanci.texun.QjdctxComF0
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentEditTextBottomPopup21
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup2
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcComAct1 : LifeActivity<HomePresenter>() {


    /**
     * Read on first access, so the intent is already set by then; a missing extra gives an empty
     * string instead of null.
     */
    private val extraTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act1
    }
    /**
     * Window and bar flags are applied before super.onCreate, so they are in place before the base
     * activity sets up its content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //设置全屏
        setFullScreen(true)
        //隐藏导航栏 状态栏使用深色字体
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }


    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity comes back to the foreground, and EventBus throws
        // if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only here keeps events arriving while the activity is stopped but not yet
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
    //订阅
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // Any other action or content string is ignored and the current fragment stays.
        if (msg!=null&&msg.action=="QjdcbcAct1F1"){
            if (msg.content1=="背词-不认识"||msg.content1=="背词-我认识"||msg.content1=="背词-检测1"){
                name=msg.content1
                set_fragment()
            }
        }
    }

    /**
     * Null until initData or update assigns it; set_fragment asserts non-null, so launching
     * without a "name" extra throws there.
     */
    var name:String?=null
    override fun initData() {
        super.initData()
        var tv_down1=findViewById<ImageView>(R.id.tv_right1)
        tv_down1.setOnClickListener { v->
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3")
            intent.putExtra("name", "关于背词")
            startActivity(intent)

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        var tv_down2=findViewById<ImageView>(R.id.tv_right2)
        tv_down2.setOnClickListener { v->

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        //今日背词计划
        var tv_down3=findViewById<ImageView>(R.id.tv_right3)
        tv_down3.setOnClickListener { v->
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct2")
            intent.putExtra("name", "今日背词计划已完成")
            startActivity(intent)

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        //删除
        var tv_down4=findViewById<ImageView>(R.id.tv_right4)
        // Confirm dialog that cannot be dismissed by tapping outside; both buttons only show a
        // toast.
        tv_down4.setOnClickListener { v->
            XPopup.Builder(this)
                    .dismissOnTouchOutside(false) //点击空闲处不要消失
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .maxWidth((XPopupUtils.getWindowWidth(this)*1.0f).toInt())
                    .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。"
                            , "取消", "确定"
                            , { // 确认事件
                                ToastUtils.showLong("确定")
                            }, {
                        ToastUtils.showLong("取消")
                    }, false,R.layout.xpop_item1)
                    .show()

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        //问询1
        var tv_down5=findViewById<ImageView>(R.id.tv_right5)
        tv_down5.setOnClickListener { v->
            //问询
            XPopup.Builder(this)
                    .moveUpToKeyboard(false) //软键盘不会移动弹窗
                    .enableDrag(false)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能有优化
                    .asCustom(CommentPopup2(this))
                    .show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        //问询2
        var tv_down6=findViewById<ImageView>(R.id.tv_right6)
        tv_down6.setOnClickListener { v->
            var kbean=Ftiku2Bean1()
            XPopup.Builder(this)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) { //  一些耗时的初始化，可以放在这里来初始化
                        }

                        override fun onDismiss(popupView: BasePopupView) { //销毁的时候回调
                        }
                    })
                    .asCustom(CommentEditTextBottomPopup21(this,kbean,object : CommentEditTextBottomPopup21.OnPopBackClickLinster{
                        override fun onback1(et: RichEditor, choose: Int) {

                        }
                    })
                    )
                    .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        // The listener above stays attached, but the button is hidden so it cannot be tapped.
        findViewById<ImageView>(R.id.tv_right2).visibility = View.GONE
        name=intent.getStringExtra("name")
        set_fragment()

    }

    fun set_fragment() {
        // Removal is committed in its own transaction first, so the add below does not stack a
        // second fragment on the old one.
        removeFragment()
        val bundle = Bundle()
        // For example, after update receives "背词-我认识", this bundle carries that string as "name".
        bundle.putString("name", name!!) // 第一个参数是key，第二个是String类型的value
        val fragment = QjdctxComF0.newInstance(bundle)
        val fragmentTag = QjdctxComF0::class.java.name

        // Resets the container's parent background to the skin white on each rebuild.
        val rlf54 = findViewById<View>(R.id.rlf54) as RelativeLayout
        rlf54.setBackground(ContextCompat.getDrawable(this, R.color.skin_color_FFFFFF))


        // Committing allowing state loss lets this run even after state is saved, such as when an
        // event arrives while the activity is stopped.
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, fragment!!, fragmentTag).show(fragment).commitAllowingStateLoss();
    }
    fun clearFragments(activity: AppCompatActivity) {
        // Removes every fragment the manager holds in one transaction; plain commit throws if
        // called after state is saved.
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.fragments != null && fragmentManager.fragments.size > 0) {
            val transaction = fragmentManager.beginTransaction()
            for (fragment in fragmentManager.fragments) {
                transaction.remove(fragment)
            }
            transaction.commit()
        }
    }
    private fun removeFragment() {
        // The removal is committed allowing state loss, so it also runs after the activity's state
        // is saved. Any other exception is caught here and the removal is skipped.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // Looks up only the fragment currently attached to the container, leaving any other
            // fragments untouched.
            val fragment = supportFragmentManager.findFragmentById(R.id.container_framelayout1)
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
