/*
 * Full-screen activity that hosts HomeFragment3. onCreate sets up a transparent immersive bar
 * before the base onCreate runs. initData reads three query extras from the launching intent,
 * shows the third in a long toast and passes only query1 to the fragment. The activity registers
 * with EventBus in onStart and unregisters in onDestroy.
 */
package com.talviria.appxhshouye.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.talviria.appxhshouye.HomeFragment3
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Home3Act1 : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_gademo1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()
        super.onCreate(savedInstanceState)
    }

    private fun statusAndNavigationBar() {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run again after the activity returns to the foreground, while unregistering
        // happens only in onDestroy; the check prevents a second register, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            if (msg.action == "BookAct1") {
            }
        }
    }

    override fun configView() {
        super.configView()
    }

    var query1: String? = null

    var query2: String? = null
    var query3: String? = null

    override fun initData() {
        super.initData()
        query1 = intent.getStringExtra("query1")
        query2 = intent.getStringExtra("query2")
        query3 = intent.getStringExtra("query3")
        ToastUtils.showLong("后台的传值："+query3)
        val bundle = Bundle()
        bundle.putString("query1", query1)
        // Only query1 goes into the fragment's arguments; query2 and query3 stay in the activity's
        // fields.
        val fragment: Fragment = HomeFragment3.getInstance(bundle)
        // The fragment's class name is used as its tag, so it can be looked up with
        // findFragmentByTag.
        supportFragmentManager.beginTransaction().add(
            R.id.container_framelayout1,
            fragment,
            HomeFragment3::class.java.name
        ).show(
            fragment
        ).commit()
    }


}
