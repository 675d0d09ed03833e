/*
 * Hosts one list fragment under a toolbar, choosing its setup from the page title passed in the
 * launching intent. configView calls bg1, which reads the lazily loaded extras, sets the title
 * text and page background, and adds the fragment to the fl container. handleEvent wires the
 * toolbar back button. Titles other than the three handled leave the container empty.
 */
package britetec.com.xinghuo_daying2.ui.study

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

class SchoolExam2Activity : LifeActivity<BasePresenter>() {

    companion object {
        /**
         * These are the extra names read from the intent, and they are reused as keys in the
         * fragment's argument bundle.
         */
        private const val KEY: String = "key"
        private const val TITLE: String = "title"
    }

    private var mFragment: Fragment? = null

    private val pageTitle by lazy {
        intent.getStringExtra(TITLE) ?: ""
    }

    private val key by lazy {
        intent.getStringExtra(KEY) ?: ""
    }

    private val pageName by lazy {
        intent.getStringExtra("page_name") ?: ""
    }


    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_school_exam
    }

    override fun configView() {
        super.configView()
        bg1()
    }

    override fun handleEvent() {
        super.handleEvent()
        // Back navigation runs first, then the click is reported to the analytics helper.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { v: View? ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun initData() {
        super.initData()
    }

    private fun bg1() {
        val layout1 = findViewById<ConstraintLayout>(R.id.page)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        val bundle = Bundle()
        // The first title passes title, key and page name to the fragment on a white page. The
        // other two titles pass only the title and also tint the status and navigation bars. Any
        // other title adds no fragment and leaves tv_title as the layout set it.
        when (pageTitle) {
            "视频解析" -> {
                tv_title.text = pageTitle
                bundle.putString(TITLE, pageTitle)
                bundle.putString(KEY, key)
                bundle.putString("page_name", pageName)
                layout1.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                val fragment = supportFragmentManager.beginTransaction()
                // A fragment already registered under SchoolMsgFragment's class name is reused,
                // for example after the activity is recreated. Otherwise a new SchoolListFragment
                // is built and added under that same tag, and the isAdded check keeps a second
                // copy from being added.
                mFragment = supportFragmentManager.findFragmentByTag(SchoolMsgFragment::class.java.name)
                    ?: SchoolListFragment.newInstance(bundle)
                if (!mFragment!!.isAdded) fragment.add(
                        R.id.fl,
                        mFragment!!,
                        SchoolMsgFragment::class.java.name
                ).show(mFragment!!).commit()
            }
            "往期模考", "模考解析" -> {
                tv_title.text = pageTitle
                bundle.putString(TITLE, pageTitle)
                ImmersionBar.with(this).statusBarColor(R.color.color_f5f6f9)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.color_f5f6f9).init()
                layout1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f6f9))

                val fragment = supportFragmentManager.beginTransaction()
                mFragment = supportFragmentManager.findFragmentByTag(SchoolMsgFragment::class.java.name)
                    ?: SchoolListFragment.newInstance(bundle)
                if (!mFragment!!.isAdded) fragment.add(
                        R.id.fl,
                        mFragment!!,
                        SchoolMsgFragment::class.java.name
                ).show(mFragment!!).commit()
            }
        }
    }

}
