/*
 * Shows a live exception's message as a long toast using the fragment's context, wrapped as a
 * Runnable so the caller can post it.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import android.widget.Toast

import com.bokecc.sdk.mobile.live.Exception.DWLiveException

class PlayBackFragmentLiveCcRunnable(private val fragment: PlayBackFragment,
                                     private val e: DWLiveException?) : Runnable {
    override fun run() {
        // A null exception gives a null message, and requireContext throws if the fragment is
        // detached.
        Toast.makeText(fragment.requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show()
    }

}
