/*
 * Hosts one of two login fragments in container_framelayout1, chosen by a "state" string: "1"
 * shows LoginF1 and "0" shows LoginF2. initData reads name, key, state and from out of the intent,
 * sets the title and builds the first fragment. While the screen is started, a "LoginAct1refresh"
 * EventBus message replaces state with the message position and rebuilds the fragment. Each
 * rebuild removes the old fragment and then adds a new one that gets the same four values.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index4

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.GradeBean
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.home.HomePresenter

class LoginAct1 : LifeActivity<HomePresenter>() {

    private val titleText by lazy {
        intent.getStringExtra("title") ?: ""
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .fitsSystemWindows(true)             //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.skin_color_FFF5F6F9)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.skin_color_FFF5F6F9)
                .keyboardEnable(true)
                .init()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index8
    }

    override fun configView() {
        super.configView()

    }


    override fun handleEvent() {
        super.handleEvent()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart runs again. Because onStop unregisters,
        // refresh messages posted while the screen is stopped are not delivered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    var state:String? = null
    /**
     * POSTING runs this handler on whichever thread posted the message, with no switch of thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "LoginAct1refresh" -> {
                // The position becomes text, so position 1 selects LoginF1 and position 0 selects
                // LoginF2. Any other number matches neither branch of setFragment's when.
                state = msg.position.toString()
                setFragment()
            }
        }
    }


    var name: String? = null
    var key: String? = null
    var from: Int? = null
    var bean: GradeBean? = null
    override fun initData() {
        super.initData()

        name = intent.getStringExtra("name")
        key = intent.getStringExtra("key")
        state = intent.getStringExtra("state")
        // When the intent carries no "from" extra, from defaults to 1.
        from = intent.getIntExtra("from",1)

        findViewById<TextView>(R.id.tv_title)!!.text = name
        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE

        setFragment()

    }

    /**
     * Needs name, key and state set to non-null values before it is called. The bundle passes all
     * four fields to whichever fragment the state picks, and the fragment is tagged with its class
     * name.
     */
    private fun setFragment() {

        // The removal is committed in its own transaction ahead of the add. Both transactions are
        // queued in that order, so the container ends up holding the new fragment instead of
        // stacking it on the old one.
        removeFragment()

        val bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putString("key", key!!)
        bundle.putString("state", state!!)
        bundle.putInt("from", from!!)

        val fragmentManager = supportFragmentManager
        var fragment: Fragment? = null
        var tag = ""

        // For example, state "0" leaves fragment as LoginF2 with tag LoginF2's class name. A state
        // of "2" leaves fragment null.
        when{
            state.equals("1") ->{
                fragment = LoginF1.newInstance(bundle)
                tag = LoginF1::class.java.name
            }
            state.equals("0") ->{
                fragment = LoginF2.newInstance(bundle)
                tag = LoginF2::class.java.name
            }
        }

        val transaction = fragmentManager.beginTransaction()    //开启事物
        transaction.add(R.id.container_framelayout1, fragment!!, tag).show(fragment).commit()
    }


    private fun setFragment2() {

        removeFragment()

        val bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putString("key", key!!)
        bundle.putString("state", state!!)
        bundle.putInt("from", from!!)

        val fragmentManager = supportFragmentManager
        var fragment: Fragment? = null
        var tag = ""

        when{
            state.equals("1") ->{
                fragment = LoginF1.newInstance(bundle)
                tag = LoginF1::class.java.name
            }
            state.equals("0") ->{
                fragment = LoginF2.newInstance(bundle)
                tag = LoginF2::class.java.name
            }
        }

        val transaction = fragmentManager.beginTransaction()    //开启事物
        transaction.add(R.id.container_framelayout1, fragment!!, tag).show(fragment).commit()
    }

    /**
     * Removes whatever fragment currently sits in the container. When the container is empty, an
     * empty transaction is committed. Any exception is printed and swallowed, for example commit
     * being refused after the activity state is saved, so the caller goes on to add the new
     * fragment regardless.
     */
    private fun removeFragment() {

        try {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val fragm = fragmentManager.findFragmentById(R.id.container_framelayout1)
            if (fragm != null) {
                transaction.remove(fragm)
            }
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
