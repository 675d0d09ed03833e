/*
 * Hosts one of four word-memorizing fragments in a single container and swaps between them as the
 * screen changes. The starting screen comes from the "name" intent extra, and later screens come
 * from EventMsg2 events that fragments post with action "QjdcbcAct1F1". Each swap goes through
 * set_fragment, which first has removeFragment queue the removal of the current fragment and then
 * queues an add of the new one. The name field is the shared state: update writes it and
 * set_fragment reads it. The toolbar icons open the other screens by action string or show XPopup
 * dialogs.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentEditTextBottomPopup21
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup2
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcbcAct1 : LifeActivity<HomePresenter>() {

    var name: String? = null
    private val title_2 by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Starting value for the progress bar; initData sets it after setting the maximum.
     */
    private val first_pos = 1//初始进度位置
    private val conut_pos = 30//模拟进度次数
    private val max_progress = 30//模拟进度次数
    override fun getLayoutResId(): Int = R.layout.activity_new_index42

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    /**
     * The immersion-bar and full-screen settings are applied before super.onCreate, which is where
     * the base class inflates the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)    //修改状态栏颜色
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

    /**
     * onStart runs on every return to the foreground, so the isRegistered check keeps EventBus
     * from registering this subscriber twice. Unregistering happens only in onDestroy, so events
     * still arrive while the activity is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the poster's own thread, so the fragment swap runs on whatever thread
     * posted the event. Only the four sub-screen names are accepted, and "背词" is not among them,
     * so an event can move away from the first screen but never back to it. For example, content1
     * "背词-我认识" sets name and shows QjdcbcAct1F2 on a white background.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            if (msg.action == "QjdcbcAct1F1") {
                if (msg.content1 == "背词-不认识" || msg.content1 == "背词-我认识" || msg.content1 == "背词-检测1" || msg.content1 == "背词-检测2") {
                    name = msg.content1
                    set_fragment()
                }

            }
        }
    }

    override fun initData() {
        super.initData()

        // The maximum has to be set before the progress, because ProgressBar clamps the progress
        // to the current max. With a max of 30 and a progress of 1, the bar starts at 1/30.
        findViewById<ProgressBar>(R.id.tx_proress1).max = max_progress
        findViewById<ProgressBar>(R.id.tx_proress1).progress = first_pos

        //关于背词
        findViewById<ImageView>(R.id.tv_right1)!!.setOnClickListener {
            // The target is found by an implicit action built from the app package name plus
            // ".hs.act.QjdcbcAct3", so a matching intent filter must be declared for this to
            // resolve.
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3").putExtra("name", "关于背词"))
        }
        //背词检测
        findViewById<ImageView>(R.id.tv_right2)!!.setOnClickListener {

        }

        //今日背词计划已完成
        findViewById<ImageView>(R.id.tv_right3)!!.setOnClickListener {
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct2").putExtra("name", "今日背词计划已完成"))

        }
        //删除
        findViewById<ImageView>(R.id.tv_right4)!!.setOnClickListener {
            XPopup.Builder(this)
                    .dismissOnTouchOutside(false) //点击空白处弹窗是否消失，默认为true
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .maxWidth((XPopupUtils.getWindowWidth(this) * 1f).toInt())//window的备注宽度
                    .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。",
                            "取消", "确定",
                            { ToastUtils.showLong("确定") }, { ToastUtils.showLong("取消") }, false, R.layout.xpop_item1)
                    .show();
        }
        //评论
        findViewById<ImageView>(R.id.tv_right5)!!.setOnClickListener {
            XPopup.Builder(this)
                    // 如果不加这个，评论弹窗会移动到软键盘上面
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asCustom(
                            CommentPopup2(this)
                    )
                    .show();
        }

        //底部评论
        findViewById<ImageView>(R.id.tv_right6)!!.setOnClickListener {
            var xquestionsBean = Ftiku2Bean1();


            XPopup.Builder(this).setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {

                }

                override fun onDismiss(popupView: BasePopupView) {

                }
            })
                    .asCustom(
                            CommentEditTextBottomPopup21(
                                    this,
                                    xquestionsBean,
                                    object : CommentEditTextBottomPopup21.OnPopBackClickLinster {
                                        override fun onback1(et: RichEditor, choose: Int) {


                                        }
                                    })
                    )
                    .show();
        }
        findViewById<ImageView>(R.id.tv_right2).visibility = View.GONE
        // The extra must be present and match a name that set_fragment handles, because
        // set_fragment dereferences both name and the chosen fragment with !!.
        name = intent.getStringExtra("name")
        set_fragment()
    }

    /**
     * Picks the fragment class and the container background from name. The fragment is tagged with
     * its class name and added in a new transaction. Both this commit and the one in
     * removeFragment are asynchronous, but the FragmentManager runs pending transactions in order,
     * so the old fragment is removed before the new one is added.
     */
    fun set_fragment() {
        removeFragment()
        val bundle = Bundle()
        bundle.putString("name", name!!)
        val fragment: Fragment?
        val toString: String

        if (name == "背词") {
            fragment = QjdcbcAct1F1.newInstance(bundle)
            toString = QjdcbcAct1F1::class.java.name
            findViewById<RelativeLayout>(R.id.rlf54).background = ContextCompat.getDrawable(this, R.color.skin_color_FFF5F6F9)
        } else if (name == "背词-不认识" || name == "背词-我认识") {
            //内容
            fragment = QjdcbcAct1F2.newInstance(bundle)
            toString = QjdcbcAct1F2::class.java.name
            findViewById<RelativeLayout>(R.id.rlf54).background = ContextCompat.getDrawable(this, R.color.skin_color_FFFFFF)
        } else if (name == "背词-检测1") {
            //选词+结果
            fragment = QjdcbcAct1F3.newInstance(bundle)
            toString = QjdcbcAct1F3::class.java.name
            findViewById<RelativeLayout>(R.id.rlf54).background = ContextCompat.getDrawable(this, R.color.skin_color_FFFFFF)
        } else if (name == "背词-检测2") {
            //听音+结果
            fragment = QjdcbcAct1F4.newInstance(bundle)
            toString = QjdcbcAct1F4::class.java.name
            findViewById<RelativeLayout>(R.id.rlf54).background = ContextCompat.getDrawable(this, R.color.skin_color_FFFFFF)
        } else {
            fragment = null
            toString = ""
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container_framelayout1, fragment!!, toString).show(fragment).commit()

    }

    /**
     * Removes whatever fragment currently sits in container_framelayout1. The transaction is
     * committed even when the container is empty. Any exception, such as committing after state
     * has been saved, is only printed, so set_fragment continues and adds its fragment anyway.
     */
    private fun removeFragment() {
        try {
            val transaction1 = supportFragmentManager.beginTransaction()
            val mCurrent = supportFragmentManager.findFragmentById(R.id.container_framelayout1)
            if (mCurrent != null)
                transaction1.remove(mCurrent)
            transaction1.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
