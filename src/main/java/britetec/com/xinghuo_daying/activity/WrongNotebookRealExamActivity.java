package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.MyWrongSubjectListHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 真题错题本 (written from the wrong-notebook links of MyBoughtPaperActivity and RealExamCategoryActivity and
 * MyWrongSubjectListHttp's real-exam wrong list): how many real-exam questions the user answered wrongly.
 */
public class WrongNotebookRealExamActivity extends BaseActivity {

    private MyWrongSubjectListHttp http = new MyWrongSubjectListHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        if (LoginUtil.checkLogin(this, true)) {
            http.requestExamWrongList();
            showProgress(true);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 2) {
            int count = http.getWrongSubjetRealExamList() == null ? 0 : http.getWrongSubjetRealExamList().size();
            ((TextView) findViewById(R.id.tvSummary)).setText(count == 0 ? "暂无错题" : "共 " + count + " 道错题");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("错题本");
    }
}
