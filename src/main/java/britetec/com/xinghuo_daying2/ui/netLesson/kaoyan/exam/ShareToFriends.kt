/*
 * Shares a report page to the chosen SHARE_MEDIA through ShareUtils with fixed title and
 * description text. It passes a callback that closes the dialog through ShareDismiss.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA

internal class ShareToFriends(val activity: KaoyanEvaluationActivity) : (SHARE_MEDIA, ShareDialog) -> Unit {
    override fun invoke(it: SHARE_MEDIA, d: ShareDialog) {
        // The link is WEB_BASE_URL plus reportSharePage, with the stored user's id and the
        // activity's userPractiseKey, evalKey and paperKey joined as query values.
        ShareUtils.share(activity, it, "我发现了一个提分利器APP，自我测评学情诊断，四六级有效提分！", "专业让学习简单", WEB_BASE_URL + "reportSharePage?userKey=" + SpUtil.getUser().userId + "&userPractiseKey=" + activity.userPractiseKey + "&evalKey=" + activity.leveEval.evalKey + "&paperKey=" + activity.leveEval.paperKey + "&appKey=YOUR_APP_KEY") { ShareDismiss(d)() }
    }
}
