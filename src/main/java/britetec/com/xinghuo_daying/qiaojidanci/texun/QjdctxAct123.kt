/*
 * Hosts one of three mode-settings fragments, chosen by the "name" extra, in a full-screen
 * activity whose title shows that name. The same three values also drive the back handler. It
 * reads the mode stored in MMKV under "我的-搜索列表". When that mode's fragment has saved a non-empty
 * selection, it launches the matching QjdctxAct1Act1, Act2 or Act3 activity before the normal back
 * handling runs. Each branch pairs a mode value with its own selection key and target activity, so
 * adding a mode means extending both initData and onBackPressed.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct123 : LifeActivity<HomePresenter>() {

    var name: String? = null

    private val title by lazy { intent.getStringExtra("title") ?: "" }


    override fun getPresenter(): HomePresenter {
        return HomePresenter(this as OnProgress)
    }

    override fun configView() {
        super.configView()

    }


    /**
     * The stored mode defaults to the key string itself, so when nothing was saved no branch
     * matches and only the normal back handling runs. Example: stored "速刷模式设置" with a non-empty
     * QjdctxAct1Act2F1F1 selection starts QjdctxAct1Act2 with name "速刷模式设置".
     */
    override fun onBackPressed() {

        val s = MmkvUtils.getInstance()
            .get_common("我的-搜索列表", "我的-搜索列表")
        if (s == "听写模式设置") {
            val flowLayout = MmkvUtils.getInstance()
                .get_common("QjdctxAct1Act1F1F1-flowLayouttip112", "")
            if (!TextUtils.isEmpty(flowLayout)) {//是否有选中的数据

                // This is an implicit intent whose action is the package name plus
                // ".hs.act.QjdctxAct1Act1", so which screen opens depends on the manifest's intent
                // filter for that action.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act1")
                intent.putExtra("name", "听写模式设置")
                MmkvUtils.getInstance()
                    .set_common("我的-搜索列表", "听写模式设置")
                startActivity(intent)

            }
        } else if (s == "速刷模式设置") {
            val flowLayout = MmkvUtils.getInstance()
                .get_common("QjdctxAct1Act2F1F1-flowLayouttip112", "")
            if (!TextUtils.isEmpty(flowLayout)) {//是否有选中的数据

                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act2")
                intent.putExtra("name", "速刷模式设置")
                MmkvUtils.getInstance()
                    .set_common("我的-搜索列表", "速刷模式设置")
                startActivity(intent)

            }
        } else if (s == "随身听模式设置") {
            val flowLayout = MmkvUtils.getInstance()
                .get_common("QjdctxAct1Act3F1F1-flowLayouttip112", "")
            if (!TextUtils.isEmpty(flowLayout)) {//是否有选中的数据

                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act3")
                intent.putExtra("name", "随身听模式设置")
                MmkvUtils.getInstance()
                    .set_common("我的-搜索列表", "随身听模式设置")
                startActivity(intent)

            }
        }
        // Reached on every path, so any launch above happens in addition to the normal back
        // handling rather than replacing it.
        super.onBackPressed()
    }

    override fun handleEvent() {
        super.handleEvent()


    }

    override fun initData() {
        super.initData()

        name = intent.getStringExtra("name")

        val bundle = Bundle()

        var mFragment: Fragment? = null
        var tag = ""

        findViewById<TextView>(R.id.tv_title).text = name




        MmkvUtils.getInstance()
            .get_common("我的-搜索列表", "我的-搜索列表")

        // The name must be one of these three values; otherwise mFragment stays null and the !!
        // below throws NullPointerException.
        if (this.name == "听写模式设置") {
            mFragment = QjdctxAct1Act1F1F1.newInstance(bundle)
            tag = QjdctxAct1Act1F1F1::class.java.name

        } else if (this.name == "速刷模式设置") {
            mFragment = QjdctxAct1Act2F1F1.newInstance(bundle)
            tag = QjdctxAct1Act2F1F1::class.java.name

        } else if (this.name == "随身听模式设置") {
            mFragment = QjdctxAct1Act3F1F1.newInstance(bundle)
            tag = QjdctxAct1Act3F1F1::class.java.name

        }
        var fragmentManager = supportFragmentManager
        var ft = fragmentManager.beginTransaction()

        // Tagging with the fragment class name lets the fragment manager find this instance later
        // by that name.
        ft.add(R.id.container_framelayout1, mFragment!!, tag).show(mFragment).commit()//tag一般是fragment的名字


    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index43
    }


}
