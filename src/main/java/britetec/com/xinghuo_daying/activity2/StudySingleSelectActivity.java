/*
 * Displays the single-select study layout and nothing more: no views are bound and no input is
 * handled.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import britetec.com.xinghuo_daying.R;

public class StudySingleSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_single_select);
    }
}
