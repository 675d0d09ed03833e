/*
 * Hosts the fragments listed by QjdctxFragmentFactory1, one per container id, and rebuilds them
 * when an EventMsg2 with action "QjdcbcAct1F1" and one of three accepted content1 values arrives.
 * initData builds the fragments once, shows ll1, hides ll2 and wires three buttons to toasts. Each
 * rebuild first removes the old fragments with an immediate commit in clear. It then replaces
 * every container with a new instance whose arguments are name, rvitem and from. The event
 * subscription is opened in onStart and closed in onDestroy.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.LxLinearLayout2
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct1Act2 : LifeActivity<HomePresenter>() {
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        // The bars are configured before super.onCreate, so these settings are in place before the
        // base class finishes creating the activity.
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
        // onStart can run many times for one instance while onDestroy runs once, so this check
        // stops a second register call after the activity comes back to the foreground.
        if ( !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // Only this action with one of the three listed content1 values triggers a rebuild, and
        // the accepted content1 becomes the name given to every fragment. With POSTING mode this
        // runs on the poster's thread, so the fragment transactions it starts need the event to be
        // posted from the main thread.
        if (msg != null && msg.action == "QjdcbcAct1F1" && (msg.content1=="背词-不认识"||msg.content1=="背词-我认识"||msg.content1=="背词-检测1")) {
            name = msg.content1
            setupFragments()
        }
    }

    override fun initData() {
        super.initData()
        setupFragments()


        findViewById<LxLinearLayout2>(R.id.ll1).visibility = View.VISIBLE
        findViewById<LxLinearLayout2>(R.id.ll2).visibility = View.GONE

        findViewById<TextView>(R.id.tvccc1).setOnClickListener {
            ToastUtils.showLong("下一个")
        }

        findViewById<TextView>(R.id.tvccc51).setOnClickListener {
            ToastUtils.showLong("上一个")
        }

        findViewById<TextView>(R.id.tvccc52).setOnClickListener {
            ToastUtils.showLong("下一个")
        }

    }

    /**
     * Extras are read again on every call, but name falls back to the intent only while it is
     * still null. Example: launched with name extra A, then an accepted event sets name; every
     * later rebuild keeps the event's value instead of A.
     */
    private fun setupFragments() {
        val ft = supportFragmentManager.beginTransaction()
        val array = QjdctxFragmentFactory1.get()
        // clear uses its own transaction and commits it at once, so the old fragments are gone
        // before ft adds new ones under the same class-name tags.
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)
        name = name ?: intent.getStringExtra("name")
        // getIntExtra returns a default rather than null, so the !! calls below cannot fail;
        // missing extras give rvitem 1 and from 0.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        bean = intent.getSerializableExtra("data") as GradeBean?
        bean1 = intent.getSerializableExtra("datalist") as GradeBean?
        MmkvUtils.getInstance().set_common("我的-搜索列表", "速刷模式设置")
        for (i in 0 until array.size()) {
            val b = Bundle()
            b.putString("name", name)
            b.putInt("rvitem", rvitem!!)
            b.putInt("from", from!!)
            val fragment = FragmentHelper.newFragment(array.valueAt(i), b)!!
            // The class name serves as the tag, which is how clear finds this fragment again on
            // the next rebuild.
            ft.replace(array.keyAt(i), fragment, fragment.javaClass.name)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * A throwaway instance of each class is created only to read its class name, matching the tag
     * setupFragments uses; classes with no fragment under that tag are skipped.
     */
    private fun clear(ft: androidx.fragment.app.FragmentTransaction, supportFragmentManager: FragmentManager, array: SparseArrayCompat<Class<out Fragment>>) {

        for (i in 0 until array.size()) {
            val fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            val oldFragment = supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
            if (oldFragment != null) {
                ft.remove(oldFragment)
            }
        }
        ft.commitNowAllowingStateLoss()
    }

}
