/*
 * Runs the goods live room screen. configView sets the title from the intent and opens the coupon
 * dialog when the room's coupon is tapped. getCoupon claims a coupon once the user is logged in,
 * and onRefresh redraws a claimed coupon in the room and the dialog. saSensors sends the claim
 * event, and onDestroy stops the CC live player. allCoupon and coupon are public mutable fields
 * that nothing here assigns, and both dialogs are created lazily on first use.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.widget.TextView
import com.bokecc.sdk.mobile.live.DWLive
import com.example.libxhnet.oldapi.bean.Coupon
import com.pelvivel.appcommon.base.LifeActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.cc.CouponExchangeRequest
import britetec.com.xinghuo_daying2.ui.cc.CouponListDialogDismiss
import britetec.com.xinghuo_daying2.ui.cc.CouponListDialogItemClick
import britetec.com.xinghuo_daying2.ui.cc.livegoods.LiveGoodsCouponDialog
import britetec.com.xinghuo_daying2.ui.cc.livegoods.LiveGoodsRoomLayout
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

/**
 * 带货直播: the CC goods live room, opened after a successful goods-live login (GoodsLiveCCLoginListener) with its
 * "title". The room layout (R.id.live_room_layout) shows the coupon handed out to everyone (allCoupon), the chat bar
 * (R.id.live_goods_chat) the number of goods; the coupon dialog (liveGoodsCouponDialog) claims a coupon with
 * exchangeCoupon, after which the coupon shows as claimed.
 */
class GoodsLiveActivity : LifeActivity<NetLessonsPresenter>() {
    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_goods_live

    /** 发给全场的券 */
    var allCoupon: Coupon? = null

    /** 发给当前用户的券 */
    var coupon: Coupon? = null

    /** 功能区（签到、投票）最小化时是否是投票 */
    var isVote = false

    /**
     * Built once, on first use. Its item clicks go to a CouponListDialogItemClick bound to this
     * activity, and its dismissals go to the CouponListDialogDismiss object.
     */
    val liveGoodsCouponDialog by lazy { LiveGoodsCouponDialog(this, CouponListDialogItemClick(this), CouponListDialogDismiss) }

    /** 已领过的券再次领取时的说明 */
    val stateDescriptionDialog by lazy { StateDescriptionDialog(this, "您已领取过该优惠券") }

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_goods_live_title).text = intent.getStringExtra("title") ?: ""
        // A tap does nothing while allCoupon is null. The dialog is shown first and then filled by
        // setCoupon.
        findViewById<LiveGoodsRoomLayout>(R.id.live_room_layout).setOnCouponClick {
            allCoupon?.let {
                liveGoodsCouponDialog.show()
                liveGoodsCouponDialog.setCoupon(it)
            }
        }
    }

    /** 领券：登录后按券的 key 领取 */
    fun getCoupon(item: Coupon) {
        isLogin {
            // CouponExchangeRequest is built and invoked only when isLogin runs the block, with a
            // new request for each claim.
            CouponExchangeRequest(this).invoke(item)
        }
    }

    /** 领取后：房间和弹窗里的券按新的领取状态显示 */
    fun onRefresh(item: Coupon) {
        // Identity check: the room layout redraws the coupon as claimed (true) only when the item
        // is the very instance held in allCoupon. The dialog is refreshed in every case.
        if (item === allCoupon) {
            findViewById<LiveGoodsRoomLayout>(R.id.live_room_layout).setCoupon(item, true)
        }
        liveGoodsCouponDialog.setCoupon(item)
    }

    fun saSensors(item: Coupon) {
        try {
            val sb = JSONObject()
            sb.put("coupon_id", item.key)
            sb.put("coupon_name", item.name)
            // Threshold text: a null, empty or "0" order limit becomes 不限制. For example, "0" sends
            // 不限制 while "100" sends "100".
            sb.put("coupon_threshold",
                if (item.orderAmountLimit.isNullOrEmpty() || item.orderAmountLimit == "0") "不限制" else item.orderAmountLimit!!)
            sb.put("coupon_amount", item.facevalue)
            // Validity is startTime and endTime joined by a dash.
            sb.put("coupon_validity", item.startTime + "-" + item.endTime)
            sb.put("receiving_location", "直播间")
            sb.put("receiving_method", "手动领取")
            sb.put("coupon_notes", item.remarks)
            // Any Exception from building the JSON or from tracking is caught and ignored, so the
            // event is simply not sent.
            SensorsDataAPI.sharedInstance().track("collect_selected_coupons", sb)
        } catch (p: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared DWLive instance after the activity's own teardown, so the room's stream
        // ends with the screen.
        DWLive.getInstance().stop()
    }
}
