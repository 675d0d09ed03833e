/*
 * Hosts a SpecialReadListFragment inside R.id.framelayout, with a light status and navigation bar
 * and a toolbar whose back arrow closes the screen. Type, level key and exercise type are read
 * lazily from the intent and forwarded to the fragment in a Bundle during initData. The toolbar
 * title is not set here; setTitle lets other code fill it in.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialReadFragment
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialReadListFragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialReadListActivity : LifeActivity<BasePresenter>() {

    override val presenter = NetLessonsPresenter(this as OnProgress)
    override val layoutResId = R.layout.activity_special_read_list

    companion object {
        const val TYPE = "type"
        const val LEVEL_KEY = "levelKey"
        const val EXERCISE_TYPE = "exercisesType"
    }

    /**
     * type and levelKey default to "1" when absent, while exercisesType defaults to an empty
     * string, so the fragment always receives non-null values.
     */
    private val type by lazy {
        intent.getStringExtra(TYPE) ?: "1"
    }

    private val levelKey by lazy {
        intent.getStringExtra(LEVEL_KEY) ?: "1"
    }

    private val exercisesType by lazy {
        intent.getStringExtra(EXERCISE_TYPE) ?: ""
    }

    /**
     * Overrides the base status bar setup: fitsSystemWindows keeps content below the status bar,
     * the dark font stays readable on the light f5f6f9 color, and keyboardEnable lets the layout
     * adjust when the soft keyboard opens.
     */
    override fun statusColor() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9)
            .keyboardEnable(true).init()
    }

    override fun configView() {
        super.configView()

    }


    override fun handleEvent() {
        super.handleEvent()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {
        super.initData()

        val bundle = Bundle()
        // The keys come from SpecialEnglishThreeActivity, whose constants hold the same strings as
        // this class's own TYPE, LEVEL_KEY and EXERCISE_TYPE.
        bundle.putString(SpecialEnglishThreeActivity.TYPE, type)
        bundle.putString(SpecialEnglishThreeActivity.LEVEL_KEY, levelKey)
        bundle.putString(SpecialEnglishThreeActivity.EXERCISE_TYPE, exercisesType)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = SpecialReadListFragment.newInstance(
            bundle
        )
        transaction.add(
            R.id.framelayout,
            fragment,
            SpecialReadFragment::class.java.name
        ).show(fragment).commit()
    }

    /**
     * Public so callers outside this class can set the toolbar title; nothing here calls it, and
     * it must run after the layout is set, since the title view is looked up on each call.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }
}
