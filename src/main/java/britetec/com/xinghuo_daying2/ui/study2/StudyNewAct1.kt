/*
 * Full-screen activity that reads three query strings from its intent and toasts the third. It
 * then adds a Study3Fragment2, built with only query1, into its container. It registers with
 * EventBus in onStart, if not already registered, and unregisters in onDestroy. In between, it
 * receives EventMsg2 posts on the posting thread.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye3.Study3Fragment2

class StudyNewAct1 : LifeActivity<BasePresenter>() {
    private fun statusAndNavigationBar() {
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_gademo1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setFullScreen and the ImmersionBar setup run before super.onCreate, so they are in place
        // before the base class's onCreate code runs.
        setFullScreen(true)
        val immersionBar = ImmersionBar.with(this).fullScreen(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .statusBarDarkFont(true)
        immersionBar.init()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Pairs with the register call in onStart, so the activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times for one instance. The isRegistered check keeps EventBus from
        // getting a second register call for the same subscriber, which it rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册EventBus
        }
    }

    /**
     * These are filled in initData from the intent extras, and each stays null when its extra is
     * missing.
     */
    var query1:String? = null
    var query2:String? = null
    var query3:String? = null
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            if (msg.action  == "BookAct1") {
            }
        }
    }

    override fun configView() {
        super.configView()
    }
    override fun initData() {
        super.initData()
        query1 = intent.getStringExtra("query1")
        query2= intent.getStringExtra("query2")
        query3= intent.getStringExtra("query3")
        ToastUtils.showLong("后台的传值："+query3)
        val bundle = Bundle()
        bundle.putString("query1", query1)
        // Only query1 reaches the fragment, while query2 and query3 stay on the activity. The
        // fragment!! below throws if getInstance returns null.
        val fragment = Study3Fragment2.getInstance(bundle)
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, fragment, Study3Fragment2::class.java.name).show(fragment!!)
            .commit()
    }
}
