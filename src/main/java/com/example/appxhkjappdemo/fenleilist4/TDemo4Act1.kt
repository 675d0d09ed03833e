/*
 * Hosts one fragment screen. initData reads name, rvitem and from from the launching intent, shows
 * name in the title bar and hides tv_right. It then passes the same three values in a Bundle to a
 * TDemo4Fragment1, which it adds to container_framelayout1 tagged with its class name.
 */
package com.example.appxhkjappdemo.fenleilist4

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.appxhkjappdemo.R
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.HomePresenter

class TDemo4Act1: LifeActivity<HomePresenter>() {
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tdemo4_act1

    }

    override fun configView() {
        super.configView()

    }

    override fun handleEvent() {
        super.handleEvent()

    }

    override fun initData() {
        super.initData()
        name = intent.getStringExtra("name")
        // Missing extras default to rvitem 1 and from 0, so the rvitem!! and from!! below cannot
        // fail; only name can be null.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        findViewById<TextView>(R.id.tv_title)!!.text = name

        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE
        // After a configuration change the fragment manager restores the tagged fragment itself,
        // so this check stops a second copy being stacked on it.
        if (supportFragmentManager.findFragmentByTag(TDemo4Fragment1::class.java.name) != null) return
        val bundle = Bundle()
        // The launching intent must carry a "name" extra, because name!! throws when it is absent.
        bundle.putString("name",name!!)
        bundle.putInt("rvitem",rvitem!!)
        bundle.putInt("from",from!!)
        val lookpjlFragment: Fragment? = TDemo4Fragment1.newInstance(bundle)
        val FRAGMENT_LOCATION: String = TDemo4Fragment1::class.java.name
        this.supportFragmentManager.beginTransaction()
            .add(R.id.container_framelayout1, lookpjlFragment!!, FRAGMENT_LOCATION).show(lookpjlFragment).commit()
    }
}
