/*
 * Full-screen review activity whose content is the set of fragments from QjdcfxFragmentFactory2,
 * where each key is used as a container view id and each value is a fragment class. initData
 * builds that set once from the intent extras. An EventBus message with action QjdcbcAct1F1 and
 * one of three known content1 values then replaces name and rebuilds the whole set. Each rebuild
 * first removes any fragment tagged with a factory class name in an immediate commit, then
 * replaces every container in a second transaction.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi

import android.os.Bundle

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.app.FragmentHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

/**
 * 乔吉单词-复习-Act2，全屏沉浸模式
 */
class QjdcfxAct2 : LifeActivity<HomePresenter>() {

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    var from: Int? = null
    var name: String? = null
    var rvitem: Int? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act5
    }

    /**
     * The immersion and full-screen settings are applied before super.onCreate, so they are
     * already in place when the base class's creation steps run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        // 沉浸式状态栏
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) // 隐藏导航栏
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
        // onStart can run many times per instance, so this check stops a second register call,
        // which EventBus rejects; unregistering happens once, in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
        //判断是否注册
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册EventBus
        EventBus.getDefault().unregister(this)
    }

    //接收广播
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // ThreadMode.POSTING delivers on the thread that posted the event, so the fragment rebuild
        // runs on that thread. Null messages, other actions and other content1 values are ignored.
        if (msg != null) {
            when {

                msg.action == "QjdcbcAct1F1" -> {// 监听选择测试
                    when {
                        msg.content1 == "背词-不认识" -> {
                            // Setting name before the rebuild makes it non-null, so setupFragments
                            // keeps this value instead of the intent's. For example, a launch with
                            // name A followed by the event 背词-我认识 gives fragments the name 背词-我认识.
                            name = msg.content1
                            setupFragments()
                        }

                        msg.content1 == "背词-我认识" -> {
                            name = msg.content1
                            setupFragments()
                        }

                        msg.content1 == "背词-检测1" -> {
                            name = msg.content1
                            setupFragments()
                        }
                        else -> {
                        }

                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()

        setupFragments()
    }

    /**
     * Re-reads the intent extras on every call; name is taken from the intent only while it is unset.
     */
    private fun setupFragments() {
        name = name ?: intent.getStringExtra("name")
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)

        // An absent extra yields null, and an extra of another type makes the cast throw.
        bean = intent.getSerializableExtra("data") as GradeBean?
        bean1 = intent.getSerializableExtra("datalist") as GradeBean?

        supportFragmentManager
                .beginTransaction().also { transaction ->
                    val fs = QjdcfxFragmentFactory2.get() // 先清空
                    // clear uses its own transaction and commits it synchronously, so the old
                    // tagged fragments are gone before the outer transaction, committed
                    // afterwards, adds the new ones.
                    clear(supportFragmentManager.beginTransaction(), supportFragmentManager, fs)

                    for (i in 0 until fs.size()) {
                        val key = fs.keyAt(i)
                        val value = fs.valueAt(i)
                        val fragment = FragmentHelper.newFragment(value
                                , Bundle().apply {
                            putString("name", name)
                            putInt("rvitem", rvitem!!)//选中项
                            putInt("from", from!!)//动作跳转标识
                        })!!
                        // Tagging with the class name is what lets clear find this fragment on the
                        // next rebuild.
                        transaction.replace(key, fragment, fragment.javaClass.name)
                    }
                }.commitAllowingStateLoss()
    }

    private fun clear(ft: FragmentTransaction, supportFragmentManager: FragmentManager, array: SparseArrayCompat<Class<out Fragment>>) {
        for (i in 0 until array.size()) {
            // A throwaway instance is built only to read its runtime class name, the same tag that
            // setupFragments uses.
            val fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            supportFragmentManager.findFragmentByTag(fragment.javaClass.name)?.let { ft.remove(it) }
        }
        ft.commitNowAllowingStateLoss()
    }


}
