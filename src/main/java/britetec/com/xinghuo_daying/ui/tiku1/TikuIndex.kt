/*
 * Shows a screen with the fixed title "题库" that hosts one TikuFragmentIndex, and logs how long the
 * page was used when the activity is destroyed. configView finds the title views, initData then
 * sets the title and adds the fragment, so initData depends on configView having run first.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import org.json.JSONObject

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.cc.SaUtil

class TikuIndex : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter =
        BasePresenter(this)

    private var tv_title: TextView? = null
    override fun configView() {
        super.configView()
        tv_title = findViewById(com.ads.demo.R.id.tv_title)
        val tvRight: TextView = findViewById(R.id.tv_title2)
        tvRight.visibility = View.GONE
    }

    override fun initData() {
        super.initData()
        // tv_title is dereferenced with !!, so this throws if configView did not assign it
        // beforehand.
        tv_title!!.text = "题库"
        val tikuFragmentIndex: Fragment =
            TikuFragmentIndex.getInstance(Bundle())

        // The fragment is added under its class name as tag, so it can later be looked up by that
        // tag from the fragment manager.
        supportFragmentManager.beginTransaction().add(
                R.id.container_framelayout1,
                tikuFragmentIndex,
                TikuFragmentIndex::class.java.name
            )
            .show(tikuFragmentIndex).commit()
    }

    override fun getLayoutResId(): Int = R.layout.activity_tikuindex

    private val pageTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    override fun onDestroy() {
        // A duration event is sent only when recordTime is nonzero, and it is sent before
        // super.onDestroy runs.
        if (recordTime != 0L) {
            val properties = JSONObject()
            properties.put("statistic_type", "功能")
            properties.put("page_name", "智能刷题")
            SaUtil.useDuration(properties, recordTime)
        }
        super.onDestroy()
    }
}
