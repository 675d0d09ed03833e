/*
 * Hosts one content fragment in the R.id.fl container, chosen by the "type" string extra when
 * configView runs. Restoring by class-name tag on recreation keeps the fragment manager from
 * stacking a second copy. mFragment holds whichever instance is live, so onActivityResult can pass
 * a returned FeedbackQuestion to SchoolMsgFragment. While started, the activity is subscribed on
 * EventBus and rewrites its toolbar title from EventMsg7 messages whose name is "TITLE".
 */
package britetec.com.xinghuo_daying2.ui.study

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.example.libxhnet.EventMsg7
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

class SchoolExamActivity : LifeActivity<BasePresenter>() {

    companion object {
        private const val TITLE = "title"
        private const val TYPE = "type"
        private const val KEY = "key"
    }

    /**
     * Each extra is read once, on first access, and falls back to an empty string when absent, so
     * a missing type matches no branch in setupFragment.
     */
    private val extraTitle by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val extraType by lazy { intent.getStringExtra(TYPE) ?: "" }
    private val extraKey by lazy { intent.getStringExtra(KEY) ?: "" }

    /**
     * Set by setupFragment to the restored or newly added fragment; it stays null when the type
     * matches neither branch.
     */
    private var mFragment: Fragment? = null

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_school_exam
    }

    override fun configView() {
        super.configView()
        setupFragment()
    }

    override fun handleEvent() {
        super.handleEvent()
        // The navigation icon behaves like the back key, and the tracking call after it reports
        // the click to Sensors Data auto-tracking.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results reach this line, and the returned intent is expected to carry
            // a FeedbackQuestion under "item".
            val item = data?.getSerializableExtra("item") as FeedbackQuestion
            // Request code 400 is the only one handled, and its item is forwarded only when the
            // live fragment is a SchoolMsgFragment.
            when (requestCode) {
                400 -> {
                    val fragment = mFragment
                    if (fragment is SchoolMsgFragment) {
                        fragment.update(item)
                    }
                }
            }
        }
    }

    private fun setupFragment() {
        val page = findViewById<ConstraintLayout>(R.id.page)
        val tvTitle = findViewById<TextView>(R.id.tv_title)

        val bundle = Bundle()
        // A type other than these two literals adds no fragment and leaves the container empty.
        // Only the first branch puts the key extra in the bundle; the second passes an empty
        // bundle.
        when (extraType) {
            "富文本" -> {
                bundle.putString("key", extraKey)
                page.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                // After recreation the fragment manager re-adds the earlier fragment under this
                // tag, so reusing it avoids adding a duplicate to R.id.fl.
                val restored = supportFragmentManager.findFragmentByTag(RichTextFragment::class.java.name)
                if (restored != null) {
                    mFragment = restored
                } else {
                    // The also block assigns mFragment before show runs, which is why the non-null
                    // assertion there holds.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fl, RichTextFragment.newInstance(bundle).also { mFragment = it }, RichTextFragment::class.java.name)
                        .show(mFragment!!)
                        .commit()
                }
            }
            "校园模考-信息完善" -> {
                // The title starts blank here; a later EventMsg7 named "TITLE" can fill it.
                tvTitle.text = ""
                // The status and navigation bars get the same light gray as the page, with dark
                // status icons so they stay readable.
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_f5f6f9)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_f5f6f9)
                    .init()
                page.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_f5f6f9
                    )
                )
                val restoredMsg = supportFragmentManager.findFragmentByTag(SchoolMsgFragment::class.java.name)
                if (restoredMsg != null) {
                    mFragment = restoredMsg
                } else {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fl, SchoolMsgFragment.newInstance(bundle).also { mFragment = it }, SchoolMsgFragment::class.java.name)
                        .show(mFragment!!)
                        .commit()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so title events arrive only while the activity is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs this on the poster's thread, so the post must come from the main thread for the
     * TextView write to be valid.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg7) {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        if (msg.name == "TITLE") {
            tvTitle.text = msg.name1
        }
    }
}
