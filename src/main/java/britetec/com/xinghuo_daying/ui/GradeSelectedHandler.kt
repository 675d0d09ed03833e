/*
 * Records the chosen grade and resets the content level to a new empty Level. Only grades flagged
 * isAdd fetch their levels through the presenter into GradeLevelsHandler, and other grades hide
 * the content section at once.
 */
package britetec.com.xinghuo_daying.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.Level

import britetec.com.xinghuo_daying.R

internal class GradeSelectedHandler(private val mainFragment: MainFragment) : Function1<Level, Unit> {

    override fun invoke(it: Level) {
        mainFragment.gradeBean = it
        mainFragment.contentBean = Level()
        if (it.isAdd) {
            mainFragment.presenter.getLevelByGrade(it.key, GradeLevelsHandler(mainFragment))
        } else {
            mainFragment.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            mainFragment.findViewById<RecyclerView>(R.id.rlv_content).visibility = View.GONE
        }
    }
}
