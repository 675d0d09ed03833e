/*
 * Shows one of two login-related pages in container_framelayout1, chosen by the state string:
 * LoginF1 for "1" and LoginF2 for "0". initData reads name, key, state and from from the Intent,
 * sets the title, then calls setFragment. Later, an EventBus message with action LoginAct1refresh
 * replaces state with the message position and calls setFragment again, which switches the page
 * without restarting the activity. setFragment always clears the container before adding.
 * Registration happens in onStart and unregistration in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index4

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class LoginAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter =
        HomePresenter(this)

    var name: String? = null
    var key: String? = null
    var state: String? = null   //"1" 显示LoginF1，"0" 显示LoginF2
    var from: Int? = null
    var bean: GradeBean? = null//年级信息

    private val title: String by lazy { intent.getStringExtra("title") ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.skin_color_FFF5F6F9)
            .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
            .navigationBarColor(R.color.skin_color_FFF5F6F9)
            .keyboardEnable(true)  // 解决软键盘与底部输入框冲突问题，默认为false；还有一个重载方法，可以指定软键盘mode
            .init()
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times in one activity's life, and EventBus throws if the same
        // subscriber registers twice. The isRegistered check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // 注销
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING calls this on whichever thread posted the event, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "LoginAct1refresh") {
            // Example: position 1 becomes "1" and shows LoginF1, and position 0 becomes "0" and
            // shows LoginF2. Any other number leaves the container empty after removeFragment.
            state = msg.position.toString()
            setFragment()
        }
    }

    override fun initData() {
        super.initData()
        name = intent.getStringExtra("name")
        key = intent.getStringExtra("key")
        state = intent.getStringExtra("state")
        // from defaults to 1 when absent, so after initData the null check in setFragment always
        // passes.
        from = intent.getIntExtra("from", 1)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = name
        val tv_right = findViewById<TextView>(R.id.tv_right)
        tv_right.visibility = View.GONE
        setFragment()
    }

    private fun setFragment() {
        // The removal is committed as its own transaction before the add is committed. Committed
        // transactions run in order, so the old page leaves first.
        removeFragment()
        var bundle: Bundle
        var t: Fragment? = null
        var tag = ""
        bundle = Bundle()
        bundle.putString("name", name)
        bundle.putString("key", key)
        bundle.putString("state", state)
        if (from != null) bundle.putInt("from", from!!)
        // state.equals is Kotlin's null-safe equals, so a null state matches neither branch and t
        // stays null.
        if (state.equals("1")) {
            t = LoginF1.newInstance(bundle)
            tag = LoginF1::class.java.name
        } else if (state.equals("0")) {
            t = LoginF2.newInstance(bundle)
            tag = LoginF2::class.java.name
        }
        // When state is neither "1" nor "0", nothing is added.
        if (null != t) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container_framelayout1, t, tag).show(t).commit()
        }
    }

    /**
     * Makes the same choice as setFragment, but every input is required. A null name, key, state
     * or from, or a state other than "1" or "0", throws NullPointerException.
     */
    private fun setFragment2() {
        removeFragment()
        var bundle: Bundle
        var t: Fragment? = null
        var tag = ""
        bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putString("key", key!!)
        bundle.putString("state", state!!)
        bundle.putInt("from", from!!)
        if (state.equals("1")) {
            t = LoginF1.newInstance(bundle)
            tag = LoginF1::class.java.name
        } else if (state.equals("0")) {
            t = LoginF2.newInstance(bundle)
            tag = LoginF2::class.java.name
        }
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, t!!, tag)
            .show(t).commit()
    }

    /**
     * 删除Fragment
     */
    private fun removeFragment() {
        // Any exception from the lookup or the commit is caught and printed, so the caller still
        // goes on to add the new page.
        try {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            var fragment: Fragment? = null
            // findFragmentById returns the fragment most recently added to the container, so only
            // that one is removed.
            fragment = supportFragmentManager.findFragmentById(R.id.container_framelayout1)
            if (fragment != null) {
                fragmentTransaction.remove(fragment)
            }
            // Committed even when nothing was removed; an empty transaction changes nothing.
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
