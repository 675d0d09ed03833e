/*
 * Shows the page for an emptied wrong-word book. onCreate inflates its layout and looks up the
 * count and back labels, and onStart sets the inherited title text to the wrong-word-book label on
 * every start.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

/**
 *  描述: 错词本清空页
 */
public class WrongBookAllOverActivity extends BaseActivity {
    private TextView tv_wrong_num;
    private TextView tv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrongbook_allover);
        tv_wrong_num = (TextView) findViewById(R.id.tv_wrong_num);
        tv_back = (TextView) findViewById(R.id.tv_back);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置title
        title.setText("错词本");

    }
}
