/*
 * Shows the word-learning "my" page as a full-screen activity and sends each of its five entries
 * to another screen. Before opening a list screen, an entry writes its label under the key
 * 我的-搜索列表. It then rewrites the shared FqjdcMyBean2 list query stored under 共同部分-我的-列表页面, so the
 * opened screen starts from a reset filter. QjdcmyAct2 reads that label back in its initData, so
 * these writes have to happen before startActivity. On destroy, the time spent on the page is
 * reported.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

//我的
class QjdcmyAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter() = HomePresenter(this)
    override fun getLayoutResId() = R.layout.activity_new_index44
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    var from: Int? = null
    var name: String? = null
    var rvitem: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen mode and the ImmersionBar setup run before super.onCreate, so the window
        // flags are already set when the base activity's own onCreate runs.
        setFullScreen(true)
        ImmersionBar.with(this@QjdcmyAct1).fullScreen(true).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Skipped when recordTime is 0. Otherwise the usage duration is sent, with the page tagged
        // as a feature (功能) named 记单词-我的.
        if (recordTime != 0L) {
            val properties = JSONObject()
            properties.put("statistic_type", "功能")
            properties.put("page_name", "记单词-我的")
            SaUtil.useDuration(properties, recordTime)
        }
        super.onDestroy()
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()

        // Favorites entry (收藏夹), flag 1. The list entries rl1, rl2, rl3 and rl5 follow one order:
        // write the label, load or create the stored query, reset it and save it, then start the
        // screen.
        findViewById<RelativeLayout>(R.id.my_rl1).setOnClickListener {
            // The target screen is named by an action string built from the app's package name,
            // not by a class reference.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct2")
            intent.putExtra("name", "收藏夹")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "收藏夹")
            // A stored query is reused when present, so any field not reset below carries over.
            // When nothing is stored yet, null comes back and a fresh bean is built.
            var bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java)
            if (bean == null)
                bean = FqjdcMyBean2()

            // Classify key, sort flag and word state are cleared, and paging goes back to page 1
            // with 20 items per page. The flag picks the list: 1 favorites, 2 notebook, 3 word
            // books, 4 messages.
            bean.setWordClassifyKey("")
            bean.setSortFLag("")
            bean.setWordState("")
            bean.setFlag("1")
            bean.setNowPage("1")
            bean.setPageSize("20")

            // Written back before the screen starts, so whatever reads this key there sees the
            // reset query.
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean)
            this@QjdcmyAct1.startActivity(intent)

        }
        // Notebook entry (笔记本): same steps as above, with flag 2.
        findViewById<RelativeLayout>(R.id.my_rl2).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct2")
            intent.putExtra("name", "笔记本")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "笔记本")
            var bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java)
            if (bean == null)
                bean = FqjdcMyBean2()

            bean.setWordClassifyKey("")
            bean.setSortFLag("")
            bean.setWordState("")
            bean.setFlag("2")
            bean.setNowPage("1")
            bean.setPageSize("20")

            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean)
            this@QjdcmyAct1.startActivity(intent)
        }
        // Word-book entry (我的词书) opens QjdcmyAct21 instead of QjdcmyAct2, with flag 3.
        findViewById<RelativeLayout>(R.id.my_rl3).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct21")
            intent.putExtra("name", "我的词书")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "我的词书")
            var bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java)
            if (bean == null)
                bean = FqjdcMyBean2()

            bean.setWordClassifyKey("")
            bean.setSortFLag("")
            bean.setWordState("")
            bean.setFlag("3")
            bean.setNowPage("1")
            bean.setPageSize("20")

            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean)
            this@QjdcmyAct1.startActivity(intent)
        }
        // Opens PostActivity on a page under WEB_BASE_URL. No label or query is written, so the
        // last stored ones stay as they were.
        findViewById<RelativeLayout>(R.id.my_rl4).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")

            intent.putExtra("url", WEB_BASE_URL + "qiaojidanci/data1/")
            this@QjdcmyAct1.startActivity(intent)
        }
        // Messages entry (我的消息), flag 4. When QjdcmyAct2 sees this label, it switches to its
        // second fragment set.
        findViewById<RelativeLayout>(R.id.my_rl5).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct2")
            intent.putExtra("name", "我的消息")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "我的消息")
            var bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java)
            if (bean == null)
                bean = FqjdcMyBean2()

            bean.setWordClassifyKey("")
            bean.setSortFLag("")
            bean.setWordState("")
            bean.setFlag("4")
            bean.setNowPage("1")
            bean.setPageSize("20")

            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean)
            this@QjdcmyAct1.startActivity(intent)
        }
    }
}
