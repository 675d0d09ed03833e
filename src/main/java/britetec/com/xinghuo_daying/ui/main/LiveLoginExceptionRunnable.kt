/*
 * Shows a live login exception's message as a long toast on the UI thread, or skips it if the
 * fragment has no context.
 */
package britetec.com.xinghuo_daying.ui.main

import android.widget.Toast
import com.bokecc.sdk.mobile.live.Exception.DWLiveException

class LiveLoginExceptionRunnable internal constructor(private val fragment: GradeFragment2, private val e: DWLiveException?) : Runnable {
    override fun run() {
        Toast.makeText(fragment.context ?: return, e?.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
