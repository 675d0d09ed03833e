/*
 * Full-screen error notice that closes on a tap anywhere on its root layout or on its OK text.
 */
package britetec.com.xinghuo_daying.ui.start;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public class ErrorActivity extends AppCompatActivity {

    private RelativeLayout content;

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_error);
        content = (RelativeLayout) findViewById(R.id.error_main);
        content.setOnClickListener(view -> finish());
        textView = (TextView) findViewById(R.id.tv_ok);
        textView.setOnClickListener(view -> {
            finish();
        });

    }

}
