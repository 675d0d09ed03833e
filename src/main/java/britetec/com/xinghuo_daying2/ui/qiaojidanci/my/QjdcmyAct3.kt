/*
 * Shows one word at a time from a list that an earlier screen saved to MMKV, and lets the user
 * step back and forward through it with the tvccc51 and tvccc52 buttons. The current index (post1)
 * and the list are read from and written back to MMKV, and every move posts an EventMsg
 * "QjdcmyAct3onRefresh" so the hosted fragments can redraw. When stepping forward passes the end
 * of the loaded list, the next page is requested through Fqjdc1Presenter and its words are
 * appended. A delete event from the detail fragment removes the current word and shows the next
 * one, or closes the screen when none is left.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg4
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.LxLinearLayout2

class QjdcmyAct3 : LifeActivity<HomePresenter>() {
    /**
     * Zero-based index of the shown word in datalist2; it is stored under the "-pos" key so the
     * fragments read the same position.
     */
    var post1 = 0
    /**
     * Set to 1 on forward moves and 0 on backward moves.
     */
    var post11 = 0
    var name: String? = null
    var name2: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    private var mList1: List<FqjdcMyBean1>? = null
    /**
     * Every word loaded so far, in display order; pages fetched later are appended to its end.
     */
    var datalist2: MutableList<FqjdcMyBean1>? = null

    var fqjdcMyBean0: FqjdcMyBean2? = null
    /**
     * Page number asked for by the last set_data2 call, kept so undo_xiayige can roll nowPage back
     * when that request fails.
     */
    var mNextRequestPage = 1 //分页请求的页码

    private var presenter1: Fqjdc1Presenter? = null

    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qjdc_com_act3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The full-screen and status-bar settings are applied before super.onCreate, which is
        // where the base class inflates the layout.
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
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
        // The check stops a second register call on each return to the foreground, because
        // EventBus would reject a duplicate subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (presenter1 != null) {
            presenter1!!.onDestory()
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.POSTING runs this on the thread that posted the event. A delete only triggers a
     * refresh when name is one of the three list sources checked below.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg?) {
        if (msg == null) return
        when (msg.action) {
            "巧记单词_通用_详情页面_删除按钮操作完成" -> {
                if (name!! == "笔记本") {
                    set_del_refresh()
                }
                if (name!! == "收藏夹") {
                    set_del_refresh()
                }
                if (name!! == "我的词书") {
                    set_del_refresh()
                }
            }
        }
    }

    /**
     * set_evenbus_data0 removes the word and steps back one, and the increment here returns to the
     * same index, which now holds the following word. Example: with 5 words and post1 = 2, index 2
     * is removed and post1 is 2 again, pointing at the word that was at 3.
     */
    private fun set_del_refresh() {
        //删除当前条目后显示下一条
        set_evenbus_data0()
        post1++
        post11 = 1
        set_xiayige2()
    }

    /**
     * set_view must run before the listeners are attached, because it loads post1 and datalist2
     * from MMKV.
     */
    override fun initData() {
        super.initData()
        setupFragments()
        findViewById<LxLinearLayout2>(R.id.ll1).setVisibility(View.GONE)
        findViewById<LxLinearLayout2>(R.id.ll2).setVisibility(View.VISIBLE)
        set_view() //显示那个按钮
        onclick1()
        onclick2()
    }

    private fun onclick1() {
        presenter1 = Fqjdc1Presenter()
        presenter1!!.onCreate(object : Fqjdc1View {
            // On success the new page is added and the move is published. An empty page undoes the
            // forward step and publishes through set_view3, so the next button becomes disabled at
            // the last word.
            override fun OnFqjdc1Success(bean: Any?) {
                mList1 = ArrayList()
                val ftkBeanCom2 = bean as FtkBeanCom2<FqjdcMyBean1>
                mList1 = ftkBeanCom2.wordList
                if (!mList1.isNullOrEmpty() && mList1!!.size > 0) {
                    for (i in mList1!!.indices) {
                        datalist2!!.add(datalist2!!.size, mList1!!.get(i))
                    }
                    set_evenbus_data()
                } else {
                    post1--
                    set_evenbus_data1()
                }
            }

            // A failed request or a reply with no data rolls back both the index and the saved
            // page number.
            override fun OnFqjdc1Fail(msg: String?) {
                undo_xiayige()
            }
            override fun OnFqjdc1Nodata(bean: String?) {
                undo_xiayige()
            }
            override fun getIdentifier(): String {
                return "null"
            }
        })
    }

    private fun onclick2() {
        findViewById<TextView>(R.id.tvccc51).setOnClickListener {
            post1--
            post11 = 0
            set_shangyige()
        }
        findViewById<TextView>(R.id.tvccc52).setOnClickListener {
            post1++
            post11 = 1
            set_xiayige()
        }
    }

    private fun set_shangyige() {
        set_data1()
        set_evenbus_data()
    }

    /**
     * Recomputes which page the current word is on from the one-based position post1 + 1. Example:
     * post1 = 14 with pageSize 10 gives total 15, so nowPage becomes 2.
     */
    private fun set_data1() {
        fqjdcMyBean0 = MmkvUtils.getInstance().get_common_json(
            "共同部分-我的-列表页面",
            FqjdcMyBean2::class.java
        )
        fqjdcMyBean0!!.nowPage = getPageTimes(
            (post1 + 1),
            (fqjdcMyBean0!!.pageSize.toInt())
        )
            .toString()
        MmkvUtils.getInstance()
            .set_common_json2("共同部分-我的-列表页面", fqjdcMyBean0)
    }

    /**
     * Ceiling division with a floor of 1. Examples: 21 and 10 give 2 plus a remainder, so 3; 20
     * and 10 give 2; 5 and 10 give 0, so 1. A pageSize of 0 throws ArithmeticException.
     */
    fun getPageTimes(total: Int, pageSize: Int): Int {
        var pageTimes = 0
        pageTimes = total / pageSize
        if (pageTimes < 1) {
            return 1
        }
        return if (total % pageSize != 0) {
            pageTimes + 1
        } else {
            pageTimes
        }
    }


    /**
     * Fetches the next page only when post1 has moved past the loaded words. Otherwise it moves
     * within the loaded list without a network call.
     */
    private fun set_xiayige() {
        if (post1 > datalist2!!.size - 1) {
            set_data2()
            val dizhi: String = BanbenCommonUtilszbiz1.dizhi1_comm + "word/userCollectList"
            // The request uses the filter fields saved by the list screen, with the page number
            // that set_data2 has just advanced.
            presenter1!!.get11(
                dizhi,
                fqjdcMyBean0!!.flag,
                fqjdcMyBean0!!.wordClassifyKey,
                fqjdcMyBean0!!.sortFLag,
                fqjdcMyBean0!!.wordState,
                "1",
                fqjdcMyBean0!!.nowPage,
                fqjdcMyBean0!!.pageSize
            )
        } else {
            set_data1()
            set_evenbus_data()
        }
    }

    /**
     * After a delete, a position past the end means the list is used up, so the screen closes
     * instead of fetching a page. The refresh event below is posted in both cases so the list
     * screen can reload.
     */
    private fun set_xiayige2() {
        if (post1 > datalist2!!.size - 1) {
            onBackPressed()
        } else {
            set_data1()
            set_evenbus_data()
        }
        EventBus.getDefault().post(EventMsg4("QjdcMyComF3Refresh", "1", 1))
    }

    /**
     * Advances the saved nowPage by one before the request. Example: "3" becomes "4", and
     * mNextRequestPage keeps 4.
     */
    private fun set_data2() {
        fqjdcMyBean0 = MmkvUtils.getInstance().get_common_json(
            "共同部分-我的-列表页面",
            FqjdcMyBean2::class.java
        )
        mNextRequestPage = fqjdcMyBean0!!.nowPage.toInt() + 1
        fqjdcMyBean0!!.nowPage = mNextRequestPage.toString()
        MmkvUtils.getInstance()
            .set_common_json2("共同部分-我的-列表页面", fqjdcMyBean0)
    }

    /**
     * Requires post1 to be a valid index, because removeAt throws for an index outside the list.
     */
    private fun set_evenbus_data0() {
        datalist2!!.removeAt(post1)
        post1--
    }

    /**
     * Writes back mNextRequestPage - 1, which is the page saved before set_data2 advanced it, so a
     * later retry asks for the same page again.
     */
    private fun undo_xiayige() {
        post1--
        fqjdcMyBean0!!.nowPage = (mNextRequestPage - 1).toString()
        MmkvUtils.getInstance()
            .set_common_json2("共同部分-我的-列表页面", fqjdcMyBean0)
    }

    /**
     * Saves the list and index before posting, so subscribers that read MMKV when the event
     * arrives see the new state.
     */
    private fun set_evenbus_data() {
        MmkvUtils.getInstance()
            .set_common("共同部分-我的-详情页面", Gson().toJson(datalist2))
        MmkvUtils.getInstance()
            .set_xiancheng("共同部分-我的-详情页面-pos", post1)
        EventBus.getDefault().post(EventMsg("QjdcmyAct3onRefresh", post1))
        set_view2()
    }

    private fun set_evenbus_data1() {
        MmkvUtils.getInstance()
            .set_common("共同部分-我的-详情页面", Gson().toJson(datalist2))
        MmkvUtils.getInstance()
            .set_xiancheng("共同部分-我的-详情页面-pos", post1)
        EventBus.getDefault().post(EventMsg("QjdcmyAct3onRefresh", post1))
        set_view3()
    }

    /**
     * Restores the state written by the list screen. If nothing is stored under the list key,
     * datalist2 stays null.
     */
    private fun set_view() {
        post1 = MmkvUtils.getInstance()
            .get_xiancheng_int("共同部分-我的-详情页面-pos")
        datalist2 = Gson().fromJson(
            MmkvUtils.getInstance()
                .get_common("共同部分-我的-详情页面"), object :
                TypeToken<List<FqjdcMyBean1>>() {}.type
        )
        set_view2()
    }

    /**
     * Next stays enabled on the last loaded word so that pressing it can fetch another page, and
     * is disabled only once post1 is past the end.
     */
    private fun set_view2() {
        if (post1 <= 0) {
            findViewById<TextView>(R.id.tvccc51).setEnabled(false)
            findViewById<TextView>(R.id.tvccc51)
                .setBackgroundResource(R.drawable.bg_tiku711)
        } else {
            findViewById<TextView>(R.id.tvccc51).setEnabled(true)
            findViewById<TextView>(R.id.tvccc51)
                .setBackgroundResource(R.drawable.bg_tiku38)
        }
        if (post1 > datalist2!!.size - 1) {
            findViewById<TextView>(R.id.tvccc52).setEnabled(false)
            findViewById<TextView>(R.id.tvccc52)
                .setBackgroundResource(R.drawable.bg_tiku711)
        } else {
            findViewById<TextView>(R.id.tvccc52).setEnabled(true)
            findViewById<TextView>(R.id.tvccc52)
                .setBackgroundResource(R.drawable.bg_tiku38)
        }
    }

    /**
     * Unlike set_view2, this disables next on the last word itself; it is used once the server has
     * no more words to return.
     */
    private fun set_view3() {
        if (post1 <= 0) {
            findViewById<TextView>(R.id.tvccc51).setEnabled(false)
            findViewById<TextView>(R.id.tvccc51)
                .setBackgroundResource(R.drawable.bg_tiku711)
        } else {
            findViewById<TextView>(R.id.tvccc51).setEnabled(true)
            findViewById<TextView>(R.id.tvccc51)
                .setBackgroundResource(R.drawable.bg_tiku38)
        }
        if (post1 >= datalist2!!.size - 1) {
            findViewById<TextView>(R.id.tvccc52).setEnabled(false)
            findViewById<TextView>(R.id.tvccc52)
                .setBackgroundResource(R.drawable.bg_tiku711)
        } else {
            findViewById<TextView>(R.id.tvccc52).setEnabled(true)
            findViewById<TextView>(R.id.tvccc52)
                .setBackgroundResource(R.drawable.bg_tiku38)
        }
    }

    /**
     * 初始化
     */
    private fun setupFragments() {
        name = intent.getStringExtra("name")
        name2 = intent.getStringExtra("name2")
        rvitem = intent.getIntExtra("rvitem", 1)
        from = getIntent().getIntExtra("from", 0)
        if (getIntent().getSerializableExtra("data") != null) {
            bean = getIntent().getSerializableExtra("data") as GradeBean
        }
        if (getIntent().getSerializableExtra("datalist") != null) {
            bean1 = getIntent().getSerializableExtra("datalist") as GradeBean
        }

        // This transaction is begun here but committed only after clear has committed its own
        // removal transaction.
        val ft = supportFragmentManager.beginTransaction()
        var array: SparseArrayCompat<Class<out Fragment?>> =
            QjdcMyComFragmentFactory1.get()
        // get2 replaces the default fragment set for the notebook source, or whenever a name2
        // extra was passed.
        if (name!! == "笔记本") {
            array = QjdcMyComFragmentFactory1.get2()
        } else if (name2 != null) {
            array = QjdcMyComFragmentFactory1.get2()
        }
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)
        for (i in 0 until array.size()) {
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("rvitem", rvitem!!)
            bundle.putInt("from", from!!)
            val fragment = FragmentHelper.newFragment(
                array.valueAt(i), bundle
            )!!
            // Each fragment is tagged with its class name, which is how clear finds it again on a
            // later call.
            ft.replace(array.keyAt(i), fragment, fragment.javaClass.getName())
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * Creates a throwaway instance of each fragment class only to get its class name, removes any
     * fragment already added under that tag, and commits at once so the replacements added later
     * do not clash with the old ones.
     */
    private fun clear(
        ft: FragmentTransaction,
        fm: FragmentManager,
        array: SparseArrayCompat<Class<out Fragment?>>
    ) {
        for (i in 0 until array.size()) {
            val fragment: Fragment = FragmentHelper.newFragment(
                array.valueAt(i), null
            )!!
            val fragmentTag: Fragment? = fm.findFragmentByTag(fragment.javaClass.getName())
            if (fragmentTag != null) {
                ft.remove(fragmentTag)
            }
        }
        ft.commitNowAllowingStateLoss()
    }
}
