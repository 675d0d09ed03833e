/*
 * Demo menu screen: each of two buttons opens another screen through an implicit intent whose
 * action is the app's package name plus a fixed suffix, then reports the tap to the analytics
 * auto-track helper.
 */
package com.pelvivel.libglide47;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.libbase.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class GlideMainActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the tv1 and tv2 ids come from the libbase module's R.
        setContentView(R.layout.activity_demo_main);
        findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no activity declares this action, startActivity throws
                // ActivityNotFoundException and the tracking call below is skipped.
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.GlideMainActivityalluse"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.GlideMainActivityjiugongge"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
