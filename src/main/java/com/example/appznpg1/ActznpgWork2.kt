/*
 * Waiting screen that forwards to the PostActivity web page. initData schedules a launch 5000 ms
 * later, with a URL built from WEB_BASE_URL minus its last character, the "url" extra, the id as
 * key and entryType, and then closes itself. A sticky EventMsg7 named "ActznpgWork2" whose name4
 * equals the current id cancels that pending launch and replaces it with one 200 ms later. That
 * launch uses the event's path and shows name2 as a toast. All delayed work goes through one
 * handler, which is cleared before each new post and in onDestroy.
 */
package com.example.appznpg1

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import coms.geek.libcamera1.BjyyBeanYewu3

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActznpgWork2 : LifeActivity<BasePresenter>() {
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "批改报告" }
    /**
     * Defaults to an empty string, which then gives "entryType=" with no value in the query.
     */
    private val entryType by lazy { intent.getStringExtra("entryType") ?: "" }

    override fun getPresenter() = BasePresenter(this)
    override fun getLayoutResId() = R.layout.activity_znpg_work2

    private var toolbar11: Toolbar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent).statusBarDarkFont(true).init()
        super.onCreate(savedInstanceState)
        toolbar11 = findViewById(R.id.toolbar11)
        val params = toolbar11!!.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
    }

    private var tv_title: TextView? = null
    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventBus(event: BjyyBeanYewu3) {
        when {
            event.id == "重拍" -> {
            }

            else -> {
                return
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Clearing the handler stops a pending delayed launch from starting PostActivity after this
     * screen is gone.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        tv_title!!.text = pageTitle
        // toString on a null extra gives the literal "null", which would then be sent as key and
        // compared with event.name4.
        id = intent.getStringExtra("id").toString()
        val url = intent.getStringExtra("url").toString()
        // Clearing first means at most one delayed launch is pending. For example, base "X/" with
        // url "/r" and id "7" gives "X/r?key=7&entryType=".
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent1.putExtra(
                "url",
                "${
                    WEB_BASE_URL?.substring(
                        0, WEB_BASE_URL?.length?.minus(1)!!
                    )
                }${url}?key=${id}&entryType=${entryType}"
            )
            startActivity(intent1)
            finish()
        }, 5000)
    }

    /**
     * Created when the activity is constructed, so it is bound to that thread's looper and its
     * callbacks run there.
     */
    private var handler: Handler? = Handler(Looper.myLooper()!!)
    /**
     * Stays empty until initData sets it, and is reset after a matching event so the same id
     * cannot trigger a second launch.
     */
    private var id = ""

    /**
     * Being sticky, the most recent EventMsg7 is delivered as soon as register runs in onStart,
     * even if it was posted before this screen existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEventBus(event: EventMsg7) {
        if (event.name == "ActznpgWork2" && id == event.name4) {
            id = ""
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed({
                val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                // This launch adds FLAG_ACTIVITY_NEW_TASK, which the 5000 ms path in initData does
                // not.
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent1.putExtra(
                    "url",
                    "${
                        WEB_BASE_URL?.substring(
                            0, WEB_BASE_URL?.length?.minus(1)!!
                        )
                    }${event.name3}?key=${event.name4}&entryType=${entryType}"
                )
                startActivity(intent1)

                // The toast text is taken from event.name2 and is shown after PostActivity has
                // been started.
                Toast.makeText(this, event.name2, Toast.LENGTH_SHORT).show()
                finish()
            }, 200)
        }
    }

}
