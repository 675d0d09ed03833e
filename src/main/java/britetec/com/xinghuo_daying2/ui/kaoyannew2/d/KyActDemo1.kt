/*
 * Full-screen activity that hosts one KyFragmentDemo1 below a header whose top spacer matches the
 * status bar height. initData takes an id and a title from the launching URI or from extras, shows
 * the title, and adds the fragment once, passing the id and list options as arguments. The
 * activity stays registered with EventBus from its first onStart until onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.R
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d1.KyFragmentDemo1

class KyActDemo1 : LifeActivity<BasePresenter>() {

    private var top: View? = null
    private var tv_title: TextView? = null
    private var iv2: ImageView? = null
    private val titleExtra by lazy {
        intent.getStringExtra("title") ?: ""
    }


    override fun getLayoutResId(): Int {
        return britetec.com.xinghuo_daying2.R.layout.activity_ky_list1
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    private fun getTitleText(): String = titleExtra

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        //状态栏和底部导航栏透明处理
        ImmersionBar.with(this)
            .fullScreen(true) //是否全屏
            .statusBarColor(R.color.transparent) //状态栏颜色
            .navigationBarColor(R.color.transparent) //底部导航栏颜色
            .statusBarDarkFont(true) //是否前景为黑色
            .init() //初始化
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
        top = findViewById(britetec.com.xinghuo_daying2.R.id.top)
        tv_title = findViewById(britetec.com.xinghuo_daying2.R.id.tv_title)
        iv2 = findViewById(britetec.com.xinghuo_daying2.R.id.iv2)
        iv2!!.visibility = View.GONE
        // Throws if top is missing or its parent is not a LinearLayout. The spacer takes the
        // status bar height so the header sits below the transparent status bar.
        val layoutParams = top?.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
    }

    override fun initData() {
        super.initData()

        var id: String? = ""
        var title: String? = ""
        intent?.let { intentData ->
            if (intentData.action != null) {
                // These values are read only when the intent has an action. A data URI supplies id
                // and title from its query parameters; without a data URI, the same keys are read
                // as string extras, and either source may give null.
                intentData.data?.let { uri ->
                    id = uri.getQueryParameter("query1")
                    title = uri.getQueryParameter("query2")
                    val beanJson = uri.getQueryParameter("query3")
                } ?: intentData.run {
                    id = getStringExtra("query1")
                    title = getStringExtra("query2")
                    val json = getStringExtra("query3")
                }
            }

        }

        tv_title!!.text = title
        val bundle = Bundle()
        // id is added only when present; the next entries are fixed list options, an Int and two
        // Booleans.
        id?.let { bundle.putString("KyFragmentDemo1_id", it) }
        bundle.putInt("\u5217\u8868\u5c5e\u6027_\u663e\u793a\u51e0\u5217", 1)
        bundle.putBoolean("\u5217\u8868\u5c5e\u6027_\u662f\u5426\u5f00\u542f\u4e0b\u62c9\u5237\u65b0", true)
        bundle.putBoolean("\u5217\u8868\u5c5e\u6027_\u662f\u5426\u5f00\u542f\u6ca1\u6709\u66f4\u591a\u6570\u636e\u663e\u793a", false)
        val isTrue = title.equals("")
        // After recreation the FragmentManager restores the tagged fragment itself, so returning
        // here avoids stacking a second copy in the container.
        if (supportFragmentManager.findFragmentByTag(KyFragmentDemo1::class.java.name) != null) return
        val fragment = KyFragmentDemo1.newInstance(bundle)

        val beginTransaction = supportFragmentManager.beginTransaction()
        val framelayout_id = britetec.com.xinghuo_daying2.R.id.container_framelayout1
        beginTransaction.add(framelayout_id, fragment, KyFragmentDemo1::class.java.name).show(fragment!!).commit()
    }

    override fun onStart() {
        // The guard is needed because onStart runs on each return to the foreground, and EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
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
