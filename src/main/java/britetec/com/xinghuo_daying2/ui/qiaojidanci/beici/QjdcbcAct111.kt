/*
 * Full-screen activity that places each fragment class listed by QjdcbcFragmentFactory1 into its
 * container view, giving every fragment the same bundle of launch extras. onCreate sets up
 * immersive bars and sizes the top spacer, and initData then runs setupFragments. That method
 * first removes fragments already attached under matching class-name tags, then replaces every
 * container in one synchronous commit.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.app.FragmentHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcbcAct111 : LifeActivity<HomePresenter>() {
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    var name: String? = null
    var from: Int? = null
    var rvitem: Int? = null
    /**
     * Each of these extras is read on first access and falls back to an empty string when absent,
     * so the bundle never carries null for these keys.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
private val key: String by lazy { intent.getStringExtra("key") ?: "" }
private val wordClassifyKey: String by lazy { intent.getStringExtra("wordClassifyKey") ?: "" }
private val wordName: String by lazy { intent.getStringExtra("wordName") ?: "" }
private val type: String by lazy { intent.getStringExtra("type") ?: "" }
private val current: String by lazy { intent.getStringExtra("current") ?: "" }
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bars are configured before super.onCreate, and the status bar is made transparent so
        // content can draw beneath it.
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        super.onCreate(savedInstanceState)

        // This lookup runs after super.onCreate and relies on the layout being in place by then;
        // the cast below requires the view's parent to be a RelativeLayout.
        var view = findViewById<View>(R.id.top)
        val params = view.layoutParams as RelativeLayout.LayoutParams
        // The view becomes a spacer exactly as tall as the status bar, so content below it is not
        // covered by the transparent bar.
        params.height = ImmersionBar.getStatusBarHeight(this)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        setupFragments()
    }

    private fun setupFragments() {
        name = intent.getStringExtra("name")
        // The defaults of 1 and 0 keep rvitem and from non-null, so the !! calls when filling the
        // bundle do not throw.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        val ft = supportFragmentManager.beginTransaction()
        // Keys are container view ids and values are Fragment classes, matching how replace uses
        // them below.
        val array = QjdcbcFragmentFactory1.get()
        // Removal runs in its own transaction and commits immediately, so old fragments are
        // detached before the replacements are added.
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)
        for (i in 0 until array.size()) {
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("rvitem", rvitem!!)
            bundle.putInt("from", from!!)
            bundle.putString("key", key)
            bundle.putString("wordClassifyKey", wordClassifyKey)
            bundle.putString("wordName", wordName)
            bundle.putString("type", type)
            bundle.putString("current", current)
            val fragment = FragmentHelper.newFragment(array.valueAt(i), bundle)!!
            // The class name is used as the tag, which is what clear looks up on a later run.
            ft.replace(array.keyAt(i), fragment, fragment.javaClass.name)
        }
        ft.commitNowAllowingStateLoss()
    }


    private fun clear(
        ft: FragmentTransaction,
        supportFragmentManager: FragmentManager,
        array: SparseArrayCompat<Class<out Fragment?>?>
    ) {
        for (i in 0 until array.size()) {
            // A new instance is built here only to read its class name for the tag lookup.
            val fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            val fragmentByTag = supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
            if (fragmentByTag != null) {
                ft.remove(fragmentByTag)
            }
        }
        ft.commitNowAllowingStateLoss()
    }

}
