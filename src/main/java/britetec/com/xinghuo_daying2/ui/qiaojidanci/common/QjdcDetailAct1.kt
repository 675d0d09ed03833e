/*
 * Shows a word-list screen by filling the layout's containers with fragments built from
 * QjdcComFragmentFactory1, each given the name, rvitem and from values read from the launching
 * intent. initData builds them once. An EventMsg2 with the matching action then stores a new name
 * in the intent and rebuilds them. Each rebuild first removes the previous fragments by their
 * class-name tags and commits that at once, then queues fresh replacements. EventBus delivery runs
 * from onStart until onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common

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
 * desc   :巧记单词某个单词列表
 */
class QjdcDetailAct1 : LifeActivity<HomePresenter>() {
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    var name: String? = null
    var rvitem: Int? = null
    var key: String?=null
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
     * Full-screen mode and the ImmersionBar settings (transparent status bar, dark icons, hidden
     * navigation bar) are applied before super.onCreate, so they are already in place when the
     * base class runs its creation work.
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
        // onStart can run many times in one activity's life, and EventBus treats a second
        // registration of the same subscriber as an error, so the check keeps this to one
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // Only this exact action string is handled. Writing content1 into the intent matters
        // because setupFragments reads name back from the intent, so setting the field alone would
        // be overwritten.
        if (msg != null && msg.action == "QjdcbcAct1F1111111") {
            name = msg.content1
            intent.putExtra("name", msg.content1)
            setupFragments()
        }
    }

    override fun initData() {
        super.initData()
        setupFragments()
    }

    private fun setupFragments() {
        name = intent.getStringExtra("name")
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        if (intent.getSerializableExtra("data") != null) {
            bean = intent.getSerializableExtra("data") as GradeBean
        }
        if (intent.getSerializableExtra("datalist") != null) {
            bean1 = intent.getSerializableExtra("datalist") as GradeBean
        }
        // This transaction is opened before clear but committed after it, so the removals clear
        // commits immediately are applied before any replacement. Keys of the array are container
        // view ids and values are fragment classes. For example, two entries give two replace
        // operations in one commit, each tagged with its class name for the next clear.
        val ft = supportFragmentManager.beginTransaction()
        val array = QjdcComFragmentFactory1.get()
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)
        val size = array.size()
        for (i in 0 until size) {
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("rvitem", rvitem!!)
            bundle.putInt("from", from!!)
            val newFragment = FragmentHelper.newFragment(array.valueAt(i), bundle)!!
            ft.replace(array.keyAt(i), newFragment, newFragment.javaClass.name)
        }
        ft.commitAllowingStateLoss()
    }

    /***
     * 清空当前所有的fragment
     */
    private fun clear(ft: FragmentTransaction, supportFragmentManager: FragmentManager, array: SparseArrayCompat<Class<out Fragment>>) {
        // A throwaway instance of each class is created only to get its class name, which is the
        // tag setupFragments uses. Classes with no fragment under that tag are skipped, and
        // commitNow applies the removals synchronously.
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
