/*
 * Two buttons each start another demo activity on top of this screen: simpleDemo opens
 * UnifiedCustomAdActivity and listDemo opens NativeAdListActivity. The binding is needed only in
 * onCreate, so it stays a local variable.
 */
package com.ads.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.demo.databinding.ActivityNativeAdDemoBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/** Chooser of the native ad demos: a single ad, or ads inside a list. */
public class NativeAdDemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNativeAdDemoBinding binding = ActivityNativeAdDemoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.simpleDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras or flags, and the click is tracked after the start.
                startActivity(new Intent(NativeAdDemoActivity.this, UnifiedCustomAdActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.listDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list demo follows the same pattern.
                startActivity(new Intent(NativeAdDemoActivity.this, NativeAdListActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
