/*
 * Hosts one study fragment, Qjdc_tx_st_sst_ComF2, in container_framelayout1 and swaps in a fresh
 * one whenever the mode string in name changes. The first mode comes from the launching intent in
 * initData. Later modes arrive as EventMsg2 events over EventBus, which the activity registers for
 * in onStart and drops in onDestroy. Both paths go through set_fragment, which removes the
 * fragment in the container and adds a new instance that carries name in its arguments. The header
 * icons either start other activities by intent action or open XPopup dialogs.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.aold

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libkeyboards.k2.RichEditor
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.Qjdc_tx_st_sst_ComF2
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup21
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentPopup2

class QjdcComAct1 : LifeActivity<HomePresenter>() {
    /**
     * Mode passed to the fragment. set_fragment dereferences it with !!, so a launch without a
     * "name" extra throws on the first call.
     */
    var name:String? = null

    //标题
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_qjdc_com_act1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen and bar flags are applied before super.onCreate runs, so they are in place
        // before the base class continues setup.
        setFullScreen(true)
        ImmersionBar.with(this)
                .fullScreen(true)                 //有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                //隐藏状态，隐藏类型
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏导航栏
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
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only here means events are still received while the activity is stopped.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the poster's thread, so set_fragment's fragment transactions also run on
     * that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg?.action == "QjdcbcAct1F1") {
            // Only these three content1 values replace the fragment. Any other content under the
            // same action is ignored.
            if (msg?.content1 == "背词-不认识" || msg?.content1 == "背词-我认识"||msg?.content1=="背词-检测1") {
                name=msg?.content1
                set_fragment()
            }
        }

    }

    override fun initData() {
        super.initData()

        findViewById<LottieAnimationView>(R.id.tv_right1)!!.setOnClickListener {
            // The target is an implicit action formed from the app package name plus a suffix,
            // with a "name" extra attached.
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3").putExtra("name","关于背词"))
        }
        findViewById<ImageView>(R.id.tv_right2)!!.setOnClickListener {

        }
        findViewById<ImageView>(R.id.tv_right3)!!.setOnClickListener {
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct2").putExtra("name","今日背词计划已完成"))
        }
        findViewById<ImageView>(R.id.tv_right4)!!.setOnClickListener {
            // Touching outside does not close the dialog, so the user must choose a button, and
            // each button only shows a toast. maxWidth is set to 1.0 times the window width, so
            // the dialog can use the full width.
            XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .maxWidth((1.0f * XPopupUtils.getWindowWidth(this)).toInt())
                    .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。", "取消", "确定", {
                        ToastUtils.showLong("确定")
                    }, { ToastUtils.showLong("取消") }, false,R.layout.xpop_item1)
                    .show()
        }
        findViewById<ImageView>(R.id.tv_right5)!!.setOnClickListener {
            XPopup.Builder(this)
                    .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(CommentPopup2(this))
                    .show()

        }
        findViewById<ImageView>(R.id.tv_right6)!!.setOnClickListener {
            // An empty Ftiku2Bean1 is handed to the popup, and all the callbacks below are empty.
            val note=Ftiku2Bean1()

            XPopup.Builder(this)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                        }
                        override fun onDismiss(popupView: BasePopupView) {
                        }
                    }).asCustom(CommentEditTextBottomPopup21(this,note,object : CommentEditTextBottomPopup21.OnPopBackClickLinster{
                        override fun onback1(et: RichEditor, choose: Int) {
                        }

                    })).show()

        }
        findViewById<ImageView>(R.id.tv_right2).visibility=View.GONE
        // The initial mode comes from the intent here, and the first fragment is created on the
        // next line.
        name=intent.getStringExtra("name")
        set_fragment()

    }

    fun set_fragment() {
        // removeFragment commits its own transaction before the add below, so the removal is
        // queued first and the container normally ends up holding one fragment.
        removeFragment()
        val bundle = Bundle()
        bundle.putString("name",name!! )
        val selectedFragment = Qjdc_tx_st_sst_ComF2.newInstance(bundle)
        // The fragment is tagged with its class name, so every instance added here shares the same
        // tag.
        val fragmentName = Qjdc_tx_st_sst_ComF2::class.java.name
        findViewById<RelativeLayout>(R.id.rlf54).background=ContextCompat.getDrawable(this,R.color.skin_color_FFFFFF)

        val transaction = supportFragmentManager.beginTransaction()
        transaction
                .add(R.id.container_framelayout1, selectedFragment!!, fragmentName)
                .show(selectedFragment).commit()
    }

    /**
     * Removes every fragment attached to the given activity in a single transaction. When the list
     * is empty, nothing is committed.
     */
    fun clearFragments(activity: AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.fragments != null && fragmentManager.fragments.size > 0) {
            val transaction = fragmentManager.beginTransaction()
            for (fragment in fragmentManager.fragments) {
                transaction.remove(fragment!!)
            }
            transaction.commit()
        }
    }

    /**
     * Commits even when the container holds no fragment. Any exception is printed and swallowed,
     * so set_fragment still goes on to add the new fragment.
     */
    private fun removeFragment() {
        try {
            val fm: FragmentManager = supportFragmentManager
            val mBeginTreansaction = fm.beginTransaction()
            val fragment : Fragment? = fm.findFragmentById(R.id.container_framelayout1)
            if (fragment != null) mBeginTreansaction.remove(fragment)
            mBeginTreansaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
