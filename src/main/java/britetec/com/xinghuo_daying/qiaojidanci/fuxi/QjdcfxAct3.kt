/*
 * Shows one of three review-check fragments in a single container, picked by a name that arrives
 * first as an intent extra and later through EventBus messages. initData sets up the progress bar
 * and header buttons, reads the starting name and calls set_fragment. set_fragment first clears
 * the container through removeFragment and then adds the matching fragment, so only one check
 * screen is attached at a time. The header buttons open other screens by implicit intent actions
 * or show XPopup dialogs. The activity stays subscribed to EventBus from onStart until onDestroy.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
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
import kotlinx.android.synthetic.main.activity_new_index42.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentEditTextBottomPopup21
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup2
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcfxAct3 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }
    /**
     * Name of the check being shown; it is set from the intent in initData and replaced by
     * matching events, and set_fragment reads it.
     */
    var name :String?=null
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The full-screen and immersion-bar settings are applied before super.onCreate runs.
        setFullScreen(true)
        ImmersionBar.with(this).fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index42
    }
    private val first_pos = 1
    private val conut_pos = 30
    private val max_progress = 30

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity returns to the foreground, so the isRegistered check
        // stops a second registration. The subscription is only dropped in onDestroy, so events
        // still arrive while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the poster's thread during the post call. Only messages whose action is
     * "QjdcfxAct3" and whose content1 is one of the three check names swap the fragment; any other
     * message, or null, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {

        if (msg!=null){
            if (msg.action=="QjdcfxAct3"){
                if (msg.content1=="复习-检测1"||msg.content1=="复习-检测2"||msg.content1=="复习-检测3"){
                    name=msg.content1
                    set_fragment()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The bar runs from 1 of 30 at start; nothing in this class moves it afterwards.
        tx_proress1.max = max_progress
        tx_proress1.progress = first_pos
        tv_right1.setOnClickListener {
            // The action string is the app package name plus a suffix, for example "pkg" gives
            // "pkg.hs.act.QjdcbcAct3", so the target is found by intent filter, not by class.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3")
            intent.putExtra("name", "关于背词")
            startActivity(intent)
        }
        tv_right2.setOnClickListener {

        }
        tv_right3.setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct2")
            intent.putExtra("name", "今日背词计划已完成")
            startActivity(intent)
        }
        tv_right4.setOnClickListener {
            // The confirm dialog uses the full window width (factor 1f) and the custom layout
            // xpop_item1; both buttons only show a toast.
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .maxWidth((XPopupUtils.getWindowWidth(this) * 1f).toInt())
                .asConfirm(
                    "是否确定删除？",
                    "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。",
                    "取消", "确定",
                    {
                        ToastUtils.showLong("确定")
                    },
                    {
                        ToastUtils.showLong("取消")
                    },
                    false,
                    R.layout.xpop_item1
                )
                .show()
        }

        tv_right5.setOnClickListener {
            XPopup.Builder(this)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(CommentPopup2(this))
                .show()
        }

        tv_right6.setOnClickListener {
            // The popup gets a freshly built, empty bean, and its callbacks do nothing.
            var bean = Ftiku2Bean1()
            XPopup.Builder(this)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                    }

                    override fun onDismiss(popupView: BasePopupView) {}
                })
                .asCustom(
                    CommentEditTextBottomPopup21(
                        this,
                        bean,
                        object : CommentEditTextBottomPopup21.OnPopBackClickLinster {
                            override fun onback1(et: RichEditor, choose: Int) {
                            }
                        })
                )
                .show()

        }

        // The button is hidden right after its listener is set, so its popup can't be reached from
        // the UI.
        tv_right6.visibility = View.GONE
        name=intent.getStringExtra("name")
        set_fragment()
    }
    /**
     * Precondition: name must be non-null and equal to one of the three check names, as the !!
     * operators on name and fragment require. The removal transaction is committed before the add,
     * and commits run in order, so the old fragment goes before the new one is attached. Each
     * fragment is tagged with its class name.
     */
    fun set_fragment(){
        removeFragment()
        var bundle = Bundle()
        bundle.putString("name", name!!)
        var fragment: Fragment? = null
        var name1 = ""
        if (name=="复习-检测1"){
            fragment = QjdcfxAct3F1.newInstance(bundle)
            name1 = QjdcfxAct3F1::class.java.name
            rlf54.background = ContextCompat.getDrawable(this@QjdcfxAct3, R.color.skin_color_FFFFFF)
        }
        else if (name=="复习-检测2"){
            fragment = QjdcfxAct3F2.newInstance(bundle)
            name1 = QjdcfxAct3F2::class.java.name
            rlf54.background = ContextCompat.getDrawable(this@QjdcfxAct3, R.color.skin_color_FFFFFF)
        }
        else if (name=="复习-检测3"){
            fragment = QjdcfxAct3F3.newInstance(bundle)
            name1 = QjdcfxAct3F3::class.java.name
            rlf54.background = ContextCompat.getDrawable(this@QjdcfxAct3, R.color.skin_color_FFFFFF)
        }
        val trans = supportFragmentManager.beginTransaction()
        trans.add(R.id.container_framelayout1, fragment!!, name1)
            .show(fragment)
            .commit()
    }
    private fun removeFragment() {
        // Commits even when the container is empty. Any exception, for example a commit after the
        // state has been saved, is printed and swallowed, so set_fragment still goes on to its
        // add.
        try {
            val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment: Fragment? =
                supportFragmentManager.findFragmentById(R.id.container_framelayout1)
            if (fragment != null) {
                trans.remove(fragment)
            }
            trans.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
