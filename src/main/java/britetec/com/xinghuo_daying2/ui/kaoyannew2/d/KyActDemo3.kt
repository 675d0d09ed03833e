/*
 * Hosts a single KyFragmentDemo3 in a full-screen layout with transparent system bars, and passes
 * it three string values taken from the launching intent. configView looks up the views and sizes
 * the status-bar placeholder. initData then reads query1 to query3, shows query3 as the title and
 * adds the fragment, so it depends on tv_title having already been set by configView. The activity
 * stays registered with EventBus from its first onStart until onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d3.KyFragmentDemo3

class KyActDemo3 : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this as OnProgress)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ky_list3
    }


    private var tv_title: TextView? = null

    private  val pageTitle  by lazy { intent.getStringExtra("title") ?: "" }

    private var top //状态栏占位
            : View? = null
    private var iv2: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(com.pelvivel.appcommon.R.color.transparent)
            .navigationBarColor(com.pelvivel.appcommon.R.color.transparent)
            .statusBarDarkFont(true).init()
        super.onCreate(savedInstanceState)

    }

    override fun configView() {
        super.configView()
        top = findViewById(R.id.top)
        tv_title = findViewById(R.id.tv_title)
        iv2 = findViewById(R.id.iv2)
        iv2!!.setVisibility(View.GONE)
        // Writes straight into the placeholder's existing params, so R.id.top must exist as a
        // child of a LinearLayout or the cast fails.
        var lp = (top?.layoutParams as LinearLayout.LayoutParams)
        lp.height = ImmersionBar.getStatusBarHeight(this@KyActDemo3)
    }

    override fun initData() {
        super.initData()
        val intent = intent


        // These stay empty strings when the intent has no action; otherwise they take whatever the
        // source returns, which is null for a missing parameter or extra.
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        if (intent != null) {
            val action = intent.action
            if (action != null) {
                val data = intent.data
                // A URI ending in ?query1=a&query3=b gives query1 "a", query2 null and query3 "b";
                // without data, the same names are read as string extras.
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
        }

        tv_title!!.text = query3
        val bundle = Bundle()
        bundle.putString("query1", query1)
        bundle.putString("query2", query2)
        bundle.putString("query3", query3)
        // After re-creation the fragment manager already holds the tagged fragment, so returning
        // here keeps a second copy out of the container.
        if (supportFragmentManager.findFragmentByTag(KyFragmentDemo3::class.java.name) != null) return
        val fm = supportFragmentManager.beginTransaction()
        val demoFragment = KyFragmentDemo3.newInstance(bundle)
        fm.add(
            R.id.container_framelayout1,
            demoFragment as Fragment,
            KyFragmentDemo3::class.java.name
        ).show(
            demoFragment as Fragment
        ).commit()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }

    override fun onStart() {
        // onStart runs on every return to the foreground, but unregister happens only in
        // onDestroy, so this guard stops EventBus from throwing on a repeat registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
