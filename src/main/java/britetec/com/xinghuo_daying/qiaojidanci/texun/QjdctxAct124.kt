/*
 * Shows the same three mode-settings fragments as QjdctxAct123, but as a bottom sheet: the window
 * is stretched to full width, sized to its content and pinned to the bottom of the screen.
 * QjdctxAct1Act1 opens it with a slide-in animation. Both the back key and the ivr1 icon close it
 * through onBackPressed, which plays the slide-out animation. The chosen fragment goes into
 * container_framelayout111 of custom_bottom_popup4.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct124 : LifeActivity<HomePresenter>() {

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

    /**
     * Passing 0 as the enter animation gives the screen beneath no animation while this one slides
     * out.
     */
    override fun onBackPressed() {
        //关闭窗体动画显示
        overridePendingTransition(0, R.anim.anim_bottom_out)
        super.onBackPressed()
    }

    override fun initData() {
        super.initData()
        // Clearing the decor view padding lets the content reach the screen edges, and the
        // attributes are assigned back to the window so the new size and gravity take effect.
        val mWindow = window
        mWindow.decorView.setPadding(0, 0, 0, 0)
        //获得window窗口的属性
        val lp = mWindow.attributes
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        //将属性设置给窗体
        mWindow.attributes = lp

        name = intent.getStringExtra("name")

        val bundle = Bundle()

        var mFragment: Fragment? = null
        var tag = ""

        findViewById<TextView>(R.id.tv154).text = name

        // The icon is routed through onBackPressed so it gets the same exit animation as the back
        // key.
        findViewById<ImageView>(R.id.ivr1).setOnClickListener { view ->
            onBackPressed()
        }


        MmkvUtils.getInstance()
            .get_common("我的-搜索列表", "我的-搜索列表")

        // The name must match one of these three values or the !! below throws
        // NullPointerException.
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

        ft.add(R.id.container_framelayout111, mFragment!!, tag).show(mFragment).commit()//tag一般是fragment的名字


    }

    override fun getLayoutResId(): Int {
        return R.layout.custom_bottom_popup4
    }


}
