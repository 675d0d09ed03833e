/*
 * Handles the scan button by sending a tracking event, then calling the fragment's saoma_new1.
 */
package com.talviria.appxhshouye

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

internal class GradeFragment4HandleScanAction(private val fragment: GradeFragment4) :
    Function0<Unit> {

    override fun invoke() {
        // Any exception from tracking is swallowed, so the scan still starts.
        try {
            SensorsDataAPI.sharedInstance()
                .track("click_code_scanning_button")
        } catch (e: Exception) {
            // Tracking failures are ignored.
        }
        fragment.saoma_new1()
    }
}
