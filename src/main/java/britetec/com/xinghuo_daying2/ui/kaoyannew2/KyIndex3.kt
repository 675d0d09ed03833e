/*
 * Hosts a KyFg3 fragment under a "智能规划" header and passes it query1–query3, taken from a deep-link
 * URI or from intent extras. The setup mirrors the book-selection screen, with three differences.
 * The bar setup leaves the navigation bar options at their defaults. EventBus registration happens
 * in onStart. A long toast echoes the three values whenever the intent has an action.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.kaoyannew2.c.KyFg3

class KyIndex3 : LifeActivity<BasePresenter>() {

    private var top: View? = null
    private var tv_title: TextView? = null
    private  var iv2: ImageView? = null
    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dlist3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()
        super.onCreate(savedInstanceState)
      }

    override fun configView() {
        super.configView()
        top = findViewById<View>(R.id.top)
        tv_title = findViewById<TextView>(R.id.tv_title)

        iv2 = findViewById<ImageView>(R.id.iv2)
        iv2!!.visibility=View.GONE

        // top's parent must be a RelativeLayout. Its height becomes the status bar height, so the
        // header clears the transparent status bar.
        var layoutParams = top?.layoutParams
        layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)


        }


    override fun initData() {
        super.initData()
        val intent = getIntent()
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        // Without an action the values stay empty strings and no toast appears. With an action,
        // URI parameters are used when data is present, extras otherwise, and absent keys come
        // back as null.
        if (intent == null || intent.action == null) {
        } else {
            val intentData = intent.data
            if (intentData != null) {
                query1 = intentData.getQueryParameter("query1")
                query2 = intentData.getQueryParameter("query2")
                query3 = intentData.getQueryParameter("query3")
            } else {
                query1 = intent.getStringExtra("query1")
                query2 = intent.getStringExtra("query2")
                query3 = intent.getStringExtra("query3")
            }
            // A URI carrying only query1=a shows "a,null,null", because string templates print
            // null as "null".
            ToastUtils.showLong("$query1,$query2,$query3")
        }

        tv_title!!.text = "智能规划"


        var args = Bundle()
        args.putString("query1", query1)
        args.putString("query2", query2)
        args.putString("query3", query3)

        // Adding is skipped when the tagged fragment already exists, as happens after recreation.
        if (supportFragmentManager.findFragmentByTag(KyFg3::class.java.name) != null) return
        val fragment = KyFg3.newInstance(args)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container_framelayout1, fragment, KyFg3::class.java.name)
            .show(fragment)
            .commit()
    }

    override fun onStart() {
        // onStart runs each time the screen returns to the foreground. The guard prevents a second
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override
    fun onDestroy() {
        // This is the only unregister call, so the subscription lasts from the first onStart until
        // the activity is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 接收 EventMsg2 消息，threadMode 为 POSTING：执行在发送event同一个线程
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }

}
