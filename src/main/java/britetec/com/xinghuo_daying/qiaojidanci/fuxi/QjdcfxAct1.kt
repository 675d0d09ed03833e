/*
 * Opens the review screen. It reads the name, the selected item and the jump flag from the
 * launching intent, shows the name as the title and hides the right-hand view, then puts up a
 * resume-or-restart confirm dialog. After that it stores a value in MMKV under a common key and
 * adds QjdcfxAct1F1 to the frame container, passing the same three values on in a Bundle.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

/**
 * 乔吉单词-复习-Act1
 */
class QjdcfxAct1 : LifeActivity<HomePresenter>() {

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    var from: Int? = null
    var name: String? = null
    var rvitem: Int? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index1
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()

        name = intent.getStringExtra("name")
        // A missing extra falls back to 1 for rvitem and 0 for from, so the !! calls on these two
        // below can't fail; name has no default, and its !! throws if the intent lacks it.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)


        findViewById<TextView>(R.id.tv_title)!!.text = name
        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE


        // show() doesn't block, so the fragment is added right away whatever the user picks. Both
        // button callbacks only show a toast, and the dialog spans the full window width and
        // ignores outside taps.
        XPopup.Builder(this)
                .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                    .maxWidth((XPopupUtils.getWindowWidth(this) * 1f).toInt())
                .asConfirm("提示", "上次有未复习完的单词，从上次位置继续，还是重新开始？", "重新开始", "从上次继续"
                        , { ToastUtils.showLong("确定") } /*确定*/
                        , { ToastUtils.showLong("取消") } /*取消*/
                        , false, R.layout.xpop_item1)
                .show()

        val bundle = Bundle().apply {
            putString("name", name!!)//列表传过来的名称
            putInt("rvitem", rvitem!!)//选中项
            putInt("from", from!!)//动作跳转标识
        }

        MmkvUtils.getInstance().set_common("我的-搜索列表", "复习")

        val frag: Fragment = QjdcfxAct1F1.newInstance(bundle)!!
        val tag = QjdcfxAct1F1::class.java.name
        supportFragmentManager.beginTransaction()
                .add(R.id.container_framelayout1, frag, tag)
                .show(frag).commit()
    }
}
