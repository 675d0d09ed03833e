/*
 * Builds the list screen opened from QjdcmyAct1 by placing a set of fragments into its layout. The
 * label saved under "我的-搜索列表" selects the fragment factory and the sort and status options, which
 * are stored as JSON under "QjdcComF6data". initData first removes fragments left from an earlier
 * run, committing that at once, then commits a second transaction that adds fresh fragments
 * carrying the intent's name, rvitem and from.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my

import android.os.Bundle
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.Ffxbean1
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcmyAct2 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    private val titleText: String by lazy { intent.getStringExtra("title") ?: "" }

    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        // Begun first but committed only at the end, after clear has committed its own removal
        // transaction.
        val transaction = supportFragmentManager.beginTransaction()
        var mFragmentFactory = QjdcMyComFragmentFactory2.get()
        // Labels containing "我的消息" use get2(); all others use get().
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("我的消息")) {
            mFragmentFactory = QjdcMyComFragmentFactory2.get2()
        } else {
            mFragmentFactory = QjdcMyComFragmentFactory2.get()
        }
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, mFragmentFactory)
        name = intent.getStringExtra("name")
        // getIntExtra never returns null, so the later !! on rvitem and from cannot fail.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        bean = intent.getSerializableExtra("data") as GradeBean?
        bean1 = intent.getSerializableExtra("datalist") as GradeBean?

        val list = ArrayList<BjyyBeanYewu3>()
        list.add(BjyyBeanYewu3("1","名称1",false))
        list.add(BjyyBeanYewu3("2","名称2",false))
        list.add(BjyyBeanYewu3("3","名称3",false))
        list.add(BjyyBeanYewu3("4","名称4",false))
        list.add(BjyyBeanYewu3("5","名称5",false))

        val list1 = ArrayList<BjyyBeanYewu3>()
        // Sort ids stay 11, 21, 31, 41; only the last two labels change, naming collection time
        // for the favourites label and creation time otherwise.
        list1.add(BjyyBeanYewu3("11","首字母升序",false))
        list1.add(BjyyBeanYewu3("21","首字母降序",false))
        if (MmkvUtils.getInstance().get_common("我的-搜索列表")!!.contains("收藏夹")) {
            list1.add(BjyyBeanYewu3("31","收藏时间正序",false))
            list1.add(BjyyBeanYewu3("41","收藏时间倒序",false))
        }else {
            list1.add(BjyyBeanYewu3("31","创建时间正序",false))
            list1.add(BjyyBeanYewu3("41","创建时间倒序",false))
        }

        val list2 = ArrayList<BjyyBeanYewu3>()
        // An empty id stands for "全部状态", the same empty wordState QjdcmyAct1 saves.
        list2.add(BjyyBeanYewu3("","全部状态",false))
        list2.add(BjyyBeanYewu3("0","待学习",false))
        list2.add(BjyyBeanYewu3("1","待检测",false))
        list2.add(BjyyBeanYewu3("2","待巩固",false))
        list2.add(BjyyBeanYewu3("3","已掌握",false))
        list2.add(BjyyBeanYewu3("9","已删除",false))

        val Ffxbean = Ffxbean1()
        Ffxbean.setList1(list)
        Ffxbean.setList2(list1)
        // list3 is set only for the word-book label.
        if (MmkvUtils.getInstance().get_common("我的-搜索列表")!!.contains("我的词书")) {
            Ffxbean.setList3(list2)
        }
        MmkvUtils.getInstance().set_common_json2("QjdcComF6data", Ffxbean)

        // Each entry maps a container view id to a fragment class; the class name becomes the tag
        // that clear() looks up next time.
        for (i in 0 until mFragmentFactory.size()) {
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("rvitem", this!!.rvitem!!)
            bundle.putInt("from", this!!.from!!)
            val fragment = FragmentHelper.newFragment(mFragmentFactory.valueAt(i), bundle)!!

            transaction.replace(
                mFragmentFactory.keyAt(i),
                fragment,
                fragment::class.java.name
            )
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * 清除容器中的fragment
     */
    fun clear(
        ft: FragmentTransaction,
        supportFragmentManager: androidx.fragment.app.FragmentManager,
        array: SparseArrayCompat<Class<out Fragment>>
    ) {
        for (i in 0 until array.size()) {
            // An instance is built only to get its class name, the tag initData uses with replace;
            // tags not found are skipped.
            val fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            supportFragmentManager.findFragmentByTag(fragment::class.java.name)?.let {
                ft.remove(it)
            }
        }
        // commitNow finishes the removals before initData commits its replacements.
        ft.commitNowAllowingStateLoss()
    }

    override fun getLayoutResId() = R.layout.fragment_my_act2f2
}
