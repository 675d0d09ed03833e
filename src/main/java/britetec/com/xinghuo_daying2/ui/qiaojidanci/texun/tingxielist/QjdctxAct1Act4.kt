/*
 * Lists words for dictation mode and gates a start button on readiness. EventBus messages, which
 * the child fragment QjdctxAct1Act4F1 is named for, toggle cs_tv5; tapping it requests data
 * through presenter1. A reply holding a relation key is saved to MMKV, QjdctxAct1Act1 opens with
 * name "听写模式设置" and this screen finishes. The header button calls the user-collect endpoint
 * through presenter2, and its success or no-data reply rebuilds the list fragment. Both presenters
 * are created in initData and released in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxielist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8
import com.example.libxhnet.newapi.ipresenter.Fqjdccom2Presenter
import com.example.libxhnet.newapi.ipresenter.Fqjdctx7Presenter
import com.example.libxhnet.newapi.iview.Fqjdccom2View
import com.example.libxhnet.newapi.iview.Fqjdctx7View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct1Act4 : LifeActivity<HomePresenter>() {
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }

    /**
     * Created in initData and released in onDestroy; click handlers use them with !!, so they must
     * exist by then.
     */
    private var presenter1: Fqjdctx7Presenter? = null
    private var presenter2: Fqjdccom2Presenter? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index5
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }


    /**
     * Comes from the "name" intent extra; setfragment needs it non-null.
     */
    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null

    var bean: GradeBean? = null
    var bean1: GradeBean? = null


    /**
     * Presenters are released before EventBus is unregistered and the base class is destroyed.
     */
    override fun onDestroy() {
        presenter1?.onDestory()
        presenter2?.onDestory()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        // Registration runs before super.onStart and is skipped if already done, as EventBus
        // throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    //这是 Greenrobot EventBus 库中的一个方法注释，用于订阅一个方法以便在特定的线程上接收事件。
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg2) {
        // Only this action counts: content1 "1" enables cs_tv5 with bg_tiku712; any other value,
        // null included, disables it with bg_tiku711.
        if (TextUtils.equals(msg.action, "QjdctxAct1Act4F1Refresh")) {
            if (msg.content1 == "1") {
                //有准备
                findViewById<TextView>(R.id.cs_tv5).setEnabled(true)
                findViewById<TextView>(R.id.cs_tv5).setBackgroundResource(R.drawable.bg_tiku712)
            } else {
                //没准备
                findViewById<TextView>(R.id.cs_tv5).setEnabled(false)
                findViewById<TextView>(R.id.cs_tv5).setBackgroundResource(R.drawable.bg_tiku711)
            }
        }
    }


    override fun initData() {
        super.initData()
        presenter1 = Fqjdctx7Presenter()
        presenter1!!.onCreate(object : Fqjdctx7View {
            override fun OnFqjdctx7Nodata(msg: String?) {
            }

            // The reply is cast to FqjdctxMyBean8, so another type throws. A null relation key
            // only shows the toast and the screen stays. Otherwise the bean is stored as JSON, the
            // two keys under "wordClassifyKey1" and "classifyKey1", and "我的-搜索列表" becomes
            // "听写模式设置", a value QjdctxAct1Act1's settings button checks.
            override fun OnFqjdctx7Success(bean: Any?) {
                bean as FqjdctxMyBean8
                if (bean.word?.classifyCatalogRelationKey!=null){
                    MmkvUtils.getInstance().set_common_json2("听写模式点开始按钮bean", bean)
                    MmkvUtils.getInstance().set_common("wordClassifyKey1", bean.word.wordClassifyKey)
                    MmkvUtils.getInstance().set_common("classifyKey1", bean.word.classifyCatalogRelationKey)
                    val intent = Intent(
                        AppUtils.getAppPackageName() +
                                ".hs.act.QjdctxAct1Act1")
                    intent.putExtra("name", "听写模式设置")
                    MmkvUtils.getInstance().set_common("我的-搜索列表","听写模式设置")
                    startActivity(intent)
                    finish()
                }else{
                    ToastUtils.showLong("所选单词已全部听写完成")
                }

            }

            override fun OnFqjdctx7Fail(msg: String?) {
            }

            override fun getIdentifier(): String = "null"


        })

        presenter2 = Fqjdccom2Presenter()
        presenter2!!.onCreate(object : Fqjdccom2View {
            // Success and no-data both toast the reply and rebuild the list fragment; failures are
            // ignored.
            override fun OnFqjdccom2Success(which: Int, bean: Any?) {
                ToastUtils.showLong(bean.toString())
                setfragment()
            }

            override fun OnFqjdccom2Fail(msg: String?) {
            }

            override fun OnFqjdccom2Nodata(which: Int, msg: String?) {
                ToastUtils.showLong(msg)
                setfragment()
            }

            override fun getIdentifier(): String = "null"


        })


        // Requests the shared base address plus "word/userCollect"; the reply lands in
        // presenter2's callbacks above.
        findViewById<TextView>(R.id.tv_right2).setOnClickListener {
            val url: String = BanbenCommonUtilszbiz1.dizhi1_comm + "word/userCollect"
            presenter2!!.get1(1, url, "", "", "2", "", "", "")
        }

        findViewById<TextView>(R.id.cs_tv5).setOnClickListener {
            presenter1!!.get2("","")

        }

        name = intent.getStringExtra("name")

        setfragment()
    }

    /**
     * Always adds a fresh QjdctxAct1Act4F1 with the screen's name and key2 "1", tagged by class
     * name, after the container is cleared in a separate, earlier commit.
     */
    private fun setfragment() {
        removeFragment()
        val args = Bundle()
        args.putString("name", name!!)
        var name1: String? = ""
        var fragmentNew: Fragment? = null
        args.putString("key2", "1")
        fragmentNew = QjdctxAct1Act4F1.newInstance(args)
        name1 = QjdctxAct1Act4F1::class.java.name


        val supportFragmentManager1 = supportFragmentManager
        val beginTransaction = supportFragmentManager1.beginTransaction()
        val selectpagepurposecontainer_framelayout =
            R.id.container_framelayout1
        val fragment = fragmentNew!!
        val name2 = name1
        beginTransaction.add(selectpagepurposecontainer_framelayout, fragment, name2).show(fragment).commit()
    }

    /**
     * 移除
     */
    private fun removeFragment() {
        // Commits even when no fragment is found; exceptions are printed and swallowed, so the old
        // fragment may stay.
        try {
            val supportFragmentManager = supportFragmentManager
            val beginTransaction = supportFragmentManager.beginTransaction()
            val findFragmentById = supportFragmentManager.findFragmentById(R.id.container_framelayout1)
            if (null != findFragmentById) {
                beginTransaction.remove(findFragmentById)
            }
            beginTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
