/*
 * Opens a titled screen whose content fragment is chosen by the "name" extra. initData reads the
 * launch extras, copies them into a Bundle, and adds either TDemo3Fragment0 or TDemo3Fragment1 to
 * container_framelayout1, once per fragment manager.
 */
package com.example.appxhkjappdemo.fenleilist3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.appxhkjappdemo.R
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.HomePresenter

class TDemo3Act1 : LifeActivity<HomePresenter>() {
    @SuppressLint("SetTextI18n")
    override fun getPresenter(): HomePresenter {
           return HomePresenter(this)
    }

    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var type: String? = null
    //父标题
    private val pageTitle by lazy { intent.getStringExtra("title")?:"" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tdemo3_act1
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
        // Missing extras fall back to 1 for rvitem and 0 for from, so the later !! on these two
        // always succeed.
        rvitem = intent.getIntExtra("rvitem",1)
        from = intent.getIntExtra("from",0)
        type = intent.getStringExtra("type")?:""
        findViewById<TextView>(R.id.tv_title)!!.text=name
        findViewById<TextView>(R.id.tv_right)!!.visibility=View.GONE
        // A fragment already in the container, as after recreation, means the bundle and the
        // transaction are skipped.
        if (supportFragmentManager.findFragmentById(R.id.container_framelayout1) != null) return
        val bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        bundle.putString("type", type)
        // "key" and "cat_key" go into the bundle as they are and may be null.
        bundle.putString("key", intent.getStringExtra("key"))
        bundle.putString("cat_key", intent.getStringExtra("cat_key"))

        var frameClass :Fragment? = null
        var stringClasslabel=""
        // name must be present and must contain one of the two phrases. Matching is by substring
        // and the first phrase is tested first, so a name holding both picks TDemo3Fragment0. If
        // neither matches, frameClass stays null and the !! in the transaction throws.
        if(name!!.contains("重点词汇及短语")){
            frameClass=TDemo3Fragment0.newInstance(bundle)
            stringClasslabel=TDemo3Fragment0::class.java.name
        }else if(name!!.contains("长难句")){
            frameClass=TDemo3Fragment1.newInstance(bundle)
            stringClasslabel=TDemo3Fragment1::class.java.name

        }

        supportFragmentManager.beginTransaction()
            .add(R.id.container_framelayout1,  frameClass!!,stringClasslabel).show(frameClass).commit()


    }

}
