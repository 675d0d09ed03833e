/*
 * Hosts the fragments listed by QjdctxFragmentFactory1 and adds a position counter driven by
 * previous and next buttons, plus a play button that only shows a toast. Fragments are built in
 * initData and rebuilt when an EventMsg2 with action "QjdcbcAct1F1" and an accepted content1
 * arrives. Each rebuild removes the old fragments with an immediate commit before replacing every
 * container. The previous and next handlers move first_pos within the bounds they check, then call
 * set_view. set_view derives both buttons' enabled state, selection and top icon from first_pos
 * and max_progress.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun

import android.os.Bundle
import android.widget.LinearLayout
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
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct1Act3 : LifeActivity<HomePresenter>() {
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act7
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
        // stops a second register call after the activity returns to the foreground.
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
        // the accepted content1 becomes the name handed to every fragment. POSTING mode runs this
        // on the poster's thread, so the fragment transactions below need the event to be posted
        // from the main thread.
        if (msg != null && msg.action == "QjdcbcAct1F1" && (msg.content1=="背词-不认识"||msg.content1=="背词-我认识"||msg.content1=="背词-检测1")) {
            name = msg.content1
            setupFragments()
        }
    }

    override fun initData() {
        super.initData()
        setupFragments()


        findViewById<LinearLayout>(R.id.tx_ll111).setOnClickListener {
            ToastUtils.showLong("播放")
        }

        findViewById<TextView>(R.id.tx_tv41).setOnClickListener {
            ToastUtils.showLong("上一个")
            // This guard stops only at 0, so a click at first_pos 1 still moves it to 0; set_view
            // then shows the same state as at 1, with previous disabled and next enabled.
            if (first_pos <= 0) {
                return@setOnClickListener
            }
            first_pos--

            set_view()
        }

        findViewById<TextView>(R.id.tx_tv42).setOnClickListener {
            ToastUtils.showLong("下一个")
            // At first_pos 100, the value of max_progress, the click only shows the toast. From 99
            // it moves to 100, where set_view disables next.
            if (first_pos >= max_progress) {
                return@setOnClickListener
            }
            first_pos++

            set_view()
        }
    }

    /**
     * Current position, starting at 1 and changed only by the previous and next handlers.
     */
    var first_pos: Int = 1
    /**
     * Upper bound read by the next handler and by set_view; nothing in this class changes it from
     * 100.
     */
    var max_progress: Int = 100

    // Updates the enabled/selected state and icons of the previous/next buttons for the current position
    private fun set_view() {

        // There are three states. Above 1 and below max_progress, both buttons are active. At
        // max_progress, only previous is active. At 1 or below, only next is active. Example:
        // first_pos 2 with max_progress 100 takes the first inner branch.
        when {
            first_pos > 1 -> {
                if (first_pos < max_progress) {
                    // Enabled and selected are set together, and the icon pairs follow them.
                    // Previous shows icon_qjdc64 when active and icon_qjdc65 when not; next shows
                    // icon_qjdc66 when active and icon_qjdc67 when not.
                    findViewById<TextView>(R.id.tx_tv41).setEnabled(true)
                    findViewById<TextView>(R.id.tx_tv42).setEnabled(true)
                    findViewById<TextView>(R.id.tx_tv41).isSelected = true
                    findViewById<TextView>(R.id.tx_tv42).isSelected = true
                    findViewById<TextView>(R.id.tx_tv41).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc64, 0, 0)
                    findViewById<TextView>(R.id.tx_tv42).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc66, 0, 0)

                } else {
                    findViewById<TextView>(R.id.tx_tv41).setEnabled(true)
                    // Disabling next here matches the handler's own bound, so at max_progress the
                    // button is inert and shows its inactive icon.
                    findViewById<TextView>(R.id.tx_tv42).setEnabled(false)
                    findViewById<TextView>(R.id.tx_tv41).isSelected = true
                    findViewById<TextView>(R.id.tx_tv42).isSelected = false
                    findViewById<TextView>(R.id.tx_tv41).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc64, 0, 0)
                    findViewById<TextView>(R.id.tx_tv42).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc67, 0, 0)

                }

            }
            else -> {

                // This branch also catches first_pos 0, which the previous handler's guard can
                // reach.
                findViewById<TextView>(R.id.tx_tv41).setEnabled(false)
                findViewById<TextView>(R.id.tx_tv42).setEnabled(true)
                findViewById<TextView>(R.id.tx_tv41).isSelected = false
                findViewById<TextView>(R.id.tx_tv42).isSelected = true
                findViewById<TextView>(R.id.tx_tv41).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc65, 0, 0)
                findViewById<TextView>(R.id.tx_tv42).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc66, 0, 0)

            }
        }
    }

    /**
     * Extras are reread on each call, but name falls back to the intent only while null. A name
     * set by update therefore survives later rebuilds, and this activity stores its own fixed
     * value under the shared MmkvUtils key.
     */
    private fun setupFragments() {
        val ft = supportFragmentManager.beginTransaction()
        val array = QjdctxFragmentFactory1.get()
        // clear commits its own transaction immediately, so the old fragments are removed before
        // ft adds new ones under the same tags.
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)
        name = name ?: intent.getStringExtra("name")
        // getIntExtra returns a default instead of null, so the !! below cannot fail; missing
        // extras give rvitem 1 and from 0.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        bean = intent.getSerializableExtra("data") as GradeBean?
        bean1 = intent.getSerializableExtra("datalist") as GradeBean?
        MmkvUtils.getInstance().set_common("我的-搜索列表", "随身听模式设置")
        for (i in 0 until array.size()) {
            val b = Bundle()
            b.putString("name", name)
            b.putInt("rvitem", rvitem!!)
            b.putInt("from", from!!)
            val fragment = FragmentHelper.newFragment(array.valueAt(i), b)!!
            // The class name is used as the tag, which is how clear locates this fragment on the
            // next rebuild.
            ft.replace(array.keyAt(i), fragment, fragment.javaClass.name)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * A throwaway instance of each class is created only to read its class name for the tag
     * lookup; classes with no attached fragment under that tag are skipped.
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
