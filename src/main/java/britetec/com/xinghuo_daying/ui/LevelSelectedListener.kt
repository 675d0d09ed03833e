/*
 * Handles a chosen Level. It stores the level as the main activity's current grade and clears the
 * content choice. Then it either asks the presenter for that grade's levels or hides the content
 * views.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.Level
import britetec.com.xinghuo_daying.R

class LevelSelectedListener(private val activity: MainActivity) : Function1<Level, Unit>{
    override fun invoke(level: Level) {
        activity.gradeBean = level
        // A fresh empty Level drops any content picked under the previous grade.
        activity.contentBean = Level()
        if (level.isAdd) {
            activity.presenter.getLevelByGrade(level.key, LevelsLoadedCallback(activity))
        } else {
            activity.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.rlv_content).visibility = View.GONE
        }
    }
}
