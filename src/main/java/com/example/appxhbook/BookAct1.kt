/*
 * Shows a full-screen book store page with transparent system bars by placing a BookStoreFragment
 * in its container and passing it the launching intent's "query1" extra. The three query fields
 * are read from intent extras in initData, and then the fragment is added. The activity registers
 * on the default EventBus in onStart and unregisters in onDestroy, so EventMsg2 messages reach
 * update only between those calls.
 */
package com.example.appxhbook

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.example.appxhindex3.R
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.ui.main.BookStoreFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookAct1:LifeActivity<BasePresenter>(){

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_book1;
    }

    var query1:String?=null;    //查询参数Key
    var query2:String?=null;    //查询参数Key
    var query3:String?=null;    //查询参数Key
    /**
     * Window and bar setup run before super.onCreate, so they are applied before the base activity
     * builds its view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //要放在ContentView()之前使用才有效!
        setFullScreen(true);

        ImmersionBar.with(this)
                .fullScreen(true)       //fullScreen：实现全屏模式,不需要写之前的方法
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)    //状态栏字体是深色, 隐藏Status System bar 状态栏可见
                .init();

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Ends the registration made in onStart, so the bus stops delivering messages to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity comes back to the foreground, and EventBus throws
        // when a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);   // 注册EventBus
        }
    }

    /**
     * @Subscribe 可接收所有EventBus 消息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)    //ThreadMode.POSTING 为默认参数
    fun update(msg: EventMsg2?) {
            if(msg!=null){
                // Messages that are null or whose action is not "BookAct1" are ignored.
                if(msg.action == "BookAct1"){
                    //如果只有一个分组的话；可以不用写 如果 if(msg.action == "BookAct1" ) 判断的
                }
            }
    }

    /**
     * 设置点击事件的监听器在此方法中进行
     */
    override fun configView() {
        super.configView()

    }

    /**
     * 数据初始化在此方法中进行
     */
    override fun initData() {
        super.initData()

        // Each getStringExtra call returns null when the extra is absent, so any of the three
        // fields may stay null.
        query1 = intent.getStringExtra("query1");
        query2 = intent.getStringExtra("query2");
        query3 = intent.getStringExtra("query3");

        // A missing query3 appears as the text "null" in the toast.
        ToastUtils.showLong("后台的传值：${query3}")
        val bundle=Bundle();
        // Only query1 is forwarded to the fragment.
        bundle.putString("query1",query1)
        val fragment = BookStoreFragment().apply { arguments = bundle }
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container_framelayout1, fragment,BookStoreFragment::class.java.name)
            .show(fragment)
            .commit()

    }

    private fun statusAndNavigationBar() {
    }

}
