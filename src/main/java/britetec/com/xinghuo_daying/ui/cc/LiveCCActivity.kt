/*
 * Runs the CC live room. configView builds the tag pages, registers the SDK listener, adds the
 * video view and starts the live timer. Teacher pushes come back through onPushPop, which splits
 * the message and lets presenter callbacks show a pop or the floating good card. The card and the
 * goods panel share state: showGoodOrderFragment hides the card while the panel (goodOrderFragment
 * in fl_cc_good_order) covers the room, and closeGoodOrderFragment and closeFramelayout show it
 * again. onDestroy stops the timer, reports the watched time and then stops the player, in that
 * order.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.bokecc.livemodule.live.DWLiveCoreHandler
import com.bokecc.livemodule.live.video.LiveVideoView
import com.bokecc.sdk.mobile.live.DWLive
import com.example.libxhnet.oldapi.bean.PopGoodBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.cc.CCPlayLogManager
import britetec.com.xinghuo_daying2.ui.cc.ReplayFloatingManager
import britetec.com.xinghuo_daying2.ui.cc.LiveCCHorizontalDialogExchange
import britetec.com.xinghuo_daying2.ui.cc.LiveCCInitChatCallback
import britetec.com.xinghuo_daying2.ui.cc.initCCRoomPages
import britetec.com.xinghuo_daying2.ui.cc.LiveCCIdListProvider
import britetec.com.xinghuo_daying2.ui.cc.LiveCCLiveInfoListProvider
import britetec.com.xinghuo_daying2.ui.cc.LiveCCPagerAdapter
import britetec.com.xinghuo_daying2.ui.cc.LiveCCTagListProvider
import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog
import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponVerticalDialog
import britetec.com.xinghuo_daying2.ui.cc.LiveCCImgDialog
import britetec.com.xinghuo_daying2.ui.cc.LiveCCImgDialogAction
import britetec.com.xinghuo_daying2.ui.cc.GoodOrderFragment
import britetec.com.xinghuo_daying2.ui.cc.LiveCCFloatClickBuyCallback
import britetec.com.xinghuo_daying2.ui.cc.LiveCCRoomStatusCallback
import britetec.com.xinghuo_daying2.ui.cc.popup.GoodDetailsPopupWindow
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import kotlin.jvm.internal.Ref

/**
 * 直播: the CC live room, opened after a successful room login with the lesson's "title",
 * "lesson" and "SensorsData" extras. The logged-in room plays in the CC module's video view
 * (fl_cc_video), its time watched recorded by the live timer under the SensorsData's course and
 * lesson, and reported when the room closes; below, its chat and intro tags switch the pages of
 * mLiveInfoList. What the teacher pushes (LiveCCRoomListener)
 * pops up: coupons in the horizontal or vertical coupon dialog, whose "一键领取" claims them, other goods in imgDialog,
 * whose tap opens the good (LiveCCImgDialogAction). A pushed course good ("<good key>|goods") shows in the floating
 * card (goodFloatingView) while its state is "1"; its details open the goods panel (GoodOrderFragment) over the room.
 */
class LiveCCActivity : LifeActivity<NetLessonsPresenter>() {
    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_cc_room_old

    /**
     * The three page lists come lazily from provider objects and are first built when configView
     * hands them to initCCRoomPages.
     */
    val mLiveInfoList by lazy(LiveCCLiveInfoListProvider)
    private val tagList by lazy(LiveCCTagListProvider)
    private val mIdList by lazy(LiveCCIdListProvider)

    /** The lesson's tracking data; the earlier login listeners send it as Serializable. */
    val sensorsData: SensorsData? by lazy {
        // as? gives null when the extra is missing or of another type. The timer and the report
        // then get a null sensorsData instead of a crash.
        intent.getSerializableExtra("SensorsData") as? SensorsData
    }

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_cc_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tv_cc_back).setOnClickListener { onBackPressed() }
        initCCRoomPages(tagList, mIdList, mLiveInfoList, LiveCCPagerAdapter(this))
        // Sends the room's SDK events to LiveCCRoomListener, whose custom messages reach
        // onPushPop, and plays into the player of the CC core handler. The third argument is
        // passed as null.
        DWLive.getInstance().setDWLivePlayParams(LiveCCRoomListener(this), this, null, DWLiveCoreHandler.getInstance().player)
        findViewById<FrameLayout>(R.id.fl_cc_video).addView(LiveVideoView(this))
        // Starts the live timer from zero with the tracking data. onDestroy stops it before
        // reporting.
        ReplayFloatingManager.startLiveTimer(0, 0, sensorsData, "")
    }

    /** 功能区（签到、投票）最小化时是否是投票 */
    var isVote = false

    val horizontalDialog by lazy { LiveCCCouponHorizontalDialog(this, LiveCCHorizontalDialogExchange(this)) }
    val verticalDialog by lazy {
        // The dialog hands back the chosen keys and itself. All keys go in one batch request under
        // "keys", and on success updateCoupon refreshes that same dialog and shows a toast.
        LiveCCCouponVerticalDialog(this) { keys, dialog ->
            presenter.batchExchangeCoupon(mutableMapOf("keys" to keys)) { updateCoupon(dialog) }
        }
    }
    /**
     * The click action is set inside apply, so this@LiveCCActivity names the activity and not the
     * dialog.
     */
    val imgDialog by lazy { LiveCCImgDialog(this).apply { click = LiveCCImgDialogAction(this@LiveCCActivity) } }

    /** 房间根布局（商品浮窗显示在它的窗口上） */
    val mRoot: View by lazy { findViewById<View>(R.id.ll_cc_root) }

    /** 老师推送的商品浮窗：详情打开商品面板，免费的商品直接领取 */
    val goodFloatingView by lazy {
        // Built on first use, with both click handlers attached once here.
        GoodDetailsPopupWindow(this).apply {
            setFloatClick(object : GoodDetailsPopupWindow.FloatClick {
                override fun floatClickDetails(popGoodBean: PopGoodBean) {
                    showGoodOrderFragment("network/network?key=${popGoodBean.netCourseKey}", popGoodBean.netCourseKey)
                }

                override fun floatClickBuy(popGoodBean: PopGoodBean) {
                    // A price that does not parse counts as 0.0 and takes the free path. For
                    // example, "19.9" opens the goods panel, while "0" or "" claims the course for
                    // free after login.
                    if ((popGoodBean.price.toDoubleOrNull() ?: 0.0) > 0.0) {
                        showGoodOrderFragment("network/network?key=${popGoodBean.netCourseKey}", popGoodBean.netCourseKey)
                    } else {
                        isLogin {
                            presenter.freeBuyNetCourse(popGoodBean.netCourseKey, LiveCCFloatClickBuyCallback(this@LiveCCActivity, popGoodBean))
                        }
                    }
                }
            })
            setFloatClick2(object : GoodDetailsPopupWindow.FloatClick2 {
                override fun floatClick2() {
                    // The card's second click only closes the card.
                    dismiss()
                }
            })
        }
    }

    /** 商品面板（网页）：显示时盖在房间的页面上 */
    var goodOrderFragment: GoodOrderFragment? = null

    /** 商品面板滚动时房间视频是否显示在面板上方 */
    var showDetailsVideo = true

    /** 老师推送的弹窗 "<弹窗 key>|<类型>"：查到弹窗后按类型弹出 */
    fun onPushPop(message: String) {
        // The split parts sit in a Ref.ObjectRef so that LiveCCInitChatCallback receives the same
        // holder.
        val split = Ref.ObjectRef<List<String>>()
        split.element = message.split("|")
        // For example, "k1|goods" goes to onPushGood("k1") and "k2|other" asks the presenter for
        // pop k2. A message with no '|' has one part and is ignored.
        if (split.element.size > 1 && split.element[1] == "goods") {
            onPushGood(split.element[0])
        } else if (split.element.size > 1) {
            presenter.getLivePop(split.element[0], LiveCCInitChatCallback(split, this))
        }
    }

    /** 老师推送的商品 "<商品 key>|goods"：查到商品后按其状态显示浮窗 */
    private fun onPushGood(key: String) {
        val goodKey = Ref.ObjectRef<String>()
        goodKey.element = key
        // The key goes to the status callback in a Ref.ObjectRef, together with the activity.
        presenter.getLivePopGood(key, LiveCCRoomStatusCallback(this, goodKey))
    }

    fun showGoodOrderFragment(url: String, lessonKey: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("lessonKey", lessonKey)
        // Each call builds a new fragment, and replace swaps out whatever the container held, so
        // only the latest panel stays. goodOrderFragment keeps it so it can be removed later.
        val fragment = GoodOrderFragment.newInstance(bundle)
        goodOrderFragment = fragment
        findViewById<View>(R.id.fl_cc_good_order).visibility = View.VISIBLE
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved.
        // The change is then not restored with that state.
        supportFragmentManager.beginTransaction().replace(R.id.fl_cc_good_order, fragment).commitAllowingStateLoss()
        // The card is hidden, not dismissed, while the panel covers the room. closeFramelayout
        // makes it visible again.
        if (goodFloatingView.isShowing) {
            goodFloatingView.setPopVisibility(false)
        }
    }

    /** 商品已领取或已购买：关掉显示这门课的浮窗 */
    fun closeGoodFloatingView(lessonKey: String) {
        // Only the card showing this course closes; a card for another course stays up.
        if (goodFloatingView.isShowing && goodFloatingView.netKey == lessonKey) {
            goodFloatingView.dismiss()
        }
    }

    fun closeGoodOrderFragment() {
        // Removes the fragment if there is one and clears the field. closeFramelayout then hides
        // the container and restores the card in either case.
        goodOrderFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        goodOrderFragment = null
        closeFramelayout()
    }

    /**
     * Hides the panel container and shows a card again that showGoodOrderFragment hid. It also
     * works when no fragment is attached.
     */
    fun closeFramelayout() {
        findViewById<View>(R.id.fl_cc_good_order).visibility = View.GONE
        if (goodFloatingView.isShowing) {
            goodFloatingView.setPopVisibility(true)
        }
    }

    fun showDetailsVideo(show: Boolean) {
        // Only stores the flag; no view changes here.
        showDetailsVideo = show
    }

    /** 优惠券领取成功：弹窗里领到的券显示为已领取 */
    fun updateCoupon(dialog: LiveCCCouponHorizontalDialog) {
        // Refreshes the dialog's list first, then shows the toast. The vertical overload below
        // does the same for its dialog type.
        dialog.dataRefresh()
        Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }

    fun updateCoupon(dialog: LiveCCCouponVerticalDialog) {
        dialog.dataRefresh()
        Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer before the report. The report uses the course and lesson ids (empty when
        // sensorsData is null) and the live level key. The DWLive player is stopped last.
        ReplayFloatingManager.stopLiveTimer()
        CCPlayLogManager.report(sensorsData?.course_id ?: "", sensorsData?.period_id ?: "", ReplayFloatingManager.liveLevelKey)
        DWLive.getInstance().stop()
    }
}
