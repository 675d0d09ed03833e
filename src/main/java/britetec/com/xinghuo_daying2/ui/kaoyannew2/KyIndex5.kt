/*
 * Shows SpecialEnglishThreeMain31Fragment in a full-screen activity, following the same steps as
 * KyIndex4. configView sizes the top spacer to the status bar and hides iv2. initData collects
 * query1 to query3 from a deep-link URI or from extras, sets a fixed title and adds the fragment
 * once. Unlike KyIndex4, this activity uses Kyfg1Presenter, turns off navigation-bar handling and
 * does not use EventBus.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.kaoyannew2.a.Kyfg1Presenter
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishThreeMain31Fragment

class    KyIndex5: LifeActivity<BasePresenter>() {
    private var iv2: ImageView? =null
    private var top: View? =null
    /**
     * Narrowing the return type to Kyfg1Presenter is allowed because it extends BasePresenter.
     */
    override fun getPresenter(): Kyfg1Presenter {
        return Kyfg1Presenter(this)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_dlist5
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent).statusBarDarkFont(true)
            .navigationBarEnable(false)
            .navigationBarWithKitkatEnable(false)
            .init()
        super.onCreate(savedInstanceState)
    }
    override fun configView() {
        super.configView()
        top = findViewById<View>(R.id.top)
        tv_title = findViewById<TextView>(R.id.tv_title)
        iv2 =  findViewById<ImageView>(R.id.iv2)
        // The layout must contain iv2, or the !! throws.
        iv2!!.visibility = View.GONE
        // the top view is sized to the status bar height
        val layoutParams = top?.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
    }
    private var tv_title: TextView? = null
    override fun initData() {
        super.initData()
        val intent =  intent
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        // Without an action, all three values stay empty strings. With an action, URI parameters
        // win when data is present, and missing parameters become null.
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
        tv_title!!.setText("写作带练")
        var bundle= Bundle()
        bundle.putString("query1",query1)
        bundle.putString("query2",query2)
        bundle.putString("query3",query3)
        // A fragment restored under this tag is kept as it is, so the new bundle is ignored.
        if (supportFragmentManager.findFragmentByTag(SpecialEnglishThreeMain31Fragment::class.java.name) != null) return
        supportFragmentManager.beginTransaction().apply {
            val subscribeFragment =  SpecialEnglishThreeMain31Fragment.newInstance(bundle)
            add(R.id.container_framelayout1,subscribeFragment, SpecialEnglishThreeMain31Fragment::class.java.name)
            show(subscribeFragment!!).commit()
        }
    }
}
