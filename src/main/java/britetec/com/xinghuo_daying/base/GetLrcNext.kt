/*
 * Decodes a raw response body as GB18030 text and passes the string to onNext, or prints the
 * failure and calls onError.
 */
package britetec.com.xinghuo_daying.base

import java.nio.charset.Charset

import okhttp3.ResponseBody

class GetLrcNext(private val onNext: (String) -> Unit, private val onError: () -> Unit) : (ResponseBody) -> Unit {
    override fun invoke(responseBody: ResponseBody) {
        val source = responseBody.source()
        try {
            // Lyric text is decoded as GB18030
            val charset = Charset.forName("GB18030")
            // An exception thrown inside onNext is also caught here, so onError can run even after
            // a result was delivered.
            onNext(source.readString(charset))
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }
}
