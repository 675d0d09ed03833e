/*
 * Shows a grammar catalog in a vertical list and lets the user open an entry, search, or share.
 * initData asks the presenter for the catalog, and its callback fills the adapter that configView
 * attached to the RecyclerView. Tapping an item passes that item to GrammarSecActivity, while the
 * search and share buttons open an activity by action name or show the share dialog.
 */
package britetec.com.xinghuo_daying2.ui.grammar

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.GrammarPresenter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.Serializable
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.grammar.adapter.GrammarAdapter

class GrammarActivity : LifeActivity<GrammarPresenter>() {
    /**
     * Built on the first share tap; whatever the dialog hands to its callback goes to
     * ShareUtils2.share with empty remaining arguments.
     */
    private val dialog by lazy {
        ShareDialog2(this){
            ShareUtils2.share(this,it,"","","","")
        }
    }
    override fun getPresenter(): GrammarPresenter = GrammarPresenter(this)

    private val grammarAdapter by lazy {
        // The tapped item must be Serializable, or the cast throws before the activity starts.
        GrammarAdapter {
            Intent(this, GrammarSecActivity::class.java).also {itD->
                itD.putExtra("grammar",it as Serializable)
            }.run(this::startActivity)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_grammar

    override fun configView() {
        super.configView()
        // The layout manager is set before the adapter so rows can be laid out once data arrives.
        findViewById<RecyclerView>(R.id.rlv_grammar).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_grammar).adapter=grammarAdapter
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<ImageView>(R.id.img_share).setOnClickListener { view ->
            dialog.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<TextView>(R.id.tv_grammar_search).setOnClickListener { view ->
            Intent(AppUtils.getAppPackageName() + ".hs.act.GrammarSearchActivity").also {
                it.putExtra("key", "")
            }.run(this::startActivity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {
        super.initData()
        // The callback replaces the adapter's data with the presenter's result.
        presenter.getGrammarCatalog("", ""){
            grammarAdapter.setData(it)
        }
    }

    fun onjump() {
        //神策统计事件 ： 用户跳转到一级入口：语法词典
        try {
            JSONObject().also {
                it.put("function_name", "语法词典")
            }.run { SensorsDataAPI.sharedInstance().track("df_click_function_entry", this) }
        } catch (e: Exception) {
            e.printStackTrace();
        }
        Intent(AppUtils.getAppPackageName() + ".hs.act.GrammarActivity").also {
            it.putExtra("key", "")
        }.run(this::startActivity)
    }


}
