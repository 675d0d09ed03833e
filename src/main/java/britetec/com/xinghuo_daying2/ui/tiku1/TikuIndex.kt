/*
 * Hosts the practice entry screen. configView binds the views, and initData sets a fixed title and
 * adds a TikuFragmentIndex to the container. onDestroy reports how long the screen was used.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

class TikuIndex : LifeActivity<BasePresenter>() {
    private val title by lazy { (intent.getStringExtra("title") ?: "") }

    private lateinit var tv_title: TextView

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex
    }

    /**
     * Only this method assigns tv_title; initData writes to it, so this must run first or the
     * lateinit access throws.
     */
    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
        findViewById<TextView>(R.id.tv_title2).visibility = View.GONE
    }

    override fun initData() {
        super.initData()
        tv_title.text = "智能刷题"
        val bundle = Bundle()
        // The fragment gets an empty Bundle, so no arguments reach it from this screen.
        val instance = TikuFragmentIndex.getInstance(bundle)
        // The class name is used as the fragment tag, and the !! throws NullPointerException if
        // getInstance returns null.
        supportFragmentManager.beginTransaction()
            .add(R.id.container_framelayout1, instance,
                TikuFragmentIndex::class.java.name)
            .show(instance!!)
            .commit()
    }

    override fun onDestroy() {
        // A recordTime of zero is treated as nothing recorded, so no duration event is sent.
        if (recordTime != 0L) {
            val params = JSONObject()
            params.put("statistic_type", "功能")
            params.put("page_name", "智能刷题")
            SaUtil.useDuration(params, recordTime)
        }
        // The duration is reported before the base class is torn down.
        super.onDestroy()
    }
}
