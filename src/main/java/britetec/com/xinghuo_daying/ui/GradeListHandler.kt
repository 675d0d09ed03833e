/*
 * Shows or hides the content header and list depending on whether the fetched Level list has
 * entries. A non-empty list is also given to the activity's contentAdapter.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.Level
import britetec.com.xinghuo_daying.R

internal class GradeListHandler(private val activity: MainActivity) :
    Function1<List<Level>, Unit> {
    override fun invoke(list: List<Level>) {
        if (list.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.rlv_content).visibility = View.VISIBLE
            activity.contentAdapter.data = list
        } else {
            // On an empty list both views are hidden and the adapter keeps its previous data.
            activity.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.rlv_content).visibility = View.GONE
        }
    }
}
