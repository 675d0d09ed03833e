/*
 * Shows a tappable text view that starts a scan through ScanManager1 and reports the outcome in a
 * long toast. The scan callback ignores a null Intent and otherwise hands the code and Intent to
 * handlerResult, which treats 0 as success, 1 as error and 2 as cancel.
 */
package com.example.libxhsaoma.new1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.libxhsaoma.R;
import com.pelvivel.libmlkitscanner.callback.act.MNScanCallback;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class MainAct1 extends AppCompatActivity {

    private TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_mian1);
        tv1=findViewById(R.id.tv111);

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ScanManager1.startScan(MainAct1.this, new MNScanCallback() {
                    @Override
                    public void onActivityResult(int code, Intent data) {
                        if (data == null) {
                            return;
                        }

                        handlerResult(code, data);
                    }
                });
                // Runs after startScan returns, so the tap is recorded for click tracking whatever
                // the scan later reports.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Logs a fixed string with one substring replaced and ".mp4" appended, at error level
        // under a fixed tag; it runs on every onCreate, including recreation.
        MyLogUtil.e("dadadadadwd","https://ksvod.media.example/vod/video/english/2023/3/1757799177942248064_t".replace("ksvod", "ksdb")+".mp4");

    }
    private void handlerResult(int code, Intent data) {
        // Codes other than 0, 1 and 2 match no case, so nothing is shown.
        switch (code) {
            case 0:// 扫码成功
                // 获取返回结果
                ArrayList<String> result = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                StringBuilder builder = new StringBuilder();
                // Lines are numbered from 1, so the results A and B give "第1条：A\n第2条：B\n".
                for (int i = 0, len = result.size(); i < len; i++) {
                    builder.append("第" + (i + 1)+"条：");
                    builder.append(result.get(i));
                    builder.append("\n");
                }

                Toast.makeText(this, builder.toString(), Toast.LENGTH_LONG).show();
                break;
            case 1:// 扫码失败
                String errorMsg = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
                break;
            case 2:// 取消扫码
                Toast.makeText(this, "取消扫码", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
