/*
 * Shows a titled screen that loads "exercise" data through presenter2 in initData and hands the
 * result to a TikuFragmentIndex6 added into container_framelayout1. Each success callback builds
 * or casts a FtkBean1 with type "1", stores it in bean1 and passes it to the fragment as a
 * serializable bundle argument. initData creates both presenters, and onDestroy later releases
 * each of them. The activity is subscribed to the default EventBus only between onStart and
 * onStop.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.ipresenter.Ftiku5Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.example.libxhnet.newapi.iview.Ftiku5View
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class TikuIndex6 : LifeActivity<BasePresenter>() {

    /**
     * Read on first access, which is in initData; an absent "title" extra gives an empty title.
     */
    private val pageTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    var gradekey1 = ""

    var presenter1: Ftiku4Presenter? = null
    var presenter2: Ftiku5Presenter? = null
    /**
     * Holds the most recently loaded data; either presenter's success replaces it.
     */
    var bean1: FtkBean1? = null
    private lateinit var tv_title: TextView
    private lateinit var tv_right: TextView

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex1
    }

    override fun configView() {
        super.configView()
        tv_title = findViewById<TextView>(R.id.tv_title)
        tv_right = findViewById<TextView>(R.id.tv_right)

    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }


    override fun onDestroy() {
        // Both presenters are assigned only in initData, so this teardown assumes initData has
        // already run; presenter1 is released first, then presenter2, then the base class.
        presenter1!!.onDestory()
        presenter2!!.onDestory()

        super.onDestroy()
    }


    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so update only receives events while the
        // activity is started.
        EventBus.getDefault().unregister(this)
    }


    override fun onStart() {
        super.onStart()
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onStart from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING delivers on the poster's thread; a null msg gives a null action and so takes the
     * else branch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        when (msg?.action) {
            "TikuIndex6" -> {
            }
            else -> {
            }
        }
    }

    override fun initData() {
        super.initData()

        tv_title.text = pageTitle
        tv_right.setOnClickListener {  }
        // The right-hand view is hidden and its click listener does nothing.
        tv_right.visibility = View.GONE

        presenter1 = Ftiku4Presenter().apply {
            onCreate(object : Ftiku4View {
                override fun getIdentifier(): String {
                    // Returns the four-letter text "null", not a null reference.
                    return "null"
                }

                override fun OnFtiku4Success(bean: Any) {
                    // The cast assumes the presenter delivers a FtkBean1; any other type throws
                    // ClassCastException here.
                    bean1 = bean as FtkBean1
                    bean1!!.type = "1"
                    gradekey1 = ""
                    val bundle = Bundle()
                    // The cast to Serializable requires FtkBean1 to implement it; the fragment
                    // gets the data under the key "TikuIndex6".
                    bundle.putSerializable("TikuIndex6", bean1 as Serializable)
                    val fragment = TikuFragmentIndex6.getInstance(bundle)
                    // add, not replace: every success puts one more fragment in the container
                    // under the same tag, also when the activity state has already been saved.
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.container_framelayout1,
                            fragment,
                            TikuFragmentIndex6::class.java.name
                        )
                        .show(fragment!!)
                        .commitAllowingStateLoss()
                }

                override fun OnFtiku4Fail(msg: String) {
                }

                override fun OnFtiku4Nodata(bean: String) {
                }
            })
        }

        presenter2 = Ftiku5Presenter().apply {
            onCreate(object : Ftiku5View {
                override fun getIdentifier(): String {
                    return "null"
                }

                override fun OnFtiku5Success(bean: Any) {

                    // Unchecked cast: the elements are only checked as FtkBean2 once they are
                    // read.
                    val list = bean as List<FtkBean2>

                    // Unlike presenter1's path, a fresh FtkBean1 is built here and carries the
                    // list as gradeList.
                    bean1 = FtkBean1()
                    bean1!!.type = "1"
                    gradekey1 = ""
                    bean1!!.gradeList = list
                    val bundle = Bundle()
                    bundle.putSerializable("TikuIndex6", bean1 as Serializable)
                    val fragment = TikuFragmentIndex6.getInstance(bundle)
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.container_framelayout1,
                            fragment,
                            TikuFragmentIndex6::class.java.name
                        )
                        .show(fragment!!)
                        .commitAllowingStateLoss()

                }

                override fun OnFtiku5Fail(msg: String) {
                }

                override fun OnFtiku5Nodata(bean: String) {
                }
            })
        }
        // This request is the only load started here; its result arrives in OnFtiku5Success above.
        presenter2!!.gettiku("exercise")
    }


    /**
     * Builds two fixed entries that share the same resource text and a false last flag, differing
     * in id, label and target.
     */
    fun addList4(): List<BjyyBeanYewu3> {

        val list = ArrayList<BjyyBeanYewu3>()
        list.add(
            BjyyBeanYewu3(
                "id12",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语一",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.shouye",
                false
            )
        )
        list.add(
            BjyyBeanYewu3(
                "id22",
                resources.getString(R.string.tips1more1),
                "",
                "",
                "考研/英语二",
                "app://cs.example/com.pelvivel.appcommon.hs.act.slbapp.yingyong",
                false
            )
        )

        return list
    }
}
