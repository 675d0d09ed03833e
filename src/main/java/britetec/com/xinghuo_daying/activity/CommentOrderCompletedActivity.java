/*
 * Reads "productId" and "podId" once in onCreate. The submit tap rejects empty text, then sends
 * both ids, the trimmed text and the three ratings through PoEvaluateHttp. Request code 0 shows a
 * toast and closes the screen.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.PoEvaluateHttp;

/**
 * 发表评价: the comment on one product of a completed order, with its three scores (MyOrderDetailActivity
 * and CommentListActivity start it with the "productId" and the order line's "podId";
 * PoEvaluateHttp posts it).
 */
public class CommentOrderCompletedActivity extends BaseActivity {

    /**
     * Three independent scores in the order thinking, style, curriculum, the same order they take
     * in the request arguments.
     */
    private RatingBar rbThinking;
    private RatingBar rbStyle;
    private RatingBar rbCurriculum;
    private EditText etContent;
    private TextView tvSubmit;
    private PoEvaluateHttp poEvaluateHttp;
    private String productId;
    private String podId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_order_completed);
        rbThinking = (RatingBar) findViewById(R.id.rbThinking);
        rbStyle = (RatingBar) findViewById(R.id.rbStyle);
        rbCurriculum = (RatingBar) findViewById(R.id.rbCurriculum);
        etContent = (EditText) findViewById(R.id.etContent);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        productId = getIntent().getStringExtra("productId");
        podId = getIntent().getStringExtra("podId");
        poEvaluateHttp = new PoEvaluateHttp(this, this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("发表评价");
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvSubmit) {
            // The text is trimmed first, so text made only of spaces counts as empty and is not
            // sent.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                UiUtil.showShortToast(this, "请输入评价内容");
                return;
            }
            // Ratings are floats cut to whole numbers, so a half star is dropped: 3.5 goes as 3
            // and 0.5 as 0. The last argument is always null here.
            poEvaluateHttp.request(productId, podId, content, (int) rbThinking.getRating(),
                    (int) rbStyle.getRating(), (int) rbCurriculum.getRating(), null);
            showProgress(true);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            UiUtil.showShortToast(this, "评价成功~");
            // Closing returns to the screen that started this one; CommentListActivity reloads its
            // list when it resumes.
            finish();
        }
    }
}
