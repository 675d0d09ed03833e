/*
 * Runs a full-screen word-study menu with four tiles and a settings link. Each tile starts another
 * screen through an implicit intent whose action is the app package name plus a fixed suffix,
 * usually passing the word classify key read from MMKV. Only the first tile calls the network
 * first: a BeiCiPresenter request must succeed, and its result is stored in MMKV as JSON before
 * the next screen starts. The screen posts an EventBus message when data loads and another when it
 * is destroyed, and on destroy it also reports how long it was used.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter
import com.example.libxhnet.newapi.ibean.BeiCiBean
import com.example.libxhnet.newapi.iview.BeiCiView
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcAct0 : LifeDragViewActivity<HomePresenter>() {
    private val title: String by lazy { intent.getStringExtra("title").orEmpty() }
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen and bar settings are applied before super.onCreate, so they are in place
        // before the window content is built.
        setFullScreen(true)

        ImmersionBar.with(this).fullScreen(true)
                .statusBarColor(R.color.transparent) //状态栏颜色
                .statusBarDarkFont(true) //设置状态栏字体黑色
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        super.onCreate(savedInstanceState)
        // The cast needs the top view's parent to be a RelativeLayout. Setting the view's height
        // to the status bar height keeps the content below the transparent status bar.
        val top: RelativeLayout.LayoutParams = findViewById<View>(R.id.top).layoutParams as RelativeLayout.LayoutParams

        top.height = ImmersionBar.getStatusBarHeight(this)
    }

    override fun setContentView(layoutResID: Int) {
        // The floating view is added right after inflation each time a layout is set, always with
        // the same two arguments.
        super.setContentView(layoutResID)
        showFloatingView("v1_7", "5")
    }
    var from: Int? = null
    var name: String? = null
    var rvitem: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    /**
     * These views are bound in configView, and initData reads them. configView must therefore run
     * first, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var ll1: LinearLayout
    private lateinit var ll2: LinearLayout
    private lateinit var ll3: LinearLayout
    private lateinit var ll4: LinearLayout
    private lateinit var tv_right: TextView
    override fun configView() {
        super.configView()
        ll1 = findViewById(R.id.ll1)
        ll2 = findViewById(R.id.ll2)
        ll3 = findViewById(R.id.ll3)
        ll4 = findViewById(R.id.ll4)
        tv_right = findViewById(R.id.tv_right)
    }

    override fun onDestroy() {
        // This message uses code "9972", which pairs with the "9971" message posted in initData.
        EventBus.getDefault().post(EventMsg2("Pushservices", "9972"))
        // recordTime comes from the base class. When it is 0, no duration event is sent.
        if (recordTime != 0L) {
            val `object` = JSONObject()
            `object`.put("statistic_type", "功能")
            `object`.put("page_name", "记单词")
            SaUtil.useDuration(`object`, recordTime)
        }
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().post(EventMsg2("Pushservices", "9971"))
        ll1.setOnClickListener {
            // Each click builds a new presenter and callback. The next screen starts only from
            // onSuccess, so a failed request shows a toast and stays here.
            val presenter = BeiCiPresenter()
            presenter.onCreate(object : BeiCiView {
                override fun onSuccess(o: Any) {
                    // The cast throws if the presenter delivers anything other than a BeiCiBean.
                    val b: BeiCiBean = o as BeiCiBean
                    // An implicit action like this needs a matching intent filter, or
                    // startActivity throws ActivityNotFoundException.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct1")
                    intent.putExtra("name", "背词")
                    intent.putExtra("wordClassifyKey", MmkvUtils.getInstance().get_common("wordClassifyKey"))
                    // The JSON is written before startActivity, so it is already stored when the
                    // next screen opens.
                    MmkvUtils.getInstance().set_common("bWordStartBean", Gson().toJson(b))
                    this@QjdcAct0.startActivity(intent)
                }

                override fun onFail(err: String) {
                    val toast = Toast.makeText(this@QjdcAct0, err, Toast.LENGTH_SHORT)
                    toast.show()
                }

                override fun getIdentifier(): String {
                    return ""
                }
            })
            // The request is sent with the key currently stored in MMKV, and its result arrives
            // through the callback above.
            presenter.bWordStart(MmkvUtils.getInstance().get_common("wordClassifyKey"))
        }
        ll2.setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct1")
            intent.putExtra("name", "复习")
            intent.putExtra("wordClassifyKey", MmkvUtils.getInstance().get_common("wordClassifyKey"))
            // Each tile stores its own label as an MMKV key with the value "id" before starting
            // its screen.
            MmkvUtils.getInstance().set_common("复习", "id")
            startActivity(intent)
        }
        ll3.setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1")
            intent.putExtra("name", "特训")
            MmkvUtils.getInstance().set_common("特训", "id")
            MmkvUtils.getInstance().set_common("wordClassifyKey", MmkvUtils.getInstance().get_common("wordClassifyKey"))
            startActivity(intent)
        }
        ll4.setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct1")
            intent.putExtra("name", "我的")
            MmkvUtils.getInstance().set_common("我的", "id")
            startActivity(intent)
        }
        // The settings screen gets the classify key under "key" rather than "wordClassifyKey",
        // along with the fixed extras rvitem 1 and from 0.
        tv_right.setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1")
            intent.putExtra("name", "背词设置")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            intent.putExtra("key", MmkvUtils.getInstance().get_common("wordClassifyKey"))
            MmkvUtils.getInstance().set_common("背词设置", "id")
            startActivity(intent)
        }
    }
}
