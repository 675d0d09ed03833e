/*
 * Hosts an exam screen that does no work of its own. It reads string and boolean extras from its
 * launch intent, repacks them into a Bundle and adds a single TikuExam2Fragment to the frame
 * layout, tagged by class name. Back presses are passed to that fragment through the same tag
 * instead of closing the activity directly.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import android.os.Bundle

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment

/**
 * @describe 考试activity
 */
class TikuExamActivity1 : LifeActivity<BasePresenter>()  {

    /**
     * Each extra is read lazily on first access, which happens in initData. A missing string extra
     * becomes an empty string.
     */
    private val practisekey: String by lazy {
        intent.getStringExtra(KEY) ?: ""
    }

    private val paperName: String by lazy {
        intent.getStringExtra(NAME) ?: ""
    }

    private val userPractiseKey:String by lazy {
        intent.getStringExtra(USER_PRACTISE_KEY) ?: ""
    }

    private val netCourseKey:String by lazy {
        intent.getStringExtra(NET_COURSE_KEY) ?: ""
    }

    private val netCourseVideoKey:String by lazy {
        intent.getStringExtra(NET_COURSE_VIDEO_KEY) ?: ""
    }

    private val catKey:String by lazy {
        intent.getStringExtra(CAT_KEY) ?: ""
    }

    private val state:String by lazy {
        intent.getStringExtra(STATE) ?: ""
    }

    /**
     * Unlike the other string extras, a missing source defaults to "14" rather than empty.
     */
    private val source:String by lazy {
        intent.getStringExtra(SOURCE) ?: "14"
    }

    private val answerType:String by lazy {
        intent.getStringExtra(ANSWER_TYPE) ?: ""
    }

    private val limitTime:String by lazy {
        intent.getStringExtra(LIMIT_TIME) ?: ""
    }

    private val exerciseTime:String by lazy {
        intent.getStringExtra(EXERCISE_TIME) ?: ""
    }

    private val kuaikebaoJumnp:Boolean by lazy{
        intent.getBooleanExtra("kuaikebaoJumnp", false)
    }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_tiku_exam1

    companion object {
        const val KEY = "key"
        const val NAME = "name"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val NET_COURSE_KEY = "net_course_key"
        const val NET_COURSE_VIDEO_KEY = "netCourseVideoKey"
        const val CAT_KEY = "cat_key"
        const val STATE = "state"
        const val SOURCE = "source"
        const val ANSWER_TYPE = "answerType" // 答案形式
        const val LIMIT_TIME = "limitTime"
        const val EXERCISE_TIME = "exerciseTime"
        /**
         * 字体
         */
        var fontScale = 1f
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun configView() {
        super.configView()
    }

    /**
     * Every extra is copied under the same key into the fragment's arguments, so the fragment can
     * read them with these constants. The kuaikebaoJumnp flag uses a literal key on both sides.
     */
    override fun initData() {
        super.initData()
        val bundle = Bundle()
        bundle.putString(KEY, practisekey)
        bundle.putString(NAME, paperName)
        bundle.putString(USER_PRACTISE_KEY, userPractiseKey)
        bundle.putString(CAT_KEY, catKey)
        bundle.putString(SOURCE, source)
        bundle.putString(STATE, state)
        bundle.putString(ANSWER_TYPE, answerType)
        bundle.putString(LIMIT_TIME, limitTime)
        bundle.putString(EXERCISE_TIME, exerciseTime)
        bundle.putString(NET_COURSE_KEY, netCourseKey)
        bundle.putString(NET_COURSE_VIDEO_KEY, netCourseVideoKey)
        bundle.putBoolean("kuaikebaoJumnp",kuaikebaoJumnp)
        // The fragment is tagged with its class name, and onBackPressed relies on that tag to find
        // it again.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = TikuExam2Fragment.newInstance(bundle)
        transaction
                .add(R.id.framelayout, fragment, TikuExam2Fragment::class.java.name)
                .show(fragment!!)
                .commit()
    }

    /**
     * Does not call super, so back never finishes the activity here; the fragment's onBack
     * decides. The cast assumes initData has already added the fragment.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(TikuExam2Fragment::class.java.name)
        (fragment as TikuExam2Fragment).onBack()
    }
}
