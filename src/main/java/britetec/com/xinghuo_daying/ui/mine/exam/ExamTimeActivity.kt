/*
 * Shows a full-screen list of exam entries that UserPresenter.getExamList fetches, drawn by
 * ExamTimeAdapter.
 */
package britetec.com.xinghuo_daying.ui.mine.exam

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.mine.user.UserPresenter

class ExamTimeActivity : LifeActivity<UserPresenter>() {
    private val titleText: String by lazy { intent.getStringExtra("title") ?: "" }
    // A new presenter is created on every access
    override fun getPresenter() = UserPresenter(this)
    private val adapter: ExamTimeAdapter by lazy { ExamTimeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour, the hidden navigation bar and full-screen mode are all applied
        // before super.onCreate runs.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_f5f6f9)     //状态栏颜色
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        findViewById<RecyclerView>(R.id.rv_exam_time).adapter = adapter
    }

    override fun initData() {
        presenter.getExamList {
            // setData is followed by an explicit notifyDataSetChanged, so the list redraws with
            // the new entries.
            adapter.setData(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutResId() = R.layout.activity_exam_time
}
