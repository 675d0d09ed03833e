/*
 * Drives the word-memorizing screen. A full-screen activity swaps its container between memorizing
 * fragments (QjdcbcAct1F1, QjdcbcAct1F2) and check fragments (QjdcbcAct1F3, QjdcbcAct1F4), chosen
 * by the mutable name label; wordKey is the current word and wordClassifyKey the word book. At
 * startup a BeiCiBean stored in MMKV gives a showType that picks the first step. Later steps
 * arrive as EventBus messages and as BeiCiPresenter replies in onSuccess, and onSuccess itself
 * posts EventMsg7 back to this activity. Each fragment switch re-queries the word's collect state
 * through a fresh Fqjdc4Presenter, which sets isCollect and the tv_right2 icon, while the top-bar
 * buttons delete, collect, comment on or explain the current word.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.BeiCiBean
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1
import com.example.libxhnet.newapi.ibean.JcWordListBean
import com.example.libxhnet.newapi.ibean.RememberWordBean
import com.example.libxhnet.newapi.ibean.UserJcNoTipBean
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter
import com.example.libxhnet.newapi.ipresenter.Fqjdc4Presenter
import com.example.libxhnet.newapi.ipresenter.Fqjdc8Presenter
import com.example.libxhnet.newapi.iview.BeiCiView
import com.example.libxhnet.newapi.iview.Fqjdc4View
import com.example.libxhnet.newapi.iview.Fqjdc8View
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

import kotlinx.android.synthetic.main.activity_new_index42.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup21
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentPopup2

/**
 * 记单词-背词
 */
class QjdcbcAct1 : LifeActivity<HomePresenter>(), BeiCiView {
    override fun getPresenter(): HomePresenter = HomePresenter(this)


    override fun getLayoutResId(): Int = R.layout.activity_new_index42

    /**
     * Full-screen and ImmersionBar settings are applied before super.onCreate, which inflates the
     * layout from getLayoutResId. The top view can only be found after that call, so its height is
     * set afterwards to the status-bar height, keeping the content below the transparent status
     * bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)

        val immersionBar = ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)

        immersionBar.statusBarDarkFont(true) //状态栏字体为深色
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) //隐藏虚拟导航栏
        immersionBar.init()
        super.onCreate(savedInstanceState)

        val layoutParams = findViewById<View>(R.id.top).layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
    }

    /**
     * Both extras fall back to an empty string when absent, so wordClassifyKey is never null when
     * it is handed to the presenters and intents.
     */
    private val pageTitle by lazy { intent.getStringExtra("title")?:"" }
    private val wordClassifyKey by lazy { intent.getStringExtra("wordClassifyKey")?:"" }
    /**
     * wordKey and wordName hold the word currently shown. They are overwritten from each
     * BeiCiBean, EventMsg7 or UserJcNoTipBean before a fragment is built or a check list is
     * requested.
     */
    private var wordKey: String = ""
    private var wordName: String = ""
    /**
     * Mode label that selects the fragment: "背词", "背词-不认识" and "背词-我认识" pick memorizing fragments,
     * "背词-检测1" and "背词-检测2" pick check fragments; the delete and comment buttons also branch on
     * it.
     */
    var name: String? = null
    private var nextFlag: String = "1"

    //是否收藏
    private var isCollect: Boolean? = false

    private val first_pos = 1
    private val conut_pos = 30
    private val max_progress = 30 //总进度

    /**
     * The guard avoids a second registration, which EventBus rejects with an exception; onDestroy
     * unregisters.
     */
    override fun configView() {
        super.configView()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        ivback1.setOnClickListener {
            this.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        //上报页面使用时长
        if (recordTime != 0L) {
            // Reached only when the recordTime inherited from LifeActivity is non-zero; the usage
            // time is reported to SaUtil under this page's fixed name.
            val properties = JSONObject()
            properties.put("statistic_type", "功能")
            properties.put("page_name", "记单词-背词")
            SaUtil.useDuration(properties, recordTime)
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // fqjdc8Presenter and fqjdc4Presenter exist only after their first request, hence the safe
        // calls; beiCiPresenter is lateinit and is created in initData.
        beiCiPresenter.onDestory()
        fqjdc8Presenter?.onDestory()
        fqjdc4Presenter?.onDestory()
    }

    //界面刷新
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // POSTING delivery runs this on the posting thread. Action QjdcbcAct1F1 copies content1
        // into name and rebuilds the container only for the three memorizing labels; any other
        // content1 changes name without a rebuild.
        if (msg != null && msg.action == "QjdcbcAct1F1") {
            //背词中刷新界面
            name = msg.content1
            when (msg.content1) {
                "背词", "背词-不认识", "背词-我认识" ->set_fragment()
            }
        }
        else if (msg != null && msg.action == "QjdcDeleteOnRefresh")
        {
            //当前背诵界面进行删除或者撤销刷新界面
            if (name.equals("背词"))
               // After a delete or undo, the three memorizing labels rebuild their fragment for
               // the current wordKey. Every other name, including the check labels and null,
               // requests a new check list, whose JcWordListBean reply reaches onSuccess and
               // set_Jiancefragment.
               set_fragment()
            else
               if (name.equals("背词-不认识"))
                   set_fragment()
               else
                   if (name.equals("背词-我认识"))
                       set_fragment()
                   else{
                      beiCiPresenter.userJcWordList(wordClassifyKey, wordKey)
                   }
        }
    }

    //界面刷新
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update1(msg: EventMsg7?) {
        // name1 is the routing code posted from onSuccess after a delete. "1" continues today's
        // plan with name2 as showType ("1" memorize, "2" check, "3" settings), "2" opens the
        // completed-plan screen, and "3" and "4" show the same check prompt. name3 and name4 carry
        // the next word's key and text.
        if (msg != null && msg.name == "QjdcbcAct1F1Next") {
            nextFlag = msg.name1
            when (msg.name1) {
                "1" -> {
                    if (msg.name2 == "1") {
                        name = "背词"
                        wordKey = msg.name3
                        wordName = msg.name4
                        set_fragment()
                    } else if (msg.name2 == "2") {
                        wordKey = msg.name3
                        wordName = msg.name4
                        beiCiPresenter.userJcWordList(wordClassifyKey, wordKey)
                    } else if (msg.name2 == "3") {
                        // The settings screen is started through an implicit action built from the
                        // app package name, and this activity finishes so it is not left in the
                        // back stack.
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1")
                        intent.putExtra("name", "背词设置")
                        intent.putExtra("key", wordClassifyKey)
                        startActivity(intent)
                        finish()
                    }
                }
                "2" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct2")
                    intent.putExtra("name", "今日背词计划已完成")
                    intent.putExtra("wordClassifyKey", wordClassifyKey)
                    intent.putExtra("wordKey", wordKey)
                    intent.putExtra("wordName", wordName)
                    startActivity(intent)
                    finish()
                }
                "3" -> {
                    // Each button calls userJcNoTip with "2" or "1". Its UserJcNoTipBean reply in
                    // onSuccess then uses jrjh and showType to memorize, check, open settings or
                    // show the completion screen. Touching outside does not dismiss the prompt.
                    XPopup.Builder(this).dismissOnTouchOutside(false).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .maxWidth((XPopupUtils.getWindowWidth(this) * 1f).toInt())
                        .asConfirm("提示", "今日词汇已检测完成，下面开始检测过往待检测词汇。", "不再提示", "开始检测",
                            { beiCiPresenter.userJcNoTip(wordClassifyKey, "2") }, { beiCiPresenter.userJcNoTip(wordClassifyKey, "1") }, false, R.layout.xpop_item1).show()
                }
                "4" -> {
                    XPopup.Builder(this).dismissOnTouchOutside(false).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .maxWidth((XPopupUtils.getWindowWidth(this) * 1f).toInt())
                        .asConfirm("提示", "今日词汇已检测完成，下面开始检测过往待检测词汇。", "不再提示", "开始检测",
                            { beiCiPresenter.userJcNoTip(wordClassifyKey, "2") }, { beiCiPresenter.userJcNoTip(wordClassifyKey, "1") }, false, R.layout.xpop_item1).show()
                }
            }
        }
    }

    /**
     * Created in initData; event handlers and clicks that call it depend on initData having run.
     */
    private lateinit var beiCiPresenter: BeiCiPresenter
    /**
     * Both are rebuilt for every request, and the previous instance is destroyed first, so only
     * one of each is referenced at a time.
     */
    private var fqjdc8Presenter: Fqjdc8Presenter? = null
    private var fqjdc4Presenter: Fqjdc4Presenter? = null

    override fun initData() {
        super.initData()
        //关于背词
        val aBoolean1 = MmkvUtils.getInstance().get_common("关于背词")
        // A missing or empty "关于背词" entry marks the first visit. The help animation plays once,
        // and the stored flag makes later visits skip it.
        if (aBoolean1.isNullOrEmpty()) {
            tv_right1.playAnimation()
            MmkvUtils.getInstance().set_common("关于背词", "1")
        }

        tv_right1.setOnClickListener {
            val intent3 = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3")
            intent3.putExtra("name", "关于背词")
            intent3.putExtra("type", "1")
            startActivity(intent3)
            // Opening the help page stops the hint animation and rewinds it to its first frame.
            tv_right1.cancelAnimation()
            tv_right1.progress = 0f
        }

        tv_right2.setOnClickListener {
            val map = HashMap<String, String>()
            // "3" is sent when the word is already collected, "1" otherwise. The XHResults reply
            // then refreshes isCollect through getWordState. An unknown state (a failed query) is
            // queried again instead.
            if (isCollect == null) {
                getWordState(wordKey, wordClassifyKey)
                return@setOnClickListener
            }
            map["flag"] = if (isCollect == true) "3" else "1"
            map["wordClassifyKey"] = wordClassifyKey
            map["catalogRelationKey"] = wordKey
            beiCiPresenter.userCollect(map)
        }

        tv_right3.setOnClickListener {
            // The confirm listener deletes through rememberWordResult with flag "9", passing "1"
            // in memorizing modes and "2" in check modes; for any other name nothing is sent. The
            // loading dialog is hidden again in the RememberWordBean branch of onSuccess or in
            // onFail.
            XPopup.Builder(this).dismissOnTouchOutside(false).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .maxWidth((XPopupUtils.getWindowWidth(this) * 1f).toInt())
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。", "取消", "确定",
                    {
                        //确认
                        if (name.equals("背词-不认识") || name.equals("背词-我认识") || name.equals("背词")) {
                            showDialog()
                            beiCiPresenter.rememberWordResult(wordClassifyKey, wordKey, "9", "1")
                        } else if (name.equals("背词-检测1") || name.equals("背词-检测2")) {
                            showDialog()
                            beiCiPresenter.rememberWordResult(wordClassifyKey, wordKey, "9", "2")
                        }
                    }, { ToastUtils.showLong("取消") }, false, R.layout.xpop_item1).show()
        }

        tv_right4.setOnClickListener {

            fqjdc8Presenter?.onDestory()

            fqjdc8Presenter = Fqjdc8Presenter()
            fqjdc8Presenter!!.onCreate(object : Fqjdc8View {
                override fun OnFqjdc8Success(which: Int, bean: Any) {
                    val wordBean = bean as FqjdcMyBean1
                    // The book key, catalog relation key, content and word are copied into fields
                    // id to id3 of Ftiku2Bean1, which is the bean CommentEditTextBottomPopup21
                    // receives.
                    var ftiku2Bean = Ftiku2Bean1().apply {
                        id = wordBean.wordClassifyKey
                        id1 = wordBean.classifyCatalogRelationKey
                        id2 = wordBean.content
                        id3 = wordBean.word
                    }
                    //弹窗显示词条评论
                    XPopup.Builder(this@QjdcbcAct1)
                        .asCustom(
                            CommentEditTextBottomPopup21(
                                /* context = */this@QjdcbcAct1,
                                /* ftiku2Bean = */ftiku2Bean,
                                /* callback = */{
                                          editText, type ->
                                }
                            )
                        )
                        .show()
                }

                override fun OnFqjdc8Fail(msg: String) {
                }

                override fun OnFqjdc8Nodata(bean: String) {
                }

                override fun getIdentifier(): String {
                    return ""
                }
            })
            // Requests page 1 of the current word's comments. The failure and no-data callbacks
            // are empty, so nothing is shown in those cases.
            fqjdc8Presenter!!.get2(1, BanbenCommonUtilszbiz1.dizhi1_comm + "word/userCommentPage", "", wordKey, wordClassifyKey)
        }

        tv_right5.setOnClickListener {
            // type is "2" only in the two check modes. Memorizing modes and any other name,
            // including null, use "1"; for example "背词-检测1" gives "2" and "背词-我认识" gives "1".
            var type =
                if (name.equals("背词-不认识") || name.equals("背词-我认识") || name.equals("背词")) "1"
                else if (name.equals("背词-检测1") || name.equals("背词-检测2")) "2" else "1"

            XPopup.Builder(this@QjdcbcAct1).moveUpToKeyboard(false)   //如果不加这个，评论弹窗会移动到软键盘上面
                .enableDrag(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(CommentPopup2(this@QjdcbcAct1, wordClassifyKey, wordKey, type)).show()
        }

        tv_right6.setOnClickListener {
        }
        // The sixth button is hidden and has an empty listener.
        tv_right6.visibility = View.GONE

        // name starts from the intent extra and may be overwritten below by the stored BeiCiBean.
        name = intent.getStringExtra("name")
        // The presenter is created before the showType branch, because that branch may call
        // userJcWordList.
        beiCiPresenter = BeiCiPresenter()
        beiCiPresenter.onCreate(this)

        // The start state is a BeiCiBean stored as JSON under "bWordStartBean". showType "1" shows
        // the memorizing fragment at once, "2" requests a check list and waits for onSuccess, and
        // "3" moves to settings; any other value leaves the container empty.
        val beibean = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("bWordStartBean"), BeiCiBean::class.java)
        if (beibean.showType == "1") {
            wordKey = beibean.word.classifyCatalogRelationKey
            wordName = beibean.word.word
            name = "背词"
            set_fragment()
        } else if (beibean.showType == "2") {
            wordKey = beibean.word.classifyCatalogRelationKey
            wordName = beibean.word.word
            beiCiPresenter.userJcWordList(wordClassifyKey, wordKey) //    检测
        } else if (beibean.showType == "3") {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1")
            intent.putExtra("name", "背词设置")
            intent.putExtra("key", wordClassifyKey)
            startActivity(intent)
            finish()
        }
    }


    //背词fragment
    fun set_fragment() {
        // Queries the collect state for the new word first, so the tv_right2 icon matches it. name
        // must be one of the three memorizing labels: a null name throws at putString, and any
        // other value leaves fragment null, which throws at the commit.
        getWordState(wordKey, wordClassifyKey)

        removeFragment()

        var fragment: Fragment? = null
        var strTag: String = ""
        val bundle = Bundle()
        bundle.putString("name", name!!)

        //记单词-背词
        if (name.equals("背词")) {
            bundle.putString("key", wordKey)
            bundle.putString("wordClassifyKey", wordClassifyKey)
            fragment = QjdcbcAct1F1.newInstance(bundle)
            strTag = QjdcbcAct1F1::class.java.getName()
            // The plain memorizing fragment gets a grey page background; the recognized and
            // not-recognized fragment gets white.
            rlf54.setBackground(ContextCompat.getDrawable(this, R.color.skin_color_FFF5F6F9))
        } else if (name.equals("背词-不认识") || name.equals("背词-我认识")) {
            bundle.putString("key", wordKey)
            bundle.putString("wordClassifyKey", wordClassifyKey)
            fragment = QjdcbcAct1F2.newInstance(bundle)
            strTag = QjdcbcAct1F2::class.java.getName()
            rlf54.setBackground(ContextCompat.getDrawable(this, R.color.skin_color_FFFFFF))
        }

        val transaction = supportFragmentManager.beginTransaction()

        // commitNowAllowingStateLoss runs the replace synchronously and is still allowed after
        // onSaveInstanceState, so event-driven switches are not rejected while the activity is
        // stopped.
        transaction.replace(R.id.container_framelayout1, fragment!!, strTag).commitNowAllowingStateLoss()
    }

    //检测fragment
    fun set_Jiancefragment(jcWordListBean: JcWordListBean) {
        getWordState(wordKey, wordClassifyKey)

        // The check list's jcword.label picks the variant: "2" gives 背词-检测2 and QjdcbcAct1F4, and
        // every other label gives 背词-检测1 and QjdcbcAct1F3. The whole JcWordListBean is passed as a
        // Serializable argument.
        if (jcWordListBean.jcword.label == "2")
            name = "背词-检测2"
        else
            name = "背词-检测1"
        removeFragment()

        var fragment: Fragment? = null
        var strTag: String = ""
        val bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putSerializable("data", jcWordListBean)
        bundle.putString("wordClassifyKey", wordClassifyKey)

        //背词-检测
        if (name.equals("背词-检测1")) {
            fragment = QjdcbcAct1F3.newInstance(bundle)
            strTag = QjdcbcAct1F3::class.java.getName()
            rlf54.setBackground(ContextCompat.getDrawable(this, R.color.skin_color_FFFFFF))
        } else if (name.equals("背词-检测2")) {
            fragment = QjdcbcAct1F4.newInstance(bundle)
            strTag = QjdcbcAct1F4::class.java.getName()
            rlf54.setBackground(ContextCompat.getDrawable(this, R.color.skin_color_FFFFFF))
        }

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.container_framelayout1, fragment!!, strTag).commitNowAllowingStateLoss()
    }

    /**
     * Fetches the collect state from word/selectWordState. ccState "1" sets isCollect true and
     * shows the collected icon, and any other value sets false. A failure sets isCollect null, so
     * the next tv_right2 tap re-queries instead of toggling, while the no-data case keeps the old
     * value and only shows a toast.
     */
    fun getWordState(wordKey: String, wordClassifyKey: String) {
        fqjdc4Presenter?.onDestory()
        fqjdc4Presenter = Fqjdc4Presenter()
        fqjdc4Presenter!!.onCreate(object : Fqjdc4View {
            override fun OnFqjdc4Success(bean: Any?) {
                val stateBean = bean as FqjdcMyBean4
                isCollect = stateBean.ccState == "1"
                if (isCollect == true) {
                    tv_right2.setImageResource(R.mipmap.icon_qjdc102)
                } else {
                    tv_right2.setImageResource(R.mipmap.icon_qjdc28)
                }
            }

            override fun OnFqjdc4Nodata(bean: String?) {
                ToastUtils.showLong(bean.toString())
            }

            override fun OnFqjdc4Fail(msg: String?) {
                isCollect = null
                ToastUtils.showLong(msg)
            }

            override fun getIdentifier(): String {
                return ""
            }
        })
        fqjdc4Presenter!!.get1(BanbenCommonUtilszbiz1.dizhi1_comm + "word/selectWordState", wordKey, wordClassifyKey)
    }

    private fun removeFragment() {
        try {
            // Removes whatever fragment occupies the container and commits at once; an empty
            // container commits an empty transaction. Exceptions are printed and swallowed, so the
            // replace that follows still runs.
            val transaction = supportFragmentManager.beginTransaction()
            var fragment =
                supportFragmentManager.findFragmentById(R.id.container_framelayout1)
            //移除之前显示的fragment
            if (fragment != null) {
                transaction.remove(fragment!!)
            }
            transaction.commitNowAllowingStateLoss()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Replies from BeiCiPresenter are told apart by type: XHResults after a collect toggle,
     * JcWordListBean for a check list, UserJcNoTipBean after the check prompt, and
     * RememberWordBean after a delete.
     */
    override fun onSuccess(obj: Any) {
        //改变收藏状态
        if (obj is XHResults<*>) {
            getWordState(wordKey, wordClassifyKey)
        }
        //检测单词响应
        else if (obj is JcWordListBean) {
            val word = obj
            set_Jiancefragment(word)
        }
        //检测不再提示
        else if (obj is UserJcNoTipBean) {
            val word = obj
            //今日计划未完成，按showType继续
            if ("1" == word.jrjh) {
                // showType branches here exactly as in initData and update1.
                if (word.showType == "1") {
                    name = "背词"
                    wordKey = word.word.classifyCatalogRelationKey
                    wordName = word.word.word
                    set_fragment()
                } else if (word.showType == "2") {
                    wordKey = word.word.classifyCatalogRelationKey
                    wordName = word.word.word
                    beiCiPresenter.userJcWordList(wordClassifyKey, wordKey)
                } else if (word.showType == "3") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1")
                    intent.putExtra("name", "背词设置")
                    intent.putExtra("key", wordClassifyKey)
                    startActivity(intent)
                    finish()
                }
            } else {//今日计划已完成，进入背词打卡界面
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct2")
                intent.putExtra("name", "今日背词计划已完成")
                intent.putExtra("wordClassifyKey", wordClassifyKey)
                intent.putExtra("wordKey", wordKey)
                intent.putExtra("wordName", wordName)
                startActivity(intent)
                finish()
            }
        }
        //删除单词
        else if (obj is RememberWordBean) {
            hideDialog()
            ToastUtils.showLong("删除单词成功")
            val word = obj
            // Maps the delete reply to an EventMsg7 code that update1 handles before post returns.
            // userJcNoTip "1" gives "1" when jrjh is "1" and "2" otherwise; any other userJcNoTip
            // gives "3" or "4". For example, userJcNoTip "0" with jrjh "1" posts "3", so the check
            // prompt appears.
            if ("1" == word.userJcNoTip) {//不提示
                if ("1" == word.jrjh)
                    EventBus.getDefault()
                       .post(EventMsg7("QjdcbcAct1F1Next", "1", word.showType, word.word.classifyCatalogRelationKey, word.word.word))
                else
                    EventBus.getDefault()
                       .post(EventMsg7("QjdcbcAct1F1Next", "2", word.showType, word.word.classifyCatalogRelationKey, word.word.word))
            }
            else {
                if ("1" == word.jrjh)
                    EventBus.getDefault()
                       .post(EventMsg7("QjdcbcAct1F1Next", "3", word.showType, word.word.classifyCatalogRelationKey, word.word.word))
                else
                    EventBus.getDefault()
                       .post(EventMsg7("QjdcbcAct1F1Next", "4", word.showType, word.word.classifyCatalogRelationKey, word.word.word))
            }
        }
    }

    /**
     * Any presenter failure is shown as a short toast and also closes the loading dialog opened by
     * the delete confirm.
     */
    override fun onFail(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.show()
        hideDialog()
    }

    override fun getIdentifier(): String {
        return ""
    }
}
