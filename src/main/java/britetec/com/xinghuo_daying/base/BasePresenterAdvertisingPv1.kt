/*
 * Error filter: an ApiException keeps its message only if it equals one of three listed messages;
 * any other message becomes "忽略".
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.ApiException

private object BasePresenterAdvertisingPv1 : (ApiException) -> Unit {

    override fun invoke(it: ApiException) {
        if (it.message != "网络异常，请稍后再试"
            && it.message != "无法连接到服务器"
            && it.message != "连接超时"
        ) {
            it.message = "忽略"
        }
    }
}
