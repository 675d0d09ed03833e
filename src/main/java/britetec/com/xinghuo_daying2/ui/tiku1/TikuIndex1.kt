/*
 * Hosts a question-bank screen: it titles the page from the launch intent, loads data through
 * Ftiku4Presenter.gettiku(""), and on success passes the result, marked type "2", to a
 * TikuFragmentIndex1 added into container_framelayout1. gradekey1 starts as the first loaded
 * grade's id and is later replaced by FtkModel1 events tagged "TikuIndex1". The right title button
 * builds its popup request from that key. initData must run before onDestroy, which releases the
 * presenter.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ibean.FtkBean5f1
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.FztjlPopupView

class TikuIndex1 : LifeActivity<BasePresenter>() {
    var loadingPopup1: BasePopupView? = null
    private var tv_title: TextView? = null
    private var tv_right: TextView? = null
    /**
     * Created and wired in initData; onDestroy dereferences it with !!, so it must be set by then.
     */
    var presenter1: Ftiku4Presenter? = null
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex1
    }

    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
        tv_right = findViewById(R.id.tv_right)
    }

    /**
     * Tries the "title" extra, then the "title" query parameter of the launching URI, then an
     * empty string; read lazily on first use.
     */
    private val pageTitle by lazy { intent.getStringExtra("title") ?: intent.data?.getQueryParameter("title") ?: "" }
    override fun onDestroy() {
        presenter1!!.onDestory()
        // Usage time is reported only when the inherited recordTime is non-zero, under a page name
        // built from a fixed prefix plus pageTitle.
        if (recordTime != 0L) {
            val `object` = JSONObject()
            `object`.put("statistic_type", "功能")
            `object`.put("page_name", "智能刷题-$pageTitle")
            SaUtil.useDuration(`object`, recordTime)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so update receives events only while the activity is started.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        if (msg != null) {
            // Null messages and other actions leave gradekey1 unchanged.
            if (msg.action == "TikuIndex1") {
                gradekey1 = msg.gradeKey
            }
        }
    }

    /**
     * Read when the button is clicked, so the popup carries whichever key was set last, by the
     * load result or by an event.
     */
    var gradekey1 = ""
    var key2 = ""
    override fun initData() {
        super.initData()
        tv_title!!.text = pageTitle
        tv_right!!.visibility = View.VISIBLE
        tv_right!!.setOnClickListener {
            isLogin{
                // The "2" matches the type given to the loaded bean.
                val bean5f = FtkBean5f1(gradekey1, "2", key2, "", "", "")
                val pup = FztjlPopupView(this, bean5f)
                val builder = XPopup.Builder(this)
                // The popup dims the screen and is not closed by dragging or by touching outside
                // it.
                builder.hasShadowBg(true).enableDrag(false).dismissOnTouchOutside(false).shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000)).asCustom(pup).show()
            }
        }
        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {
            override fun OnFtiku4Success(bean: Any) {
                // The cast throws on an unexpected result type, and gradeList[0] throws on an
                // empty grade list.
                val bean = bean as FtkBean1
                bean.type = "2"
                gradekey1 = (bean.gradeList[0] as FtkBean2).id
                val bundle = Bundle()
                bundle.putSerializable("TikuIndex1", bean)
                val instance = TikuFragmentIndex1.getInstance(bundle)
                // Each success adds another fragment tagged with its class name;
                // commitAllowingStateLoss lets the commit run even after state has been saved.
                supportFragmentManager.beginTransaction().add(
                        R.id.container_framelayout1,
                    instance,
                        TikuFragmentIndex1::class.java.name).show(instance!!).commitAllowingStateLoss()
            }

            // Failure and empty results are ignored, leaving the container empty.
            override fun OnFtiku4Fail(msg: String) {}
            override fun OnFtiku4Nodata(bean: String) {}
            override fun getIdentifier(): String {
                return "null"
            }
        })
        val yewu = MmkvUtils
                .getInstance()
                .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        // Issued after onCreate has attached the listener, so the callbacks are in place before
        // the request starts.
        presenter1!!.gettiku("")
    }

    /**
     * Returns a fixed two-entry list that shares one string resource and differs only in id, label
     * and app link.
     */
    fun addList4(): List<BjyyBeanYewu3> {
        val list: MutableList<BjyyBeanYewu3> = ArrayList()
        list.add(BjyyBeanYewu3(
                "id12",
            resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false))
        list.add(BjyyBeanYewu3(
                "id22",
            resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语二",
                "app://app.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong",
                false))
        return list
    }


}
