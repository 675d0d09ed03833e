/*
 * Activity that shows the activity_no_data layout and makes its toolbar's back arrow close the
 * screen.
 */
package com.pelvivel.appcommon.basex

import androidx.appcompat.widget.Toolbar
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LiveHTActivity : BaseActivity() {

    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_no_data
    }

    override fun handleEvent() {
        super.handleEvent()
        // The toolbar is looked up in handleEvent, so activity_no_data must contain R.id.toolbar.
        // Each tap goes back and is passed to SensorsDataAutoTrackHelper as a click.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
