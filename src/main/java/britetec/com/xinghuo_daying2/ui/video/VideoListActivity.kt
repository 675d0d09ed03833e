/*
 * Hosts the tabbed video browser. configView styles the system bars with ImmersionBar and adds a
 * TabPageFragment into R.id.framelayout under the tag TabPageFragment. handleEvent makes the back
 * view call onBackPressed.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class VideoListActivity : LifeDragViewActivity<NetLessonsPresenter>() {
    override fun getPresenter(): NetLessonsPresenter {
        return NetLessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_list
    }

    override fun configView() {
        super.configView()
        ImmersionBar.with(this)
            .fullScreen(false)
            .statusBarColor("#FFF3F5F8")
            .navigationBarColor(R.color.red)
            .navigationBarEnable(false)
            .navigationBarWithKitkatEnable(false)
            .statusBarDarkFont(true)
            .init()

        var bundle = Bundle()
        // The bundle carries no entries, so the fragment's param1 and param2 would read null. Its
        // tabs come from its own presenter instead.
        val fragment = TabPageFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
            .add(
                R.id.framelayout,
                fragment, "TabPageFragment"
            )
            .show(fragment).commit()
    }

    override fun initData() {
        super.initData()
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<View>(R.id.back).setOnClickListener {
            onBackPressed()
        }
    }
}
