/*
 * Shows a full-screen "记单词-特训" page with three tappable rows, and each row opens the same settings
 * screen, found by an action name, under the label "听写模式设置", "速刷模式设置" or "随身听模式设置". Before it
 * launches, each row writes its label and an "act" marker into MMKV. It also fills its own
 * numbered classify key (wordClassifyKey1, 2 or 3) from the shared wordClassifyKey, but only when
 * that key is empty, and then clears the matching classifyKey1, 2 or 3. Window setup happens in
 * onCreate before the base class runs. On destroy the page reports how long it was used, if the
 * base class recorded a time.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct1() : LifeActivity<HomePresenter>() {

    var rvitem: Int? = null
    var bean1: GradeBean? = null
    var from: Int? = null
    var name: String? = null
    var bean : GradeBean?= null
    /**
     * The title extra is read only on first access, by which time the activity holds its launch
     * intent; a missing extra gives an empty string.
     */
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""//拿到title
    }

    /**
     * Builds a new presenter bound to this activity; LifeActivity gets its presenter through this
     * method.
     */
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index3
    }

    /**
     * Full-screen mode, a transparent status bar with dark icons and a hidden navigation bar are
     * all set before super.onCreate, so they are in place before the base class runs its own
     * creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        MmkvUtils.getInstance().get_common("QjdctxAct1Act1F1F1-flowLayouttip111", "")
        MmkvUtils.getInstance().get_common("QjdctxAct1Act2F1F1-flowLayouttip111", "")
        MmkvUtils.getInstance().get_common("QjdctxAct1Act3F1F1-flowLayouttip111", "")
        // Row 1 handles dictation settings; rows 2 and 3 repeat the same steps with their own
        // label and with suffix 2 or 3 on each numbered key.
        findViewById<RelativeLayout>(R.id.tx_rl1).setOnClickListener {
            if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("QjdctxAct1Act1F1F1-flowLayouttip111", ""))) {
                // The target is resolved by an action string built from the running package name,
                // so an activity must declare that action, or startActivity throws
                // ActivityNotFoundException.
                val intent =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
                intent.putExtra("name", "听写模式设置")
                // Stores the same label that goes into the intent extra under the shared key
                // "我的-搜索列表", replacing whichever mode label was stored before.
                MmkvUtils.getInstance()!!.set_common("我的-搜索列表", "听写模式设置")
                MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1name2", "act")
                var classifyKey = MmkvUtils.getInstance().get_common("wordClassifyKey", "")
                var classifyKey1 =
                    MmkvUtils.getInstance().get_common("wordClassifyKey1", "")
                // Seeds the per-mode key from the shared one only on first use. With
                // wordClassifyKey "A" and wordClassifyKey1 empty, wordClassifyKey1 becomes "A". If
                // wordClassifyKey1 already holds "B", "B" is written back, so later changes to
                // wordClassifyKey do not reach this mode.
                if (TextUtils.isEmpty(classifyKey1)) {
                    MmkvUtils.getInstance().set_common("wordClassifyKey1", classifyKey)
                } else {
                    MmkvUtils.getInstance().set_common("wordClassifyKey1", classifyKey1)
                }
                // Resets classifyKey1 to an empty string on every tap of row 1, before the
                // settings screen starts.
                MmkvUtils.getInstance().set_common("classifyKey1", "")
                startActivity(intent)
                // Reports the tapped view to Sensors Data as a click once the screen has been
                // launched.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                // Leaves the listener so the steps below do not run a second time for the same
                // tap.
                return@setOnClickListener
            }
            // Reached only when "QjdctxAct1Act1F1F1-flowLayouttip111" holds a non-empty value; it
            // launches the same screen with the same key updates.
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
            intent.putExtra("name", "听写模式设置")
            MmkvUtils.getInstance()!!.set_common("我的-搜索列表", "听写模式设置")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1name2", "act")
            var classifyKey = MmkvUtils.getInstance().get_common("wordClassifyKey", "")
            var classifyKey1 =
                MmkvUtils.getInstance().get_common("wordClassifyKey1", "")
            if (TextUtils.isEmpty(classifyKey1)) {
                MmkvUtils.getInstance().set_common("wordClassifyKey1", classifyKey)
            } else {
                MmkvUtils.getInstance().set_common("wordClassifyKey1", classifyKey1)
            }
            MmkvUtils.getInstance().set_common("classifyKey1", "")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
        // Speed-drill row: uses the label "速刷模式设置", the Act2 tip and name keys, wordClassifyKey2
        // and classifyKey2.
        findViewById<RelativeLayout>(R.id.tx_rl2).setOnClickListener {
            if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("QjdctxAct1Act2F1F1-flowLayouttip111", ""))) {
                val intent =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
                intent.putExtra("name", "速刷模式设置")
                MmkvUtils.getInstance()!!.set_common("我的-搜索列表", "速刷模式设置")
                MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1name2", "act")
                var classifyKey = MmkvUtils.getInstance().get_common("wordClassifyKey", "")
                var classifyKey1 =
                    MmkvUtils.getInstance().get_common("wordClassifyKey2", "")
                // Same seeding rule as row 1: wordClassifyKey2 takes the shared wordClassifyKey
                // only while it is empty, and otherwise keeps its own value.
                if (TextUtils.isEmpty(classifyKey1)) {
                    MmkvUtils.getInstance().set_common("wordClassifyKey2", classifyKey)
                } else {
                    MmkvUtils.getInstance().set_common("wordClassifyKey2", classifyKey1)
                }
                MmkvUtils.getInstance().set_common("classifyKey2", "")
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
            intent.putExtra("name", "速刷模式设置")
            MmkvUtils.getInstance()!!.set_common("我的-搜索列表", "速刷模式设置")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1name2", "act")
            var classifyKey = MmkvUtils.getInstance().get_common("wordClassifyKey", "")
            var classifyKey1 =
                MmkvUtils.getInstance().get_common("wordClassifyKey2", "")
            if (TextUtils.isEmpty(classifyKey1)) {
                MmkvUtils.getInstance().set_common("wordClassifyKey2", classifyKey)
            } else {
                MmkvUtils.getInstance().set_common("wordClassifyKey2", classifyKey1)
            }
            MmkvUtils.getInstance().set_common("classifyKey2", "")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
        // Listening row: uses the label "随身听模式设置", the Act3 tip and name keys, wordClassifyKey3
        // and classifyKey3.
        findViewById<RelativeLayout>(R.id.tx_rl3).setOnClickListener {
            if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("QjdctxAct1Act3F1F1-flowLayouttip111", ""))) {
                val intent =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
                intent.putExtra("name", "随身听模式设置")
                MmkvUtils.getInstance()!!.set_common("我的-搜索列表", "随身听模式设置")
                MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1name2", "act")
                var classifyKey = MmkvUtils.getInstance().get_common("wordClassifyKey", "")
                var classifyKey1 =
                    MmkvUtils.getInstance().get_common("wordClassifyKey3", "")
                if (TextUtils.isEmpty(classifyKey1)) {
                    MmkvUtils.getInstance().set_common("wordClassifyKey3", classifyKey)
                } else {
                    MmkvUtils.getInstance().set_common("wordClassifyKey3", classifyKey1)
                }
                // classifyKey3 is emptied on each tap, whatever value wordClassifyKey3 ends up
                // with.
                MmkvUtils.getInstance().set_common("classifyKey3", "")
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
            intent.putExtra("name", "随身听模式设置")
            MmkvUtils.getInstance()!!.set_common("我的-搜索列表", "随身听模式设置")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1name2", "act")
            var classifyKey = MmkvUtils.getInstance().get_common("wordClassifyKey", "")
            var classifyKey1 =
                MmkvUtils.getInstance().get_common("wordClassifyKey3", "")
            if (TextUtils.isEmpty(classifyKey1)) {
                MmkvUtils.getInstance().set_common("wordClassifyKey3", classifyKey)
            } else {
                MmkvUtils.getInstance().set_common("wordClassifyKey3", classifyKey1)
            }
            MmkvUtils.getInstance().set_common("classifyKey3", "")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }
    /**
     * Sends a usage-duration event tagged with statistic type "功能" and page name "记单词-特训" only
     * when the base class's recordTime is non-zero, so a page with no recorded time reports
     * nothing; super.onDestroy runs afterwards in both cases.
     */
    override fun onDestroy() {
        if (recordTime!=0L) {
            val obj = JSONObject();
            obj.put("statistic_type", "功能");
            obj.put("page_name", "记单词-特训")
            SaUtil.useDuration(
                obj,
                recordTime
            );
        }
        super.onDestroy()
    }
}
