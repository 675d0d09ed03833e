/*
 * A Runnable that shows a long toast with the exception's localized message; a null exception
 * passes null text.
 */
package britetec.com.xinghuo_daying.ui.main

import android.widget.Toast
import com.bokecc.sdk.mobile.live.Exception.DWLiveException

class GradeFragmentLiveErrorToast(private val fragment: GradeFragment2,private val e: DWLiveException?) : Runnable{

    override fun run() {
        Toast.makeText(fragment.requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
