package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import android.widget.Toast

import com.bokecc.sdk.mobile.live.Exception.DWLiveException

/**
 * Shows the live login error as a toast; posted to the UI thread.
 */
class LiveCcExceptionRunnable(private val fragment: PlayBackListFragment, val e: DWLiveException?) : Runnable {
    /**
     * The message is null when e is null; requireContext throws if the fragment is already
     * detached.
     */
    override fun run() {
        Toast.makeText(fragment.requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
