/*
 * Shows a long toast with the live SDK exception's localized message, or null text when there is
 * no exception.
 */
package britetec.com.xinghuo_daying.ui.main

import android.widget.Toast

import com.bokecc.sdk.mobile.live.Exception.DWLiveException

class GoLiveExceptionRunnable(private val fragment: BookStoreFragment, private val e: DWLiveException?, ) : Runnable {
    override fun run() {
        Toast.makeText(fragment.requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
