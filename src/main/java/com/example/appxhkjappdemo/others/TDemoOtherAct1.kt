/*
 * Shows the header with the launch intent's name as its title and the right-hand view hidden, then
 * hosts TDemo5Fragment1 in container_framelayout1. The intent extras name, rvitem and from are
 * copied into fields and forwarded unchanged to the fragment through a Bundle. The fragment is
 * tagged with its class name and added only if no fragment with that tag already exists.
 */
package com.example.appxhkjappdemo.others

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.appxhkjappdemo.R
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.HomePresenter

class TDemoOtherAct1 : LifeActivity<HomePresenter>() {

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null

    override fun getPresenter(): HomePresenter =
        HomePresenter(this)

    override fun getLayoutResId(): Int =
        R.layout.activity_tdemo5_act1


    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        name = intent.getStringExtra("name")
        // Missing extras fall back to rvitem 1 and from 0, so only name can be null here.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        findViewById<TextView>(R.id.tv_title)!!.text = name
        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE
        // A fragment manager can already hold the fragment, for example after the activity is
        // recreated, so this check stops a second copy from being stacked in the container.
        if (supportFragmentManager.findFragmentByTag(TDemo5Fragment1::class.java.name) != null) return
        val bundle = Bundle()
        // The launching intent must carry a "name" string; otherwise this !! throws.
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        val fragment: Fragment? = TDemo5Fragment1.newInstance(bundle)
        val className = TDemo5Fragment1::class.java.name
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, fragment!!, className).show(fragment)
                .commit()
    }


}
