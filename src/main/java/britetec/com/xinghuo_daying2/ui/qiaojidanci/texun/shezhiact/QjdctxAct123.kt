/*
 * Hosts one of three mode settings fragments inside container_framelayout1, choosing it by the
 * intent's "name" extra. initData runs first: it puts the name into a Bundle and the title view,
 * resets that mode's flowLayouttip keys in MmkvUtils to empty or "0", then adds the matching
 * fragment. onResume runs after that and again each time the screen returns. It reads the stored
 * "我的-搜索列表" value and writes "act" to that mode's name2 key, the same key QjdctxAct124 sets to
 * "pop".
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.shezhiact

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.suishenting.QjdctxAct1Act1F1F3
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.sutong.QjdctxAct1Act1F1F2
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie.QjdctxAct1Act1F1F1

/** 巧记单词模式设置页，按传入的名称加载对应的设置Fragment */
class QjdctxAct123 : LifeActivity<HomePresenter>() {

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

        override fun getLayoutResId(): Int {
            return R.layout.activity_new_index43
        }



        override fun configView() {
            super.configView()
            
        }

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var name:String? = null
    override fun onBackPressed() {
        var title = MmkvUtils.getInstance().get_common("我的-搜索列表","我的-搜索列表")
        if(title.equals("听写模式设置")){
        }
        if(title.equals("速刷模式设置")){
        }
        if(title.equals("随身听模式设置")){
        }


        super.onBackPressed()
    }
    
    
    
        override fun handleEvent() {
            super.handleEvent()
            

            
            
        }

    /**
     * Branches on the stored "我的-搜索列表" value, not the intent name; for example, a stored "速刷模式设置"
     * sets QjdctxAct1Act2F1F1name2 to "act". The key is written before super.onResume() runs.
     */
    override fun onResume() {
        var title = MmkvUtils.getInstance().get_common("我的-搜索列表","我的-搜索列表")
        if(title.equals("听写模式设置")){
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1name2","act")
        }
        if(title.equals("速刷模式设置")){
            MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1name2","act")
        }
        if(title.equals("随身听模式设置")){
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1name2","act")
        }
        super.onResume()
    }


    

    

    override fun initData() {
        super.initData()
        // The "name" extra is required: if it is missing, name stays null and name!! on the next
        // line throws before any view or fragment setup.
        name = intent.getStringExtra("name")
            val bundle = Bundle()
        bundle.putString("name",name!!)
        findViewById<TextView>(R.id.tv_title).setText(name)

        MmkvUtils.getInstance().get_common("我的-搜索列表","我的-搜索列表")
        // Sets the 巧记单词保存item设置 flag to true on every initData, before the fragment is created.
        MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置",true)
        MmkvUtils.getInstance().get_xiancheng_bool("巧记单词保存item设置")
        // fragment stays null and tag stays "" unless name exactly equals one of the three titles;
        // otherwise fragment!! at the commit throws.
        var fragment : Fragment? = null
        var tag = ""
        if(name.equals("听写模式设置")){


            // For "听写模式设置", resets tip111 and tip112 to empty text and tip1 through tip7 to "0"
            // before the fragment is built.
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip111","")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip112","")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip1","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip2","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip3","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip4","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip5","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip6","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1-flowLayouttip7","0")

            fragment = QjdctxAct1Act1F1F1.newInstance(bundle) as Fragment
            tag = QjdctxAct1Act1F1F1::class.java.name}else if(name.equals("速刷模式设置")){



            // This branch writes QjdctxAct1Act2F1F1 keys while showing QjdctxAct1Act1F1F2. It
            // resets tip111 and tip112 to empty and tip1 to tip3 to "0", and stores an FtkBeanCom2
            // with an empty list under tip8 through set_common_json2.
            MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1-flowLayouttip111","")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1-flowLayouttip112","")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1-flowLayouttip1","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1-flowLayouttip2","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1-flowLayouttip3","0")
            var foot : FtkBeanCom2<Any> = FtkBeanCom2<Any>()
            foot.list = arrayListOf()

            MmkvUtils.getInstance().set_common_json2("QjdctxAct1Act2F1F1-flowLayouttip8",foot)

            fragment = QjdctxAct1Act1F1F2.newInstance(bundle) as Fragment
            tag = QjdctxAct1Act1F1F2::class.java.name}else if(name.equals("随身听模式设置")){




            // For "随身听模式设置", resets the QjdctxAct1Act3F1F1 keys: tip111 and tip112 to empty, and
            // tip1 to tip3 and tip5 to tip7 to "0"; tip4 is not written here.
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1-flowLayouttip111","")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1-flowLayouttip112","")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1-flowLayouttip1","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1-flowLayouttip2","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1-flowLayouttip3","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1-flowLayouttip5","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1-flowLayouttip6","0")
            MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1-flowLayouttip7","0")


            fragment = QjdctxAct1Act1F1F3.newInstance(bundle) as Fragment
            tag = QjdctxAct1Act1F1F3::class.java.name}

        // The fragment is added with its class name as tag, so it can be looked up with
        // findFragmentByTag. commit() only schedules the transaction, so the fragment attaches
        // after initData returns.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container_framelayout1, fragment!!, tag).show(fragment).commit()
    
            
    }
}
