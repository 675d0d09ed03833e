/*
 * Does the same work as TikuIndex1 but uses type "1" and keeps a live grade key. After the fetch
 * through Ftiku4Presenter, the FtkBean1 is given type "1", the id of its first grade is stored in
 * gradekey1, and the bean is embedded in a TikuFragmentIndex2. gradekey1 is what the right-hand
 * view's login-gated FztjlPopupView receives. An FtkModel1 event with action "TikuIndex2" can
 * replace it while the activity is between onStart and onStop. onDestroy releases the presenter
 * and reports page time through SaUtil.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkBean5f1
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.cc.SaUtil
import britetec.com.xinghuo_daying.ui.tiku1.widgets.FztjlPopupView

class TikuIndex2 : LifeActivity<BasePresenter>() {
    private var tv_title: TextView? = null
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    /**
     * Unlike TikuIndex1, only the intent extra is read; a missing extra gives an empty title.
     */
    private val pageTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    var presenter1: Ftiku4Presenter? = null

    override fun configView() {
        super.configView()
        tv_title = findViewById(com.ads.demo.R.id.tv_title)
        tv_right = findViewById(com.pelvivel.libbase.R.id.tv_right)
    }

    override fun onDestroy() {
        // Expects initData to have created presenter1; a zero recordTime skips the SaUtil report.
        presenter1!!.onDestory()
        if (recordTime!=0L){
            SaUtil.useDuration(JSONObject().apply {
                put("statistic_type","功能")
                put("page_name", pageTitle)
            }, recordTime)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Guarding with isRegistered avoids the exception EventBus throws on a second registration
        // of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }
    /**
     * Runs on the posting thread; a matching action overwrites gradekey1, so the next popup opened
     * uses the grade from the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        if (null == msg) return
        if (msg.action == "TikuIndex2") {
            gradekey1 = msg.gradeKey
        }
    }

    private var tv_right: TextView? = null
    var gradekey1: String? = ""
    override fun initData() {
        super.initData()
        tv_title!!.text=pageTitle
        // tv_right keeps whatever visibility the layout gives it; inside isLogin the click passes
        // gradekey1 and "1" to FztjlPopupView.
        tv_right!!.setOnClickListener {
            isLogin {
                val bean5f = FtkBean5f1(gradekey1,"1","","","","")
                val view = FztjlPopupView(this,bean5f)

                XPopup.Builder(this)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .dismissOnTouchOutside(false)
                        .shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000))
                        .asCustom(view)
                        .show()
            }
        }

        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {
            override fun OnFtiku4Success(bean: Any) {
                val bean2 = bean as FtkBean1


                bean2.type = "1"
                // gradeList must hold at least one entry. Its first id is the default gradekey1
                // until an event replaces it: an event carrying gradeKey "g2" after loading makes
                // the popup receive "g2" instead of that first id.
                gradekey1 = bean2.gradeList[0].id

                // Serialized into the fragment arguments under the key "TikuIndex2".
                val dataFragment = Bundle().apply {
                    putSerializable("TikuIndex2", bean2)
                }
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = TikuFragmentIndex2.getInstance(dataFragment)
                // Added with the fragment class name as tag and shown in the same transaction;
                // each success callback adds a new instance.
                transaction.add(
                    R.id.container_framelayout1,
                    fragment,
                    TikuFragmentIndex2::class.java.name
                ).show(fragment!!).commit()
            }

            override fun OnFtiku4Fail(msg: String) {

            }

            override fun OnFtiku4Nodata(bean: String) {

            }

            override fun getIdentifier(): String {
                return "null"
            }
        })
        presenter1!!.gettiku("")


    }

    /**
     * Builds the same fixed two-entry list as TikuIndex1.addList4.
     */
    fun addList4():List<BjyyBeanYewu3>{
        val bean1 = BjyyBeanYewu3(
            "id12",
            resources.getString(R.string.tips1more1),
            "",
            "",
            "考研/英语一",
            "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye",
            false
        )
        val bean2 = BjyyBeanYewu3(
            "id22",
            resources.getString(R.string.tips1more1),
            "",
            "",
            "考研/英语二",
            "app://cs.znclass.com/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong",
            false
        )
        val bjyyBeanYewu3Menu = mutableListOf<BjyyBeanYewu3>()
        bjyyBeanYewu3Menu.add(bean1)
        bjyyBeanYewu3Menu.add(bean2)
        return bjyyBeanYewu3Menu
    }

    /**
     * Reuses the activity_tikuindex1 layout, so the fragment goes into the same
     * container_framelayout1 that TikuIndex1 uses.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex1
    }


}
