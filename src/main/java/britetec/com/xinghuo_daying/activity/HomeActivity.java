package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;

import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying2.ui.MainActivity;

/**
 * The earlier version's home. The program's home is MainActivity: after a sign-in the earlier
 * screens return there.
 */
public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /** The earlier home's tab switch (its tabs' fragments call it): the tabs are MainActivity's, so it opens that one. */
    public void setCurrentTab(int tab) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", String.valueOf(tab));
        startActivity(intent);
    }
}
