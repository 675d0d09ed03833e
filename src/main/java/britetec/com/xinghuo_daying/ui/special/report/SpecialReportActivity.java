/*
 * Shows the result of a special listening or reading practice set: a grid of answer cells, screens
 * that explain all questions or only the wrong ones, a jump to the next set, and sharing. The
 * report either arrives ready in the response extra or comes back from submitting the request
 * extra through the presenter, whose postSubmitSuccess callback stores and binds it. Content type
 * "1" opens the hearing screens and "2" the reading screens. Each method takes the type from the
 * type extra or from SpecialActivity.special, but each chooses between the two in its own order.
 * Parsing screens start with request code 86 and answer through result codes 1 (go to the next
 * set) and 2 (close).
 */
package britetec.com.xinghuo_daying.ui.special.report;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpecialReportBinding;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;
import britetec.com.xinghuo_daying.ui.sp_hearing.parsing.SPHearingParsingActivity;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.SPReadingParsingActivity;
import britetec.com.xinghuo_daying.ui.special.adapter.AnswersListAdapter;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class SpecialReportActivity extends BaseActivity<SpecialReportPresenter, ActivitySpecialReportBinding> implements SpecialReportContract.View {

    /**
     * Used only when no response extra is given, to submit the answers and fetch the report.
     */
    @Extra("request")
    public SPSubmitRequest request;

    /**
     * The finished report; every action method returns early while it is null.
     */
    @Extra("response")
    public SpSubmitResponse response;

    /**
     * Content type "1" or "2"; when it is absent, most methods fall back to
     * SpecialActivity.special.
     */
    @Extra("type")
    public String type;

    private static final String TAG = "SpecialReportActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_report;
    }

    private AnswersListAdapter mAdapter;

    @Override
    public void initView() {
        mViewBinding.tlSpecialReport.setRightImg(getResources().getDrawable(R.drawable.ic_sp_share));
        mViewBinding.tlSpecialReport.setTitle("练习报告");
        // Five answer cells per row.
        mViewBinding.rvReportAnswers.setLayoutManager(new GridLayoutManager(mContext, 5));
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tlSpecialReport.setExit(view -> finish());
        mViewBinding.tlSpecialReport.setRightClick(view -> shareRequest());
        // Tapping a cell records its position, so goParsing opens the full explanation at that
        // question.
        mViewBinding.rvReportAnswers.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickIndex = position;
                goParsing(null);
            }
        });
    }

    @Override
    public void initData() {
        // A passed-in report wins over the request; with neither extra the screen stays empty.
        if (response != null) {
            bindData();
        } else if (request != null) {
            mPresenter.postSubmit(request);
        }
    }

    private void bindData() {
        mViewBinding.setModel(response);
        mViewBinding.setNextModel(response.getNextQuestion());

        // The adapter also answers haveWrong and getWrongIndex for goWrongParsing. That method
        // therefore relies on bindData having run, which happens whenever response is set.
        mAdapter = new AnswersListAdapter(R.layout.item_special_answers, response.getQuestion().getQuestionItemList());
        mViewBinding.rvReportAnswers.setAdapter(mAdapter);

    }


    public void goWrongParsing(View view) {
        if (response == null)
            return;
        String type;
        // Here a non-empty type extra beats SpecialActivity.special, the reverse of the order
        // goParsing uses.
        if (!TextUtils.isEmpty(this.type)) {
            type = this.type;
        } else {
            type = SpecialActivity.special.getContentType();
        }
        switch (type) {
            case "1":

                // Opens only if the adapter reports a wrong answer, and passes getWrongIndex as
                // the start index rather than clickIndex.
                if (mAdapter.haveWrong()) {
                    SensorsUtils.sensorsLearn("听力", "错题解析");
                    Intent intent = new Intent(mContext, SPHearingParsingActivity.class);
                    intent.putExtra("id", response.getQuestion().getId());
                    intent.putExtra("index", mAdapter.getWrongIndex());
                    intent.putExtra("answers", response.getQuestion().getQuestionItemList());
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 86);
                } else {
                    ToastUtil.show("没有错题喔~");
                }
                break;
            case "2":
                if (mAdapter.haveWrong()) {
                    SensorsUtils.sensorsLearn("阅读", "错题解析");
                    Intent intent = new Intent(mContext, SPReadingParsingActivity.class);
                    intent.putExtra("id", response.getQuestion().getId());
                    intent.putExtra("index", mAdapter.getWrongIndex());
                    intent.putExtra("answers", response.getQuestion().getQuestionItemList());
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 86);
                } else {
                    ToastUtil.show("没有错题喔~");
                }
                break;
        }
    }

    /**
     * Starts at 0 and keeps the last tapped position, so a later press of the all-parsing button
     * reuses it.
     */
    private int clickIndex = 0;

    public void goParsing(View view) {
        if (response == null)
            return;
        String type;
        // When SpecialActivity.special is set, it overrides the type extra here.
        if (SpecialActivity.special != null) {
            type = SpecialActivity.special.getContentType();
        } else {
            type = this.type;
        }
        switch (type) {
            case "1":
                SensorsUtils.sensorsLearn("听力", "全部解析");
                Intent intent = new Intent(mContext, SPHearingParsingActivity.class);
                intent.putExtra("id", response.getQuestion().getId());
                intent.putExtra("answers", response.getQuestion().getQuestionItemList());
                intent.putExtra("clickIndex", clickIndex);
                intent.putExtra("type", type);
                startActivityForResult(intent, 86);
                break;
            case "2":
                SensorsUtils.sensorsLearn("阅读", "全部解析");
                Intent intent2 = new Intent(mContext, SPReadingParsingActivity.class);
                intent2.putExtra("id", response.getQuestion().getId());
                intent2.putExtra("answers", response.getQuestion().getQuestionItemList());
                intent2.putExtra("clickIndex", clickIndex);
                intent2.putExtra("type", type);
                startActivityForResult(intent2, 86);
                break;
            default:
        }
    }


    public void toNext(View view) {
        if (response == null)
            return;
        String type;
        // Only a null extra falls back to the shared special; an empty string reaches the switch
        // and matches no case.
        if (this.type == null) {
            type = SpecialActivity.special.getContentType();
        } else {
            type = this.type;
        }
        switch (type) {
            case "1":
                boolean full = true;
                // full is true only when every question was done, e.g. 10 of 10; 8 of 10 gives
                // false.
                if (response.getTotalNum() == response.getDidNum()) {
                    full = true;
                } else {
                    full = false;
                }
                TRouter.go("hearing_special", Ext.EXT.append("isFin", full).put("id", response.getPaperStructureId()));
                // The report closes after routing, so going back from the next set skips it.
                finish();
                break;
            case "2":
                // Reading always passes isFin as false, whatever the counts.
                TRouter.go("reading_special", Ext.EXT.append("isFin", false).put("id", response.getPaperStructureId()));
                finish();
                break;

        }
    }

    @Override
    public void postSubmitSuccess(SpSubmitResponse response) {
        // Replacing the null response lets the action methods stop returning early.
        this.response = response;
        bindData();
    }

    private void shareRequest() {
        // A missing report id skips sharing and only writes a log line.
        if (response == null || TextUtils.isEmpty(response.getId())) {
            Log.i(TAG, "分享失败，id为空 ");
            return;
        }
        RequestShare requestShare = new RequestShare("1", response.getId(), null);
        mPresenter.shareRequest(requestShare);
    }

    @Override
    public void shareSuccess(ResponseShare responseShare) {
        // App-wide share labels; any type other than "1", including null, is labelled as reading.
        App.shareType = "报告";
        App.sharePart = ("1".equals(type)) ? "听力" : "阅读";
        //分享
        ShareUtils.SHARE.share(this, getMyTitle(), getDescription(), responseShare.getUrl());
    }

    private String getMyTitle() {
        StringBuffer title = new StringBuffer();
        // With 20 total and 15 right, the title states 20 questions with 15 correct.
        title.append("我在星火英语做了").append(String.valueOf(response.getTotalNum())).append("道题，对了")
                .append(String.valueOf(response.getRightNum())).append("道，你来试试？");
        return title.toString();
    }

    private String getDescription() {
        StringBuffer des = new StringBuffer();
        // The rate and time text are the server's formatted strings, inserted as they are.
        des.append("本次练习共做").append(String.valueOf(response.getTotalNum()))
                .append("题，正确率").append(response.getRightRateStr())
                .append("，").append(response.getUseTimeStr())
                .append("，你还不戳进来看看？");
        return des.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked. Result 1 routes to the next set and closes this screen, 2
        // just closes it, and any other code leaves the report open.
        switch (resultCode) {
            case 1:
                toNext(null);
                break;
            case 2:
                finish();
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.show(message);
    }
}
