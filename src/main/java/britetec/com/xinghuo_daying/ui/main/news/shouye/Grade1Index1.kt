/*
 * Opens a screen titled from the "title" intent extra and requests data with gettiku(""). On
 * success, the presenter's callback sets the returned FtkBean1's type to "2" and shows it in a
 * TikuFragmentIndex1 inside container_framelayout1. While started, the activity is subscribed to
 * the default EventBus and receives FtkModel1 messages on the posting thread. configView must run
 * before initData, because initData dereferences both text views it looks up. presenter1 is
 * created in initData and released in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.tiku1.TikuFragmentIndex1

class Grade1Index1 : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    private var tv_title: TextView? = null
    /**
     * Read lazily on first access, which happens in initData; a missing extra becomes an empty
     * string rather than null.
     */
    private val pageTitle: String by lazy {  intent.getStringExtra("title") ?: ""}

    var gradekey1: String = ""

    override fun configView() {
        super.configView()
        tv_title = findViewById(com.ads.demo.R.id.tv_title)
        tv_right = findViewById(com.pelvivel.libbase.R.id.tv_right)

    }

    var presenter1: Ftiku4Presenter? = null

    override fun onDestroy() {
        // Releases the presenter built in initData before the base class finishes its own
        // teardown.
        presenter1!!.onDestory()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // onStart calls from failing; onStop unregisters to balance it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    private var tv_right: TextView? = null

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        // Messages with any other action, or a null message, match no branch and are ignored.
        when (msg?.action) {
            "Grade1Index1" -> {
            }
        }
    }

    override fun initData() {
        super.initData()

        tv_title!!.text = pageTitle
        tv_right!!.visibility = View.GONE

        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {
            override fun getIdentifier(): String {
                return "null"
            }

            override fun OnFtiku4Success(bean: Any) {
                // The cast requires the presenter to deliver an FtkBean1; any other type throws
                // ClassCastException. The bean is sent as a Serializable under the key
                // "Grade1Index1", which TikuFragmentIndex1 receives through getInstance.
                val b = bean as FtkBean1
                b.type = "2"
                val bundle2 = Bundle()
                bundle2.putSerializable("Grade1Index1", b)
                val transaction = supportFragmentManager.beginTransaction()
                val fragment1 = TikuFragmentIndex1.getInstance(bundle2)
                // The fragment's class name is used as its tag, so it can later be looked up with
                // findFragmentByTag.
                transaction.add(
                    R.id.container_framelayout1,
                    fragment1, TikuFragmentIndex1::class.java.name
                )
                transaction.show(fragment1!!).commit()
            }

            override fun OnFtiku4Fail(msg: String) {

            }

            override fun OnFtiku4Nodata(bean: String) {

            }
        })
        // The result arrives through the Ftiku4View callbacks above; only the success path changes
        // the screen, and the fail and no-data callbacks leave it empty.
        presenter1!!.gettiku("")

    }

    /**
     * Builds two fixed BjyyBeanYewu3 entries that share the same tips string resource and a false
     * final flag, and differ only in id, label and link.
     */
    fun addList4(): MutableList<BjyyBeanYewu3> {
        val datalist = ArrayList<BjyyBeanYewu3>()
        datalist.add(
            BjyyBeanYewu3(
                "id12", resources.getString(R.string.tips1more1), "",
                "", "考研/英语一", "app://app.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false
            )
        )
        datalist.add(
            BjyyBeanYewu3(
                "id22", resources.getString(R.string.tips1more1), "",
                "", "考研/英语二", "app://app.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong", false
            )
        )
        return datalist
    }

    override fun getLayoutResId(): Int = R.layout.activity_tikuindex1

}
