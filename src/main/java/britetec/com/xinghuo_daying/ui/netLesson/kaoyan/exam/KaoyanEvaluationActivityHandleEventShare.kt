/*
 * Shares the evaluation report through the SHARE_MEDIA channel the user picked, with a fixed title
 * and description plus a report link.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.SpUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import britetec.com.xinghuo_daying.WEB_BASE_URL
import com.pelvivel.appcommon.utils.ShareUtils

internal class KaoyanEvaluationActivityHandleEventShare(private val activity: KaoyanEvaluationActivity) : (SHARE_MEDIA) -> Unit {
    override fun invoke(it: SHARE_MEDIA) {
        // The link joins WEB_BASE_URL with the stored user's id, userPractiseKey, and leveEval's
        // evalKey and paperKey, so all of these must be set before sharing.
        ShareUtils.share(activity,
                it,
                "我发现了一个提分利器APP，自我测评学情诊断，四六级有效提分！",
                "专业让学习简单",
                "${WEB_BASE_URL}reportSharePage?userKey=${SpUtil.getUser().userId}&userPractiseKey=${activity.userPractiseKey}&evalKey=${activity.leveEval.evalKey}&paperKey=${activity.leveEval.paperKey}&appKey=YOUR_APP_KEY"
        )
    }
}
