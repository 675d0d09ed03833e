/*
 * Same screen shape as the first demo but hosting TDemo2Fragment0. The title comes from the
 * "title" extra, the right-hand view is hidden, the fragment is added once into
 * container_framelayout1, and FtkModel1 events arrive from the default EventBus between onStart
 * and onStop.
 */
package com.example.appxhkjappdemo.fenleilist2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.appxhkjappdemo.R
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TDemo2Act1 : LifeActivity<BasePresenter>() {
    @SuppressLint("SetTextI18n")
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    //父标题
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "标题" }
    private var tv_title: TextView? = null
    private var tv_right: TextView? = null
    var gradekey1 = ""
    override fun getLayoutResId(): Int {
        return R.layout.activity_demoact1
    }

    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
        tv_right = findViewById(R.id.tv_right)

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onStop() {
        // Paired with the guarded register in onStart, so events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().unregister(this) //解绑
        super.onStop()
    }

    override fun onStart() {
        // The guard makes repeated onStart calls register only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    /**
     * 接收其他界面发来的通知
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {

        // ThreadMode.POSTING delivers on the poster's thread, so code added in this branch may run
        // off the main thread.
        if (msg?.action == "TDemo2Act1") {
        }
    }

    override fun initData() {
        super.initData()
        tv_title!!.setText(pageTitle)
        tv_right!!.setVisibility(View.GONE)


        // Checks the container by id rather than by tag, so any fragment already in
        // container_framelayout1, such as one restored after recreation, stops a new one from
        // being added.
        if (supportFragmentManager.findFragmentById(R.id.container_framelayout1) != null) return
        val bundle = Bundle()
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = TDemo2Fragment0.newInstance(bundle)
        transaction.add(
            R.id.container_framelayout1, fragment, TDemo2Fragment0::class.java.getName()
        ).show(fragment!!).commit()

    }

}
