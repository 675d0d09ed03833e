/*
 * Shows one study plan's HTML description and its recommended courses, and lets the user adopt the
 * plan. The plan id arrives as the "id" extra. initData loads the plan's detail through
 * MyStudyPlanPresenter, and onStudyPlanDetail fills in the text and the course list. The save
 * button checks that the id is not empty, then opens a confirm dialog whose confirm sends the id
 * to submitStudyPlan. On success, onSubmitStudyPlan routes to the gift main screen and closes both
 * this screen and any open plan chooser.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.prinoro.apt.Extra;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityMyStudyPlanBinding;
import britetec.com.xinghuo_daying.model.Course;
import britetec.com.xinghuo_daying.model.ResponseStudyPlanDetail;
import britetec.com.xinghuo_daying.model.ResponseStudyPlanId;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter.RecCourseAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;

public class MyStudyPlanActivity extends BaseActivity<MyStudyPlanPresenter, ActivityMyStudyPlanBinding> implements MyStudyPlanContract.View {

    @Override
    public void initView() {
        mViewBinding.header.setTitle("选择学习方案");
        mViewBinding.header.setExit(v -> finish());

        // The adapter starts on the list, which is empty at first. onStudyPlanDetail later swaps
        // in the loaded courses.
        recCourseAdapter = new RecCourseAdapter(list);
        mViewBinding.rvCourseList.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvCourseList.setAdapter(recCourseAdapter);
        mViewBinding.rvCourseList.setNestedScrollingEnabled(false);
        initEvent();
    }

    private void initEvent() {
        //注册点击事件
        recCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TRouter.go("netclass_detail",
                    Ext.EXT.append("itemClickable", true)
                            .append("isLocalPlay", false)
                            .put("ncId", list.get(position).getNetworkCourseId()));

        });

        //保存设置
        mViewBinding.tvSetSp.setOnClickListener(v -> {
            // An empty or null id stops here with a toast and no dialog, so no submit is sent
            // without an id.
            if (TextUtils.isEmpty(id)) {
                ToastUtil.show("学习方案id为空,无法提交");
                return;
            }
            showMessageDialog();
        });
    }

    @Override
    public void initData() {
        // Runs with the id from the extra as it is. A null or empty id is passed to the request
        // unchanged.
        mPresenter.loadStudyPlanDetail(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_study_plan;
    }

    @Override
    public void onError(int errDoCode, String message) {
        ToastUtil.show(message);
    }


    @Extra("id")
    public String id;
    private RecCourseAdapter recCourseAdapter;
    private List<Course> list = new ArrayList<>();

    @Override
    public void onStudyPlanDetail(ResponseStudyPlanDetail result) {
        // clear() empties the old list the adapter was built with. The field is then pointed at
        // the loaded courses, which the item click handler indexes.
        list.clear();
        list = result.getCourses();
        Spanned mSpanned = Html.fromHtml(result.getContent());
        mViewBinding.tvContent.setText(mSpanned);
        recCourseAdapter.setNewData(list);
    }

    @Override
    public void onSubmitStudyPlan() {
        //提交学习方案成功
        TRouter.go("gift_main");
        this.finish();
        // Also closes the plan chooser, if still open, so back does not return to it.
        if (ChooseStudyPlanActivity.instance != null) {
            ChooseStudyPlanActivity.instance.finish();
        }
    }

    private void showMessageDialog() {
        CustomAlertDialog3 dialog = new CustomAlertDialog3(this, R.style.ProgressHUD) {

            @Override
            public void onDialogConfirmClick() {
                // This local id hides the activity's id field, so the field is read as
                // MyStudyPlanActivity.this.id.
                ResponseStudyPlanId id = new ResponseStudyPlanId();
                id.setId(MyStudyPlanActivity.this.id);
                mPresenter.submitStudyPlan(id);
                // The dialog closes at once. The result comes later, through onSubmitStudyPlan or
                // onError.
                dismiss();
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        dialog.setConfirm("确定");
        dialog.setCancel("取消");
        dialog.setMessage("确认使用该学习方案吗？");
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // Each check tests CustomAlertDialog3 against one tracked type. The tracked flag skips the
        // later checks once one matches, so at most one VdsAgent call is made.
        if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog3", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog3", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog3", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog3", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
}
