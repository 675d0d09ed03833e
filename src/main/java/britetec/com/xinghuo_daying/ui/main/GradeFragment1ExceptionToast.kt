/*
 * Shows a long toast with the live SDK exception's localized message; requireContext throws if the
 * fragment is detached when this runs.
 */
package britetec.com.xinghuo_daying.ui.main

import android.widget.Toast

import com.bokecc.sdk.mobile.live.Exception.DWLiveException

class GradeFragment1ExceptionToast(
    private val fragment: GradeFragment1,
    private val e: DWLiveException?
) : Runnable {
    override fun run() {
        Toast.makeText(fragment.requireContext(), e?.localizedMessage, Toast.LENGTH_LONG)
            .show()
    }
}
