/*
 * Shows a titled screen hosting one SpecialEnglishThreeFragment, passing its launch settings
 * through to it. The title, type, level key and exercises type arrive as Intent extras, and any
 * missing extra is read as an empty string. initData copies the type, level key and exercises type
 * into a Bundle under the same key names, so the fragment receives non-null strings. The fragment
 * is added only when none with its tag exists yet.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishThreeFragment
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishThreeActivity : LifeActivity<NetLessonsPresenter>() {
    /**
     * These names are used both as Intent extra keys for this activity and as Bundle keys for the
     * fragment, so callers and the fragment must use the same strings.
     */
    companion object {
        const val TITLE = "title"
        const val TYPE = "type"
        const val LEVEL_KEY = "levelKey"
        const val VIDEO_KEY = "videoKey"
        const val EXERCISE_TYPE = "exercisesType"
    }

    override fun getPresenter() = NetLessonsPresenter(this)
    override fun getLayoutResId() = R.layout.activity_special_english_three

    /**
     * Lazy, so the Intent is read on first use, after onCreate; a missing extra becomes "".
     */
    private val type by lazy { intent.getStringExtra(TYPE)?: "" }
    private val pageTitle by lazy { intent.getStringExtra(TITLE)?: "" }
    private val levelKey by lazy { intent.getStringExtra(LEVEL_KEY)?: "" }
    private val exercisesType by lazy { intent.getStringExtra(EXERCISE_TYPE).orEmpty() }

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = pageTitle
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    override fun initData() {
        super.initData()
        val bundle = Bundle().apply {
            putString(TYPE, type)
            putString(LEVEL_KEY, levelKey)
            putString(EXERCISE_TYPE, exercisesType)
        }
        // When the activity is recreated, the FragmentManager restores the fragment it added
        // before under this tag; returning here stops a second copy being stacked into
        // framelayout.
        if (supportFragmentManager.findFragmentByTag(SpecialEnglishThreeFragment::class.java.name) != null) return
        val fragment = SpecialEnglishThreeFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
                .add(R.id.framelayout, fragment, SpecialEnglishThreeFragment::class.java.name)
                .show(fragment)
                .commit()
    }
}
