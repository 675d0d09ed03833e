/*
 * Fills each container listed by QjdcSearchComFragmentFactory1 with a fresh fragment built from
 * the launch extras. initData runs setupFragments. That method first calls clear, which drops any
 * fragments still attached under the same class-name tags and commits at once. It then commits one
 * transaction that replaces every container.
 */
package britetec.com.xinghuo_daying.qiaojidanci.search1

import android.os.Bundle
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.app.FragmentHelper
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcSearchAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_act2f1

    }


    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        setupFragments()
    }

    private fun setupFragments() {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Each entry maps a container view id (the key) to the fragment class shown in that
        // container.
        val fragments: SparseArrayCompat<Class<out Fragment>> = QjdcSearchComFragmentFactory1.get()
      clear(supportFragmentManager.beginTransaction(), supportFragmentManager, fragments)


        name = intent.getStringExtra("name")
        // getIntExtra never returns null, so the !! calls below cannot throw. Absent extras give
        // rvitem 1 and from 0.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        bean = intent.getSerializableExtra("data") as GradeBean?
        bean1 = intent.getSerializableExtra("datalist") as GradeBean?

        for (index in 0 until fragments.size()) {
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("rvitem", rvitem!!)
            bundle.putInt("from", from!!)
            val fragment: Fragment = FragmentHelper.newFragment(fragments.valueAt(index), bundle)
            // The class name is the tag, and clear uses it to find this fragment again on a later
            // setup.
            ft.replace(fragments.keyAt(index), fragment, fragment.javaClass.name)
        }
        ft.commitAllowingStateLoss()
    }

    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null


    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""

    }


    fun clear(
        ft: FragmentTransaction,
        supportFragmentManager: FragmentManager,
        fragments: SparseArrayCompat<Class<out Fragment>>
    ) {
        // An instance of each class is built only to read its class name for the tag lookup; that
        // instance is never added.
        for (index in 0 until fragments.size()) {
            val fragment: Fragment =
                FragmentHelper.newFragment(fragments.valueAt(index),null)
            val sf = supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
            if (sf != null) {
                ft.remove(sf)
            }
        }
        // The commit is synchronous, so the removals are done before the caller's replace
        // transaction is committed.
        ft.commitNowAllowingStateLoss()
    }

}
