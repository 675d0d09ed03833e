/*
 * An activity that hosts the QjdctxAct1Act4F1 fragment and a start button which stays disabled
 * until the fragment reports a selection over EventBus. A click on the button calls
 * Fqjdctx7Presenter.get2, and the presenter's callback decides between moving on and showing a
 * toast. On success with a usable word, the result and two keys go to MmkvUtils, another activity
 * is started by its action name, and this one finishes. initData must create presenter1 before the
 * click listener can fire. EventBus is registered in onStart and unregistered in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxielist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8
import com.example.libxhnet.newapi.ipresenter.Fqjdctx7Presenter
import com.example.libxhnet.newapi.iview.Fqjdctx7View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct1Act41  : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index5
    }

    private val title: String by lazy {intent.getStringExtra("title")?:""}
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    var name: String?=null
    var rvitem: Int? = null
    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Created in initData and released in onDestroy, so it is null only before initData runs.
     */
    private var presenter1:Fqjdctx7Presenter?=null
    override fun initData() {
        super.initData()







        //回话成功后回调
         presenter1 = Fqjdctx7Presenter()
         presenter1?.onCreate(object : Fqjdctx7View {

            override fun OnFqjdctx7Success(`object`: Any?) {
                   val bean=`object` as FqjdctxMyBean8
                   // Both the word and its classifyCatalogRelationKey must be non-null to move on;
                   // any other result shows the toast that all selected words are already
                   // dictated.
                   if(bean.word!=null&&bean.word.classifyCatalogRelationKey!=null){
                      // The whole bean and both keys are saved under these fixed MMKV keys before
                      // the next screen is started.
                      MmkvUtils.getInstance().set_common_json2("听写模式点开始按钮bean",bean)
                      MmkvUtils.getInstance().set_common("wordClassifyKey1",bean.word.wordClassifyKey)
                      MmkvUtils.getInstance().set_common("classifyKey1",bean.word.classifyCatalogRelationKey)
                      //跳转到具体的听写页面
                      val intent=
                         Intent(AppUtils.getAppPackageName()+".hs.act.QjdctxAct1Act1")
                      // The intent names no class and is resolved by the action string, which is
                      // the package name followed by ".hs.act.QjdctxAct1Act1".
                      intent.putExtra("name","听写模式设置")
                       MmkvUtils.getInstance().set_common("我的-搜索列表","听写模式设置")
                      startActivity(intent)
                      // Finishing removes this screen, so pressing back on the dictation page
                      // skips it.
                      finish()
                   }else{
                      ToastUtils.showLong("所选单词已全部听写完成")
                   }

            }

            override fun OnFqjdctx7Fail(msg: String?) {
                ToastUtils.showLong(if (TextUtils.isEmpty(msg)) "请求失败" else msg)

            }

            override fun OnFqjdctx7Nodata(msg: String?) {
                ToastUtils.showLong(if (TextUtils.isEmpty(msg)) "暂无数据" else msg)

            }

            override fun getIdentifier(): String {
                return "null"
            }

        })





        // The header's right-hand button is hidden, and its click listener does nothing.
        findViewById<TextView>(R.id.tv_right2).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_right2).setOnClickListener{
        }

        // The button is only clickable after busMessage1 has enabled it; get2 is called with two
        // empty strings.
        findViewById<TextView>(R.id.cs_tv5).setOnClickListener(View.OnClickListener {
            //获取开始听写要请求的参数
            presenter1!!.get2("","")
        })


        name=intent.getStringExtra("name")

        val args: Bundle = Bundle()
        args.putString("name",name!!)
        // The fragment receives the "name" extra from this activity's intent along with a fixed
        // key2 of "2".
        args.putString("key2","2")
        val f= QjdctxAct1Act4F1.newInstance(args) as Fragment
        val tag = QjdctxAct1Act4F1::class.java.name
        // The tag lookup stops a second copy of the fragment being added when the manager has
        // already restored one after recreation.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container_framelayout1, f, tag)
                .show(f)
                .commit()
        }


    }

      override fun onDestroy() {
          if(presenter1!=null){
            presenter1?.onDestory()
          }
          EventBus.getDefault().unregister(this)
          super.onDestroy()
      }
    override fun onStart() {
        // onStart runs every time the activity becomes visible, so the check stops a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }


    /**
     * POSTING delivers on the thread that posted the event, so the view changes below run on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg2) {
        if (TextUtils.equals(msg.action, "QjdctxAct1Act4F1Refresh")) {
            //选中了0个单词不能进行"开始听写"
            if(msg.content1 == "1"){
               // A content1 of "1" enables the button with bg_tiku712; any other value, including
               // null, disables it with bg_tiku711.
               findViewById<TextView>(R.id.cs_tv5).setEnabled(true)
               findViewById<TextView>(R.id.cs_tv5).setBackgroundResource(R.drawable.bg_tiku712)
            }else{
               findViewById<TextView>(R.id.cs_tv5).setEnabled(false)
               findViewById<TextView>(R.id.cs_tv5).setBackgroundResource(R.drawable.bg_tiku711)
            }
        }
    }



}
