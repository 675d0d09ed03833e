/*
 * Opens a WeChat mini program by id and optional page path through the WeChat open SDK, or shows a
 * toast and stops if WeChat isn't installed.
 */
package britetec.com.xinghuo_daying.utlis

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxMini {
    companion object{
        //跳转小程序
        @JvmOverloads
        fun goWxMini(context: Context, id: String, path: String = "") {
            val iwxapi = WXAPIFactory.createWXAPI(
                    context,
                    "YOUR_WX_APP_ID")
            val isPaySupported = iwxapi.isWXAppInstalled
            if (!isPaySupported) {
                Toast.makeText(context, "跳转小程序需安装微信客户端", Toast.LENGTH_LONG).show()
                return
            }
            val req = WXLaunchMiniProgram.Req()
            req.userName = id
            // An empty path, the default, leaves req.path unset.
            if (!TextUtils.isEmpty(path)) req.path = path
            iwxapi.openWXApp()
            iwxapi.sendReq(req)
        }
    }
}
