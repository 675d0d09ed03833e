/*
 * Hosts the marking exam screen as a single TikuPiGaiExamFragment1 and passes it the launch
 * parameters. The intent extras are read lazily, copied into a Bundle under the same keys and
 * given to the fragment, which is added with its class name as tag. Back presses and request 999
 * results are looked up by that tag and forwarded to the fragment, so both need it to be attached
 * already.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.content.Intent
import android.os.Bundle

import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

import britetec.com.xinghuo_daying2.R

class TikuPiGaiExamActivity1 : LifeActivity<BasePresenter>() {
    /**
     * Missing string extras become empty strings and the boolean defaults to false, so the bundle
     * never carries null for these keys.
     */
    val catKey by lazy { intent.getStringExtra(CAT_KEY) ?: "" }
    val paperName by lazy {
        intent.getStringExtra(NAME) ?: ""
    }
    val practisekey by lazy {
        intent.getStringExtra(KEY) ?: ""
    }
    val exerciseTime by lazy { intent.getStringExtra(EXERCISE_TIME) ?: "" }
    val netCourseKey by lazy { intent.getStringExtra("net_course_key") ?: "" }
    val kuaikebaoJumnp by lazy { intent.getBooleanExtra("kuaikebaoJumnp", false) }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this as OnProgress)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam1
    }

    override fun configView() {
        super.configView()
    }

    override fun initData() {
        super.initData()
        // A fragment restored from saved state is kept instead of adding another.
        if (supportFragmentManager.findFragmentByTag(TikuPiGaiExamFragment1::class.java.name) != null) return
        val bundle = Bundle()
        bundle.putString(KEY, practisekey)
        bundle.putString(NAME, paperName)
        bundle.putString(CAT_KEY, catKey)
        bundle.putString(EXERCISE_TIME, exerciseTime)
        bundle.putString("net_course_key", netCourseKey)
        bundle.putBoolean("kuaikebaoJumnp", kuaikebaoJumnp)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = TikuPiGaiExamFragment1.newInstance(bundle)
        // The tag given here is what onBackPressed and onActivityResult search for.
        transaction
            .add(
                R.id.framelayout,
                fragment, TikuPiGaiExamFragment1::class.java.name
            )
            .show(
                fragment!!
            )
            .commit()
    }

    /**
     * super is not called, so leaving the screen is up to the fragment's own onBackPressed.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(TikuPiGaiExamFragment1::class.java.name) as TikuPiGaiExamFragment1).onBackPressed()
    }

    companion object {
        private const val CAT_KEY = "cat_key"
        private const val KEY = "key"
        private const val NAME = "name"
        private const val EXERCISE_TIME = "exerciseTime"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment =
            supportFragmentManager.findFragmentByTag(TikuPiGaiExamFragment1::class.java.name) as TikuPiGaiExamFragment1
        // Only a successful result for request 999 reaches the fragment; the lookup and cast
        // happen before this check, so they run for every result.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

}
