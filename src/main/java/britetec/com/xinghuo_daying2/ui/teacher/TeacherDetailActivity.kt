/*
 * Hosts the teacher detail screen. It reads the teacher id from the launching intent and places a
 * TeacherDetailListFragment carrying that id into the frameLayout container.
 */
package britetec.com.xinghuo_daying2.ui.teacher

import android.os.Bundle

import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.basex.LifeFull2Activity
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter

import britetec.com.xinghuo_daying2.R

class TeacherDetailActivity : LifeFull2Activity<HomeApp2Presenter>() {

    /**
     * A missing extra becomes an empty string, which the fragment treats as a reason to go back.
     */
    private val id: String by lazy {
        intent.getStringExtra("id").orEmpty()
    }

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this as OnProgress)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_teacher_detail
    }

    override fun configView() {
        super.configView()

        val bundle = Bundle()
        bundle.putString("id", id)
        val fragment = TeacherDetailListFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment, fragment.javaClass.name)
            .commit()

    }

}
