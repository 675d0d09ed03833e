/*
 * Hosts one fragment screen. initData reads a string extra and two int extras, shows the string as
 * the title, and forwards all three under the same keys in a Bundle. The Bundle goes to a
 * FenleiFragment5, which is added to container_framelayout1 tagged with its class name. It uses a
 * plain BasePresenter and the activity_demo_list1 layout.
 */
package com.example.appxhkjappdemo.fenleilist5

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.appxhkjappdemo.R
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

class FenleiAct5: LifeActivity<BasePresenter>() {
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    var query1: String? = null
    var query2: Int? = null
    var query3: Int? = null
    var bean: BjyyBeanYewu3? = null
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_demo_list1

    }

    override fun configView() {
        super.configView()

    }

    override fun handleEvent() {
        super.handleEvent()

    }

    override fun initData() {
        super.initData()
        query1 = intent.getStringExtra("标题")
        // The int extras default to 1 and 0, so their !! below cannot fail.
        query2 = intent.getIntExtra("几排几列", 1)
        query3 = intent.getIntExtra("下拉刷新上拉加载", 0)
        findViewById<TextView>(R.id.tv_title)!!.text = query1

        // Any fragment already in the container, such as one restored after recreation, stops a
        // second one being added.
        if (supportFragmentManager.findFragmentById(R.id.container_framelayout1) != null) return
        val bundle = Bundle()
        // The title extra must be present, since query1!! throws when it is missing.
        bundle.putString("标题",query1!!)
        bundle.putInt("几排几列",query2!!)
        bundle.putInt("下拉刷新上拉加载",query3!!)
        val lookpjlFragment: Fragment? = FenleiFragment5.newInstance(bundle)
        val FRAGMENT_LOCATION: String = FenleiFragment5::class.java.name
        this.supportFragmentManager.beginTransaction()
            .add(R.id.container_framelayout1, lookpjlFragment!!, FRAGMENT_LOCATION).show(lookpjlFragment).commit()
    }
}
