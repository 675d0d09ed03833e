/*
 * Hosts a "my" list screen whose fragments and filter options depend on the label QjdcmyAct1
 * stored under 我的-搜索列表. initData first removes fragments left from an earlier run. It then builds
 * category, sort and state option lists into an Ffxbean1 saved under QjdcComF6data. Finally it
 * places one fragment per container, passing the name, rvitem and from extras as arguments. Each
 * fragment is tagged with its class name, which is how clear finds it again.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my

import android.os.Bundle
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.Ffxbean1
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import java.util.ArrayList

class QjdcmyAct2 : LifeActivity<HomePresenter>() {
    override fun getPresenter() = HomePresenter(this)
    override fun getLayoutResId() = R.layout.fragment_my_act2f2
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    var from: Int? = null
    var name: String? = null
    var rvitem: Int? = null

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()

        val transaction = supportFragmentManager.beginTransaction()
        // The factory maps container view ids to fragment classes. A label containing 我的消息, as
        // written by entry rl5 in QjdcmyAct1, switches to the get2 set.
        var array = QjdcMyComFragmentFactory2.get()
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("我的消息"))
            array = QjdcMyComFragmentFactory2.get2()
        // clear uses its own transaction and commits synchronously, so old fragments are gone
        // before the transaction begun above is committed at the end.
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)

        name = intent.getStringExtra("name")
        // The defaults 1 and 0 keep these two values non-null, which the !! uses below rely on.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)

        val list1 = ArrayList<BjyyBeanYewu3>()
        list1.add(BjyyBeanYewu3("1", "名称1", false))
        list1.add(BjyyBeanYewu3("2", "名称2", false))
        list1.add(BjyyBeanYewu3("3", "名称3", false))
        list1.add(BjyyBeanYewu3("4", "名称4", false))
        list1.add(BjyyBeanYewu3("5", "名称5", false))
        val list2 = ArrayList<BjyyBeanYewu3>()
        list2.add(BjyyBeanYewu3("0", "首字母升序", false))
        list2.add(BjyyBeanYewu3("1", "首字母降序", false))

        // Sort options 2 and 3 are labelled by favorite time for 收藏夹 and by creation time
        // otherwise. Their ids stay 0 to 3 either way.
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("收藏夹")) {
            list2.add(BjyyBeanYewu3("2", "收藏时间正序", false))
            list2.add(BjyyBeanYewu3("3", "收藏时间倒序", false))
        } else {
            list2.add(BjyyBeanYewu3("2", "创建时间正序", false))
            list2.add(BjyyBeanYewu3("3", "创建时间倒序", false))
        }
        val list3 = ArrayList<BjyyBeanYewu3>()
        // The empty id goes with the 全部状态 (all states) option.
        list3.add(BjyyBeanYewu3("", "全部状态", false))
        list3.add(BjyyBeanYewu3("0", "待学习", false))
        list3.add(BjyyBeanYewu3("1", "待检测", false))
        list3.add(BjyyBeanYewu3("2", "待巩固", false))
        list3.add(BjyyBeanYewu3("3", "已掌握", false))
        list3.add(BjyyBeanYewu3("9", "已删除", false))

        val ffxbean1 = Ffxbean1()
        ffxbean1.list1 = list1
        ffxbean1.list2 = list2
        // The state list is attached only for 我的词书; for every other label, list3 is left unset.
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("我的词书"))
            ffxbean1.list3 = list3
        // Saved before the fragment transaction below is committed.
        MmkvUtils.getInstance().set_common_json2("QjdcComF6data", ffxbean1)

        for (i in 0 until array.size()) {
            var args = Bundle()
            args.putString("name", name)
            args.putInt("rvitem", rvitem!!)
            args.putInt("from", from!!)
            // keyAt gives the container id and valueAt the fragment class. The class name becomes
            // the tag that clear searches for.
            val fragment = FragmentHelper.newFragment(array.valueAt(i), args)
            transaction.replace(array.keyAt(i), fragment, fragment.javaClass.name)
        }

        // Because state loss is allowed, the commit does not throw when the activity's state has
        // already been saved.
        transaction.commitAllowingStateLoss()
    }

    fun clear(
        ft: FragmentTransaction,
        supportFragmentManager: FragmentManager,
        array: SparseArrayCompat<Class<out Fragment>>
    ) {

        for (i in 0 until array.size()) {
            // An instance is created only to read its class name, which matches the tag used in
            // initData.
            val fragment = FragmentHelper.newFragment(array.valueAt(i), null)
            val item = supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
            if (item != null) {
                ft.remove(item)
            }
        }
        // Committing now applies the removals immediately instead of queueing them behind later
        // transactions.
        ft.commitNowAllowingStateLoss()
    }
}
