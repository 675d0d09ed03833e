/*
 * Hosts a SpecialReadListFragment below a toolbar whose back button acts like the system back, and
 * styles the status and navigation bars. Type, level key and exercise type come from the intent
 * with defaults and are passed to the fragment as arguments. setTitle lets outside callers change
 * the header text.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialReadFragment
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialReadListFragment
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialReadListActivity : LifeActivity<NetLessonsPresenter>() {

    companion object {
        const val TYPE = "type"
        const val LEVEL_KEY = "levelKey"
        const val EXERCISE_TYPE = "exercisesType"

    }

    /**
     * When an extra is missing, type and level key fall back to "1" and exercise type falls back
     * to an empty string, so the fragment never gets null for these.
     */
    private val type: String by lazy {
        intent.getStringExtra(TYPE) ?: "1"
    }

    private val levelKey: String by lazy {
        intent.getStringExtra(LEVEL_KEY) ?: "1"
    }

    private val exercisesType: String by lazy {
        intent.getStringExtra(EXERCISE_TYPE) ?: ""
    }

    override fun getPresenter() = NetLessonsPresenter(this)

    override fun getLayoutResId() = R.layout.activity_special_read_list

    override fun statusColor() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9)
            .keyboardEnable(true)
            .init()
    }

    override fun configView() {
        super.configView()
    }


    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()

        val bundle = Bundle()

        bundle.putString(TYPE, type)
        bundle.putString(LEVEL_KEY, levelKey)
        bundle.putString(EXERCISE_TYPE, exercisesType)

        // The list fragment is stored under SpecialReadFragment's class name, so this lookup finds
        // it after recreation and stops a second copy from being added.
        if (supportFragmentManager.findFragmentByTag(SpecialReadFragment::class.java.name) != null) return
        val fragment = SpecialReadListFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
            .add(
                R.id.framelayout,
                fragment,
                SpecialReadFragment::class.java.name
            )
            .show(fragment!!)
            .commit()
    }

    /**
     * Public so that code holding this activity can set the header shown in tv_title.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

}
