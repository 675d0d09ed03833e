/*
 * Shows the second template screen with the title it was launched with and hosts
 * SpecialEnglishTemplateSecFragment in R.id.framelayout. The fragment receives the level key, type
 * and exercise type through a Bundle. initData adds the fragment only once and uses its class name
 * as the tag, and the toolbar's navigation icon acts as back.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishTemplateSecFragment
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishTemplateSecActivity : LifeActivity<NetLessonsPresenter>() {
    companion object {
        const val TYPE = "type"
        const val TITLE = "title"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
    }

    /**
     * A missing extra falls back to "", so the Bundle built in initData always holds non-null
     * strings for its three keys.
     */
    private val type: String by lazy { intent.getStringExtra(TYPE) ?: "" }
    private val titleExtra: String by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val levelKey: String by lazy { intent.getStringExtra(LEVEL_KEY) ?: "" }
    private val exercisesType: String by lazy { intent.getStringExtra(EXERCISE_TYPE) ?: "" }

    override fun getPresenter() = NetLessonsPresenter(this)


    override fun statusColor() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9).statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9)
            .keyboardEnable(true).init()
    }

    override fun getLayoutResId() = R.layout.activity_special_english_template_sec

    override fun configView() {
        super.configView()
        // The title is only displayed here and is not put into the fragment's Bundle.
        findViewById<TextView>(R.id.tv_title).text = titleExtra

    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

    }

    override fun initData() {
        super.initData()

        var mBundle = Bundle()
        // These Bundle keys are literals that equal the companion constants' values, so changing a
        // constant does not change them.
        mBundle.putString("levelKey", levelKey)

        mBundle.putString("type", type)
        mBundle.putString("exercisesType", exercisesType)

        // A fragment with this tag may already exist, for example when the FragmentManager has
        // restored it after the activity was recreated. Adding another would stack a duplicate in
        // the container, so initData stops here and discards the Bundle.
        if (supportFragmentManager.findFragmentByTag(SpecialEnglishTemplateSecFragment::class.java.name) != null) return
        val mTransaction1 = supportFragmentManager.beginTransaction()
        val fragment = SpecialEnglishTemplateSecFragment.newInstance(mBundle)
        mTransaction1.add(
            R.id.framelayout,
            fragment,
            SpecialEnglishTemplateSecFragment::class.java.name
        )
            .show(
                fragment!!
            ).commit()
    }
}
