/*
 * Routes a deep-link Intent to another screen according to its URI query parameters, then closes
 * itself. Both the first launch (configView) and onNewIntent go through getIntentData, which
 * stores the intent in intentNow. When condition=login, getIntentData hands routing to isLogin;
 * otherwise it calls goIntent directly. EventBus events received by update can route intentNow
 * again or close the page, and the auto_usePwd flag changes how one exit event is handled.
 * Registration happens in configView and unregistration in onDestroy, so events are only handled
 * while the activity lives.
 */
package com.pelvivel.appcommon.base

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * 中间页
 */
class MiddlePageActivity : LifeFullActivity<BasePresenter>() {
    /**
     * Set only by the MiddlePageActivity_login_auto_usePwd event and never reset; once it is true,
     * a login_exit event with content1 "1" no longer closes the page.
     */
    private var auto_usePwd: Boolean = false

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }
    private val gradeKey: String by lazy { intent.getStringExtra("grade_key") ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_middle_page
    }

    /**
     * Holds the last intent passed to getIntentData, so update can resume routing after a login
     * event; it is null until configView runs.
     */
    private var intentNow: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Color 0 is fully transparent, and it is set before super.onCreate so the page paints
        // nothing while it forwards.
        window.setBackgroundDrawable(ColorDrawable(0))
        super.onCreate(savedInstanceState)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent() is not replaced by onNewIntent, so the new intent is passed along and kept
        // in intentNow.
        getIntentData(intent)
    }

    private fun getIntentData(intent: Intent) {
        intentNow = intent
        // A missing URI or parameter yields "", which skips the isLogin gate and routes at once.
        val condition = intent.data?.getQueryParameter("condition") ?: ""
        if (condition == "login")
            isLogin { goIntent(intent) }
        else
            goIntent(intent)
    }

    /**
     * Each branch starts a target and finishes. qiaoJiDanCi and netWorkLesson finish inside async
     * callbacks, and MainActivityXH finishes after a 300 ms delay. An unknown or empty page falls
     * to the generic else branch.
     */
    private fun goIntent(intent: Intent) {
        val page = intent.data?.getQueryParameter("page") ?: ""
        val query1  = intent.data?.getQueryParameter("query1") ?: ""
        val query2  = intent.data?.getQueryParameter("query2") ?: ""
        when (page) {
            "BookListActivityNew2" -> {
                val bean2 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
                // Records which entry point was used in MMKV before the target opens.
                MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "图书配套")
                // Builds an implicit action from the package name, passing query1 as gradeKey and
                // query2 as gradeName; for example, query1=g7 gives gradeKey "g7".
                val intent1 = Intent("${AppUtils.getAppPackageName()}.hs.act.BookListActivityNew2")
                intent1.putExtra("gradeKey",query1)
                intent1.putExtra("gradeName",query2)
                intent1.putExtra("from", "SY_TSPT")
                intent1?.putExtra("智能规划布局切换", "首页-点击-智能规划")
                startActivity(intent1)
                finish()
            }
            "BookListActivity", "BookListActivity2" -> {
                MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "图书配套")
                val path = "app://pages.example/$page?${intent.data?.query ?: null}"
                val intent1 = Intent(Intent.ACTION_VIEW)
                intent1.data = Uri.parse(path)
                startActivity(intent1)
                finish()
            }
            "BookListActivity3" -> {
                // Same forwarding as above, but it stores a different entry-point value and also
                // keeps the title parameter.
                MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "逐句精析")
                MmkvUtils.getInstance().set_common("图书配套逐句精析位置2", intent.data?.getQueryParameter("title") ?: "")
                val path = "app://pages.example/$page?${intent.data?.query ?: null}"
                val intent1 = Intent(Intent.ACTION_VIEW)
                intent1.data = Uri.parse(path)
                startActivity(intent1)
                finish()
            }
            "qiaoJiDanCi" -> {
                // The callback object goes to onCreate before get3 is called. If status is "0",
                // Success opens QjdcAct1. If status is "1", it saves wordClassifyKey and opens
                // QjdcAct0. Any other status opens nothing. Success, Nodata and Fail all finish
                // the page.
                val qjdc3Presenter = Fqjdc1Presenter()
                qjdc3Presenter.onCreate(object : Fqjdc1View {
                    override fun OnFqjdc1Success(bean: Any?) {
                        (bean as FqjdcMyBean1).let {
                            if (it.status == "0") {
                                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.QjdcAct1")
                                intent.putExtra("name", "词书选择")
                                startActivity(intent)
                            }
                            if (it.status == "1") {
                                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.QjdcAct0")
                                intent.putExtra("name", "背词设置")
                                MmkvUtils.getInstance().set_common("背词设置",it.wordClassifyKey)
                                MmkvUtils.getInstance().set_common("背词设置",it.wordClassifyKey)
                                MmkvUtils.getInstance().set_common("wordClassifyKey",it.wordClassifyKey)
                                startActivity(intent)
                            }
                        }
                        finish()
                    }

                    override fun OnFqjdc1Nodata(bean: String?) {

                        finish()
                    }

                    override fun OnFqjdc1Fail(msg: String?) {

                        finish()
                    }

                    override fun getIdentifier(): String {
                        return ""
                    }
                })
                qjdc3Presenter.get3()
            }
            "netWorkLesson" -> {
                // If exactly one item comes back, it opens a detail screen chosen by dataType "0"
                // or "1"; a single item with any other dataType opens nothing but still finishes.
                // Zero or several items open the list screen with the whole list, so an empty
                // result shows an empty list.
                getPresenter().getHomeNets(intent.data?.getQueryParameter("key") ?: "") {
                    if (it.size == 1) {
                        if ("0" == it[0].dataType) {
                            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.LessonDetailActivity")
                            intent.putExtra("key", it[0].key)
                            startActivity(intent)
                        } else if ("1" == it[0].dataType) {
                            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.LessonAct1")
                            intent.putExtra("key", it[0].key)
                            intent.putExtra("name", it[0].title)
                            intent.putExtra("rvitem", 1)
                            intent.putExtra("from", 1)
                            intent.putExtra("title_vis", 0)
                            intent.putExtra("bg_vis", 0)
                            startActivity(intent)
                        }
                    } else {
                        val title = intent.data?.getQueryParameter("title") ?: ""
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.LessonListActivityold1")
                        intent.putExtra("dataList", it as Serializable)
                        intent.putExtra("title", title)
                        startActivity(intent)
                    }
                    finish()
                }
            }
            "goWxMini" -> {
                // An empty key skips the mini-program launch and only closes the page.
                val key = intent.data?.getQueryParameter("key") ?: ""
                if (key.isNotEmpty()) {
                    WxMini.goWxMini(this, key)
                }
                finish()
            }
            "MainActivityXH" -> {
                val path = "app://pages.example/$page?${intent.data?.query ?: null}"
                val intent1 = Intent(Intent.ACTION_VIEW)
                intent1.data = Uri.parse(path)
                startActivity(intent1)
                // intent1 carries the same query as the incoming URI, so type is read from that
                // same query.
                val type = intent1.data?.getQueryParameter("type") ?: ""
                // post the type once the target page has had time to start
                val mainLooper = Looper.getMainLooper()
                if (mainLooper != null)
                    // After 300 ms, posts the plain type string on the default EventBus and only
                    // then finishes, so the page stays alive until the post.
                    Handler(mainLooper).postDelayed({
                        EventBus.getDefault().post(type)
                        finish()
                    }, 300)
            }
            else -> {
                // Generic forwarding: the page name becomes the path and the full query is reused.
                val path = "app://pages.example/$page?${intent.data?.query ?: null}"
                val intent1 = Intent(Intent.ACTION_VIEW)
                intent1.data = Uri.parse(path)
                startActivity(intent1)
                finish()
            }
        }
    }

    override fun configView() {
        super.configView()
        // Registers before routing, so login events raised while isLogin is pending reach update.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val intent = getIntent()
        getIntentData(intent)
        Log.d("devuser", "onCreate:2222222222222222222 ")
    }

    override fun initData() {
        super.initData()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Runs on the poster's thread. A login event routes intentNow again. An exit event with
     * content1 "2" always finishes, while content1 "1" finishes unless auto_usePwd is set.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (msg.action == "MiddlePageActivity_login") {
            if (intentNow != null)
                goIntent(intentNow!!)
        } else if (msg.action == "MiddlePageActivity_login_exit") {
            if(msg.content1 == "1"){
                if (!auto_usePwd) {
                    finish()
                }
            }else if(msg.content1 == "2"){
                finish()
            }
        } else if (msg.action == "MiddlePageActivity_login_auto_usePwd") {
            auto_usePwd =  true
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so no further events reach the dying activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
