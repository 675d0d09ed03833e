/*
 * Shows or hides the content-level section for a grade. A non-empty list makes the label and list
 * visible and fills the content adapter, and an empty list hides both.
 */
package britetec.com.xinghuo_daying.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.Level

import britetec.com.xinghuo_daying.R

internal class GradeLevelsHandler(private val mainFragment: MainFragment) : Function1<List<Level>, Unit> {

    override fun invoke(list: List<Level>) {
        if (list.isNotEmpty()) {
            mainFragment.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            mainFragment.findViewById<RecyclerView>(R.id.rlv_content).visibility = View.VISIBLE
            mainFragment.contentAdapter.setData(list)
        } else {
            mainFragment.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            mainFragment.findViewById<RecyclerView>(R.id.rlv_content).visibility = View.GONE
        }
    }
}
