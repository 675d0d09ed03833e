/*
 * Runs when a home refresh fails: it stops the refresh spinner and hides the exam section.
 */
package britetec.com.xinghuo_daying.ui.main

import android.view.View
import android.widget.LinearLayout
import britetec.com.xinghuo_daying.R
import com.example.libxhutils.widgets.MySwipeRefreshLayout

internal class GradeFragmentRefreshFailed(private val fragment: GradeFragment2) : Function0<kotlin.Unit>{

    override fun invoke(): kotlin.Unit {
        fragment.view!!.findViewById<MySwipeRefreshLayout>(R.id.srfl).isRefreshing = false
        // GONE also removes the section's space from the layout, unlike INVISIBLE.
        fragment.view!!.findViewById<LinearLayout>(R.id.ll_exam).visibility = View.GONE
        return kotlin.Unit
    }
}
