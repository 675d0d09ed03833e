/*
 * Reads an entire ResponseBody as GB18030 text and passes the resulting string to the callback.
 */
package britetec.com.xinghuo_daying.base

import java.nio.charset.Charset
import okhttp3.ResponseBody

internal class LrcOnNext(val onNext: (String) -> Unit) : (ResponseBody) -> Unit {
    override fun invoke(responseBody: ResponseBody) {
        responseBody.source().use { source ->
            try {
                // Lyric text is decoded as GB18030
                val lyric = source.readString(Charset.forName("GB18030"))
                onNext(lyric)
            } catch (e: Exception) {
                // On a read or decode failure the callback is skipped and the error is only
                // printed.
                e.printStackTrace()
            }
        }
    }
}
