/*
 * Forwards a raw ResponseBody to the stored function; no parsing happens here.
 */
package britetec.com.xinghuo_daying.base

import okhttp3.ResponseBody

internal class LoadingPatchOnNext(val function: (ResponseBody) -> Unit): (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        function(body)
    }
}
