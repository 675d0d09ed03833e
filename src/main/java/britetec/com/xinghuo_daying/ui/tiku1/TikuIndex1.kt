/*
 * Hosts a screen that fetches data once through Ftiku4Presenter and shows it in a
 * TikuFragmentIndex1. When the data arrives, the FtkBean1 is given type "2" and the fragment is
 * added to container_framelayout1. configView looks up the title and right-hand views, and
 * initData fills the title, shows the right view and makes its click open a login-gated
 * FztjlPopupView. The activity is registered with EventBus for FtkModel1 posts only between
 * onStart and onStop. onDestroy releases the presenter created in initData and reports time spent
 * on the page through SaUtil.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkBean5f1
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.cc.SaUtil
import britetec.com.xinghuo_daying.ui.tiku1.widgets.FztjlPopupView

class TikuIndex1 : LifeActivity<BasePresenter>() {
    private var tv_title: TextView? = null
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    // Title from the intent extra, falling back to the "title" query parameter of the intent data
    private val pageTitle: String by lazy {
        val value = (intent.getStringExtra("title") ?: intent.let {
            it.data?.getQueryParameter("title") ?: ""
        })
        return@lazy value ?: ""
    }
    var presenter1: Ftiku4Presenter? = null

    override fun configView() {
        super.configView()
        // Both ids come from other modules' R classes, and initData dereferences these fields with
        // !!, so the layout must contain these ids and configView must run before initData.
        tv_title = findViewById(com.ads.demo.R.id.tv_title)
        tv_right = findViewById(com.pelvivel.libbase.R.id.tv_right)
    }

    override fun onDestroy() {
        // presenter1 is only assigned in initData, so this call expects initData to have run.
        presenter1!!.onDestory()
        // A zero recordTime sends no report; otherwise recordTime is reported with the page title
        // as page_name.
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
        // The isRegistered check keeps a repeated onStart from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }
    /**
     * Runs on the posting thread and drops null messages.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        if (null == msg) return
        if (msg.action == "TikuIndex1") {
        }
    }

    private var tv_right: TextView? = null
    /**
     * Passed to the popup on click; nothing in this class assigns it after its initial empty
     * string.
     */
    var gradekey1: String? = ""
    override fun initData() {
        super.initData()
        tv_title!!.text=pageTitle
        tv_right!!.visibility = View.VISIBLE
        // The popup receives gradekey1 and the fixed value "2", and XPopup shows it with a shaded
        // background, no drag and no dismissal by touching outside.
        tv_right!!.setOnClickListener {
            isLogin {
                val bean5f = FtkBean5f1(gradekey1,"2","","","","")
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
                // The cast expects the presenter to deliver an FtkBean1; type is set before the
                // bean is serialized into the fragment's arguments under the key "TikuIndex1".
                val bean2 = bean as FtkBean1

                bean2.type = "2"

                val dataFragment = Bundle().apply {
                    putSerializable("TikuIndex1", bean2)
                }
                // The fragment is added with its class name as tag and shown in the same
                // transaction; each success callback adds another instance.
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = TikuFragmentIndex1.getInstance(dataFragment)
                transaction.add(
                    R.id.container_framelayout1,
                    fragment,
                    TikuFragmentIndex1::class.java.name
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

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex1
    }

    var loadingPopup1: BasePopupView? = null

}
