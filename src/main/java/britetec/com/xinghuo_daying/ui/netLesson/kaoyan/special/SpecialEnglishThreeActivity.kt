/*
 * Hosts a single SpecialEnglishThreeFragment inside R.id.framelayout and shows a title taken from
 * the launching intent. The intent extras named by the companion keys are read lazily, so they are
 * resolved on first use during configView or initData rather than at construction, when no intent
 * is attached yet. configView writes the title, handleEvent wires the toolbar back arrow, and
 * initData forwards type, level key and exercise type to the fragment through a Bundle.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialEnglishThreeFragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishThreeActivity : LifeActivity<BasePresenter>() {

    override val presenter = NetLessonsPresenter(this as OnProgress)
    override val layoutResId = R.layout.activity_special_english_three

    companion object {
        const val TYPE = "type"
        const val TITLE = "title"
        const val LEVEL_KEY = "levelKey"
        const val EXERCISE_TYPE = "exercisesType"
        const val VIDEO_KEY = "videoKey"
    }

    /**
     * Each of these lazy extras falls back to an empty string when the intent lacks the key, so
     * the Bundle passed on never carries null for them.
     */
    private val type by lazy {
        intent.getStringExtra(TYPE) ?: ""
    }

    private val titleText by lazy {
        intent.getStringExtra(TITLE) ?: ""
    }

    private val levelKey by lazy {
        intent.getStringExtra(LEVEL_KEY) ?: ""
    }

    private val exercisesType by lazy {
        intent.getStringExtra(EXERCISE_TYPE) ?: ""
    }

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = titleText
    }


    override fun handleEvent() {
        super.handleEvent()

        // Back navigation runs first, then the click is reported to the analytics auto-tracker
        // with the tapped view.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {
        super.initData()

        val bundle = Bundle()
        bundle.putString(SpecialEnglishThreeActivity.TYPE, type)
        bundle.putString(SpecialEnglishThreeActivity.LEVEL_KEY, levelKey)
        bundle.putString(SpecialEnglishThreeActivity.EXERCISE_TYPE, exercisesType)
        // The fragment is tagged with its class name, so it can be looked up later through
        // findFragmentByTag.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = SpecialEnglishThreeFragment.newInstance(
                bundle
        )
        transaction.add(
                R.id.framelayout,
                fragment,
                SpecialEnglishThreeFragment::class.java.name
        ).show(fragment).commit()
    }
}
