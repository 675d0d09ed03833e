/*
 * Hosts the exam-paper parsing screen. It copies seven string extras from its launch intent into a
 * Bundle and adds one TikuExamParsingFragment1 to the framelayout container. Each extra is read
 * lazily on first access. A missing extra becomes an empty string, except source, which falls back
 * to "14". The companion constants serve as keys both for reading the intent and for writing the
 * fragment arguments, so callers must launch with these same keys.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import android.os.Bundle
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.tiku2.fragment.TikuExamParsingFragment1

/**
 *   题库-试卷解析页面
 */
class TikuExamParsingActivity1 : LifeActivity<BasePresenter>() {


    private val practisekey: String by lazy {
        intent.getStringExtra(KEY) ?: ""
    }

    private val paperName: String by lazy {
        intent.getStringExtra(NAME) ?: ""
    }
    private val userPractiseKey: String by lazy {
        intent.getStringExtra(USER_PRACTISE_KEY) ?: ""
    }
    private val catKey: String by lazy {
        intent.getStringExtra(CAT_KEY) ?: ""
    }
    private val source: String by lazy {
        intent.getStringExtra(SOURCE) ?: "14"
    }
    private val isError: String by lazy {
        intent.getStringExtra(IS_ERROR) ?: ""
    }
    private val selectKey: String by lazy {
        intent.getStringExtra(SELECT_KEY) ?: ""
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun initData() {
        super.initData()

        // Values are put under the same key names they were read with, so the fragment reads its
        // arguments with the intent's keys.
        val bundle = Bundle()
        bundle.putString(KEY, practisekey)
        bundle.putString(NAME, paperName)
        bundle.putString(USER_PRACTISE_KEY, userPractiseKey)
        bundle.putString(CAT_KEY, catKey)
        bundle.putString(SOURCE, source)
        bundle.putString(IS_ERROR, isError)
        bundle.putString(SELECT_KEY, selectKey)

        val fragment = TikuExamParsingFragment1.newInstance(bundle)

        // The fragment is tagged with its class name, and commit schedules the transaction rather
        // than running it at once.
        supportFragmentManager.beginTransaction().apply {
            fragment.also {
                add(R.id.framelayout, it, TikuExamParsingFragment1::class.java.name)
                show(it!!)
            }

        }.commit()


    }

    override fun getLayoutResId(): Int = R.layout.activity_tiku_exam1


    companion object {
        const val KEY = "key"
        const val NAME = "name"
        /**
         * This key is upper case with no separator, unlike the others, and callers must match it
         * exactly.
         */
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val CAT_KEY = "cat_key"
        const val SOURCE = "source"
        const val IS_ERROR = "isError"
        const val SELECT_KEY = "select_key"
    }
}
