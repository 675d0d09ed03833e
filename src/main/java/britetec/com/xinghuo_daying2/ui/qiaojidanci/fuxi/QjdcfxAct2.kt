/*
 * Runs the word-memorising screen by placing the fragments from QjdcfxFragmentFactory2 into their
 * containers, each with name, rvitem and from. initData builds them from the intent. An EventMsg2
 * with the QjdcbcAct1F1 action and one of three specific content1 values replaces name and
 * rebuilds every fragment. Each rebuild removes the fragments currently tagged with the factory
 * classes' names and commits that immediately, before the new ones are committed. EventBus
 * delivery runs from onStart until onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi

import android.os.Bundle

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.app.FragmentHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

/**
 * desc   :巧记单词背单词活动
 */
class QjdcfxAct2 : LifeActivity<HomePresenter>() {

    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act5
    }

    /**
     * Window flags and ImmersionBar settings are applied before super.onCreate, so they precede
     * the base class's own creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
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
        // onStart may run repeatedly, and a second EventBus registration of the same subscriber is
        // an error, so the check guards against it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null && msg.action == "QjdcbcAct1F1") {
            // Other content1 values under the same action are ignored, so only these three values
            // trigger a rebuild.
            if (msg.content1 == "背词-不认识" || msg.content1 == "背词-我认识" || msg.content1 == "背词-检测1") {
                name = msg.content1
                setupFragments()
            }
        }
    }

    override fun initData() {
        super.initData()
        setupFragments()
    }

    private fun setupFragments() {
        // An event-supplied name survives here because the field is checked first. The intent
        // value is used only while name is still null, for example on the first call from
        // initData.
        name = name ?: intent.getStringExtra("name")
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        if (intent.getSerializableExtra("data") != null) {
            bean = intent.getSerializableExtra("data") as GradeBean
        }
        if (intent.getSerializableExtra("datalist") != null) {
            bean1 = intent.getSerializableExtra("datalist") as GradeBean
        }
        // Opened before clear but committed after it. clear's synchronous commit removes the old
        // fragments first, and this asynchronous commit then adds the replacements.
        val ft = supportFragmentManager.beginTransaction()
        val array = QjdcfxFragmentFactory2.get()
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)
        val size = array.size()
        for (i in 0 until size) {
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("rvitem", rvitem!!)
            bundle.putInt("from", from!!)
            val newFragment = FragmentHelper.newFragment(array.valueAt(i), bundle)!!
            // The array key is the container view id, and the class-name tag is what clear
            // searches for on the next rebuild.
            ft.replace(array.keyAt(i), newFragment, newFragment.javaClass.name)
        }
        ft.commitAllowingStateLoss()
    }

    /***
     * 清空当前所有的fragment
     */
    private fun clear(ft: FragmentTransaction, supportFragmentManager: FragmentManager, array: SparseArrayCompat<Class<out Fragment>>) {
        // Instances built with a null bundle serve only to read each class name. Classes with no
        // fragment under that tag are skipped, and commitNow applies the removals synchronously.
        val size = array.size()
        for (i in 0 until size) {
            val fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            val fragment1 = supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
            if (fragment1 != null) {
                ft.remove(fragment1)
            }
        }
        ft.commitNowAllowingStateLoss()
    }

}
