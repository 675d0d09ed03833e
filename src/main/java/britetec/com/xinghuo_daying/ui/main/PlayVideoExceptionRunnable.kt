/*
 * Runnable that ReplayLoginListener.onException posts to the UI thread to show the replay login
 * error as a long toast.
 */
package britetec.com.xinghuo_daying.ui.main

import android.widget.Toast

import com.bokecc.sdk.mobile.live.Exception.DWLiveException

class PlayVideoExceptionRunnable(private val fragment: BookStoreFragment, private val e: DWLiveException?, ) : Runnable {
    override fun run() {
        Toast.makeText(fragment.requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
