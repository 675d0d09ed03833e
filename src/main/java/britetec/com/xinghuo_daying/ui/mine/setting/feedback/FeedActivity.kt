/*
 * Shows a feedback menu whose two text entries each open FeedbackActivity with a different TYPE
 * extra, so that screen can tell which entry was tapped. The toolbar's navigation icon acts as
 * back.
 */
package britetec.com.xinghuo_daying.ui.mine.setting.feedback

import android.content.Intent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.mine.help.feedback.FeedbackActivity

class FeedActivity : LifeActivity<FeedbackPresenter>() {

    override fun getLayoutResId() = R.layout.activity_feed

    /**
     * Falls back to an empty string when the launching intent has no title extra.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }

    override fun getPresenter() = FeedbackPresenter(this)

    override fun configView() {}

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun handleEvent() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.tv_one).setOnClickListener {
            val intent = Intent(this,FeedbackActivity::class.java)
            // TYPE is sent as the string "1" or "2", not an integer, so the receiver must read a
            // string extra.
            intent.putExtra("TYPE","1")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_two).setOnClickListener {
            val intent = Intent(this,FeedbackActivity::class.java)
            intent.putExtra("TYPE","2")
            startActivity(intent)
        }
    }
}
