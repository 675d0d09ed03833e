/*
 * Takes an order from confirmation to a payment result. toPay1 records analytics, asks the
 * presenter to pay the order and passes the returned fields to Alipay or WeChat depending on
 * payType. The Alipay result is read in aliPay: status 9000 fetches goods info and goes to
 * pay_success, and anything else goes to pay_fail. order_pay_wx takes the WeChat success path the
 * same way, without waiting for a status. The class holds no state, and saProperty builds the
 * shared Sensors properties that the tracking helpers add to.
 */
package com.pelvivel.appcommon.jiekou

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.webviews.ProductBean2
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class Pay2Detail {


    fun toPay1(
        activity: Activity,
        presenter: BasePresenter,
        orderDetail: ProductBean2,
        assembleKey: String,
        lessonKey: String,
        fromType:String=""
    ) {

        //f.1.埋点
        val property = saProperty(orderDetail)
        // Tracking failures are caught and ignored so that analytics can never stop the payment
        // from starting.
        try {
            SensorsDataAPI.sharedInstance().track("confirm_payment", property)
            SensorsDataAPI.sharedInstance().track("ButtonClick_ConfirmPayment",property)
        }catch (e:Exception){

        }

        //免费领取标记重置为false
        MmkvUtils.getInstance().set_xiancheng("订单_免费领取",false)

        //f.2.去支付
        val body = mutableMapOf(
            "orderId" to orderDetail.key,
            "type" to orderDetail.payType,
            "assembleKey" to assembleKey
        )
            // The three order numbers come straight from orderDetail and are sent alongside
            // orderId, type and assembleKey.
            body.put("mainOrderNumber",orderDetail.mainOrderNumber)
            body.put("dpOrderNumber",orderDetail.dpOrderNumber)
            body.put("unifyOrderNumber",orderDetail.unifyOrderNumber)
        // The callback gets the server's payment fields as a string map. Only payType "1" goes to
        // Alipay, and every other value goes to WeChat.
        presenter.payOrder1(body) {
            //f.3.吊起支付
            if ("1" == orderDetail.payType) {
                // A missing "sign" is passed on as an empty string rather than stopping here.
                aliPay(activity, presenter, it["sign"] ?: "", orderDetail, assembleKey, lessonKey,fromType=fromType)
            } else {
                weChatPay(it, activity, presenter)
            }
        }
    }


    fun weChatPay(map: Map<String, String>, activity: Activity,presenter: BasePresenter) {
        // The app id used to create the API comes from SPUtils under "WX_APPID". If WeChat is not
        // installed, a toast is shown and nothing is sent.
        val wxapi = WXAPIFactory.createWXAPI(activity, SPUtils.getInstance().getString("WX_APPID"))
        if (!wxapi.isWXAppInstalled) {
            ToastUtils.showLong("微信客户端未安装，请选择其它支付方式")
            return
        }
        val request = PayReq().apply {
            // The app is registered with the server-supplied appid, which may differ from the
            // stored WX_APPID, before the request is filled.
            wxapi.registerApp(map["appid"] ?: "")
            appId = map["appid"] ?: ""
            partnerId = map["partnerid"] ?: ""
            prepayId = map["prepayid"] ?: ""
            packageValue = "Sign=WXPay"
            nonceStr = map["noncestr"] ?: ""
            timeStamp = map["timestamp"] ?: ""
            sign = map["sign"] ?: ""
        }
        // sendReq only launches WeChat, and no result comes back through this method.
        wxapi.sendReq(request)

    }

    fun pay_success(
        name: String,
        activity: Activity,
        sign: String,
        orderDetail: ProductBean2,
        assembleKey: String,
        lessonKey: String,
        fromType: String=""
    ) {
        saPaySuccess(orderDetail, orderDetail.price, orderDetail.payType)
        saPaySucFail(name, "", true)
        // Branches are checked in order: fromType "11", then "22", then payType "999", then the
        // default. For example, fromType "" with payType "2" takes the default branch.
        if (fromType=="11"){
            // The screen is opened by an action string, the app package name plus a fixed suffix,
            // so the target activity must declare that action.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity")
            intent.putExtra("isSetResult",true)
            intent.putExtra("fromType",fromType)
            intent.putExtra("unifyOrderNumber",orderDetail.unifyOrderNumber)
            activity.startActivityForResult(intent, 999)
            // After launching the result screen with request code 999, the current screen is
            // closed with a back press.
            activity.onBackPressed()
        }else if (fromType =="22"){
            // For "22" no screen is opened; only an EventBus message with code 0 is posted.
            EventBus.getDefault().post(EventMsg("cassiePaySuccess",0))
        } else  if(orderDetail.payType=="999"){
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity")
            intent.putExtra("isSetResult",true)
            intent.putExtra("unifyOrderNumber",orderDetail.unifyOrderNumber)
            activity.startActivityForResult(intent, 999)
        }else{
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity")
            intent.putExtra("key", orderDetail.key)
            intent.putExtra("title", orderDetail.title)
            intent.putExtra("ASSEMBLEKEY", assembleKey)
            intent.putExtra("lessonKey", lessonKey)
            intent.putExtra("fromType", fromType)
            intent.putExtra("unifyOrderNumber",orderDetail.unifyOrderNumber)
            activity.startActivity(intent)
            MyLogUtil.e("Pay2Detail_key",orderDetail.key)
            MyLogUtil.e("Pay2Detail_lessonKey",lessonKey)
        }

    }

    fun pay_fail(
        name: String,
        content: String,
        activity: Activity,
        sign: String,
        orderDetail: ProductBean2,
        assembleKey: String,
        lessonKey: String
    ) {
        // Failure is tracked with the content text wrapped in a Throwable so that it ends up as
        // fail_result.
        saClickPay(false, orderDetail, orderDetail.price, orderDetail.payType, Throwable(content))
        saPaySucFail(name, content, false)
        ToastUtils.showLong("支付失败，请重试！")
    }

    fun saPaySucFail(name: String, content: String, is_suc: Boolean) {
        try {
            val property = JSONObject().apply {
                put("Payment_method", name)
                put("Whether_payment_is_successful", is_suc)
                if (content.isNotEmpty()) {
                    put("Reason_failure", content)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Goods fields are joined with commas in list order. For example, goods keys "a" and "b" give
     * "a,b", and an empty goodsList gives empty strings.
     */
    fun saProperty(orderDetail: ProductBean2): JSONObject {
        val property = JSONObject()
        val goodsKeys = ArrayList<String>()
        val goodsNames = ArrayList<String>()
        val privateNames = ArrayList<String>()
        for (good in orderDetail.goodsList) {
            goodsKeys.add(good.goodsKey)
            goodsNames.add(good.goodsName)
            privateNames.add(good.privateName)
        }
        //商品类型：1：图书  2：网课  4：人工批改  7:智能书
        val stype = when (orderDetail.orderType) {
            "1" -> "图书"
            "2" -> "网课"
            "4" -> "人工批改"
            "7" -> "智能书"
            else -> "其他"
        }
        property.put("commodity_type", stype)
        property.put("commodity_id", goodsKeys.joinToString(separator = ","))
        property.put("order_id", orderDetail.orderNumber)
        property.put("commodity_name", goodsNames.joinToString(separator = ","))
        property.put("internal_name_online_course", privateNames.joinToString(separator = ","))

        return property
    }

    fun saClickPay(
        success: Boolean,
        orderDetail: ProductBean2,
        price: String,
        whichPay: String,
        e: Throwable?
    ) {
        try {
            val property = saProperty(orderDetail)
            property.put("payment_amount", price)
            // Only "1" is labelled Alipay; any other value, including an empty string, is labelled
            // WeChat.
            property.put("payment_method", if (whichPay == "1") "支付宝" else "微信")
            property.put("is_succeed", success)
            if (!success) {
                // The failure reason is added only when success is false.
                property.put("fail_result", e?.message)
            }
            // Any exception while building or tracking the event is swallowed, so callers never
            // see tracking errors.
            SensorsDataAPI.sharedInstance().track("buy_result_client", property)
        } catch (e: Exception) {

        }
    }

    /**
     * The third argument is the order's payType string, passed through as whichPay, so "1" is
     * reported as Alipay.
     */
    fun saPaySuccess(orderDetail: ProductBean2, price: String, isAliPay: String) {
        try {
            saClickPay(
                true,
                orderDetail,
                price,
                isAliPay,
                null
            )
            val profile = JSONObject().apply {
                put("is_buy", true)
            }
            // Besides the success event, the user profile is marked with is_buy = true.
            SensorsDataAPI.sharedInstance().profileSet(profile)
        }catch (e:Exception){

        }
    }


    /**
     * 支付宝支付流程
     */
    fun aliPay(
        activity: Activity,
        presenter: BasePresenter,
        sign: String,
        orderDetail: ProductBean2,
        assembleKey: String,
        lessonKey: String,
        fromType: String=""
    ) {
        //f.调用payV2获取支付结果Map<String, String>
        Single.create<Map<String, String>> {
            //第二个参数true表示调用payV2时会显示一个Loading样式的Dialog
            it.onSuccess(PayTask(activity).payV2(sign, true))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // payV2 blocks, so it runs on the io scheduler and its result map is read on the
                // main thread. "9000" is the only status treated as success.
                if (it["resultStatus"] == "9000") {
                    //返回状态码为“9000”表示支付成功
                    presenter.goodsInfoAfterPay(orderDetail.key, orderDetail.unifyOrderNumber) { model ->
                        val type = if (TextUtils.isEmpty(fromType)) model.type else fromType
                        pay_success(
                            "支付宝",
                            activity,
                            "",
                            orderDetail,
                            assembleKey,
                            lessonKey,
                            fromType = type
                        )
                    }
                } else {
                    // The failure text contains the raw resultStatus and memo from the result map.
                    pay_fail(
                        "支付宝",
                        "支付宝resultStatus=" + it["resultStatus"] + ",memo=" + it["memo"],
                        activity,
                        "",
                        orderDetail,
                        assembleKey,
                        lessonKey
                    )
                }
            }
            .doOnError {
                // Exceptions from payV2 are tracked as a failed payment, and their message is
                // shown, or a generic text when there is none.
                saClickPay(false, orderDetail, orderDetail.price, orderDetail.payType, it)
                saPaySucFail("支付宝", it.message ?: "", false)
                ToastUtils.showLong(it.message ?: "支付失败")
            }
            .subscribe({ }, { })
    }


    /**
     *  支付后，信息
     */
    fun order_pay_wx(
        activity: Activity,
        presenter: BasePresenter,
        orderDetail: ProductBean2,
        assembleKey: String,
        lessonKey: String,
        fromType: String
    ) {
        // Mirrors the Alipay success path: goods info is fetched first, and pay_success runs only
        // inside its callback.
        presenter.goodsInfoAfterPay(orderDetail.key, orderDetail.unifyOrderNumber) {
            // For example, fromType "" with a server type of "11" sends pay_success down its first
            // branch.
            val type = if (TextUtils.isEmpty(fromType)) it.type else fromType

            // A new Pay2Detail is created here; since the class keeps no fields, this acts the
            // same as calling on this instance.
            Pay2Detail().pay_success(
                "微信",
                activity,
                "",
                orderDetail,
                assembleKey,
                lessonKey,
                fromType = type
            )
        }

    }

}
