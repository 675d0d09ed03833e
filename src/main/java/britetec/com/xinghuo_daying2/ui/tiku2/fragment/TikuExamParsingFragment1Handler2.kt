/*
 * Supplies a Handler bound to the main looper, so work posted to it runs on the UI thread; each
 * call creates a new Handler.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Handler
import android.os.Looper

internal object TikuExamParsingFragment1Handler2 : Function0<Handler> {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
}
