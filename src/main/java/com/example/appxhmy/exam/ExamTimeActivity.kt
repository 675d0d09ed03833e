/*
 * Shows exam countdowns in a list. onCreate styles the status bar and switches to full screen.
 * configView attaches an ExamTimeAdapter to the recycler view, and initData asks the UserPresenter
 * for the exam list and hands it to that adapter.
 */
package com.example.appxhmy.exam

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.example.appxhmy.R
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.UserPresenter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class ExamTimeActivity : LifeActivity<UserPresenter>() {
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    private val adapter by lazy { ExamTimeAdapter() }
    override fun getPresenter(): UserPresenter = UserPresenter(this)
    override fun getLayoutResId(): Int = R.layout.activity_exam_time
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_f5f6f9)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        setFullScreen(true)
        // Bar styling and full-screen mode are applied before the base onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun configView() { findViewById<RecyclerView>(R.id.rv_exam_time).adapter = adapter }

    override fun initData() {
        presenter.getExamList {
            adapter.setData(it)
            // Redraws every row once the new list has been handed over.
            adapter.notifyDataSetChanged()
        }
    }
}
