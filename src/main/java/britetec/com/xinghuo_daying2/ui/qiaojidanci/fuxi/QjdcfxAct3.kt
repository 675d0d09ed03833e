/*
 * Runs one word-review screen. It asks FuXiPresenter for the review word of the current key, saves
 * the answer as JSON in MMKV under QjdcfxAct3, and shows one of three fragments chosen by the
 * word's questionType. A parallel Fqjdc4Presenter query loads the collect state, which drives the
 * collect icon and the collect toggle. Toolbar buttons open a help page, toggle collect, delete
 * the word and open comment popups; the word actions use key and wordClassifyKey, and some also
 * use fxFlag. A delete reply is posted back to this activity as an EventMsg7, whose name1 decides
 * whether to show the finished dialog, load the next word or close.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg4
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ibean.RememberWordBean
import com.example.libxhnet.newapi.ibean.UserReviewWordBean
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1
import com.example.libxhnet.newapi.ibean.UserJcNoTipBean
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter
import com.example.libxhnet.newapi.ipresenter.Fqjdc4Presenter
import com.example.libxhnet.newapi.ipresenter.Fqjdc8Presenter
import com.example.libxhnet.newapi.ipresenter.FuXiPresenter
import com.example.libxhnet.newapi.iview.BeiCiView
import com.example.libxhnet.newapi.iview.Fqjdc4View
import com.example.libxhnet.newapi.iview.Fqjdc8View
import com.example.libxhnet.newapi.iview.FuXiView
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentPopup2
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup21

/**
 * Acts as the BeiCiView for its own beiCiPresenter, so collect and delete replies arrive in
 * onSuccess and onFail below.
 */
class QjdcfxAct3 : LifeActivity<HomePresenter>(), BeiCiView {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index42
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The immersion bar is set up before super.onCreate runs, so the full-screen and
        // hidden-navigation flags are already applied when the base class builds the screen.
        setFullScreen(true)
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) //隐藏底部导航栏
            .init()
        super.onCreate(savedInstanceState)
        // The top spacer is given the status bar height so content starts below the transparent
        // status bar; its params object is changed in place.
        val top: View = findViewById(R.id.top)
        val params = top.layoutParams as RelativeLayout.LayoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<ImageView>(R.id.ivback1).setOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * onStart can run many times for one instance, and EventBus throws if a subscriber registers
     * twice, so registration is guarded; the matching unregister is in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Rebuilds the current question fragment from the stored name when a QjdcDeleteOnRefresh
     * message is posted; POSTING mode runs it on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            if (msg.action == "QjdcDeleteOnRefresh") {
                set_fragment()
            }
        }
    }

    /**
     * Collect state of the word: false until the first state answer, true or false after it, and
     * null after a failed state query.
     */
    private var isCollect: Boolean? = false
    private lateinit var beiCiPresenter: BeiCiPresenter
    override fun initData() {
        super.initData()
        beiCiPresenter = BeiCiPresenter()
        beiCiPresenter.onCreate(this)
        // The help animation plays only while the MMKV flag 关于复习 is empty, and the flag is set at
        // once, so it plays only until the flag is stored.
        val commonCut: CharSequence? = MmkvUtils.getInstance().get_common("关于复习")
        if (commonCut == null || commonCut.isEmpty()) {
            findViewById<LottieAnimationView>(R.id.tv_right1).playAnimation()
            MmkvUtils.getInstance().set_common("关于复习", "1")
        }
        findViewById<LottieAnimationView>(R.id.tv_right1).setOnClickListener { view ->
            val i = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3")
            i.putExtra("name", "关于复习")
            i.putExtra("type", "2")
            startActivity(i)
            findViewById<LottieAnimationView>(R.id.tv_right1).cancelAnimation()
            findViewById<LottieAnimationView>(R.id.tv_right1).progress = 0f
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<ImageView>(R.id.tv_right2).setOnClickListener { view ->
            val hashMap: HashMap<String, String> = HashMap()
            // isCollect stays false until getWordState answers, so an early tap always sends a
            // collect request. An unknown state (a failed query) is queried again instead.
            if (isCollect == null) {
                getWordState(key, wordClassifyKey)
                return@setOnClickListener
            }
            hashMap["flag"] = if (isCollect == true) "3" else "1"
            //1是收藏，3是取消收藏
            hashMap["wordClassifyKey"] = wordClassifyKey
            hashMap["catalogRelationKey"] = key
            beiCiPresenter.userCollect(hashMap)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Asks for confirmation before deleting; the confirm listener shows the progress dialog
        // and reports result 9 for this word with the current fxFlag, and the RememberWordBean
        // reply arrives in onSuccess.
        findViewById<ImageView>(R.id.tv_right3).setOnClickListener { view ->
            XPopup.Builder(this@QjdcfxAct3).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .maxWidth((1.0f * XPopupUtils.getWindowWidth(this@QjdcfxAct3)).toInt())
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。", "取消", "确定", {
                    showDialog()
                    beiCiPresenter.rememberWordResult(wordClassifyKey, key, "9", fxFlag)
                }, {
                }, false, R.layout.xpop_item1)
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<ImageView>(R.id.tv_right4).setOnClickListener { view ->
            val instance8 = Fqjdc8Presenter()
            // Fetches word/userCommentPage for the current key and wordClassifyKey. On success the
            // FqjdcMyBean1's two keys, content and word are copied into id, id1, id2 and id3 of an
            // Ftiku2Bean1 for the comment input popup; failure and no-data answers show nothing.
            instance8.onCreate(object : Fqjdc8View {
                override fun OnFqjdc8Success(which: Int, bean: Any) {
                    bean as FqjdcMyBean1
                    val bean1 = Ftiku2Bean1()
                    bean1.id = bean.wordClassifyKey
                    bean1.id1 = bean.classifyCatalogRelationKey
                    bean1.id2 = bean.content
                    bean1.id3 = bean.word

                    val commentBottomPopup = CommentEditTextBottomPopup21(this@QjdcfxAct3, bean1)
                    { content, isPubToFriends -> }
                    XPopup.Builder(this@QjdcfxAct3)
                        .asCustom(
                            commentBottomPopup
                        ).show()
                }

                override fun OnFqjdc8Fail(msg: String) {

                }

                override fun OnFqjdc8Nodata(bean: String) {
                }

                override fun getIdentifier(): String {
                    return ""
                }
            })
            instance8.get2(
                1,
                BanbenCommonUtilszbiz1.dizhi1_comm + "word/userCommentPage",
                "",
                key,
                wordClassifyKey
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The comment list popup receives fxFlag, which stays empty until the first review word
        // answer sets it.
        findViewById<ImageView>(R.id.tv_right5).setOnClickListener { view ->
            XPopup.Builder(this@QjdcfxAct3)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(CommentPopup2(this@QjdcfxAct3, wordClassifyKey, key, fxFlag))
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<ImageView>(R.id.tv_right6).setVisibility(View.GONE)
        // key and flag are read last, but the listeners above read them only when tapped, so they
        // see these values; getFragment needs both for its first request.
        key = intent.getStringExtra("key") ?: ""
        flag = intent.getStringExtra("flag") ?: ""
        getFragment()
    }

    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * key is sent as the catalog relation key of the current word; it and flag are replaced by the
     * next-word event, while wordClassifyKey stays fixed for the activity's life.
     */
    private var key = ""
    private val wordClassifyKey by lazy {
        intent.getStringExtra("wordClassifyKey") ?: ""
    }
    private var flag = ""
    /**
     * fxFlag comes from each review word answer and is passed on with the delete and comment
     * actions.
     */
    private var fxFlag = ""

    /**
     * Fires the review word request and the collect state query together; their answers may arrive
     * in either order, and each updates only its own part of the screen.
     */
    private fun getFragment() {
        val presenter = FuXiPresenter()
        presenter.onCreate(object : FuXiView {
            override fun onSuccess(obj: Any?) {
                if (obj is UserReviewWordBean) {
                    // The answer is saved before set_fragment runs, so it is already stored when
                    // the new fragment is created.
                    MmkvUtils.getInstance().set_common("QjdcfxAct3", Gson().toJson(obj))
                    fxFlag = obj.fxFlag
                    // questionType 1, 2 or 3 picks the fragment name; any other value leaves the
                    // current fragment on screen and name unchanged.
                    if (obj.word.questionType == "1") {
                        name = "复习-检测1"
                        set_fragment()
                    } else if (obj.word.questionType == "2") {
                        name = "复习-检测2"
                        set_fragment()
                    } else if (obj.word.questionType == "3") {
                        name = "复习-检测3"
                        set_fragment()
                    }
                }
            }

            override fun onFail(msg: String?) {
                ToastUtils.showLong(msg)
            }

            override fun getIdentifier(): String {
                return ""
            }
        })
        presenter.userReviewWord(wordClassifyKey, key, flag)
        getWordState(key, wordClassifyKey)
    }

    /**
     * Label of the question type last loaded; the QjdcDeleteOnRefresh rebuild reuses it.
     */
    var name: String? = null
    /**
     * Removes the current fragment in its own transaction, then replaces the container with the
     * fragment matching name, tagged by its class name and given a bundle with name and
     * wordClassifyKey. Both transactions use commitAllowingStateLoss, so they do not throw when
     * they are reached after onSaveInstanceState, as event and network callbacks can be.
     */
    fun set_fragment() {
        removeFragment()
        val bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putString("wordClassifyKey", wordClassifyKey)
        var fragment: Fragment? = null
        var tag = ""
        if (name == "复习-检测1") {
            fragment = QjdcfxAct3F1.newInstance(bundle)
            tag = QjdcfxAct3F1::class.java.name
            // All three branches set the same white background on rlf54.
            findViewById<RelativeLayout>(R.id.rlf54).background =
                ContextCompat.getDrawable(this@QjdcfxAct3, R.color.skin_color_FFFFFF)
        } else if (name == "复习-检测2") {
            fragment = QjdcfxAct3F2.newInstance(bundle)
            tag = QjdcfxAct3F2::class.java.name
            findViewById<RelativeLayout>(R.id.rlf54).background =
                ContextCompat.getDrawable(this@QjdcfxAct3, R.color.skin_color_FFFFFF)
        } else if (name == "复习-检测3") {
            fragment = QjdcfxAct3F3.newInstance(bundle)
            tag = QjdcfxAct3F3::class.java.name
            findViewById<RelativeLayout>(R.id.rlf54).background =
                ContextCompat.getDrawable(this@QjdcfxAct3, R.color.skin_color_FFFFFF)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_framelayout1, fragment!!, tag)
            .commitAllowingStateLoss()
    }

    /**
     * 移除fragment
     */
    private fun removeFragment() {
        // Any exception while building or committing the removal is printed and swallowed, so
        // set_fragment still goes on to its replace.
        try {
            var fragment: Fragment?
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragment =
                supportFragmentManager.findFragmentById(R.id.container_framelayout1)
            if (fragment != null) {
                fragmentTransaction.remove(fragment)
            }
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queries word/selectWordState for the given word and class; ccState 1 means collected and
     * sets the filled icon, and any other value sets the plain icon and false.
     */
    fun getWordState(wordKey: String, wordClassifyKey: String) {
        val instance4 = Fqjdc4Presenter()
        instance4.onCreate(object : Fqjdc4View {
            override fun OnFqjdc4Success(bean: Any?) {
                val bean1 = bean as FqjdcMyBean4
                isCollect = if (bean1.ccState == "1") {
                    true
                } else {
                    false
                }
                if (isCollect == true) {
                    findViewById<ImageView>(R.id.tv_right2).setImageResource(R.mipmap.icon_qjdc102)
                } else {
                    findViewById<ImageView>(R.id.tv_right2).setImageResource(R.mipmap.icon_qjdc28)
                }
            }

            // A no-data answer only shows its text; isCollect keeps its previous value.
            override fun OnFqjdc4Nodata(bean: String?) {
                ToastUtils.showLong("$bean")
            }

            override fun OnFqjdc4Fail(msg: String?) {
                isCollect = null
                ToastUtils.showLong(msg)
            }

            override fun getIdentifier(): String {
                return ""
            }
        })
        instance4.get1(
            BanbenCommonUtilszbiz1.dizhi1_comm + "word/selectWordState",
            wordKey,
            wordClassifyKey
        )
    }

    /**
     * An XHResults reply re-reads the word state from the server instead of flipping isCollect
     * locally, so the icon follows the stored state after a collect toggle.
     */
    override fun onSuccess(obj: Any) {
        if (obj is XHResults<*>) {
            getWordState(key, wordClassifyKey)
        } else if (obj is RememberWordBean) {
            // Closes the progress dialog opened by the delete confirmation.
            hideDialog()
            val msg7 = EventMsg7(
                "QjdcfxAct3Next",
                obj.fxthisOver,
                obj.fxFlag,
                obj.word.classifyCatalogRelationKey,
                obj.word.word
            )
            // POSTING mode delivers synchronously on this thread, so this activity's own
            // update(EventMsg7) runs before post returns, as do any other registered EventMsg7
            // subscribers.
            EventBus.getDefault().post(msg7)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg7?) {
        if (msg != null) {
            if (msg.name == "QjdcfxAct3Next") {
                when (msg.name1) {
                    "0" -> {
                        // The first listener belongs to 返回列表 and the second to 不再提示. Both end by
                        // posting QjdcfxonRefresh and finishing, but 不再提示 first sends userJcNoTip
                        // with 3 for this wordClassifyKey and finishes only when a UserJcNoTipBean
                        // answer arrives.
                        XPopup.Builder(this@QjdcfxAct3).dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .maxWidth((1.0f * XPopupUtils.getWindowWidth(this@QjdcfxAct3)).toInt())
                            .asConfirm(
                                "提示",
                                "本次所选词汇已全部复习完成，可返回列表继续复习。",
                                "不再提示", "返回列表",
                                {
                                    EventBus.getDefault().post(
                                        EventMsg4("QjdcfxonRefresh", "", 0)
                                    )
                                    finish()
                                }, {
                                    val presenter = BeiCiPresenter()
                                    presenter.onCreate(object : BeiCiView {
                                        override fun onSuccess(obj: Any) {
                                            if (obj is UserJcNoTipBean) {
                                                EventBus.getDefault().post(
                                                    EventMsg4("QjdcfxonRefresh", "", 0)
                                                )
                                                finish()
                                            }
                                        }

                                        // If userJcNoTip fails, only the toast shows and the
                                        // activity stays open.
                                        override fun onFail(msg: String) {
                                            ToastUtils.showLong(msg)
                                        }

                                        override fun getIdentifier(): String {
                                            return ""
                                        }
                                    })
                                    presenter.userJcNoTip(
                                        wordClassifyKey,
                                        "3"
                                    )
                                }, false, R.layout.xpop_item1
                            )
                            .show()
                    }
                    "1" -> {
                        // Loading the next word reuses getFragment, which also refreshes the
                        // collect icon for the new key.
                        key = msg.name3
                        flag = msg.name2
                        getFragment()
                    }
                    "2" -> {
                        EventBus.getDefault().post(
                            EventMsg4("QjdcfxonRefresh", "", 0)
                        )
                        finish()
                    }
                }
            }
        }
    }

    private val first_pos = 1
    private val conut_pos = 30
    private val max_progress = 30
    /**
     * Failure replies from beiCiPresenter only close the progress dialog; no message is shown.
     */
    override fun onFail(msg: String) {
        hideDialog()
    }

    override fun getIdentifier(): String {
        return ""
    }

}
