/*
 * Shows a page whose content fragment is added only after a network-style request through
 * Ftiku4Presenter succeeds. initData creates the presenter, registers an Ftiku4View callback and
 * calls gettiku. On success the result is cast to FtkBean1, marked with type "1", and handed to
 * TikuFragmentIndex6 as a Serializable argument under the key "TikuIndex6". The activity is
 * subscribed to EventBus only between onStart and onStop, and presenter1 is released in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.OnProgress

class TikuIndex6:LifeActivity<BasePresenter>(){
    /**
     * Assigned in initData; onDestroy reads it, so an activity destroyed before initData ran would
     * throw UninitializedPropertyAccessException here.
     */
    lateinit var presenter1: Ftiku4Presenter
    override fun getPresenter(): BasePresenter {
       return BasePresenter(this as OnProgress)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex1
    }
    /**
     * Cleared to an empty string on each successful load.
     */
    var gradekey1: String = ""

    private lateinit var tv_title: TextView
    private val pageTitle: String by lazy { intent.getStringExtra("title")?:"" }
    private lateinit var tv_right: TextView
    override fun configView() {
        super.configView()
        tv_title = findViewById<TextView>(com.ads.demo.R.id.tv_title)
        tv_right = findViewById<TextView>(com.pelvivel.libbase.R.id.tv_right)

    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down the activity.
        presenter1.onDestory()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this);
    }

    override fun onStart() {
        super.onStart()

        // The guard prevents a second registration, which EventBus rejects with an exception, if
        // onStart runs while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
    /**
     * POSTING runs the handler on whichever thread posts the FtkModel1 event; only events whose
     * action equals "TikuIndex6" pass the inner check.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: FtkModel1?) {
        if (msg != null) {
            if (msg.action == "TikuIndex6") {
            }

        }



    }
    override fun initData() {
        super.initData()
        tv_title.text = pageTitle
        tv_right.setOnClickListener {

        }
        tv_right.setVisibility(View.GONE)

        presenter1 = Ftiku4Presenter()
        presenter1.onCreate(object : Ftiku4View {

            // Runs once per successful gettiku call, and each call adds another fragment to the
            // container.
            override fun OnFtiku4Success(bean: Any) {
                // Throws ClassCastException if the presenter delivers anything other than an
                // FtkBean1, and the later cast fails the same way if that bean is not
                // Serializable.
                val bean1 = bean as FtkBean1
                bean1.type = "1"
                gradekey1 = ""
                var bundle: Bundle = Bundle()
                bundle.putSerializable("TikuIndex6", bean1 as Serializable)
                //加载进FragmentManager
                val instance = TikuFragmentIndex6.getInstance(bundle)
                // commitAllowingStateLoss lets the add go through even when the result arrives
                // after onSaveInstanceState; in that case the added fragment is not kept in the
                // saved state.
                supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, instance as Fragment, TikuFragmentIndex6::class.java.getName()).show(instance!! as Fragment).commitAllowingStateLoss()
            }

            // On failure or no data, nothing is added, so the container stays empty.
            override fun OnFtiku4Fail(msg: String) {
            }

            override fun OnFtiku4Nodata(bean: String) {
            }

            override fun getIdentifier(): String {
                return "null"
            }
        })
        presenter1.gettiku("")
    }

    /**
     * Returns two entries that differ only in id, label and link path.
     */
    fun addList4(): MutableList<BjyyBeanYewu3> {
        val list: MutableList<BjyyBeanYewu3> = ArrayList()
        list.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.shouye", false))
        list.add(BjyyBeanYewu3("id22", resources.getString(R.string.tips1more1), "", "", "考研/英语二", "app://host.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.yingyong", false))
        return list
    }

}
