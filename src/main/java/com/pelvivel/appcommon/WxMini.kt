/*
 * Opens WeChat mini programs and the merchant transfer view through the WeChat Open SDK. Every
 * mini-program entry point builds a page path and funnels into the three-argument goWxMini. That
 * method creates an IWXAPI with the app id stored under "WX_APPID" in SPUtils, stops with a toast
 * if WeChat is not installed, and sends a WXLaunchMiniProgram request. goWxMini_pay creates its
 * own IWXAPI the same way but sends a WXOpenBusinessView request instead.
 */
package com.pelvivel.appcommon

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.pelvivel.libutils.app.BaseApp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder

/**
 *    desc   :跳转微信小程序
 */
class WxMini {

    companion object {

        /**
         * 跳转小程序
         *
         * @param id 小程序id
         */
        fun goWxMini(context: Context,id : String){
            // An empty path makes the three-argument overload leave req.path unset.
            goWxMini(context, id, "")
        }

        /**
         * @param path 小程序打开的页面
         */
        fun goWxMini(context: Context,id : String,path : String){
            Log.e("WxMini","goWxMini id="+id+" path="+path)
            var iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, SPUtils.getInstance().getString("WX_APPID"))
            if (!iwxapi.isWXAppInstalled()){
                Toast.makeText(context,"跳转小程序需安装微信客户端",Toast.LENGTH_LONG).show()
                return
            }
            var req = WXLaunchMiniProgram.Req()
            req.userName = id
            if (!TextUtils.isEmpty(path)){
                req.path = path
            }
            // WeChat is brought forward with openWXApp before the launch request is sent.
            iwxapi.openWXApp()
            iwxapi.sendReq(req);
        }

        /**
         * 跳转小程序直播间：打开小程序 applet 中的直播组件页面 roomId，customParams 作为自定义参数（URL 编码）带过去。
         */
        fun goWxMini2(applet: String, roomId: String, customParams: String) {
            // The room id is appended as given, while customParams is URL-encoded with UTF-8, so
            // "a b" becomes "a+b". The request uses BaseApp.get() as its context because this
            // method takes none.
            var path = "plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?room_id=" + roomId
            if (!TextUtils.isEmpty(customParams)) {
                path += "&custom_params=" + URLEncoder.encode(customParams, "utf-8")
            }
            goWxMini(BaseApp.get(), applet, path)
        }

        /**
         * 跳转小程序-H5页面
         * 路径格式'pages/addWx/addWx?webUrl=***&phone=***'，webUrl经过URL编码
         *
         * @param webUrl H5页面链接
         */
        fun goWxMiniH5(context: Context, webUrl: String, phone: String) {
            var path = "pages/addWx/addWx"
            path += "?webUrl=${URLEncoder.encode(webUrl, "utf-8")}"
            path += "&phone=${phone}"
            goWxMini(context, "gh_placeholder", path)
        }

        /**
         * 跳转小程序，打开'客服二维码'
         * 路径格式'pages/addWx/addWx?qrCode={qrCodeUrl}&phone={phone}&background={bgUrl}'
         *
         * @param qrCodeUrl 二维码地址
         * @param bgUrl 背景图地址
         */
        fun goWxMiniQrCode(context: Context, qrCodeUrl: String, bgUrl: String, phone: String) {
            // None of qrCodeUrl, phone or bgUrl is encoded here, unlike webUrl in goWxMiniH5, so
            // each value is appended to the path exactly as passed.
            var path = "pages/addWx/addWx"
            path += "?qrCode=${qrCodeUrl}"
            path += "&phone=${phone}"
            path += "&background=${bgUrl}"
            goWxMini(context, "gh_placeholder", path)
        }

        /**
         * 唤起微信商家转账
         *
         * @param mchId       商户号
         * @param packageInfo 支付详情
         */
        fun goWxMini_pay(context: Context, mchId: String, packageInfo: String) {
            val iwxapi = WXAPIFactory.createWXAPI(context, SPUtils.getInstance().getString("WX_APPID"))
            if (!iwxapi.isWXAppInstalled) {
                Toast.makeText(context, "跳转小程序需安装微信客户端", Toast.LENGTH_LONG).show()
                return
            }
            // If the installed WeChat reports a supported API level below this threshold, the
            // method returns without sending anything and gives no feedback.
            if (iwxapi.wxAppSupportAPI >= 671100211) {
                val launchMiniProReq = WXOpenBusinessView.Req()
                launchMiniProReq.businessType = "requestMerchantTransfer" // 固定值，必传。
                // The query joins mchId, the stored WX_APPID and packageInfo as key=value pairs
                // separated by "&", with no encoding applied to any of them.
                launchMiniProReq.query =
                    "mchId=" + mchId +
                            "&appId=" + SPUtils.getInstance().getString("WX_APPID") +
                            "&package=" + packageInfo//根据商户实际情况传入参数。
                iwxapi.sendReq(launchMiniProReq)
            }
        }
    }
}
