package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.MyWrongSubjectListHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 真题错题本 (opened from the wrong-notebook links of MyBoughtPaperActivity and RealExamCategoryActivity;
 * MyWrongSubjectListHttp's real-exam wrong list): how many real-exam questions the user answered wrongly.
 */
public class WrongNotebookRealExamActivity extends BaseActivity {

    protected final MyWrongSubjectListHttp http = new MyWrongSubjectListHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        if (LoginUtil.checkLogin(this, true)) {
            requestWrongList();
            showProgress(true);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        int count = wrongCount(requestCode);
        if (count >= 0) {
            ((TextView) findViewById(R.id.tvSummary)).setText(count == 0 ? "暂无错题" : "共 " + count + " 道错题");
        }
    }

    /** Asks for this notebook's wrong list. */
    protected void requestWrongList() {
        http.requestExamWrongList();
    }

    /** The number of wrong questions the answer to requestCode holds, or -1 when it is not this notebook's list. */
    protected int wrongCount(int requestCode) {
        if (requestCode != 2) {
            return -1;
        }
        return http.getWrongSubjetRealExamList() == null ? 0 : http.getWrongSubjetRealExamList().size();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("错题本");
    }
}
