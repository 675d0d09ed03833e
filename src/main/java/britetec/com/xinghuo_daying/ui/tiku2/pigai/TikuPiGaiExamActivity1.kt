/*
 * Hosts a single TikuPiGaiExamFragment1 and copies the four string extras it was started with into
 * the fragment's arguments under the same keys. The fragment is added with its class name as the
 * tag. Back presses and matching activity results are both routed to it by that tag.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

class TikuPiGaiExamActivity1 : LifeActivity<BasePresenter>() {
    companion object {
        private const val KEY: String = "key"
        private const val NAME: String = "name"
        private const val CAT_KEY: String = "cat_key"
        private const val EXERCISE_TIME: String = "exerciseTime"
    }

    /**
     * Each extra is read once, on first access; a missing extra becomes an empty string rather
     * than null.
     */
    val catKey: String by lazy {
        intent.getStringExtra(CAT_KEY).orEmpty()
    }
    val paperName: String by lazy {
        intent.getStringExtra(NAME).orEmpty()
    }
    val practisekey: String by lazy {
        intent.getStringExtra(KEY).orEmpty()
    }

    val exerciseTime: String by lazy {
        intent.getStringExtra(EXERCISE_TIME).orEmpty()
    }

    override fun getPresenter() = BasePresenter(this)

    override fun configView() {
        super.configView()
    }

    override fun initData() {
        super.initData()
        val bundle = Bundle().apply {
            putString(KEY, practisekey)
            putString(NAME, paperName)
            putString(CAT_KEY, catKey)
            putString(EXERCISE_TIME, exerciseTime)
        }
        val fragment = TikuPiGaiExamFragment1.newInstance(bundle)
        supportFragmentManager.beginTransaction().add(R.id.framelayout, fragment, TikuPiGaiExamFragment1::class.java.name).show(fragment).commit()
    }

    /**
     * super is not called, so leaving the screen is left entirely to the fragment's onBackPressed.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(TikuPiGaiExamFragment1::class.java.name) as TikuPiGaiExamFragment1).onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag(TikuPiGaiExamFragment1::class.java.name) as TikuPiGaiExamFragment1).apply {
            // Only request code 999 with RESULT_OK is passed on; other results and cancellations
            // stop at the activity.
            if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
                onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_tiku_exam1
}
