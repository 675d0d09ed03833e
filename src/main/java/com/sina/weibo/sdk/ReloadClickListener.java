/*
 * Click listener for a WebActivity that swaps the error view for the web view, reloads the page
 * and then records the click.
 */
package com.sina.weibo.sdk;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sina.weibo.sdk.web.WebActivity;

public final class ReloadClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public ReloadClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(View view) {
        WebActivity webActivity = this.activity;
        // The error view is hidden and the page shown again before the reload starts.
        webActivity.errorView.setVisibility(View.GONE);
        webActivity.webView.setVisibility(View.VISIBLE);
        this.activity.webView.reload();
        // Tracking runs last, so if any of the view calls above throws, the click is not recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
