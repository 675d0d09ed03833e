/*
 * Each call builds a new Handler on the main looper, so anything posted to it runs on the UI
 * thread.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Handler
import android.os.Looper

internal object MainThreadHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
