/*
 * Success screen that offers a jump to the report detail for the "reportId" extra. The header exit
 * and the back key both route to the evaluation list and close this screen. It does no presenter
 * work, so initData is empty.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.prinoro.apt.Extra;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.databinding.ActivitySubmitSucBinding;
import britetec.com.xinghuo_daying.utils.Ext;

public class SubmitSucActivity extends BaseActivity<BasePresenter, ActivitySubmitSucBinding> {

    @Extra("reportId")
    public String reportId;

    @Override
    public void initView() {
        // Hands this activity to the binding as its handler, for the layout to call onClick on.
        mViewBinding.setHandler(this);
        mViewBinding.header.setTitle("提交成功");
        mViewBinding.header.setExit(v -> toEvaluation());
    }

    private void toEvaluation() {
        TRouter.go("gift_eva_list");
        finish();
    }

    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        switch (id) {
            case R.id.tv_to_report: {
                // A null or empty reportId makes the click do nothing and keeps this screen open.
                if (TextUtils.isEmpty(reportId)) return;
                toReport();
            }
            break;
        }
    }

    //前往报告详情
    private void toReport() {
        TRouter.go("report_detail", Ext.EXT.put("reportId", reportId));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The default handling in super still runs after the route, so the back press is not
            // consumed here.
            toEvaluation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_suc;
    }

    @Override
    public void initData() {

    }
}
