/*
 * Hosts a single BookListFragmentNew3 in a full-screen activity with transparent system bars,
 * handing it three query values read from a deep-link URI or from intent extras. The activity is
 * registered with EventBus from onStart until onDestroy. While registered, update() stores the id
 * carried by "BookListFragmentNew3" events. Every resume after the first posts an EventMsg2 whose
 * action is "KyIndex4_onResume" followed by that stored id.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.list.BookListFragmentNew3

class KyIndex4: LifeActivity<BasePresenter>() {
    private var iv2: ImageView? =null
    private var top: View? =null
    /**
     * Read once, on first access. A missing extra yields an empty string.
     */
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_dlist4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both bars are transparent with dark status-bar icons, so content draws beneath the
        // status bar. The top spacer sized in configView keeps the content clear of it.
        setFullScreen(true)
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent).statusBarDarkFont(true)
            .init()
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
        top = findViewById<View>(R.id.top)
        tv_title = findViewById<TextView>(R.id.tv_title)
        // the top view is sized to the status bar height
        val layoutParams = top?.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
    }
    private var tv_title: TextView? = null
    /**
     * POSTING runs the handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // The new id is used by later resumes. For example, content1 "3" makes the next resume
        // post "KyIndex4_onResume3".
        if (msg.action == "BookListFragmentNew3") {
            id = msg.content1
        }
        if (msg.action == "KyIndex4_onResume") {

        }
    }
    /**
     * Until an event arrives, a resume posts "KyIndex4_onResume1".
     */
    var id: String? = "1"
    /**
     * Stays false until the first onResume runs.
     */
    var isfist: Boolean? =false
    override fun onResume() {
        super.onResume()
        // the first resume only marks the flag; later ones notify the fragment
        if (!isfist!!) {
            isfist = true
        } else {
            // The id is sent twice: once as the suffix of the action and once as the second
            // argument.
            EventBus.getDefault().post(EventMsg2("KyIndex4_onResume" + id!!, id!!))
        }
    }
    override fun initData() {
        super.initData()
        val intent =  intent
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        // Values are read only when the intent has an action; otherwise all three stay empty
        // strings. With a data URI such as ...?query1=a&query2=b, query1 is "a", query2 is "b" and
        // the absent query3 is null.
        if (intent != null && intent.getAction() != null) {
            var data = intent.getData()
            if (data != null) {
                query1 = data.getQueryParameter("query1")
                query2 = data.getQueryParameter("query2")
                query3 = data.getQueryParameter("query3")
            } else {
                query1 = intent.getStringExtra("query1")
                query2 = intent.getStringExtra("query2")
                query3 = intent.getStringExtra("query3")
            }
        } else {
        }
        tv_title!!.setText("学前检测")
        var bundle=Bundle()
        bundle.putString("query1",query1)
        bundle.putString("query2",query2)
        bundle.putString("query3",query3)
        // A fragment with this tag may already exist, for example after the FragmentManager
        // restores state. In that case no second copy is added, and the freshly built bundle is
        // not applied.
        if (supportFragmentManager.findFragmentByTag(BookListFragmentNew3::class.java.name) != null) return
        supportFragmentManager.beginTransaction().apply {
            val subscribeFragment =  BookListFragmentNew3.getInstance(bundle)
            add(R.id.container_framelayout1,subscribeFragment, BookListFragmentNew3::class.java.name)
            show(subscribeFragment!!).commit()
        }
    }
    /**
     * The guard avoids registering twice on repeated onStart calls, which EventBus rejects with an
     * exception.
     */
    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    /**
     * Unregistering only here means events are still delivered while the activity is stopped in
     * the background.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
