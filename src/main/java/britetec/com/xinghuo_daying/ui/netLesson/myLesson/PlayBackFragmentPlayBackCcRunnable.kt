/*
 * Runnable that shows a replay-login exception's message as a long toast; the replay login
 * listener posts it through runOnUiThread.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import android.widget.Toast

import com.bokecc.sdk.mobile.live.Exception.DWLiveException

class PlayBackFragmentPlayBackCcRunnable(private val fragment: PlayBackFragment,
                                        private val e: DWLiveException?): Runnable {
    override fun run() {
        // A null exception yields a null message.
        Toast.makeText(fragment.requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show()
    }

}
