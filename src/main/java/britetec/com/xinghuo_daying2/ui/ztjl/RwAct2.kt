/*
 * Shows a list of records in one RwFragment1 inside a full-screen, transparent-status-bar
 * activity. onCreate sets up the immersive bar and registers with the default EventBus, and
 * onDestroy unregisters. configView sizes a spacer to the status bar height. initData then reads
 * up to three query values, from a data URI or from extras, adds entryType and a fixed typew, and
 * passes them all as fragment arguments.
 */
package britetec.com.xinghuo_daying2.ui.ztjl

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.FeedbackPresenter
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.renwu1.RwFragment1

class RwAct2 : LifeActivity<FeedbackPresenter>() {
    private var iv2: ImageView?=null
    private var top: View?=null
    private var tv_title: TextView?=null
    /**
     * Read from the launching intent on first access; both fields fall back to an empty string
     * when the extra is missing.
     */
    private val pageTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    private val entryType:String by lazy {
        intent.getStringExtra("entryType") ?:"" }

    /**
     * Launches by an action string rather than a class, with query1 as an extra. If such an intent
     * reaches initData below, the action is non-null and there is no data URI, so the value is
     * read from extras.
     */
    fun jump1(){
        val intent=Intent(
            AppUtils.getAppPackageName()
                    + ".hs.act.RwAct2"
        )
        intent.putExtra("query1","2646393500555059456")
        startActivity(intent)
    }
    override fun getPresenter() = FeedbackPresenter(this)

    override fun getLayoutResId() = R.layout.activity_rw1

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)        //状态栏颜色
            .navigationBarColor(R.color.transparent) //导航栏颜色
            .navigationBarEnable(false)   //是否能修改导航栏颜色
            .navigationBarWithKitkatEnable(false)    //是否可以修改安卓4.4和emui3.1手机导航栏颜色
            .statusBarDarkFont(true)   //状态栏字体深色
            .init()
        super.onCreate(savedInstanceState)

        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onCreate call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun configView() {
        super.configView()
        top = findViewById(R.id.top);
        tv_title= findViewById(R.id.tv_title)
        iv2= findViewById(R.id.iv2)
        iv2!!.visibility= View.GONE
        //给状态栏留出位置，防止内容显示在状态栏上
        val  layoutParams = top?.getLayoutParams() as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
    }

    override fun initData() {
        super.initData()
        tv_title!!.text="做题记录"
        //开启fragment
        val intent = intent
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        // An intent with no action leaves all three values as empty strings. With an action and a
        // URI such as ...?query1=5, query1 becomes "5" and the missing query2 and query3 become
        // null. With an action but no URI, the values come from string extras, which are also null
        // when absent.
        when {
            intent == null -> {
            }
            intent.action != null -> {
                val data = intent.data
                if (data != null) {
                    query1 = data.getQueryParameter("query1")
                    query2 = data.getQueryParameter("query2")
                    query3 = data.getQueryParameter("query3")
                } else {
                    query1 = intent.getStringExtra("query1")
                    query2 = intent.getStringExtra("query2")
                    query3 = intent.getStringExtra("query3")
                }
            }
            else -> {
            }
        }

        val bundle = Bundle()
        bundle.putString("query1", query1)
        bundle.putString("query2", query2)
        bundle.putString("query3", query3)
        // entryType is an empty string unless the launcher supplied it. typew is always "2" for
        // this screen.
        bundle.putString("entryType", entryType)
        bundle.putString("typew","2")

        val transaction = supportFragmentManager.beginTransaction()
        val fragementf1= RwFragment1.newInstance(bundle)
        transaction.add(
            R.id.container_framelayout1,
            fragementf1,
            RwFragment1::class.java.name
        ).show(fragementf1).commit()
    }

    override fun onStart() {
        super.onStart()

    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }
}
