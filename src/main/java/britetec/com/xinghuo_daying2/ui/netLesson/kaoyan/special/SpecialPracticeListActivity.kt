/*
 * Lists the practices belonging to one key and routes a tap by the practice's state. Not-started
 * and in-progress practices open the exam screen, a finished one first fetches its report through
 * the presenter and then opens ReportActivity, and any other state shows a toast. The list is
 * requested again in every onResume, so states changed in the exam screen show up on return.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.LifeActivity
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialPracticeListActivity : LifeActivity<NetLessonsPresenter>() {
    companion object {
        /**
         * The Intent extra name callers use to pass the key whose practices are listed.
         */
        val KEY = "key"
    }

    override fun getPresenter() = NetLessonsPresenter(this)
    override fun getLayoutResId() = R.layout.activity_special_practice_list

    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }

    private val mAdapter by lazy {
        SpecialPracticeAdapter {
            // "0" not started, "1" in progress: open the exam; "2" finished: show the report
            when (it.state) {
                "0", "1" -> {
                    // The exam screen is started by an action string built from the app's own
                    // package name, not by class, so a matching intent filter must be declared for
                    // it.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                    intent.putExtra("type", "special")
                    intent.putExtra("key", it.id)
                    intent.putExtra("name", it.name)
                    // An empty value starts a fresh attempt for state "0"; for "1" field1 is
                    // passed so the earlier attempt can be resumed.
                    intent.putExtra("USERPRACTISEKEY", if (it.state == "0") "" else it.field1)
                    startActivity(intent)
                }
                "2" -> presenter.getReport(it.id, it.field1) { data ->
                    startActivity<ReportActivity>(
                            "data" to data,
                            "time" to "",
                            "key" to it.id,
                            "cat_key" to "",
                            "name" to it.name,
                            "TYPE" to "special",
                            "evalState" to "1"
                    )
                }
                else -> Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A missing extra becomes "", which is then passed as is to practiceList.
     */
    private val key by lazy { intent.getStringExtra(KEY).orEmpty() }

    override fun configView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_works))
        findViewById<RecyclerView>(R.id.rv_work_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_work_list).adapter = mAdapter
    }

    override fun handleEvent() {
        findViewById<Toolbar>(R.id.tb_works).setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Reloading here instead of once at creation refreshes states after returning from the exam or
     * report screen, at the cost of a request on every resume.
     */
    override fun onResume() {
        super.onResume()
        presenter.practiceList(key) {
            // setData is given the list from each response, so stale rows from the previous load
            // are not kept alongside new ones.
            mAdapter.setData(it.list)
        }
    }
}
