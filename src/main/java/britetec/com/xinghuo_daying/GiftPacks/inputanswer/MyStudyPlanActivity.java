/*
 * Displays one recommended study plan passed in through the intent: HTML content, a comment, and a
 * list of courses, each of which opens a course detail screen when tapped. Tapping the set-plan
 * button shows a confirm dialog, and confirming sends the section and configId through
 * SetManualRecommandHttp. A true code 1 result opens the gift packs main screen for the section
 * and closes both this screen and any open ChooseStudyPlanActivity; a false result only shows a
 * toast.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.lang.reflect.Field;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.GiftPacksMainActivity;
import britetec.com.xinghuo_daying.GiftPacks.adapter.RecCourseAdapter;
import britetec.com.xinghuo_daying.GiftPacks.bean.CourseBean;
import britetec.com.xinghuo_daying.GiftPacks.http.SetManualRecommandHttp;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.NewCourseDetailActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;

public class MyStudyPlanActivity extends BaseActivity {

    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.tv_comment)
    TextView tv_comment;
    @InjectView(R.id.tv_set_sp)
    TextView tv_set_sp;
    @InjectView(R.id.rv_course_list)
    RecyclerView rv_course_list;

    /**
     * Created in onClick, then used by the dialog's confirm handler and by onRequestSuccess, so
     * both rely on the button having been tapped first.
     */
    private SetManualRecommandHttp setManualRecommandHttp;
    private String configId;
    private String section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_study_plan);

        ButterKnife.inject(this);
        // The cast is unchecked; a missing extra gives null, which the adapter receives as is, and
        // the click listener below is then skipped.
        List<CourseBean> courseList = (List<CourseBean>) getIntent().getSerializableExtra("courseList");
        String comment = getIntent().getStringExtra("comment");
        String content = getIntent().getStringExtra("content");
        configId = getIntent().getStringExtra("configId");
        section = getIntent().getStringExtra("section");
        // The plan text carries HTML markup, which is rendered as styled spans rather than shown
        // as tags.
        Spanned spanned = Html.fromHtml(content);
        tv_content.setText(spanned);
        tv_comment.setText(comment);
        tv_set_sp.setOnClickListener(this);
        RecCourseAdapter recCourseAdapter = new RecCourseAdapter(courseList);
        rv_course_list.setLayoutManager(new LinearLayoutManager(MyStudyPlanActivity.this));
        rv_course_list.setAdapter(recCourseAdapter);
        rv_course_list.setNestedScrollingEnabled(false);
        // Rows become clickable only when there is at least one course.
        if (courseList != null && courseList.size() > 0) {
            recCourseAdapter.setOnItemClickListener(new RecCourseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(MyStudyPlanActivity.this, NewCourseDetailActivity.class);
                    // position indexes the same list that was given to the adapter, so it maps
                    // directly to the tapped course.
                    intent.putExtra("courseId", courseList.get(position).getId());
                    intent.putExtra("ivNetClassIcon", courseList.get(position).getNc_img());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Finds a drawable id by field name through reflection on R.drawable; an unknown name or a
     * failed access prints the error and returns 0.
     */
    public int getResourceId(String name) {
        try {
            Class mClass = R.drawable.class;
            Field field = mClass.getField(name);
            // The static field is read with a null receiver, and its value is parsed back from its
            // string form.
            return Integer.parseInt(field.get(null).toString());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("选择学习方案");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == tv_set_sp) {
            showMessageDialog();
            // Built right after the dialog opens, so it exists before any confirm click reaches
            // its handler.
            setManualRecommandHttp = new SetManualRecommandHttp(MyStudyPlanActivity.this, MyStudyPlanActivity.this);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            case 1:
                // Code 1 is the code that SetManualRecommandHttp posts with, and this activity is
                // its result listener.
                boolean dataInfo = setManualRecommandHttp.isDataInfo();
                if (dataInfo) {
                    Intent intent = new Intent(MyStudyPlanActivity.this, GiftPacksMainActivity.class);
                    intent.putExtra("section", section);
                    startActivity(intent);
                    finish();
                    // Also closing the list screen means that going back from the main screen does
                    // not return to plan selection.
                    if (ChooseStudyPlanActivity.instance != null) {
                        ChooseStudyPlanActivity.instance.finish();
                    }
                } else {
                    UiUtil.showShortToast(MyStudyPlanActivity.this, "服务器异常，设置学习方案失败");
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorNumber, String errorMsg) {
        super.onRequestError(requestCode, errorNumber, errorMsg);
    }

    private void showMessageDialog() {
        CustomAlertDialog3 alertDialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {
            @Override
            public void onDialogConfirmClick() {
                // The request is sent only on confirm; cancel just dismisses the dialog.
                setManualRecommandHttp.request(section, configId);
                this.dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                this.dismiss();
            }
        };
        alertDialog.setConfirm("确定");
        alertDialog.setCancel("取消");
        alertDialog.setMessage("确认使用该学习方案吗？");
        alertDialog.show();
    }
}
