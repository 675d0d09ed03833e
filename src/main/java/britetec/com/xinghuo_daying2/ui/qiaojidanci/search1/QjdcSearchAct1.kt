/*
 * Hosts the fragments listed by QjdcSearchComFragmentFactory1, where each key is a container id
 * and each value is a fragment class. On initData it first removes, synchronously, any fragments
 * already tagged with those class names. It then reads the name, rvitem and from extras and gives
 * each new fragment its own Bundle of them. Every container is replaced in one transaction,
 * committed allowing state loss.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.search1

import android.os.Bundle

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.app.FragmentHelper

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcSearchAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter = HomePresenter(this)

    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    var from: Int? = null
    var rvitem: Int? = null
    var name: String? = null
    override fun getLayoutResId() = R.layout.fragment_my_act2f1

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
        // This transaction is opened before clear runs. clear uses its own transaction and commits
        // it at once, so the removals finish before these replacements are committed.
        val ft = supportFragmentManager.beginTransaction()
        val array = QjdcSearchComFragmentFactory1.get()
        clear(supportFragmentManager.beginTransaction(), supportFragmentManager, array)

        name = intent.getStringExtra("name")
        // getIntExtra never returns null, so the !! on rvitem and from below cannot fail. Absent
        // extras give 1 and 0.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        if (intent.getSerializableExtra("data") != null) {
            bean = intent.getSerializableExtra("data") as GradeBean
        }
        if (intent.getSerializableExtra("datalist") != null) {
            bean1 = intent.getSerializableExtra("datalist") as GradeBean
        }

        // Each fragment gets a fresh Bundle and is tagged with its class name, which is the tag
        // clear looks up on the next run.
        for (i in 0 until array.size()) {
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("rvitem", rvitem!!)
            bundle.putInt("from", from!!)
            val f = FragmentHelper.newFragment(array.valueAt(i), bundle)!!
            ft.replace(array.keyAt(i), f, f.javaClass.getName())
        }
        ft.commitAllowingStateLoss()
    }

    var bean: GradeBean? = null
    var bean1: GradeBean? = null

    // removes fragments already added under each fragment class's name as tag
    fun clear(ft: FragmentTransaction, supportFragmentManager: FragmentManager, array: SparseArrayCompat<Class<out Fragment>>) {
        for (i in 0 until array.size()) {
            // A new instance is built here only to read its class name for the tag lookup.
            val f = FragmentHelper.newFragment(array.valueAt(i), null)!!
            val tmp = supportFragmentManager.findFragmentByTag(f.javaClass.getName())
            if (tmp != null) {
                ft.remove(tmp)
            }
        }
        ft.commitNowAllowingStateLoss()
    }
}
