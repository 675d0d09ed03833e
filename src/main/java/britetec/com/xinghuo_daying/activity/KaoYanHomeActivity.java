package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;

import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying2.ui.kaoyannew1.KaoYanNewActIndex1;

/**
 * The earlier version's kaoyan (level "03") home, which the tabs open when the user switches to
 * kaoyan. The program's kaoyan home is KaoYanNewActIndex1: this hands on to it, as HomeActivity
 * hands on to MainActivity.
 */
public class KaoYanHomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, KaoYanNewActIndex1.class));
        finish();
    }
}
