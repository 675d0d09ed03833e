/*
 * Shows a list of common questions fetched through CommonQuestionHttp and lets a logged-in user
 * submit a new question. onCreate starts the list request and shows progress. When
 * onRequestSuccess reports code 0 it attaches QuestionAdapter, which reads the question list from
 * commonQuestionHttp on every call, so the http object is the only holder of the data. Tapping a
 * row opens ProgressWebViewActivity with the question's title, and with its content as the URL.
 * The ask button checks login and non-empty text before calling ask, and code 1 closes the screen
 * with a toast.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.CommonQuestion;
import britetec.com.xinghuo_daying.http.CommonQuestionHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class CommonQuestionActivity extends BaseActivity {
    /** 列表 */
    NoScrollListView lvQuestion;
    /** 输入内容 */
    private EditText etContent;
    /** 提交确认 */
    private TextView askBtn;
    private CommonQuestionHttp commonQuestionHttp;
    private QuestionAdapter adapter;

    /**
     * Builds the views, registers this activity as the ask button's click listener, then starts
     * the question request and shows progress. The list has no adapter until onRequestSuccess
     * reports code 0.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question);
        lvQuestion = (NoScrollListView) findViewById(R.id.lvQuestion);
        //设置分隔线高度
        lvQuestion.setDividerHeight(1);
        etContent = (EditText) findViewById(R.id.etContent);
        askBtn = (TextView) findViewById(R.id.askBtn);
        askBtn.setOnClickListener(this);
        commonQuestionHttp = new CommonQuestionHttp(this, this);
        commonQuestionHttp.request();
        showProgress(true);
        lvQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent intent = new Intent(CommonQuestionActivity.this, ProgressWebViewActivity.class);
                // Both extras come from the same entry of commonQuestionHttp's list, chosen by row
                // position. Rows exist only once the adapter counts a non-null list, so the list
                // is loaded whenever a click can happen.
                intent.putExtra("title", commonQuestionHttp.getCommonQuestions().get(position).getTitle());
                intent.putExtra("url", commonQuestionHttp.getCommonQuestions().get(position).getContent());
                startActivity(intent);
            }
        });
    }

    /**
     * Code 0 attaches a fresh QuestionAdapter over the loaded list; code 1 shows a success toast
     * and closes the screen.
     */
    @Override public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            adapter = new QuestionAdapter();
            lvQuestion.setAdapter(adapter);
        }
        if (requestCode == 1) {
            UiUtil.showLongToast(this, "提交成功");
            finish();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        title.setText("常见问题");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == askBtn) {
            String content = etContent.getText().toString();
            // The login check runs first, so both the empty-content toast and the ask call are
            // reached only when checkLogin returns true. The progress text is shown only after ask
            // has been called.
            if (LoginUtil.checkLogin(this, true)) {
                if (TextUtils.isEmpty(content)) {
                    UiUtil.showLongToast(CommonQuestionActivity.this, "内容不能为空");
                } else {
                    commonQuestionHttp.ask(content);
                    showProgressWithText(true, "正在提交");
                }
            }

        }
    }

    private class QuestionAdapter extends BaseAdapter {
        @Override public int getCount() {
            // A null list yields zero rows, which keeps getView from being called before data
            // exists.
            return commonQuestionHttp.getCommonQuestions() == null ? 0 : commonQuestionHttp.getCommonQuestions().size();
        }

        @Override public Object getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            QuestionViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(CommonQuestionActivity.this, R.layout.item_common_question, null);
                holder = new QuestionViewHolder();

                holder.tvQuestion = (TextView) convertView.findViewById(R.id.tvQuestion);
                convertView.setTag(holder);
            } else {
                holder = (QuestionViewHolder) convertView.getTag();
            }
            CommonQuestion commonQuestion = commonQuestionHttp.getCommonQuestions().get(position);
            holder.tvQuestion.setText(commonQuestion.getTitle());

            return convertView;
        }

        class QuestionViewHolder {
            TextView tvQuestion;
        }
    }

}
