/*
 * Shows a help-and-feedback screen. onCreate fetches a list of common questions through
 * commonQuestionHttp and shows a progress indicator, and onRequestSuccess binds QuestionAdapter
 * when request code 0 arrives. Tapping a row opens ProgressWebViewActivity, passing that
 * question's title and content as the title and url extras. The service phone comes from the init
 * info held by AppHolder; if it is missing, an InitHttp request is sent and request code 4 fills
 * it in later. A menu overlay (rlmenu) opens from the right icon and closes from its background,
 * Cancel, or after dialing.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.CommonQuestion;
import britetec.com.xinghuo_daying.http.CommonQuestionHttp;
import britetec.com.xinghuo_daying.http.InitHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SystemUtils;

public class CommonQuestionActivity2 extends BaseActivity {

    /**
     * Holds the question list; the adapter and the item click listener both read rows from it by
     * position, so they always agree on which question a row shows.
     */
    private CommonQuestionHttp commonQuestionHttp;
    private QuestionAdapter adapter;
    private TextView askBtn;
    NoScrollListView lvQuestion;
    private TextView servePhone;
    private TextView tvDial;
    private RelativeLayout rlmenu;
    private TextView tvCancel;
    private ImageView ivLeftIcon;
    /**
     * Created only when onCreate finds no phone number in the stored init info.
     */
    private InitHttp http;
    private ImageView ivRightText;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question2);
        lvQuestion = (NoScrollListView) findViewById(R.id.lvQuestion);
        askBtn = (TextView) findViewById(R.id.askBtn);
        rlmenu = (RelativeLayout) findViewById(R.id.rlmenu);
        tvDial = (TextView) findViewById(R.id.tvDial);
        ivLeftIcon = (ImageView) findViewById(R.id.ivLeftIcon);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivRightText = (ImageView) findViewById(R.id.ivRightText);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        servePhone = (TextView) findViewById(R.id.servePhone);


        lvQuestion.setDividerHeight(1);
        // The activity itself is the listener for every button, and onClick tells the views apart
        // by comparing references.
        askBtn.setOnClickListener(this);
        tvDial.setOnClickListener(this);
        rlmenu.setOnClickListener(this);
        ivRightText.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivLeftIcon.setOnClickListener(this);
        commonQuestionHttp = new CommonQuestionHttp(this, this);
        // No adapter is attached here; onRequestSuccess attaches one, so the list stays empty
        // until the questions arrive.
        commonQuestionHttp.request();
        showProgress(true);
        lvQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent intent = new Intent(CommonQuestionActivity2.this, ProgressWebViewActivity.class);
                // position indexes straight into the fetched list, the same index getView uses to
                // draw the row's title.
                intent.putExtra("title", commonQuestionHttp.getCommonQuestions().get(position).getTitle());
                intent.putExtra("url", commonQuestionHttp.getCommonQuestions().get(position).getContent());
                startActivity(intent);
            }
        });

        // 客服电话
        try {
            // Any exception in this block, including from the device lookups, is swallowed, and
            // the phone text is left as the layout set it.
            if (AppHolder.getInstance().getInitInfo() != null && !TextUtils.isEmpty(AppHolder.getInstance().
                    getInitInfo().getPhone())) {
                servePhone.setText(AppHolder.getInstance().getInitInfo().getPhone());
            } else {
                http = new InitHttp(this, this);
                //获取初始化数据
                http.requestInitInfo(DeviceUtil.getDeviceIMEI(this), DeviceUtil.getDeviceIMSI(this),
                        DeviceUtil.getLocalVersionCode(this),0);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // A new adapter is built on each code 0 result, so the list redraws from
        // commonQuestionHttp's current data.
        if (requestCode == 0) {
            adapter = new QuestionAdapter();
            lvQuestion.setAdapter(adapter);
        }

        if (requestCode == 1) {
            UiUtil.showLongToast(CommonQuestionActivity2.this, "提交成功");
            finish();
        }

        // Repeats the onCreate phone check, so a missing or empty number leaves the text
        // unchanged.
        if (requestCode == 4 && AppHolder.getInstance().getInitInfo() != null && !TextUtils.isEmpty(AppHolder.getInstance().
                getInitInfo().getPhone())) {
            servePhone.setText(AppHolder.getInstance().getInitInfo().getPhone());
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == askBtn) {
            // checkLogin is called with true; when it returns false, the user gets a toast instead
            // of the feedback screen.
            if (LoginUtil.checkLogin(this, true)){
                Intent intent = new Intent(CommonQuestionActivity2.this, SuggestActivity2.class);
                startActivity(intent);
            }else {
                UiUtil.showShortToast(this, "登录才能反馈");
            }
        }

        if (view == tvDial) {
            try {
                // If getInitInfo() returns null, this call throws inside the try and the catch
                // shows the retry toast; in every case the menu is hidden afterwards.
                if (!TextUtils.isEmpty(AppHolder.getInstance().getInitInfo().getPhone())) {
                    SystemUtils.oneDial(this, AppHolder.getInstance().getInitInfo().
                            getPhone());
                } else {
                    UiUtil.showShortToast(this,"电话号码为空");
                }
            } catch (Exception e) {
                UiUtil.showShortToast(this, "请重试");
            }
            hideMenu();
        }

        // The right icon only opens the menu; rlmenu, tvCancel and tvDial all close it.
        if (view==ivRightText) {
            showMenu();
        }

        if (view==rlmenu) {
            hideMenu();
        }

        if (view==tvCancel) {
            hideMenu();
        }

        if (view==ivLeftIcon) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the title is applied again each time the screen becomes visible.
        tvTitle.setText("帮助与反馈");
    }

    private void showMenu() {
        rlmenu.setVisibility(View.VISIBLE);
    }

    private void hideMenu() {
        rlmenu.setVisibility(View.GONE);
    }

    private class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero rows, so an adapter attached before data arrives shows
            // nothing instead of reading a null list.
            return commonQuestionHttp.getCommonQuestions() == null ? 0 : commonQuestionHttp.
                    getCommonQuestions().size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return null and 0; the click listener and getView read rows
            // from commonQuestionHttp directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            QuestionViewHolder holder;
            // A row is inflated, and its holder stored as the tag, only when there is no view to
            // reuse; reused rows get their holder back from the tag.
            if (view == null) {
                view = View.inflate(CommonQuestionActivity2.this, R.layout.item_common_question, null);
                holder = new QuestionViewHolder();
                holder.tvQuestion = (TextView) view.findViewById(R.id.tvQuestion);
                view.setTag(holder);
            } else {
                holder = (QuestionViewHolder) view.getTag();
            }

            CommonQuestion commonQuestion = commonQuestionHttp.getCommonQuestions().get(i);
            holder.tvQuestion.setText(commonQuestion.getTitle());
            return view;
        }

        class QuestionViewHolder {
            TextView tvQuestion;
        }
    }
}
