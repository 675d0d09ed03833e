/*
 * Hosts the fragments listed by Qjdc_tx_sst_FragmentFactory1. Each fragment goes into the
 * container whose id is its key and gets name, rvitem and from from the launching intent.
 * setupFragments runs from initData and again on each EventMsg with action "随身听模式详情页面"; it first
 * removes earlier instances by class-name tag. EventBus registration lasts from onStart to
 * onDestroy. Back resets shared playback flags, and destroying the activity reports recorded time
 * through SaUtil.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.suishenting

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.GetAssetsFileMP3TXTJSONAPKUtil2

class QjdctxAct1Act3 : LifeActivity<HomePresenter>() {
    var name: String? = null
    var rvitem: Int? = null
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent).statusBarDarkFont(true).hideBar(
            BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun onDestroy() {
        // recordTime comes from the base activity; when it is 0 nothing is reported.
        if (recordTime != 0L) {
            val jsonObject = JSONObject()
            jsonObject.put("statistic_type", "功能")
            jsonObject.put("page_name", "记单词-特训-随身听模式")
            SaUtil.useDuration(jsonObject, recordTime)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity returns to the foreground, so the isRegistered
        // check prevents registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.i("onKeyDown", "onKeyDown: keyCode -- " + keyCode);
        // onBackPressed makes the same two writes, so a back press leaves is_auto true and the
        // MMKV flag false whichever path handles it; other keys pass straight to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(this).is_auto = true
            MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置", false)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(this).is_auto = true
        MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置", false)
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg?) {
        if (msg == null) {
            return
        }
        if (msg.action == "随身听模式详情页面") {
            setupFragments()
        }
    }

    override fun initData() {
        super.initData()
        setupFragments()
    }

    private fun setupFragments() {
        // This transaction is opened first but committed last; clear works on its own transaction
        // and commits it at once, so old fragments are gone before the replacements are queued.
        val ft = supportFragmentManager.beginTransaction()
        val array = Qjdc_tx_sst_FragmentFactory1.get()
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)
        val size = array.size()
        name = intent.getStringExtra("name")
        // getIntExtra falls back to 1 and 0 when the extras are missing, so rvitem and from are
        // never null at the unwraps below.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        // bean and bean1 are assigned only when the extra exists, so a later call without it keeps
        // the earlier value.
        if (intent.getSerializableExtra("data") != null) {
            bean = intent.getSerializableExtra("data") as GradeBean
        }
        if (intent.getSerializableExtra("datalist") != null) {
            bean1 = intent.getSerializableExtra("datalist") as GradeBean
        }
        MmkvUtils.getInstance().set_common("我的-搜索列表", "随身听模式设置")
        for (i in 0 until size) {
            val kotlinFgClass = array.valueAt(i)
            val args = Bundle()
            args.putString("name", name)
            args.putInt("rvitem", rvitem!!)
            args.putInt("from", from!!)
            val fragment = FragmentHelper.newFragment(kotlinFgClass, args)!!
            // Each fragment is tagged with its own class name, which is how clear finds it on the
            // next rebuild.
            ft.replace(array.keyAt(i), fragment, fragment.javaClass.name)
        }
        ft.commitAllowingStateLoss()
    }

    // Removes fragments added by an earlier setup, found by their class name tags.
    private fun clear(ft: FragmentTransaction, fm: FragmentManager, array: SparseArrayCompat<Class<out Fragment>?>) {
        val size = array.size()
        for (i in 0 until size) {
            // A throwaway instance is built only to read its class name, the tag that
            // setupFragments used.
            val fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            val fragmentToRemove = fm.findFragmentByTag(fragment.javaClass.name)
            if (fragmentToRemove != null) ft.remove(fragmentToRemove)
        }
        ft.commitNowAllowingStateLoss()
    }
}
