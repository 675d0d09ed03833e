/*
 * Hosts a KyFragmentDemo11 list with the same full-screen, transparent-bar setup as KyActDemo3,
 * passing the fragment values from the launching intent plus fixed list settings. initData fills
 * the query1 to query3 fields, shows query2 as the title and calls setdata, which builds the
 * arguments and adds the fragment once. The activity is registered with EventBus from onStart to
 * onDestroy, and it posts an EventMsg every time it resumes.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d1.KyFragmentDemo11

class KyActDemo4 : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this as OnProgress)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ky_list1
    }


    private var tv_title: TextView? = null

    private val pageTitle  by lazy { intent.getStringExtra("title") ?: "" }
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
        // Requires R.id.top to be inside a LinearLayout; the status-bar height is written into its
        // existing params.
        var lp = (top?.layoutParams as LinearLayout.LayoutParams)
        lp.height = ImmersionBar.getStatusBarHeight(this@KyActDemo4)
    }

    /**
     * Fields shared by initData and setdata; they remain empty strings if the launching intent has
     * no action.
     */
    var query1: String? = ""
    var query2: String? = ""
    var query3: String? = ""
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initData() {
        super.initData()
        val intent =
            this@KyActDemo4.getIntent()

        if (intent != null) {
            val action = intent.action
            if (action != null) {
                val data = intent.data
                // A URI takes priority over extras, and a missing parameter yields null: ?query1=7
                // sets query1 to "7" and leaves query2 and query3 null.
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

        // Unlike KyActDemo3, the title comes from query2; tv_title must already have been set by
        // configView.
        tv_title!!.text = query2
        setdata()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }

    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // This is posted on the first resume and again on every later return to this screen, so
        // receivers see it repeatedly.
        EventBus.getDefault()
            .post(EventMsg("图书配套_智能规划刷新_学习", 1008611))

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    fun setdata() {
        val bundle = Bundle()

        // Null values are left out, so the fragment finds no key for them, while the empty-string
        // default from an intent with no action is still stored. For example, ?query1=7 yields
        // only KyActDemo4_id = "7".
        if (query1 != null) {
            bundle.putString("KyActDemo4_id", query1)
        }
        if (query2 != null) {
            bundle.putString("KyActDemo4_name", query2)
        }
        if (query3 != null) {
            bundle.putString("KyActDemo4_name2", query3)
        }


        // Fixed list settings that are the same on every launch: the int 1 and the booleans true
        // and false under these keys.
        bundle.putInt("列表属性_显示几列", 1);
        bundle.putBoolean("列表属性_是否开启下拉刷新", true);
        bundle.putBoolean("列表属性_是否开启没有更多数据显示", false);

        if (!query2.equals("")) {

        }
        // Skips adding when a fragment with this tag already exists, as after re-creation, so the
        // container never holds two copies.
        if (getSupportFragmentManager().findFragmentByTag(KyFragmentDemo11::class.java.getName()) != null) {
            return
        }
        val fm = getSupportFragmentManager().beginTransaction()

        val demoFragment = KyFragmentDemo11.newInstance(bundle);

        fm.add(
            R.id.container_framelayout1,
            demoFragment as Fragment,
            KyFragmentDemo11::class.java.getName()
        ).show(
            demoFragment as Fragment
        ).commit()
    }
}
