/*
 * Hosts a single SpecialReadFragment and hands it the video key and exercise type from the
 * launching intent. In initData the fragment is added once, with its class name as its tag.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.os.Bundle

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialReadFragment
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialReadActivity : LifeFullActivity<NetLessonsPresenter>() {

    companion object {
        const val VIDEO_KEY = "videoKey"              //视频key
        const val EXERCISE_TYPE = "exercisesType"
    }


    /**
     * Read lazily from the intent on first access. It is null when the extra is absent and is
     * passed on to the fragment as null.
     */
    private val videoKey : String? by lazy {
        intent.getStringExtra(VIDEO_KEY)
    }

    private val exercisesType:String? by lazy {
        intent.getStringExtra(EXERCISE_TYPE)
    }

    override fun getPresenter() = NetLessonsPresenter(this)

    override fun getLayoutResId() = R.layout.activity_special_read

    override fun configView() {
        super.configView()
    }


    override fun handleEvent() {
        super.handleEvent()

    }

    override fun initData() {
        super.initData()
        val bundle = Bundle()
        bundle.putString(VIDEO_KEY,videoKey)
        bundle.putString(EXERCISE_TYPE, exercisesType)
        // After recreation the fragment manager restores the tagged fragment by itself, so adding
        // it again would stack a second copy in the container.
        if (supportFragmentManager.findFragmentByTag(SpecialReadFragment::class.java.name) != null) return
        val fragment = SpecialReadFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
                .add(R.id.framelayout, fragment,SpecialReadFragment::class.java.name)
                .show(fragment!!)
                .commit()
    }
}
