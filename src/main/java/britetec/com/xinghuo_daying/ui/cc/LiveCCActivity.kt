package britetec.com.xinghuo_daying.ui.cc

import android.widget.TextView
import android.widget.Toast
import com.bokecc.livemodule.live.DWLiveCoreHandler
import com.bokecc.sdk.mobile.live.DWLive
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.R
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
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import kotlin.jvm.internal.Ref

/**
 * 直播: the CC live room, opened after a successful room login with the lesson's "title",
 * "lesson", "marquee" and "SensorsData" extras. The room itself plays through the CC SDK; below
 * the title its chat and intro tags switch the pages of mLiveInfoList. What the teacher pushes (LiveCCRoomListener)
 * pops up: coupons in the horizontal or vertical coupon dialog, whose "一键领取" claims them, other goods in imgDialog.
 */
class LiveCCActivity : LifeActivity<NetLessonsPresenter>() {
    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_cc_room_old

    val mLiveInfoList by lazy(LiveCCLiveInfoListProvider)
    private val tagList by lazy(LiveCCTagListProvider)
    private val mIdList by lazy(LiveCCIdListProvider)

    /** The lesson's tracking data; the earlier login listeners send it as Serializable. */
    val sensorsData: SensorsData? by lazy {
        intent.getSerializableExtra("SensorsData") as? SensorsData
    }

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_cc_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tv_cc_back).setOnClickListener { onBackPressed() }
        initCCRoomPages(tagList, mIdList, mLiveInfoList, LiveCCPagerAdapter(this))
        DWLive.getInstance().setDWLivePlayParams(LiveCCRoomListener(this), this, null, DWLiveCoreHandler.getInstance().player)
    }

    /** 功能区（签到、投票）最小化时是否是投票 */
    var isVote = false

    val horizontalDialog by lazy { LiveCCCouponHorizontalDialog(this, LiveCCHorizontalDialogExchange(this)) }
    val verticalDialog by lazy {
        LiveCCCouponVerticalDialog(this) { keys, dialog ->
            presenter.batchExchangeCoupon(mutableMapOf("keys" to keys)) { updateCoupon(dialog) }
        }
    }
    val imgDialog by lazy { LiveCCImgDialog(this) }

    /** 老师推送的弹窗 "<弹窗 key>|<类型>"：查到弹窗后按类型弹出 */
    fun onPushPop(message: String) {
        val split = Ref.ObjectRef<List<String>>()
        split.element = message.split("|")
        if (split.element.size > 1) {
            presenter.getLivePop(split.element[0], LiveCCInitChatCallback(split, this))
        }
    }

    /** 优惠券领取成功：弹窗里领到的券显示为已领取 */
    fun updateCoupon(dialog: LiveCCCouponHorizontalDialog) {
        dialog.dataRefresh()
        Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }

    fun updateCoupon(dialog: LiveCCCouponVerticalDialog) {
        dialog.dataRefresh()
        Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        DWLive.getInstance().stop()
    }
}
