/*
 * Shows one entry of a stored list at a time and steps back and forward through it with two
 * buttons. When the end of the loaded entries is reached, it requests the next page from the
 * server. The list, the current index post1 and the list query bean are kept in MMKV, and each
 * move writes them back and posts a refresh event carrying the index. initData has to run set_view
 * before the buttons are used, because set_view loads the datalist2 and post1 that the click
 * handlers depend on.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.common.BanbenCommonUtilszbiz1
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.LxLinearLayout2
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcmyAct3 : LifeActivity<HomePresenter>() {
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var bean: GradeBean? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // presenter1 is only assigned in initData, so the null check covers a destroy that happens
        // before initData has run.
        if (presenter1 != null) presenter1!!.onDestory()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null

    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg2?) {
        // Only action QjdcbcAct1F1 with one of the three listed content1 values rebuilds the
        // fragments; every other message is ignored.
        msg ?: return
        if (msg?.action == "QjdcbcAct1F1") {
            if (msg?.content1 == "背词-不认识" || msg?.content1 == "背词-我认识" || msg?.content1 == "背词-检测1") {
                name = msg?.content1!!
                setupFragments()
            }
        }
    }

    var fqjdcMyBean0: FqjdcMyBean2? = null
    private var mList1: MutableList<BjyyBeanYewu3>? = null
    override fun initData() {
        super.initData()
        presenter1 = Fqjdc1Presenter()
        presenter1!!.onCreate(object : Fqjdc1View {
            override fun OnFqjdc1Success(bean1: Any?) {
                mList1 = ArrayList()
                // The unchecked cast assumes the presenter returns a FtkBeanCom2 of BjyyBeanYewu3.
                // Its list is appended to datalist2, so pages accumulate in load order and post1
                // keeps indexing into the combined list.
                var bean1 = bean1 as FtkBeanCom2<BjyyBeanYewu3>
                mList1 = bean1!!.list
                mList1?.let { datalist2!!.addAll(it) }
                set_evenbus_data()
            }

            override fun getIdentifier(): String {
                return "null"
            }

            // When no more data comes back, the page and index step back before publishing, so the
            // position stays on the last existing entry.
            override fun OnFqjdc1Nodata(msg: String?) {
                undo_xiayige()
                set_evenbus_data()
            }

            // On failure the page and index are rolled back, but nothing is stored or posted.
            override fun OnFqjdc1Fail(msg: String?) {
                undo_xiayige()
            }
        })
        setupFragments()
        findViewById<LxLinearLayout2>(R.id.ll1).visibility = View.GONE
        findViewById<LxLinearLayout2>(R.id.ll2).visibility = View.VISIBLE

        // Each button changes post1 first, and the step method then works with the new value.
        findViewById<TextView>(R.id.tvccc51).setOnClickListener {
            post1--
            set_shangyige()
        }
        findViewById<TextView>(R.id.tvccc52).setOnClickListener {
            post1++
            set_xiayige()
        }
        set_view()
    }

    /**
     * post1 is the index of the current entry in datalist2. It stays -1 until set_view loads the
     * stored value.
     */
    var post1 = -1

    //上一个
    private fun set_shangyige() {
        set_data1();
        set_evenbus_data()
    }

    /**
     * set_data1 rewrites nowPage in the stored query bean to the page that holds entry post1, so
     * the saved page follows the index while moving within already loaded data.
     */
    private fun set_data1() {
        fqjdcMyBean0 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java)!!
        fqjdcMyBean0!!.nowPage = getPageTimes(post1 + 1, fqjdcMyBean0!!.pageSize!!.toInt()).toString()
        MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", fqjdcMyBean0)
    }

    // 获取当前页面数量
    fun getPageTimes(total: Int, pageSize: Int): Int {
        val pages = total / pageSize
        if (pages < 1) {
            return 1
        }
        val remainder = total % pageSize
        return if (remainder != 0) pages + 1 else pages
    }

    //下一个
    private fun set_xiayige() {
        // post1 has already been incremented, so reaching size - 1 or beyond triggers a request
        // for the next page. The result arrives later through the presenter callbacks, not here.
        if (post1 >= datalist2!!.size - 1) {
            set_data2()
            presenter1!!.get1(BanbenCommonUtilszbiz1.dizhi1_comm + "word/userCollectList",
                    fqjdcMyBean0!!.wordClassifyKey,
                    fqjdcMyBean0!!.flag,
                    fqjdcMyBean0!!.sortFLag,
                    fqjdcMyBean0!!.wordState,
                    fqjdcMyBean0!!.nowPage,
                    fqjdcMyBean0!!.pageSize)
        } else {
            set_data1();
            set_evenbus_data()
        }
    }

    /**
     * set_data2 advances the stored nowPage by one and keeps that value in mNextRequestPage so
     * undo_xiayige can step back. For example, a nowPage of "3" becomes "4".
     */
    private fun set_data2() {
        fqjdcMyBean0 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2::class.java)!!
        mNextRequestPage = fqjdcMyBean0!!.nowPage!!.toInt() + 1
        fqjdcMyBean0!!.nowPage = mNextRequestPage.toString()
        MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", fqjdcMyBean0)
    }

    /**
     * undo_xiayige reverses a forward move whose request brought nothing: the index goes back one
     * and nowPage returns to mNextRequestPage - 1.
     */
    private fun undo_xiayige() {
        post1--
        fqjdcMyBean0!!.nowPage = (mNextRequestPage - 1).toString()
        MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", fqjdcMyBean0)
    }

    /**
     * Stores the whole list as JSON along with the index, posts QjdcmyAct3onRefresh with the
     * index, then updates the previous button.
     */
    private fun set_evenbus_data() {
        MmkvUtils.getInstance().set_common("共同部分-我的-详情页面", Gson().toJson(datalist2))
        MmkvUtils.getInstance().set_xiancheng("共同部分-我的-详情页面-pos", post1)
        EventBus.getDefault().post(EventMsg("QjdcmyAct3onRefresh", post1))
        set_view2()
    }

    /**
     * set_view restores post1 and datalist2 from storage. If no list JSON is stored, datalist2 can
     * be null, and the later !! uses of it throw.
     */
    private fun set_view() {
        post1 = MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos")
        datalist2 = Gson().fromJson(MmkvUtils.getInstance().get_common("共同部分-我的-详情页面"), object : TypeToken<List<BjyyBeanYewu3>>() {}.type)
        set_view2()
    }

    /**
     * The previous button is disabled at index 0 or below, where there is no earlier entry.
     */
    private fun set_view2() {
        if (post1 <= 0) {
            findViewById<TextView>(R.id.tvccc51).isEnabled = false
            findViewById<TextView>(R.id.tvccc51).setBackgroundResource(R.drawable.bg_tiku711)
        } else {
            findViewById<TextView>(R.id.tvccc51).isEnabled = true
            findViewById<TextView>(R.id.tvccc51).setBackgroundResource(R.drawable.bg_tiku38)
        }
    }

    var mNextRequestPage = 1
    private var presenter1: Fqjdc1Presenter? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act3
    }

    /**
     * setupFragments chooses the fragment map from name and removes the old instances
     * synchronously before replacing them, so the containers never hold both old and new
     * fragments.
     */
    private fun setupFragments() {
        name = intent.getStringExtra("name")
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        bean = intent.getSerializableExtra("data") as GradeBean?
        bean1 = intent.getSerializableExtra("datalist") as GradeBean?

        val ft = supportFragmentManager.beginTransaction()
        var array = QjdcMyComFragmentFactory1.get()
        // A missing "name" extra makes name!! throw here.
        array = if (name!! == "笔记本") QjdcMyComFragmentFactory1.get2() else QjdcMyComFragmentFactory1.get()
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)

        val size = array.size()
        for (i in 0 until size) {

            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("rvitem", rvitem!!)
            bundle.putInt("from", from!!)
            // Every fragment receives the same three arguments and is tagged with its class name,
            // which is the tag clear looks up on the next rebuild.
            val instantiate: Fragment = FragmentHelper.newFragment(array.valueAt(i), bundle)!!
            //向Fragment容器中添加Fragment
            ft.replace(array.keyAt(i), instantiate, instantiate.javaClass.name)
        }
        ft.commitAllowingStateLoss()
    }

    var bean1: GradeBean? = null
    var datalist2: MutableList<BjyyBeanYewu3>? = null
    /**
     * clear creates a throwaway instance of each class only to get the class name used as the tag.
     * commitNow applies the removals before the caller's replace transaction is committed.
     */
    private fun clear(ft: FragmentTransaction, supportFragmentManager: FragmentManager, array: SparseArrayCompat<Class<out Fragment>>) {
        val size = array.size()
        for (i in 0 until size) {
            val instantiate: Fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            val oldFragment = supportFragmentManager.findFragmentByTag(instantiate.javaClass.name)
            if (oldFragment != null) {
                ft.remove(oldFragment)
            }
        }
        ft.commitNowAllowingStateLoss()
    }

}
