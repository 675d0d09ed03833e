/*
 * Full-screen host that places one SpecialReadFragment in R.id.framelayout and hands it the video
 * key and exercise type from the launching intent. Only initData does work here; configView and
 * handleEvent just defer to the base class.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.os.Bundle

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialReadFragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialReadActivity : LifeFullActivity<BasePresenter>() {

    override val presenter = NetLessonsPresenter(this as OnProgress)
    override val layoutResId = R.layout.activity_special_read

    companion object{
        const val VIDEO_KEY = "videoKey"
        const val EXERCISE_TYPE = "exercisesType"
    }

    /**
     * Unlike the other hosts, these extras have no default, so a missing key stays null and is
     * stored as null in the fragment's Bundle.
     */
    private val videoKey by lazy{
        intent.getStringExtra(VIDEO_KEY)
    }

    private val exercisesType by lazy{
        intent.getStringExtra(EXERCISE_TYPE)
    }

    override fun configView() {
        super.configView()

    }


    override fun handleEvent() {
        super.handleEvent()

    }

    override fun initData() {
        super.initData()

        val bundle = Bundle()
        bundle.putString(VIDEO_KEY, videoKey)
        bundle.putString(EXERCISE_TYPE, exercisesType)
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment gets its arguments only through this Bundle, keyed by the same names used
        // for the intent extras.
        val fragment = SpecialReadFragment.newInstance(
            bundle
        )
        transaction.add(
            R.id.framelayout,
            fragment,
            SpecialReadFragment::class.java.name
        ).show(fragment).commit()
    }
}
