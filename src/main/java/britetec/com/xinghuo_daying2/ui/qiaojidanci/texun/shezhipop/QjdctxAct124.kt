/*
 * Shows the same three mode settings fragments as QjdctxAct123, but as a bottom sheet in
 * container_framelayout111. It picks the fragment from the stored "我的-搜索列表" value instead of the
 * intent. initData pins the window to the bottom at full width, shows the intent "name" in tv154
 * and wires the close icon. Unlike QjdctxAct123, it resets no flowLayouttip keys and passes the
 * fragments an empty Bundle. onResume writes "pop" into the matching mode's name2 key, where
 * QjdctxAct123 writes "act".
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.shezhipop

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.suishenting.QjdctxAct1Act1F1F3
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.sutong.QjdctxAct1Act1F1F2
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie.QjdctxAct1Act1F1F1

/** 巧记单词模式设置底部弹窗，按保存的模式加载对应的设置Fragment */
class QjdctxAct124 : LifeActivity<HomePresenter>() {

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

        override fun getLayoutResId(): Int {
            return R.layout.custom_bottom_popup4
        }



        override fun configView() {
            super.configView()
            
        }

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var name:String? = null
    
    
    
        override fun handleEvent() {
            super.handleEvent()
            

            
            
        }

    /**
     * Sets no enter animation and anim_bottom_out as the exit animation before the default back
     * handling finishes the screen.
     */
    override fun onBackPressed() {
        overridePendingTransition(0,R.anim.anim_bottom_out)
        super.onBackPressed()
    }

    override fun onResume() {
        var title = MmkvUtils.getInstance().get_common("我的-搜索列表","我的-搜索列表")
        if(title.equals("听写模式设置")){
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1name2","pop")
        }
        if(title.equals("速刷模式设置")){
            MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1name2","pop")
        }
        if(title.equals("随身听模式设置")){
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1name2","pop")
        }
        super.onResume()
    }


    

    

    override fun initData() {
        super.initData()
        val window = window
        // Zero decor padding, MATCH_PARENT width and BOTTOM gravity make the content span the full
        // screen width at the bottom edge, while the height wraps the content.
        window.decorView.setPadding(0,0,0,0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT  //设置宽
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT  //设置高
        lp.gravity = Gravity.BOTTOM

        window.attributes = lp
        name = intent.getStringExtra("name")
            val bundle = Bundle()
        findViewById<TextView>(R.id.tv154).setText(name)

        // The close icon routes through onBackPressed, so it gets the same slide-out animation as
        // the back key.
        findViewById<ImageView>(R.id.ivr1).setOnClickListener {
            onBackPressed()
        }

        var title = MmkvUtils.getInstance().get_common("我的-搜索列表","我的-搜索列表")

        // If the stored value matches none of the three titles, fragment is null and fragment!! in
        // the transaction throws.
        val fragment : Fragment?
        var name = ""
        if(title.equals("听写模式设置")){fragment= QjdctxAct1Act1F1F1.newInstance(bundle) as Fragment
            name = QjdctxAct1Act1F1F1::class.java.name}else if(title.equals("速刷模式设置")){fragment= QjdctxAct1Act1F1F2.newInstance(bundle) as Fragment
            name = QjdctxAct1Act1F1F2::class.java.name}else if(title.equals("随身听模式设置")){fragment= QjdctxAct1Act1F1F3.newInstance(bundle) as Fragment
            name = QjdctxAct1Act1F1F3::class.java.name}else{
            fragment = null
        }

        var supportFragmentManager = supportFragmentManager.beginTransaction()
        supportFragmentManager.add(R.id.container_framelayout111,fragment!!, name).show(fragment!!).commit()
    }

}
