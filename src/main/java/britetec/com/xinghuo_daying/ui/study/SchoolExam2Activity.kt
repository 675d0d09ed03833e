/*
 * Hosts a list fragment in the container fl, chosen and set up according to the "title" intent
 * extra. configView calls bg1. For either of the two review titles in the first branch, bg1
 * applies grey status and navigation bars and a grey background. For the video title it sets a
 * white background and also forwards "key" and "page_name". Any other title leaves the container
 * empty and the toolbar title unchanged. The toolbar's navigation icon acts as back.
 */
package britetec.com.xinghuo_daying.ui.study

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

class SchoolExam2Activity : LifeActivity<BasePresenter>() {

    /**
     * Each extra is read on first access, and a missing one becomes "".
     */
    private val titleExtra: String by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val key: String by lazy { intent.getStringExtra(KEY) ?: "" }
    private val page_name: String by lazy { intent.getStringExtra("page_name") ?: "" }
    /**
     * Holds the fragment chosen by bg1. It stays null when the title matches no branch.
     */
    private var mFragment: Fragment? = null

    companion object {
        private const val TITLE = "title"
        private const val KEY = "key"
    }


    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_school_exam
    }

    override fun configView() {
        super.configView()
        bg1()
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    override fun initData() {
        super.initData()
    }

    private fun bg1() {
        val layout = findViewById<ConstraintLayout>(R.id.page)
        val textView = findViewById<TextView>(R.id.tv_title)
        val bundle = Bundle()
        // Exact string match on the title. Both branches put the title into the bundle for the
        // fragment.
        when (titleExtra) {
            "往期模考", "模考解析" -> {
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_f5f6f9)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_f5f6f9)
                    .init()

                textView.text = titleExtra
                bundle.putString(TITLE, titleExtra)
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f6f9))
                // Reuses a fragment already registered under SchoolMsgFragment's class name, such
                // as one restored by the fragment manager, or else creates a SchoolListFragment
                // from the bundle. The same tag is used when adding, so a later pass finds that
                // instance.
                mFragment = supportFragmentManager.findFragmentByTag(SchoolMsgFragment::class.java.name)
                    ?: SchoolListFragment.newInstance(bundle)

                supportFragmentManager?.apply {
                    // The isAdded check keeps a reused fragment from being added a second time.
                    if (!mFragment!!.isAdded) beginTransaction().add(R.id.fl, mFragment!!, SchoolMsgFragment::class.java.name)
                        .show(mFragment!!).commit()
                }
            }
            "视频解析" -> {
                textView.text = titleExtra
                bundle.putString(TITLE, titleExtra)
                bundle.putString(KEY, key)
                bundle.putString("page_name", page_name)
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                // Same lookup and tag as the first branch; here the bundle also carries key and
                // page_name.
                mFragment = supportFragmentManager.findFragmentByTag(SchoolMsgFragment::class.java.name)
                    ?: SchoolListFragment.newInstance(bundle)

                supportFragmentManager?.apply {
                    if (!mFragment!!.isAdded) beginTransaction().add(R.id.fl, mFragment!!, SchoolMsgFragment::class.java.name)
                        .show(mFragment!!).commit()
                }
            }
        }
    }

}
