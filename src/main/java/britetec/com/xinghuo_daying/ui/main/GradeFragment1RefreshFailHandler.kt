/*
 * On a failed refresh, it stops the pull-to-refresh spinner and hides the ll_exam layout; both
 * lookups use view!!, which throws if the view is gone.
 */
package britetec.com.xinghuo_daying.ui.main

import android.view.View
import android.widget.LinearLayout


import britetec.com.xinghuo_daying.R
import com.example.libxhutils.widgets.MySwipeRefreshLayout

internal class GradeFragment1RefreshFailHandler(
    private val fragment: GradeFragment1
) : Function0<Unit> {
    override fun invoke() {
        fragment.view!!.findViewById<MySwipeRefreshLayout>(R.id.srfl).isRefreshing = false
        fragment.view!!.findViewById<LinearLayout>(R.id.ll_exam).visibility = View.GONE
    }
}
