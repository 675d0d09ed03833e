/*
 * Hosts one of two fragments in the container fl, chosen by the "type" intent extra: a rich text
 * page built from "key", or an information form. configView calls bg1, which picks and adds the
 * fragment. Any other type leaves the container empty. Between onStart and onStop the activity is
 * registered on EventBus, so a "TITLE" event, such as the one RichTextFragment posts, sets the
 * toolbar title. onActivityResult hands a returned FeedbackQuestion to the form fragment.
 */
package britetec.com.xinghuo_daying.ui.study

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.EventMsg7
import britetec.com.xinghuo_daying.base.LifeActivity

class SchoolExamActivity : LifeActivity<BasePresenter>() {

    /**
     * Each extra is read on first access, and a missing one becomes "".
     */
    private val titleExtra: String by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val type: String by lazy { intent.getStringExtra(TYPE) ?: "" }
    private val key: String by lazy { intent.getStringExtra(KEY) ?: "" }
    /**
     * Set by bg1 and read by onActivityResult. It stays null for an unknown type.
     */
    private var mFragment: Fragment? = null

    companion object {
        private const val TITLE = "title"
        private const val TYPE = "type"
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, and any other result is ignored. The "item" extra is cast
        // before the request code is checked.
        if (resultCode == -1) {
            val sub = data?.getSerializableExtra("item") as FeedbackQuestion
            when (requestCode) {
                // Only request code 400 is handled, and only while the hosted fragment is a
                // SchoolMsgFragment.
                400 -> {
                    if (mFragment is SchoolMsgFragment) {
                        (mFragment as SchoolMsgFragment).update(sub)
                    }
                }
            }
        }
    }

    private fun bg1() {
        val layout = findViewById<ConstraintLayout>(R.id.page)
        val textView = findViewById<TextView>(R.id.tv_title)
        val bundle = Bundle()
        // Exact string match on the type, not on the title.
        when (type) {
            "富文本" -> {
                // Only the key is passed. The toolbar title arrives later through the TITLE event.
                bundle.putString(KEY, key)
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                mFragment = RichTextFragment.newInstance(bundle)

                supportFragmentManager?.apply {
                    beginTransaction().add(R.id.fl, mFragment!!, RichTextFragment::class.java.name)
                        .show(mFragment!!).commit()
                }
            }
            "校园模考-信息完善" -> {
                // The title is cleared for the form.
                textView.text = ""
                ImmersionBar.with(this)
                    .statusBarColor(R.color.color_f5f6f9)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_f5f6f9)
                    .init()
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f6f9))
                // The form gets an empty bundle.
                mFragment = SchoolMsgFragment.newInstance(bundle)

                supportFragmentManager?.apply {
                    beginTransaction().add(R.id.fl, mFragment!!, SchoolMsgFragment::class.java.name)
                        .show(mFragment!!).commit()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so events posted while the activity is stopped
        // are not delivered here.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the posting thread. Only events named "TITLE" change the title, using name1 as
     * the text.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg7) {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        if (msg.name == "TITLE") {
            tvTitle.text = msg.name1
        }
    }
}
