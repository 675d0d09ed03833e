/*
 * Click listener that forwards the click to the activity's backHandler.handleBack and then records
 * it through SensorsDataAutoTrackHelper.
 */
package com.sina.weibo.sdk;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sina.weibo.sdk.web.WebActivity;

public final class BackClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public BackClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.backHandler.handleBack();
        // Tracking runs after the back handling, so if that call throws, the click is not
        // recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
