/*
 * Shows a feedback menu whose two text rows each open FeedbackActivity. They differ only in the
 * "TYPE" string extra they pass, "1" or "2". The toolbar's navigation icon goes back through
 * onBackPressed.
 */
package com.example.appxhmy.setting.feedback

import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import com.example.appxhmy.R
import britetec.com.xinghuo_daying.ui.mine.help.feedback.FeedbackActivity
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.FeedbackPresenter

class FeedActivity @JvmOverloads constructor(@LayoutRes private val layoutResId: Int = R.layout.activity_feed) : LifeActivity<FeedbackPresenter>() {


    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * The lazy holder makes getPresenter return the same FeedbackPresenter instance on every call
     * instead of building a new one each time.
     */
    private val presenterHolder by lazy { FeedbackPresenter(this)  }

    override fun getLayoutResId() = layoutResId

    override fun getPresenter() = presenterHolder

    override fun configView() {
    }

    override fun handleEvent() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_one).setOnClickListener {
            val intent = Intent(this@FeedActivity, FeedbackActivity::class.java)
            intent.putExtra("TYPE", "1")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_two).setOnClickListener {
            val intent = Intent(this@FeedActivity, FeedbackActivity::class.java)
            intent.putExtra("TYPE", "2")
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
