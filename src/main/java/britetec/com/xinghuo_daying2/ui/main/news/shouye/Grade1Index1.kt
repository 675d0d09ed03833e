/*
 * Shows a question-bank screen: the title comes from the launching intent, and the right-hand
 * header view is hidden. initData creates an Ftiku4Presenter, attaches an anonymous Ftiku4View
 * callback to it, and then calls gettiku. When that request succeeds, the returned FtkBean1 is
 * packed into a Bundle and handed to a new TikuFragmentIndex1 in the container. The activity is
 * also subscribed to the default EventBus between onStart and onStop.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.TikuFragmentIndex1

class Grade1Index1 : LifeActivity<BasePresenter>() {
    /**
     * Read from the intent on first access; a missing "title" extra gives an empty title.
     */
    private val pageTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * Created in initData and released in onDestroy through !!, so onDestroy relies on initData
     * having run.
     */
    var presenter1: Ftiku4Presenter? = null
    private var tv_right: TextView? = null
    private var tv_title: TextView? = null
    var gradekey1: String = ""

    override fun getPresenter(): BasePresenter = BasePresenter(this)
    override fun getLayoutResId(): Int = R.layout.activity_tikuindex1

    /**
     * initData dereferences both views with !!, so these lookups must happen before it.
     */
    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
        tv_right = findViewById(R.id.tv_right)
    }

    override fun onDestroy() {
        presenter1!!.onDestory()
        super.onDestroy()
    }

    /**
     * Pairs with the registration in onStart, so events are delivered only while the activity is
     * started.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING mode runs this handler on whatever thread posted the FtkModel1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        if (msg != null) {
            if (msg.action == "Grade1Index1") {
            }
        }
    }

    override fun initData() {
        super.initData()

        tv_title!!.text = pageTitle
        tv_right!!.visibility = View.GONE

        // A new presenter is built each time initData runs, and the callback object is attached to
        // it before any request is made.
        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {

            override fun OnFtiku4Success(bean: Any) {
                // This is an unchecked cast: a success payload of any other type throws
                // ClassCastException here.
                val bean1 = bean as FtkBean1
                // The bean is marked with type "2" before the fragment reads it under the
                // TikuFragmentIndex1.TAG2 key.
                bean1.type = "2"
                val bundle = Bundle()
                bundle.putSerializable(TikuFragmentIndex1.TAG2, bean1)
                val instance = TikuFragmentIndex1.getInstance(bundle)
                // Every success adds a new fragment instance to container_framelayout1, tagged
                // with the fragment class name; commit schedules the transaction rather than
                // running it immediately.
                supportFragmentManager.beginTransaction().add(
                        R.id.container_framelayout1,
                        instance,
                        TikuFragmentIndex1::class.java.name
                ).show(instance!!).commit()
            }

            override fun OnFtiku4Nodata(bean: String) {

            }

            override fun OnFtiku4Fail(msg: String) {
            }

            // Returns the four-character string "null", not a null reference.
            override fun getIdentifier(): String {
                return "null"
            }
        })
        // The request goes out only after onCreate has received the callback, so its results reach
        // the handlers above.
        presenter1!!.gettiku("")


    }

    /**
     * Builds two fixed entries that differ only in id, label and link. Both use the same string
     * resource, so the activity's resources must be available.
     */
    fun addList4(): List<BjyyBeanYewu3> {
        var mList = mutableListOf<BjyyBeanYewu3>()
        mList.add(
                BjyyBeanYewu3(
                        "id12",
                        resources.getString(R.string.tips1more1),
                        "",
                        "",
                        "考研/英语一",
                        "app://links.example/com.pelvivel.appcommon.hs.act.slbapp.shouye", false
                )
        )
        mList.add(
                BjyyBeanYewu3(
                        "id22",
                        resources.getString(R.string.tips1more1),
                        "",
                        "",
                        "考研/英语二",
                        "app://links.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong", false
                )
        )

        return mList
    }

}
