/*
 * Fills the layout's fragment containers from a factory map of container id to fragment class, and
 * passes each fragment the "name", "rvitem" and "from" extras. The intent is the single source of
 * these values: setupFragments re-reads it on every run, and update writes an accepted screen name
 * back into it before rebuilding. Each rebuild first has clear synchronously remove the previous
 * instances by their class-name tags, then replaces every container in one transaction.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ToastUtils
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
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.LxLinearLayout2
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcbcAct111 : LifeActivity<HomePresenter>() {

    /**
     * These fields are filled from the intent extras each time setupFragments runs.
     */
    var name: String? = null
    var from: Int? = null
    var bean:GradeBean?=null
    var bean1:GradeBean?=null
    var rvitem: Int? = null
    private val title_2 by lazy { intent.getStringExtra("title") ?: "" }
    override fun getLayoutResId(): Int = R.layout.activity_qjdc_com_act6

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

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
     * Only three of the sub-screen names are accepted here. The name also has to be written into
     * the intent, because setupFragments reloads name from the intent and would otherwise
     * overwrite the field with the old value.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            if (msg.action == "QjdcbcAct1F1"
                && (msg.content1 == "背词-不认识"
                     || msg.content1 == "背词-我认识"
                || msg.content1 == "背词-检测1")) {
                name = msg.content1
                intent.putExtra("name", msg.content1)
                //刷新fragment
                setupFragments()

            }
        }
    }

    override fun initData() {
        super.initData()
        setupFragments()


        //底部左侧切换
        findViewById<LxLinearLayout2>(R.id.ll1).visibility=View.GONE

        //底部右侧切换
        findViewById<LxLinearLayout2>(R.id.ll2).visibility=View.VISIBLE






        findViewById<TextView>(R.id.tvccc51).setOnClickListener {
            ToastUtils.showLong("上一个")
        }
        findViewById<TextView>(R.id.tvccc52).setOnClickListener {
            ToastUtils.showLong("下一个")
        }
    }


    /**
     * A missing "rvitem" extra falls back to 1 and a missing "from" to 0. getIntExtra never
     * returns null, so the later !! calls cannot throw.
     */
    private fun setupFragments() {

        name = intent.getStringExtra("name")
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        // The deserialized beans are stored in fields but are not passed in the fragment
        // arguments.
        bean = intent.getSerializableExtra("data") as GradeBean?
        bean1 = intent.getSerializableExtra("datalist") as GradeBean?

        val fragmentM = supportFragmentManager
        val ft = fragmentM.beginTransaction()
        val array: SparseArrayCompat<Class<out Fragment>> = QjdcbcFragmentFactory1.get()
        // clear uses its own transaction and commits it with commitNow, so the old fragments are
        // gone before ft, which was begun above, is filled and committed.
        clear(fragmentM.beginTransaction(), fragmentM, array)

        for (k in 0 until array.size()) {
            val arg = Bundle()
            arg.putString("name", name)
            arg.putInt("rvitem", rvitem!!)
            arg.putInt("from", from!!)

            val fragment = FragmentHelper.newFragment(array.valueAt(k),
                arg
            )

            // The key of each factory entry is used as the container view id. The class-name tag
            // is the same tag clear looks up on the next rebuild.
            ft.replace(array.keyAt(k), fragment, fragment.javaClass.name)


        }
        // commitAllowingStateLoss lets a rebuild triggered by an event go through even after the
        // activity's state has been saved, without throwing.
        ft.commitAllowingStateLoss()
    }

    /**移除已添加的同类fragment*/
    private fun clear(
        ft: FragmentTransaction,
        fm: FragmentManager,
        array: SparseArrayCompat<Class<out Fragment>>
    ) {

        for (i in 0 until array.size()) {

                // An instance is created only to read its class name, which is the tag that
                // setupFragments gave the fragment. Classes with no fragment added yet are
                // skipped.
                val fragment: Fragment =
                        FragmentHelper.newFragment(array.valueAt(i), null)
                val fm1 =
                        fm.findFragmentByTag(fragment.javaClass.name) ?: continue
                ft.remove(fm1)

        }
        ft.commitNowAllowingStateLoss()
    }

}
