/*
 * Hosts TDemo4Fragment0 in container_framelayout1 and passes it launch parameters from the intent.
 * configView copies the extras into fields, and initData then reads name, rvitem, from and
 * title_vis with !!. So initData depends on configView having filled them first. The fragment is
 * tagged with its class name and added only when no fragment with that tag is present.
 */
package com.example.appxhkjappdemo.wdebiji

import android.os.Bundle
import com.example.appxhkjappdemo.R
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

class TDemo4Act0 : LifeActivity<BasePresenter>() {

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    var name: String? = null
    var key: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var title_vis: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null

    override fun getPresenter(): BasePresenter =
        BasePresenter(this)

    override fun getLayoutResId(): Int =
        R.layout.activity_kjappdemo1


    override fun configView() {
        super.configView()
        name = intent.getStringExtra("name")
        key = intent.getStringExtra("key")
        // Missing int extras default to rvitem 1, from 0 and title_vis 0; name and key stay null
        // when absent.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        title_vis = intent.getIntExtra("title_vis", 0)
    }


    override fun initData() {
        super.initData()
        val bundle = Bundle()
        // Throws if the intent had no "name" extra, since the field is only set from it.
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        bundle.putInt("title_vis", title_vis!!)
        // The bundle is built before this check, so an existing tagged fragment just discards it
        // and leaves the current fragment in place.
        if (supportFragmentManager.findFragmentByTag(TDemo4Fragment0::class.java.name) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = TDemo4Fragment0.newInstance(bundle)
        transaction.add(R.id.container_framelayout1, fragment!!, TDemo4Fragment0::class.java.name).show(fragment).commit()
    }
}
