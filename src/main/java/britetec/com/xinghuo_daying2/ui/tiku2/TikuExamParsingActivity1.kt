/*
 * Hosts one TikuExamParsingFragment1 and copies seven string extras from the launching intent into
 * its arguments under the same keys. The companion keys serve both sides: callers put extras with
 * them and the fragment reads them back. A missing extra becomes an empty string, except SOURCE.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExamParsingFragment1

class TikuExamParsingActivity1: LifeActivity<BasePresenter>() {
    /**
     * Each value is lazy, so the intent is read on first use inside initData rather than at
     * construction, and the value stays fixed afterwards.
     */
    private val practisekey by lazy {
        intent.getStringExtra(KEY) ?: ""
    }
    private val paperName by lazy {
        intent.getStringExtra(NAME) ?: ""
    }
    private val userPractiseKey by lazy {
        intent.getStringExtra(USER_PRACTISE_KEY) ?: ""
    }
    private val catKey by lazy {
        intent.getStringExtra(CAT_KEY) ?: ""
    }
    private val source by lazy {
        // This is the only extra with a non-empty default, so an absent SOURCE reaches the
        // fragment as "14".
        intent.getStringExtra(SOURCE) ?: "14"
    }
    private val isError by lazy {
        intent.getStringExtra(IS_ERROR) ?: ""
    }
    private val selectKey by lazy {
        intent.getStringExtra(SELECT_KEY) ?: ""
    }

    companion object{
        const val KEY = "key"
        const val NAME = "name"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val CAT_KEY = "cat_key"
        const val SOURCE = "source"
        const val IS_ERROR = "isError"
        const val SELECT_KEY = "select_key"
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam1
    }

    override fun initData() {
        super.initData()
        // The bundle keys match the intent extra names, so the fragment reads the values under the
        // same constants.
        val bundle = Bundle().apply {
            putString(KEY, practisekey)
            putString(NAME, paperName)
            putString(USER_PRACTISE_KEY, userPractiseKey)
            putString(CAT_KEY, catKey)
            putString(SOURCE, source)
            putString(IS_ERROR, isError)
            putString(SELECT_KEY, selectKey)
        }
        val fragment = TikuExamParsingFragment1.newInstance(bundle)
        // The tag is the fragment's class name, so findFragmentByTag can find it later. commit is
        // asynchronous, so the fragment attaches after initData returns.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.framelayout,
                fragment as Fragment,
                TikuExamParsingFragment1::class.java.name)
            .show(fragment)
            .commit()
    }

}
