/*
 * Full-screen activity that hosts one KyFragmentDemo2 below a header sized to the status bar.
 * initData reads query1, query2 and query3 from the launching URI or from extras, shows query3 as
 * the title, and passes all three to the fragment under the same keys. EventBus registration lasts
 * from onStart to onDestroy, and the handler ignores EventMsg2.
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
import britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d2.KyFragmentDemo2

class KyActDemo2 : LifeActivity<BasePresenter>() {

    private var top: View? = null
    private var tv_title: TextView? = null
    private var iv2: ImageView? = null
    private val titleExtra by lazy {
        intent.getStringExtra("title") ?: ""
    }


    override fun getLayoutResId(): Int {
        return britetec.com.xinghuo_daying2.R.layout.activity_ky_list2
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
        // Throws if top is missing or not inside a LinearLayout. The spacer keeps header content
        // out from under the transparent status bar.
        val layoutParams = top?.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
    }

    override fun initData() {
        super.initData()

        var index: String? = ""
        var beanId: String? = ""
        var title: String? = ""
        // These values are read only when the intent has an action. They come from the data URI
        // when one is present and from string extras otherwise, and any of them may be null.
        intent?.let { intentData ->
            if (intentData.action != null) {
                intentData.data?.let { uri ->
                    index = uri.getQueryParameter("query1")
                    beanId = uri.getQueryParameter("query2")
                    title = uri.getQueryParameter("query3")

                } ?: intentData.run {
                    index = getStringExtra("query1")
                    beanId = getStringExtra("query2")
                    title = getStringExtra("query3")
                }
            }

        }

        tv_title!!.text = title
        val bundle = Bundle()
        // Values are passed on as read, nulls included, so the fragment sees the same three keys
        // the launcher used.
        bundle.putString("query1", index)
        bundle.putString("query2", beanId)
        bundle.putString("query3", title)
        // The fragment is built before the tag check, so after recreation this instance is created
        // and discarded while the restored fragment stays.
        val fragment = KyFragmentDemo2.newInstance(bundle)

        // The FragmentManager restores the tagged fragment itself on recreation, and adding only
        // when none exists avoids two copies in the container.
        if (supportFragmentManager.findFragmentByTag(KyFragmentDemo2::class.java.name) == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            val framelayout_id = britetec.com.xinghuo_daying2.R.id.container_framelayout1
            beginTransaction.add(
                framelayout_id,
                fragment,
                KyFragmentDemo2::class.java.name
            ).show(fragment!!).commit()
        }
    }

    override fun onStart() {
        // The guard is needed because onStart repeats on every return to the foreground, and
        // EventBus throws on a duplicate registration.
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
