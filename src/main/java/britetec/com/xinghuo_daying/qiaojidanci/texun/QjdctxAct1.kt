/*
 * Full-screen menu of three study modes. Each row opens either a shared setup screen or that
 * mode's own screen, depending on whether a value for the mode is stored in MMKV. Both paths
 * record the chosen mode name under the search-list key, then start the screen by an action string
 * built from the app's package name. Only the setup path also writes name2.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen and bar settings are applied before super.onCreate, so they are in place
        // before the base class runs its own creation steps.
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index3
    }


    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        val tip1 = MmkvUtils.getInstance()
            .get_common("QjdctxAct1Act1F1F1-flowLayouttip111", "")
        val tip2 = MmkvUtils.getInstance()
            .get_common("QjdctxAct1Act2F1F1-flowLayouttip111", "")
        val tip3 = MmkvUtils.getInstance()
            .get_common("QjdctxAct1Act3F1F1-flowLayouttip111", "")

        findViewById<RelativeLayout>(R.id.tx_rl1).setOnClickListener {
            // The stored value is read again at click time rather than taken from tip1, so a value
            // saved after initData still counts. TextUtils.isEmpty is true for both null and an
            // empty string.
            if (TextUtils.isEmpty(
                    MmkvUtils.getInstance()
                        .get_common("QjdctxAct1Act1F1F1-flowLayouttip111", "") as CharSequence?
                )
            ) {
                val intent3 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
                intent3.putExtra("name", "听写模式设置")
                MmkvUtils.getInstance().set_common("我的-搜索列表", "听写模式设置")
                // Only the setup path stores name2 as act. The mode screen path leaves any earlier
                // name2 value unchanged.
                MmkvUtils.getInstance().set_common("name2", "act")
                startActivity(intent3)
            } else {

                val intent1 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act1")
                intent1.putExtra("name", "听写模式设置")
                MmkvUtils.getInstance().set_common("我的-搜索列表", "听写模式设置")
                startActivity(intent1)
            }

        }


        findViewById<RelativeLayout>(R.id.tx_rl2).setOnClickListener {

            // Same branching as the first row, keyed on the second mode's MMKV entry and opening
            // QjdctxAct1Act2 when that entry is non-empty.
            if (TextUtils.isEmpty(
                    MmkvUtils.getInstance()
                        .get_common("QjdctxAct1Act2F1F1-flowLayouttip111", "") as CharSequence?
                )
            ) {
                val intent3 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
                intent3.putExtra("name", "速刷模式设置")
                MmkvUtils.getInstance().set_common("我的-搜索列表", "速刷模式设置")
                MmkvUtils.getInstance().set_common("name2", "act")
                startActivity(intent3)
            } else {
                val intent1 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act2")
                intent1.putExtra("name", "速刷模式设置")
                MmkvUtils.getInstance().set_common("我的-搜索列表", "速刷模式设置")
                startActivity(intent1)
            }

        }

        findViewById<RelativeLayout>(R.id.tx_rl3).setOnClickListener {

            // Same again for the third row, using the third mode's key and QjdctxAct1Act3.
            if (TextUtils.isEmpty(
                    MmkvUtils.getInstance()
                        .get_common("QjdctxAct1Act3F1F1-flowLayouttip111", "") as CharSequence?
                )
            ) {
                val intent3 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123")
                intent3.putExtra("name", "随身听模式设置")
                MmkvUtils.getInstance().set_common("我的-搜索列表", "随身听模式设置")
                MmkvUtils.getInstance().set_common("name2", "act")
                startActivity(intent3)
            } else {
                val intent1 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act3")
                intent1.putExtra("name", "随身听模式设置")
                MmkvUtils.getInstance().set_common("我的-搜索列表", "随身听模式设置")
                startActivity(intent1)
            }

        }

    }


    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null


    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""

    }



}
