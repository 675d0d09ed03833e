/*
 * Shows one StartAct2F1 fragment. The activity gives activity_start2 as its layout and a plain
 * BasePresenter, and initData adds the fragment to container_framelayout1 with an empty argument
 * bundle, using the fragment's class name as its tag.
 */
package britetec.com.xinghuo_daying2.ui.welcome

import android.os.Bundle
import android.widget.TextView

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

import britetec.com.xinghuo_daying2.R

class StartAct2 :LifeActivity<BasePresenter>() {

    private var tv_title: TextView?=null

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_start2
    }

    override fun configView() {
        super.configView()
    }

    override fun initData() {
        super.initData()
        //开启tab1fragnent

        val bundle = Bundle()


        // The fragment manager restores fragments when the activity is recreated, so an existing
        // fragment with this tag means it is already on screen. Returning here keeps a second copy
        // from being stacked into the container.
        if (supportFragmentManager.findFragmentByTag(StartAct2F1::class.java.name) != null) return
        val transaction = supportFragmentManager.beginTransaction()

        val fragementf1= StartAct2F1.getInstance(bundle)
        transaction.add(
            R.id.container_framelayout1,
            fragementf1,
            StartAct2F1::class.java.name
        ).show(fragementf1).commit()
    }

}
