/*
 * A full-screen activity that shows the task submission record by hosting RwFragment1. The status
 * and navigation bars are made transparent, and a top spacer view is sized to the status bar
 * height. initData reads query1 to query3 either from the launch URI's query string or from intent
 * extras, then passes them to the fragment with entryType and a fixed typew. EventBus is
 * registered in onCreate and unregistered in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.renwu1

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

class RwAct1 : LifeActivity<FeedbackPresenter>() {
    override fun getPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rw1
    }
    private var top: View? = null
    private var iv2: ImageView? = null
    private var tv_title: TextView? = null
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }

    /**
     * Defaults to an empty string when the extra is absent, and is forwarded to the fragment
     * unchanged.
     */
    private val entryType: String by lazy { intent.getStringExtra("entryType") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bar configuration is applied before super.onCreate is called.
        setFullScreen(true)
        ImmersionBar.with(this@RwAct1)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .navigationBarEnable(false)
            .navigationBarWithKitkatEnable(false)
            .statusBarDarkFont(true)
            .init()
        super.onCreate(savedInstanceState)
        // Registration happens once per instance here, not in onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun configView() {
        super.configView()
        top= findViewById<View>(R.id.top)
        tv_title= findViewById<TextView>(R.id.tv_title)
        iv2= findViewById<ImageView>(R.id.iv2)
        // Next, the top spacer gets the status bar height so the content sits below the
        // transparent status bar; the cast fails at runtime if top's parent is not a LinearLayout.
        iv2!!.visibility= View.GONE
        (top?.getLayoutParams() as LinearLayout.LayoutParams).height =ImmersionBar.getStatusBarHeight(this@RwAct1)

    }

    fun  jump1(){
        // Starts a new instance of this same activity by its action. Since that intent has an
        // action but no data, initData takes the extras branch and query1 becomes this fixed
        // value, while query2 and query3 become null.
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.RwAct1")
        intent1.putExtra("query1", "2646393500555059456")
        startActivity(intent1)
    }

    override fun initData() {
        super.initData()

        tv_title!!.setText("任务提交记录")
        // 参数来自启动的 uri 或 intent extras
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        val intent = this@RwAct1.getIntent()
        // All three values are read only when the intent has an action. A launch with no action
        // leaves them all as empty strings, and a URI without a given parameter yields null for
        // it.
        if (intent != null && intent!!.getAction() != null) {
            val uri = intent.data
            if (uri != null) {
                query1 = uri.getQueryParameter("query1")
                query2 = uri.getQueryParameter("query2")
                query3 = uri.getQueryParameter("query3")


            } else {
                query1 = intent.getStringExtra("query1")
                query2 = intent.getStringExtra("query2")
                query3 = intent.getStringExtra("query3")
            }
        }

        val args = Bundle()
        args.putString("query1", query1)
        args.putString("query2", query2)
        args.putString("query3", query3)
        args.putString("entryType", entryType)
        // typew is always "1" for this activity.
        args.putString("typew", "1")
        val f = RwFragment1.newInstance(args)
        val tag = RwFragment1::class.java.name
        // If the fragment is already present under its class-name tag, for example after
        // recreation, no second copy is added.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container_framelayout1,
                f,
                tag
            )
            .show(f)
            .commit()
        }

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
