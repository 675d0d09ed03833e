/*
 * Shows the same question-bank page as TikuIndex1 but for type "1": the title comes only from the
 * "title" extra, the loaded FtkBean1 is stamped "1" and handed to a TikuFragmentIndex2, and only
 * FtkModel1 events tagged "TikuIndex2" change the grade key. gradekey1 is first set from the first
 * loaded grade and read when the right title button opens the popup. The EventBus subscription
 * lives between onStart and onStop, and onDestroy needs the presenter that initData creates.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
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
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.FztjlPopupView

class TikuIndex2 : LifeActivity<BasePresenter>() {
    private var tv_title: TextView? = null
    private var tv_right: TextView? = null
    /**
     * Assigned in initData; onDestroy uses !! on it, so destroying before initData throws.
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
     * Falls back to an empty string when the extra is missing; unlike TikuIndex1, no URI query
     * parameter is consulted.
     */
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }
    override fun onDestroy() {
        presenter1!!.onDestory()
        // Time is reported only for a non-zero recordTime, with a page name of a fixed prefix plus
        // pageTitle.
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
        // Unregistering here means events posted while stopped are not delivered.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Registering an already registered subscriber makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        if (msg != null) {
            // Only this action tag counts, so updates meant for TikuIndex1 are ignored.
            if (msg.action == "TikuIndex2") {
                gradekey1 = msg.gradeKey
            }
        }
    }

    var gradekey1 = ""
    override fun initData() {
        super.initData()
        tv_title!!.text = pageTitle
        // The button is not made visible here, so whether it shows depends on the layout.
        tv_right!!.setOnClickListener {
            isLogin{
                // The second argument "1" matches the loaded bean's type; the remaining four slots
                // are empty strings, and gradekey1 is read at click time.
                val bean5f = FtkBean5f1(gradekey1, "1", "", "", "", "")
                val pup = FztjlPopupView(this, bean5f)
                val builder = XPopup.Builder(this)
                // The dimmed popup is not closed by dragging or by touching outside.
                builder.hasShadowBg(true).enableDrag(false).dismissOnTouchOutside(false).shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000)).asCustom(pup).show()
            }
        }
        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {
            override fun OnFtiku4Success(bean: Any) {
                // A result that is not an FtkBean1, or an empty gradeList, throws here.
                val bean = bean as FtkBean1
                bean.type = "1"
                gradekey1 = (bean.gradeList[0] as FtkBean2).id
                val bundle = Bundle()
                bundle.putSerializable("TikuIndex2", bean)
                val instance = TikuFragmentIndex2.getInstance(bundle)
                // Each success adds a new fragment under the class-name tag; committing with state
                // loss allowed avoids the exception after state has been saved.
                supportFragmentManager.beginTransaction().add(
                        R.id.container_framelayout1,
                    instance,
                        TikuFragmentIndex2::class.java.name).show(instance!!).commitAllowingStateLoss()
            }

            // Failure and no-data replies are ignored and no fragment is shown.
            override fun OnFtiku4Fail(msg: String) {}
            override fun OnFtiku4Nodata(bean: String) {}
            override fun getIdentifier(): String {
                return "null"
            }
        })
        // Sent after the listener is attached, so the reply has a receiver.
        presenter1!!.gettiku("")
    }

    /**
     * Builds a fixed two-entry list with the same string resource, differing in id, label and app
     * link.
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
