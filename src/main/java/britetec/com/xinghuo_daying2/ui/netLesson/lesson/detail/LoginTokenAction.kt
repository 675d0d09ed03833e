/*
 * Answers a bridge call with the user's login data as one comma-separated string: token, user id,
 * a fixed value and grade.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.util.Log
import com.example.libxhnet.SpUtil
import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * 登陆
 */
internal class LoginTokenAction(private val function: CallBackFunction?) : () -> Unit {

    override fun invoke() {
        Log.d("zhaoyan", "configView: getToken2Login2")
        // Missing values become empty strings, so the reply always has four fields.
        function?.onCallBack("${SpUtil.user.token ?: ""},${SpUtil.user.userId ?: ""},210951669544977408,${SpUtil.userInfo.grade ?: ""}")
        if (function != null) {
            Log.e("BRIDGE-TOKEN", "${SpUtil.user.userId ?: ""},210951669544977408,${SpUtil.userInfo.grade ?: ""}")
        }

    }
}
