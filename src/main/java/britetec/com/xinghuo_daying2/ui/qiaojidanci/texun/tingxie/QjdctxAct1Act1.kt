/*
 * Hosts the dictation-mode screen: it picks one of two child fragments from a stored setting,
 * shows it in container_framelayout1, and rebuilds or closes it when an EventBus message asks.
 * Header buttons open a help page and a settings page and write MMKV flags that other screens
 * read. EventBus registration happens in onStart and is undone in onDestroy. Leaving by the back
 * key or the back icon resets the same two shared flags before the screen closes.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie.moshi.QjdctxAct1Act1F1
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie.moshi.QjdctxAct1Act1F2
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.GetAssetsFileMP3TXTJSONAPKUtil2

class QjdctxAct1Act1 : LifeActivity<HomePresenter>() {
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }


    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index41
    }

    //标题栏颜色
    override fun onCreate(savedInstanceState: Bundle?) {
        // Styling is applied before super.onCreate runs: full-screen content under a transparent
        // status bar with light icons.
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
    }


    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Filled from the "name" intent extra in initData; setfragment needs it non-null.
     */
    var name: String? = null

    override fun onDestroy() {
        //计次：上报事件-页面停留时长
        if (recordTime != 0L) {
            val obj = JSONObject()
            obj.put("statistic_type", "功能")
            obj.put("page_name", "记单词-特训-听写模式")
            SaUtil.useDuration(obj, recordTime)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.i("onKeyDown", "onKeyDown: keyCode -- $keyCode")
        // Back sets auto mode on the shared audio helper and clears the item-save flag, like the
        // back icon; the event still goes to super so the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键被按下
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(this).setIs_auto(true)
            MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置", false)

        }
        // 其他事件处理
        return super.onKeyDown(keyCode, event)
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING runs this on the sender's thread. Position 1 rebuilds the child fragment from the
     * current setting; position 2 closes the screen after 1000 ms on that thread's looper, which
     * must exist.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg?) {
        if (msg != null) {
            if (msg.action.equals("听写模式详情页面")){
                if (msg.position == 1) {
                    setfragment()
                }
                if (msg.position == 2){
                    Handler(Looper.myLooper()!!).postDelayed({ onBackPressed() }, 1000)
                }
            }

        }
    }

    override fun initData() {
        super.initData()

        // The help animation plays only while the key is empty; storing "1" keeps it from playing
        // on later visits.
        if (MmkvUtils.getInstance().get_common("关于背词_听写").isNullOrEmpty()) {
            findViewById<LottieAnimationView>(R.id.tv_right).playAnimation()
            MmkvUtils.getInstance().set_common("关于背词_听写", "1")
        }

        findViewById<ImageView>(R.id.ivback1).setOnClickListener {
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(this).setIs_auto(true)
            MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置", false)
            onBackPressed()
        }

        // Opens the help page by an action built from the package name, with type "3", then stops
        // the animation and rewinds it to progress 0.
        findViewById<LottieAnimationView?>(R.id.tv_right)!!.setOnClickListener {
            val GradeIntent =
                Intent(AppUtils.getAppPackageName() +
                        ".hs.act.QjdcbcAct3")
            GradeIntent.putExtra("name", "听写模式")
            GradeIntent.putExtra("type", "3")
            startActivity(GradeIntent)

            findViewById<LottieAnimationView>(R.id.tv_right).cancelAnimation()
            findViewById<LottieAnimationView>(R.id.tv_right).progress = 0f
                }

        // Writes the stored search-list value back unchanged, then reads it with the key itself as
        // default. For "听写模式设置", "速刷模式设置" or "随身听模式设置" it sets that mode's name2 key to "pop";
        // other values set nothing.
        findViewById<ImageView?>(R.id.tv_right2)!!.setOnClickListener {
            MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置", false)
            val name = MmkvUtils.getInstance().get_common("我的-搜索列表")
            val intent = Intent(AppUtils.getAppPackageName() +
                    ".hs.act.QjdctxAct124")
            intent.putExtra("name", name)
            MmkvUtils.getInstance().set_common("我的-搜索列表",name)
            val name3 = MmkvUtils.getInstance()
                .get_common("我的-搜索列表", "我的-搜索列表")
            when (name3) {
                "听写模式设置" -> {
                    MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1name2","pop")
                }
                "速刷模式设置" -> {
                    MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1name2","pop")
                }
                "随身听模式设置" -> {
                    MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1name2","pop")
                }

            }
            startActivity(intent)
            overridePendingTransition(R.anim.anim_bottom_in, android.R.anim.fade_out)
        }
        name = intent.getStringExtra("name")
        setfragment()
    }

    /**
     * Clears the container, then adds the fragment picked by the stored setting, tagged with its
     * class name. The default "0" gives QjdctxAct1Act1F2 and "1" gives QjdctxAct1Act1F1; any other
     * number leaves fragmentNew null so the !! below throws, and a non-numeric value throws in
     * toInt.
     */
    private fun setfragment() {
        removeFragment()
        val args = Bundle()
        args.putString("name", name!!)

        val name1: String
        val fragmentNew: Fragment?

        // 从 MmkvUtils 中读取选择的 Fragment
        when (MmkvUtils.getInstance().get_common("QjdctxAct1Act1F1F1-flowLayouttip5", "0").toInt()) {
            0 -> {
                fragmentNew = QjdctxAct1Act1F2.newInstance(args)
                name1 = QjdctxAct1Act1F2::class.java.name
            }
            1 -> {
                fragmentNew = QjdctxAct1Act1F1.newInstance(args)
                name1 = QjdctxAct1Act1F1::class.java.name
            }
            else -> {
                fragmentNew = null
                name1 = ""
            }
        }

        // 更新 Fragment 事务
        val supportFragmentManager1 = supportFragmentManager
        // Removal and add are separate commits, run in the order committed, so the old fragment
        // leaves before the new one is added.
        val beginTransaction = supportFragmentManager1.beginTransaction()
        val selectpagepurposecontainer_framelayout =
            R.id.container_framelayout1
        val fragment = fragmentNew!!
        val name2 = name1
        beginTransaction.add(selectpagepurposecontainer_framelayout, fragment, name2).show(fragment).commit()


    }

    // 移除
    private fun removeFragment() {
        // Commits even when the container is empty; any exception is printed and swallowed,
        // leaving the old fragment in place.
        try {
            val supportFragmentManager = supportFragmentManager
            val beginTransaction = supportFragmentManager.beginTransaction()
            val findFragmentById =
                supportFragmentManager.findFragmentById(R.id.container_framelayout1)
            if (findFragmentById != null) {
                beginTransaction.remove(findFragmentById)
            }
            beginTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
