/*
 * Hosts the fragments from Qjdc_tx_st_FragmentFactory1: setupFragments removes earlier instances
 * by class-name tag, then puts a fresh instance of each class into the container named by its key,
 * passing name, rvitem and from from the intent. Rebuilds happen on initData, on an EventMsg with
 * action "速通模式详情页面", and after a successful request. Tapping tvccc1 sends a request through
 * Fqjdctx5Presenter using keys read from MMKV. OnFqjdctx5Success stores the returned
 * FqjdctxMyBean8, then either leaves the page or sets the auto-play flag and rebuilds.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.sutong

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8
import com.example.libxhnet.newapi.ipresenter.Fqjdctx5Presenter
import com.example.libxhnet.newapi.iview.Fqjdctx5View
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
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.LxLinearLayout2

class QjdctxAct1Act2 : LifeActivity<HomePresenter>(),Fqjdctx5View {
    var name: String? = null
    var rvitem: Int? = null
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    /**
     * Created and attached in initData; it is null until then, so the tvccc1 listener depends on
     * initData having run.
     */
    protected var presenter1: Fqjdctx5Presenter? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act3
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

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering pairs with the guarded register in onStart; usage duration is reported
        // only when recordTime is not 0.
        EventBus.getDefault().unregister(this)
        if (recordTime != 0L) {
            val jsonObject = JSONObject()
            jsonObject.put("statistic_type", "功能")
            jsonObject.put("page_name", "记单词-特训-速刷模式")
            SaUtil.useDuration(jsonObject, recordTime)
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.i("onKeyDown", "onKeyDown: keyCode -- " + keyCode);
        // Back resets is_auto on the shared GetAssetsFileMP3TXTJSONAPKUtil2 instance and the MMKV
        // flag before the key goes on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(this).is_auto = true
            MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置", false)
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg?) {
        if (msg == null) {
            return
        }
        if (msg.action == "速通模式详情页面") {
            setupFragments()
        }
    }

    override fun initData() {
        super.initData()
        setupFragments()
        // The auto-play flag is set true on entry and again before each rebuild that follows a
        // successful request.
        MmkvUtils.getInstance().set_xiancheng("巧记单词_速通_自动播放", true)
        findViewById<LxLinearLayout2>(R.id.ll1).visibility = View.VISIBLE
        findViewById<LxLinearLayout2>(R.id.ll2).visibility = View.GONE
        presenter1 = Fqjdctx5Presenter()
        // Hands the presenter this activity as its Fqjdctx5View.
        presenter1!!.onCreate(this)
        findViewById<TextView>(R.id.tvccc1).setOnClickListener {
            var url = BASE_URL + "word/userSpecialrecord"
            val wordClassifyKey2 = MmkvUtils.getInstance().get_common("wordClassifyKey2", "")
            val classifyKey2 = MmkvUtils.getInstance().get_common("classifyKey2", "")
            var AttAttFlowLayout = MmkvUtils.getInstance().get_common("QjdctxAct1Act2F1F1-flowLayouttip1", "0")
            // The stored tip value must parse as an integer; only 1 blanks the word classify key,
            // e.g. "1" sends "" while "0" sends wordClassifyKey2.
            AttAttFlowLayout = if (AttAttFlowLayout.toInt() == 1) "1" else "0"
            val wordClassifyKey1 = if (AttAttFlowLayout == "1") "" else wordClassifyKey2
            presenter1!!.get2(url, wordClassifyKey1, classifyKey2, "2", "", "1")
        }
        findViewById<TextView>(R.id.tvccc51).setOnClickListener {
            ToastUtils.showLong("上一个")
        }
        findViewById<TextView>(R.id.tvccc52).setOnClickListener {
        }
    }

    /**
     * Returns the four-character text "null", not a null reference.
     */
    override fun getIdentifier(): String {
        return "null"
    }

    override fun OnFqjdctx5Success(bean: Any?) {//播放
        // The cast needs bean to be a non-null FqjdctxMyBean8, otherwise it throws.
        var _bean = bean as FqjdctxMyBean8
        // Saved before branching, so the bean is stored whether the page closes or rebuilds.
        MmkvUtils.getInstance().set_common_json2("速通模式点开始按钮bean", _bean)
        // An overFlag of "1" leaves the page; any other value turns auto-play on and rebuilds the
        // fragments.
        if (_bean.overFlag.equals("1")) {
            onBackPressed()
        } else {
            MmkvUtils.getInstance().set_xiancheng("巧记单词_速通_自动播放", true)
            setupFragments()
        }
    }

    override fun OnFqjdctx5Fail(msg: String?) {

    }

    override fun OnFqjdctx5Nodata(bean: String?) {

    }

    private fun setupFragments() {
        // Opened before clear, which commits its own transaction immediately, so the old fragments
        // are removed before these replacements run.
        val ft = supportFragmentManager.beginTransaction()
        val array = Qjdc_tx_st_FragmentFactory1.get()
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)
        val size = array.size()
        name = intent.getStringExtra("name")
        // The defaults 1 and 0 mean rvitem and from are never null at the unwraps below; bean and
        // bean1 keep their old values when the extras are absent.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        if (intent.getSerializableExtra("data") != null) {
            bean = intent.getSerializableExtra("data") as GradeBean
        }
        if (intent.getSerializableExtra("datalist") != null) {
            bean1 = intent.getSerializableExtra("datalist") as GradeBean
        }
        MmkvUtils.getInstance().set_common("我的-搜索列表", "速刷模式设置")
        for (i in 0 until size) {
            val kotlinFgClass = array.valueAt(i)
            val args = Bundle()
            args.putString("name", name)
            args.putInt("rvitem", rvitem!!)
            args.putInt("from", from!!)
            val fragment = FragmentHelper.newFragment(kotlinFgClass, args)!!
            // Tagging by class name lets clear locate these fragments on the next rebuild.
            ft.replace(array.keyAt(i), fragment, fragment.javaClass.name)
        }
        ft.commitAllowingStateLoss()
    }

    // Removes fragments added by an earlier setup, found by their class name tags.
    private fun clear(ft: FragmentTransaction, fm: FragmentManager, array: SparseArrayCompat<Class<out Fragment>?>) {
        val size = array.size()
        for (i in 0 until size) {
            // Builds an instance only to read its class name for the tag lookup.
            val fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            val fragmentToRemove = fm.findFragmentByTag(fragment.javaClass.name)
            if (fragmentToRemove != null) ft.remove(fragmentToRemove)
        }
        // commitNow applies the removals synchronously, before setupFragments commits its own
        // transaction.
        ft.commitNowAllowingStateLoss()
    }

}
