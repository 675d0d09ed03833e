/*
 * Shows the "my" menu and turns each of its five rows into a launch of the list screen, by an
 * intent whose action is the app package name plus ".hs.act.QjdcmyAct2". Before launching, every
 * click saves its row label under the MMKV key "我的-搜索列表", which QjdcmyAct2 reads to pick its
 * fragments and sort labels. Four rows also reset the shared list query stored as JSON under
 * "共同部分-我的-列表页面".
 */
package britetec.com.xinghuo_daying.qiaojidanci.my

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcmyAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    private val titleText: String by lazy { intent.getStringExtra("title") ?: "" }

    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen mode and the ImmersionBar setup are applied before super.onCreate runs.
        setFullScreen(true)
        ImmersionBar.with(this).fullScreen(true) //使用该属性,必须指定状态栏颜色
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏导航栏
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
        // The five handlers share one pattern and differ only in label, flag and page size; the
        // MMKV writes come before startActivity because QjdcmyAct2 reads them in its initData.
        findViewById<RelativeLayout>(R.id.my_rl1).setOnClickListener {
            // The target is named by an action string, so which activity opens depends on the
            // intent filters, not on a class reference.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct2")
            intent.putExtra("name", "收藏夹")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "收藏夹")
            // Loads the saved query, or a new bean when none is stored, then clears classify key,
            // sort and state so filters from an earlier visit do not carry over; other fields keep
            // their stored values.
            val bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java) ?: FqjdcMyBean2()
            bean.wordClassifyKey = ""
            bean.sortFLag = ""
            bean.wordState = ""
            // flag is 1 here and 2, 3, 4 in the next handlers; paging restarts at page 1 with 20
            // rows for this row and 10 for the others.
            bean.flag = "1"
            bean.nowPage = "1"
            bean.pageSize = "20"
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean)
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.my_rl2).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct2")
            intent.putExtra("name", "笔记本")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "笔记本")
            val bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java) ?: FqjdcMyBean2()
            bean.wordClassifyKey = ""
            bean.sortFLag = ""
            bean.wordState = ""
            bean.flag = "2"
            bean.nowPage = "1"
            bean.pageSize = "10"
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean)
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.my_rl3).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct2")
            intent.putExtra("name", "我的词书")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "我的词书")
            val bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java) ?: FqjdcMyBean2()
            bean.wordClassifyKey = ""
            bean.sortFLag = ""
            bean.wordState = ""
            bean.flag = "3"
            bean.nowPage = "1"
            bean.pageSize = "10"
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean)
            startActivity(intent)
        }
        // This row saves "我的-学习数据" and leaves the query bean untouched, so the last row's flag and
        // paging stay saved; QjdcmyAct2 finds none of "我的消息", "收藏夹" or "我的词书" in it, so it gets
        // get(), creation-time labels and no status list.
        findViewById<RelativeLayout>(R.id.my_rl4).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct2")
            intent.putExtra("name", "学习数据")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "我的-学习数据")
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.my_rl5).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct2")
            intent.putExtra("name", "我的消息")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "我的消息")
            val bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java) ?: FqjdcMyBean2()
            bean.wordClassifyKey = ""
            bean.sortFLag = ""
            bean.wordState = ""
            bean.flag = "4"
            bean.nowPage = "1"
            bean.pageSize = "10"
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean)
            startActivity(intent)
        }
    }

    override fun getLayoutResId() = R.layout.activity_new_index44
}
