/*
 * Activity whose data setup fills several container views with fragments and hands each the same
 * intent extras. The stored common string under "我的-搜索列表" drives the choices: it selects the
 * fragment set, the sort labels, and whether a status filter list is included in the filter data
 * saved for the fragments. clear removes old fragments found by class-name tag and commits at
 * once; only then is the replace transaction committed.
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

class QjdcmyAct21 : LifeActivity<HomePresenter>() {
    var bean: GradeBean? = null
    var name: String? = null
    var from: Int? = null
    var rvitem: Int? = null
    var bean1: GradeBean? = null

    /**
     * Read from the intent on first access; a missing extra gives an empty string.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_act2f2
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        // Fragment setup runs after the base class has initialized its data.
        setupFragments()
    }

    private fun setupFragments() {
        // 获取 FragmentManager
        val fragmentManager = supportFragmentManager

        // 获取 FragmentTransaction
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        var fs = QjdcMyComFragmentFactory2.get();
        // In fs, each key is a container view id and each value a fragment class; a stored string
        // containing "我的消息" selects the get2 set.
        if (MmkvUtils.getInstance().get_common("我的-搜索列表").contains("我的消息")) {
            fs = QjdcMyComFragmentFactory21.get2();
        } else {
            fs = QjdcMyComFragmentFactory21.get()
        }

        // Uses its own transaction, separate from the one built above, and commits it
        // synchronously, so old fragments are gone before the replacements are committed.
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, fs)

        name = intent.getStringExtra("name")
        // Defaults are 1 for rvitem and 0 for from, so the later !! unwraps never meet null.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)

        // bean and bean1 stay null when their extras are absent.
        if (intent.getSerializableExtra("data") != null) {
            bean = intent.getSerializableExtra("data") as GradeBean
        }
        if (intent.getSerializableExtra("datalist") != null) {
            bean1 = intent.getSerializableExtra("datalist") as GradeBean
        }

        val bkdata1: MutableList<BjyyBeanYewu3> = ArrayList()
        bkdata1.add(BjyyBeanYewu3("1", "名称1", false))
        bkdata1.add(BjyyBeanYewu3("2", "名称2", false))
        bkdata1.add(BjyyBeanYewu3("3", "名称3", false))
        bkdata1.add(BjyyBeanYewu3("4", "名称4", false))
        bkdata1.add(BjyyBeanYewu3("5", "名称5", false))


        val bkdata2: MutableList<BjyyBeanYewu3> = ArrayList()
        // Sort options use ids 0 to 3; ids 2 and 3 label favorite time when the stored string
        // contains "收藏夹", and creation time otherwise.
        bkdata2.add(BjyyBeanYewu3("0", "首字母升序", false))
        bkdata2.add(BjyyBeanYewu3("1", "首字母降序", false))
        if (MmkvUtils.getInstance().get_common("我的-搜索列表")!!.contains("收藏夹")) {
            bkdata2.add(BjyyBeanYewu3("2", "收藏时间正序", false))
            bkdata2.add(BjyyBeanYewu3("3", "收藏时间倒序", false))
        } else {
            bkdata2.add(BjyyBeanYewu3("2", "创建时间正序", false))
            bkdata2.add(BjyyBeanYewu3("3", "创建时间倒序", false))
        }

        val bkdata4: MutableList<BjyyBeanYewu3> = ArrayList()
        // The empty id stands for the "all states" entry.
        bkdata4.add(BjyyBeanYewu3("", "全部状态", false))
        bkdata4.add(BjyyBeanYewu3("0", "待学习", false))
        bkdata4.add(BjyyBeanYewu3("1", "待检测", false))
        bkdata4.add(BjyyBeanYewu3("2", "待巩固", false))
        bkdata4.add(BjyyBeanYewu3("3", "已掌握", false))
        bkdata4.add(BjyyBeanYewu3("9", "已删除", false))

        var bean = Ffxbean1();
        bean.list1 = (bkdata1)
        bean.list2 = (bkdata2)
        // list3 is assigned only for the "我的词书" case; otherwise Ffxbean1 keeps its own default.
        if (MmkvUtils.getInstance().get_common("我的-搜索列表")!!.contains("我的词书")) {
            bean.list3 = (bkdata4)
        }
        // Saved before the fragments are created, so they can read it from storage.
        MmkvUtils.getInstance().set_common_json2("QjdcComF6data", bean)

        var i = 0
        val size: Int = fs!!.size()
        while (i < size) {
            // Each fragment gets a fresh Bundle, so no fragment shares another's arguments.
            val bundle = Bundle()
            bundle.putString("name", name);
            bundle.putInt("rvitem", rvitem!!);
            bundle.putInt("from", from!!);


            val f: Fragment = FragmentHelper.newFragment(fs.valueAt(i), bundle)
            // The tag is the class name, which is the same tag clear searches for.
            transaction.replace(fs.keyAt(i), f, f.javaClass.getName())
            i++
        }
        // 提交事务
        transaction.commitAllowingStateLoss()
    }

    // 移除已存在的同名 fragment，并立即提交
    fun clear(
        ft: FragmentTransaction,
        supportFragmentManager: FragmentManager,
        array: SparseArrayCompat<Class<out Fragment?>?>,
    ) {
        var i = 0
        val size = array!!.size()
        while (i < size) {
            // A throwaway instance with no arguments, created only to get the class name used as
            // the tag.
            val f: Fragment = FragmentHelper.newFragment(array.valueAt(i), null)!!
            val fragment = supportFragmentManager.findFragmentByTag(f.javaClass.getName())
            if (fragment != null) {
                ft.remove(fragment)
            }
            i++
        }
        ft.commitNowAllowingStateLoss()
    }
}
