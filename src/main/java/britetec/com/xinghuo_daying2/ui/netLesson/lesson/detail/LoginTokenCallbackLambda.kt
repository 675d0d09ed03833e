/*
 * Answers a bridge request with the user's login data as one comma-joined string.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.util.Log

import com.example.libxhnet.SpUtil
import com.github.lzyzsd.jsbridge.CallBackFunction

internal class LoginTokenCallbackLambda(
    private val callBack: CallBackFunction?
) : Function0<Unit> {
    override fun invoke() {
        Log.d("zhaoyan", "configView: getToken2Login2")
        // The string is token, userId, a fixed number and grade, in that order; orEmpty turns a
        // null field into an empty segment.
        callBack?.onCallBack(SpUtil.user.token.orEmpty() + "," + SpUtil.user.userId.orEmpty() + ",210951669544977408," + SpUtil.userInfo.grade.orEmpty())
        if (callBack != null) {
            // The log line leaves out the token.
            Log.e(
                "BRIDGE-TOKEN",
                SpUtil.user.userId.orEmpty() + ",210951669544977408," + SpUtil.userInfo.grade.orEmpty()
            )
        }
    }
}
