package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.MyWrongSubjectListHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 新题型听力错题本 (written from NewTypeListenActivity's wrong-notebook button and MyWrongSubjectListHttp's new-type
 * listening wrong list): how many new-type listening questions the user answered wrongly.
 */
public class NewTypeListenWrongNoteBookActivity extends BaseActivity {

    private MyWrongSubjectListHttp http = new MyWrongSubjectListHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        if (LoginUtil.checkLogin(this, true)) {
            http.requestNewTypeListenMyWrong();
            showProgress(true);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 8) {
            int count = http.getNewTypeListenMyWrongSubjetList() == null ? 0 : http.getNewTypeListenMyWrongSubjetList().size();
            ((TextView) findViewById(R.id.tvSummary)).setText(count == 0 ? "暂无错题" : "共 " + count + " 道错题");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("错题本");
    }
}
