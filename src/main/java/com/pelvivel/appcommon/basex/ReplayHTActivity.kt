/*
 * Activity on the activity_no_data layout that does not stay open. As soon as configView runs, it
 * shows a long toast saying the video can no longer be watched and then closes itself.
 */
package com.pelvivel.appcommon.basex

import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReplayHTActivity : BaseActivity() {

    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_no_data
    }

    override fun configView() {
        super.configView()
        Toast.makeText(this, "由于平台升级，本视频无法观看，请移至相关课程重新下载", Toast.LENGTH_LONG).show()
        // Calling onBackPressed right after the toast closes the screen. The toast is not tied to
        // this activity's window, so it stays visible afterwards.
        onBackPressed()
    }

    override fun handleEvent() {
        super.handleEvent()
        // The back arrow closes the screen and records the click, the same as in LiveHTActivity.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
