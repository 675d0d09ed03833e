/*
 * Forwards WeChat open-business-view results to EventBus subscribers as a "WXPayonResp2" message
 * carrying the error code, then closes; all other response types go to the inherited handler.
 */
package britetec.com.xinghuo_daying.wxapi

import com.example.libxhnet.EventMsg
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.umeng.socialize.weixin.view.WXCallbackActivity
import org.greenrobot.eventbus.EventBus

class  WXEntryActivity : WXCallbackActivity() {
    override fun onResp(resp: BaseResp) {
        // 26: response of the WeChat open-business-view (payment) request
        if (resp.type == 26){
            val openBusinessViewResp = resp as? WXOpenBusinessView.Resp
            openBusinessViewResp?.run {
                EventBus.getDefault().post(EventMsg("WXPayonResp2",errCode))
            }
            // The activity finishes even when the cast fails and nothing is posted.
            finish()
        }else{
            super.onResp(resp)
        }
    }
}
