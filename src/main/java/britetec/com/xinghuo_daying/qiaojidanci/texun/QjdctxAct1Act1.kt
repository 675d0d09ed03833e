/*
 * Hosts QjdctxAct1Act1F1, passing the "name" extra on in its arguments bundle. The tv_right2
 * button opens the bottom-sheet QjdctxAct124 for the mode last stored in MMKV. Before launching,
 * it writes "pop" under "name2" to mark that the confirm button lives in the popup.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct1Act1 : LifeActivity<HomePresenter>() {

    var name: String? = null

    private val title by lazy { intent.getStringExtra("title") ?: "" }


    override fun getPresenter(): HomePresenter {
        return HomePresenter(this as OnProgress)
    }

    override fun configView() {
        super.configView()

    }

    override fun handleEvent() {
        super.handleEvent()


    }

    override fun initData() {
        super.initData()
        findViewById<ImageView>(R.id.tv_right).setOnClickListener {

        }
        // Reads the mode from the same key that QjdctxAct123 reads and rewrites, so the popup
        // shows the fragment for the current mode.
        findViewById<ImageView>(R.id.tv_right2).setOnClickListener {

            val name =
                MmkvUtils.getInstance().get_common("我的-搜索列表")


            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct124")
            intent.putExtra("name", name)

            MmkvUtils.getInstance().set_common("name2", "pop")//标识确认按钮是在弹框里面
            startActivity(intent)
            // Pairs with QjdctxAct124's anim_bottom_out: the popup slides in from the bottom while
            // this screen fades.
            overridePendingTransition(R.anim.anim_bottom_in, android.R.anim.fade_out);
        }

        name = intent.getStringExtra("name")

        val bundle = Bundle()

        var mFragment: Fragment? = null
        var tag = ""

        // The "name" extra is required here; without it the !! throws before the fragment is
        // created.
        bundle.putString("name", name!!)
        mFragment = QjdctxAct1Act1F1.newInstance(bundle)
        tag = QjdctxAct1Act1F1::class.java.name

        var fragmentManager = supportFragmentManager
        var ft = fragmentManager.beginTransaction()

        ft.add(R.id.container_framelayout1, mFragment!!, tag).show(mFragment).commit()//tag一般是fragment的名字


    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index41
    }


}
