/*
 * Shows a question-bank screen by chaining two presenter requests. The first request loads an
 * FtkBean1, drops its first grade entry, marks its type as "1" and then asks the second presenter
 * for the "exercise" list. The second request stores that list in the same bean and passes the
 * bean, serialized in a Bundle, to a newly added TikuFragmentIndex3. bean1 is the state the two
 * callbacks share, so the second request is only sent after the first one succeeds.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.ipresenter.Ftiku5Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.example.libxhnet.newapi.iview.Ftiku5View

import java.util.ArrayList

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

class TikuIndex3 : LifeActivity<BasePresenter>() {
    private var tv_title: TextView? = null
    private var tv_right: TextView? = null
    var presenter1: Ftiku4Presenter? = null
    var bean1: FtkBean1? = null
    var presenter2: Ftiku5Presenter? = null

    override fun getPresenter() = BasePresenter(this)

    /**
     * Read on first use; an intent without a "title" extra gives an empty title.
     */
    private val pageTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    override fun configView() {
        super.configView()
        tv_title = findViewById(com.ads.demo.R.id.tv_title)
        tv_right = findViewById(com.pelvivel.libbase.R.id.tv_right)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex1
    }

    /**
     * Both presenters are assigned in initData; if that has not run, these !! calls throw before
     * super.onDestroy.
     */
    override fun onDestroy() {
        presenter1!!.onDestory()
        presenter2!!.onDestory()
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        tv_title!!.text = pageTitle
        tv_right!!.setOnClickListener {
        }
        tv_right!!.visibility = View.GONE
        //获取题库基本信息
        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {

            override fun OnFtiku4Success(bean: Any) {
                bean1 = bean as FtkBean1
                // Throws IndexOutOfBoundsException when gradeList is empty; a list of three grades
                // keeps the last two.
                bean1!!.gradeList.removeAt(0)
                bean1!!.type = "1"
                // presenter2 is assigned further down in initData, after the first request is
                // sent, so this call depends on the reply arriving after that assignment.
                presenter2!!.gettiku("exercise")
            }

            // Failure and no-data replies are ignored, so no fragment is added and the container
            // stays empty.
            override fun OnFtiku4Fail(msg: String) {
            }

            override fun OnFtiku4Nodata(bean: String) {
            }

            override fun getIdentifier(): String {
                return "null"
            }

        })
        presenter1!!.gettiku("")


        //知识点列表
        presenter2 = Ftiku5Presenter()
        presenter2!!.onCreate(object : Ftiku5View {
            override fun OnFtiku5Success(bean: Any) {
                // Sets typeList on the bean from the first reply; the cast passes for any
                // MutableList or for null.
                bean1!!.typeList = bean as MutableList<Any>?
                val bundle = Bundle()
                bundle.putSerializable("TikuIndex3", bean1)

                val transaction = supportFragmentManager.beginTransaction()
                val fragment = TikuFragmentIndex3.getInstance(bundle)
                // Each successful reply adds another fragment with the class name as its tag, and
                // no earlier fragment is removed.
                transaction
                        .add(R.id.container_framelayout1, fragment,
                                TikuFragmentIndex3::class.java.name)
                        .show(fragment!!)
                        .commit()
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
     * Builds two fixed entries that differ only in id and label and share the same string
     * resource, link and false flag.
     */
    fun addList4(): List<BjyyBeanYewu3> {

        val mList = ArrayList<BjyyBeanYewu3>()
        mList.add(BjyyBeanYewu3("id12", resources.getString(R.string.tips1more1), "", "", "考研/英语一", "app://deeplink.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other1?condition=login", false))
        mList.add(BjyyBeanYewu3("id22", resources.getString(R.string.tips1more1), "", "", "考研/英语二", "app://deeplink.example/com.fosung.lighthouse.dtsxbb.hs.act.slbapp.other1?condition=login", false))

        return mList
    }
}
