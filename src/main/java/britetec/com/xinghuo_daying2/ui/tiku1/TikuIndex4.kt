/*
 * Shows a question-bank screen by chaining two requests and records how long it was open.
 * Ftiku4Presenter's result becomes bean1, loses its first grade entry and is tagged with type "4",
 * and only then does its callback request the "exercise" list from Ftiku5Presenter. That list is
 * set on bean1, which is then passed as a Serializable argument to a TikuFragmentIndex4 placed in
 * container_framelayout1. Failure and no-data replies are ignored. On destroy, both presenters are
 * released, and a usage-duration event is sent when recordTime is nonzero.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.ipresenter.Ftiku5Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.example.libxhnet.newapi.iview.Ftiku5View
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import java.io.Serializable
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

class TikuIndex4 : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex4
    }

    /**
     * Falls back to an empty string when the "title" extra is absent. The same value feeds the
     * header and the page_name reported on destroy.
     */
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    private var tv_title: TextView? = null
    private var tv_right: TextView? = null
    /**
     * initData uses both views with !!, so this lookup has to precede initData.
     */
    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
        tv_right = findViewById(R.id.tv_right)
    }

    var presenter1: Ftiku4Presenter? = null
    var presenter2: Ftiku5Presenter? = null
    var bean1: FtkBean1? = null
    /**
     * Both presenters are assigned in initData, so these !! calls throw if initData never ran.
     */
    override fun onDestroy() {
        presenter1!!.onDestory();
        presenter2!!.onDestory();
        // A zero recordTime skips reporting. Otherwise, a title "X" yields page_name "智能刷题-X" for
        // SaUtil.useDuration.
        if (recordTime != 0L) {
            val json = JSONObject()
            json.put("statistic_type", "功能")
            json.put("page_name", "智能刷题-$title")
            SaUtil.useDuration(json, recordTime)
        }
        // Reporting happens before the base destroy runs.
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        tv_title!!.text = title


        tv_right!!.setOnClickListener {

        }
        // The right button is given an empty listener and hidden, so taps on it never reach any
        // logic.
        tv_right!!.visibility = View.GONE

        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {
            override fun OnFtiku4Success(bean: Any) {
                this@TikuIndex4.bean1 = bean as FtkBean1
                // Removes index 0, turning grades [g0, g1] into [g1]. An empty gradeList would
                // throw IndexOutOfBoundsException.
                this@TikuIndex4.bean1!!.gradeList.removeAt(0)
                this@TikuIndex4.bean1!!.setType("4")
                // The second request waits for bean1 because its callback calls setTypeList on
                // bean1 with !!.
                presenter2!!.gettiku("exercise")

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



        presenter2 = Ftiku5Presenter()
        presenter2!!.onCreate(object : Ftiku5View {
            override fun OnFtiku5Success(bean: Any) {
                // This cast is unchecked, so wrong element types fail only when elements are later
                // read as FtkBean2.
                val list = bean as List<FtkBean2>
                bean1!!.setTypeList(list)

                val arguments = Bundle()
                // bean1 is stored under the key "TikuIndex4". A bean1 that is not Serializable
                // would throw ClassCastException here.
                arguments.putSerializable("TikuIndex4", bean1 as Serializable?)
                val fragment = TikuFragmentIndex4.getInstance(arguments)
                // The add is scheduled asynchronously and is still applied if the reply arrives
                // after the activity state was saved.
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.container_framelayout1,
                        fragment,
                        TikuFragmentIndex4::class.java.name
                    )
                    .show(fragment)
                    .commitAllowingStateLoss()
            }

            override fun OnFtiku5Fail(msg: String) {
            }

            override fun OnFtiku5Nodata(bean: String) {
            }

            override fun getIdentifier(): String {
                return "null"
            }

        })
    }

    /**
     * Returns a new two-entry list that differs only in id and label, using the same resource
     * string and link for both entries.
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
                "app://cs.host.example/com.pelvivel.appcommon.hs.act.slbapp.other1?condition=login",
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
                "app://cs.host.example/com.pelvivel.appcommon.hs.act.slbapp.other1?condition=login",
                false
            )
        )

        return list
    }
}
