/*
 * Fetches one report over HTTP and reshapes it for the report list. requestReportDetail starts the
 * request with this object as the result listener. On success the detail info is stored in mData,
 * flattened by parseDetailInfo into reportData, and the view is told to refresh. A missing result,
 * an error or a failure ends in showNoReport instead. Every callback checks mView first, since the
 * activity clears it when destroyed.
 */
package britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail;

import android.util.Log;

import com.britetec.asynchttp.interf.INetResult;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.ReportAnswerDetailBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReportCorrectRate;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReportRuleBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReportSectionScore;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReportTotalInfo;
import britetec.com.xinghuo_daying.GiftPacks.http.GetReportDetailHttp;

public class EvaluationReportPresenter extends EvaluationReportContract.Presenter implements INetResult {

    private GetReportDetailHttp getReportDetailHttp;
    /**
     * Raw list read by the adapter, holding mixed item types in a fixed order: index 0 the totals,
     * 1 to 4 the four section scores, and 5 a nested list of four answer analyses.
     */
    private List reportData = new ArrayList();
    private String sucInfo = " ";

    public String getSucInfo() {
        return sucInfo;
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @Override
    public void requestReportDetail(String reportId) {
        getReportDetailHttp = new GetReportDetailHttp(mContext, this);
        getReportDetailHttp.request(reportId);
    }

    @Override
    public void onRequestSuccess(int where) {
        // Only request code 0 is handled; any other code is ignored.
        switch (where) {
            case 0:
                Log.e("reportRequest", "succes");
                mData = getReportDetailHttp.getDetailInfo();
                // The appended space means the message is never null; a null info becomes the text
                // "null ".
                sucInfo = getReportDetailHttp.getSucInfo() + " ";
                // With no view attached, the response is stored in mData but not parsed.
                if (mView == null) {
                    break;
                }
                if (mData != null) {
                    parseDetailInfo();
                    mView.updateViews();
                }else {
                    mView.showNoReport(sucInfo);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int where, String error, String infoCN) {
        Log.e("reportRequest", "erro"+where+error+infoCN);
        if (mView != null) {
            // infoCN becomes the toast text shown just before the screen closes.
            mView.showNoReport(infoCN);
        }
    }

    @Override
    public void onRequestFaild(String error, String infoCN) {
        Log.e("reportRequest", "fail");
        if (mView != null) {
            mView.showNoReport(infoCN);
        }
    }

    @Override
    public void onNoConnect() {

    }

    /**
     * 解析报告全部信息
     */
    private List parseDetailInfo() {
        float listenScore = mData.getListenScore();
        float readScore = mData.getReadScore();
        float writeScore = mData.getWriteScore();
        float transScore = mData.getTransScore();
        ReportTotalInfo reportTotalInfo = new ReportTotalInfo();
        List AnswerAnalysis = new ArrayList();
        try {
            reportTotalInfo.setTotalScore(mData.getTotalScore());
            reportTotalInfo.setListenScore(listenScore);
            reportTotalInfo.setReadScore(readScore);
            reportTotalInfo.setWriteScore(writeScore);
            reportTotalInfo.setTransScore(transScore);
            reportTotalInfo.setType(0);
            // The totals go in at index 0 with type 0, ahead of everything added below.
            reportData.add(0,reportTotalInfo);

            // Listening and reading have no teacher evaluation, so they pass false, 0 and an empty
            // string where writing and translation pass their own evaluation flag, status and
            // text.
            ReportSectionScore listenScoreinfo = new ReportSectionScore("听力",listenScore,mData.getListenSuggestion(),false,0,"");
            ReportSectionScore readScoreinfo = new ReportSectionScore("阅读",readScore,mData.getReadSuggestion(),false,0,"");
            ReportSectionScore writeScoreinfo = new ReportSectionScore("写作",writeScore,mData.getWriteSuggestion(),mData.isWriteTeacherEvaluate(),mData.getWriteTeacherEvaluatesStatus(),mData.getWriteTeacherEvaluates());
            ReportSectionScore transScoreinfo = new ReportSectionScore("翻译",transScore,mData.getTranslateSuggestion(),mData.isTranslateTeacherEvaluate(),mData.getTranslateTeacherEvaluatesStatus(),mData.getTranslateTeacherEvaluates());
            reportData.add(listenScoreinfo);
            reportData.add(readScoreinfo);
            reportData.add(writeScoreinfo);
            reportData.add(transScoreinfo);

            ReportCorrectRate listenAnswer = new ReportCorrectRate("听力",mData.getListenTotalCount(),mData.getListenRightCount());
            ReportCorrectRate readAnswer = new ReportCorrectRate("阅读",mData.getReadTotalCount(),mData.getReadRightCount());
            List<ReportRuleBean> wirteAnalysis = mData.getWriteRules();
            String writeTeacherValuse =mData.getWriteTeacherEvaluates();
            List<ReportRuleBean> transAnalysis = mData.getTranslateRules();
            String translateValues =mData.getTranslateTeacherEvaluates();
            ReportAnswerDetailBean writeAnswer = new ReportAnswerDetailBean("写作",wirteAnalysis,writeTeacherValuse,mData.isWriteTeacherEvaluate());
            ReportAnswerDetailBean transAnswer = new ReportAnswerDetailBean("翻译",transAnalysis,translateValues,mData.isTranslateTeacherEvaluate());

            AnswerAnalysis.add(listenAnswer);
            AnswerAnalysis.add(readAnswer);
            AnswerAnalysis.add(writeAnswer);
            AnswerAnalysis.add(transAnswer);
            // The four analyses go in as one nested list rather than four entries, so after one
            // parse reportData holds 6 items: 1 total, 4 section scores and 1 analysis list.
            reportData.add(AnswerAnalysis);
        } catch (Exception e) {
            // An exception midway leaves the items added so far in reportData, and
            // onRequestSuccess still calls updateViews with that partial list.
            e.printStackTrace();
        }
        return reportData;
    }

    public List getReportData() {
        return reportData;
    }
}
