/*
 * Fetches a report's totals through ApiFactory and turns them into the flat item list the report
 * screen shows. getReportDetailData subscribes to the request and passes the parsed list to the
 * view, or passes mode -1 and the error message on failure. parseData builds, in order, a radar
 * item with all five scores, four score cards for listening, reading, writing and translation, and
 * one MultiTypeList of correct-rate and answer-detail entries.
 */
package britetec.com.xinghuo_daying.ui.giftpack.evaluation.reportdetail;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluateRule;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationTotalInfo;
import britetec.com.xinghuo_daying.model.giftpacks.ReportAnswerDetailBean;
import britetec.com.xinghuo_daying.model.giftpacks.ReportCorrectRate;
import britetec.com.xinghuo_daying.model.giftpacks.ReportRadarBean;
import britetec.com.xinghuo_daying.model.giftpacks.ReportScoreCardBean;
import britetec.com.xinghuo_daying.widget.MultiTypeList;

public class EvaluationReportPresenter extends EvaluationReportContract.Presenter {
    /**
     * Shared across calls: parseData appends to this list without clearing it and returns this
     * same object to the view.
     */
    private List reportData = new ArrayList<>();

    @Override
    public void onAttached() {

    }

    protected void getReportDetailData(String reportId) {

        // The subscription is kept in the presenter's composite subscription rather than returned
        // to the caller.
        mCompositeSubscription.add(ApiFactory.getEvaluationTotalInfo(reportId)
                .subscribe(result -> {
                    mView.reportDataSuc(parseData(result));
                }, error -> {
                    mView.onError(-1, error.getMessage());
                }));

    }

    /**
     * For a fresh list the result has six entries: radar, listening card, reading card, writing
     * card, translation card, answer-detail group.
     */
    protected List parseData(EvaluationTotalInfo totalInfo) {


        float totalScore = totalInfo.getTotalScore();
        float listenScore = totalInfo.getScoreListen();
        float readScore = totalInfo.getScoreRead();
        float writeScore = totalInfo.getScoreWrite();
        float transScore = totalInfo.getScoreTranslate();

        String listenSuggestion = totalInfo.getListenSuggestion();
        String readSuggestion = totalInfo.getReadSuggestion();
        String writeSuggestion = totalInfo.getWriteSuggestion();
        String transSuggestion = totalInfo.getTranslateSuggestion();

        int listenTotalCount = totalInfo.getListenTotalCount();
        int listenRightCount = totalInfo.getListenRightCount();

        int readTotalCount = totalInfo.getReadTotalCount();
        int readRightCount = totalInfo.getReadRightCount();

        int teacherEvaluateStatus = totalInfo.getTeacherEvaluateStatus();

        int writeSubmit = totalInfo.getWriteSubmit();
        int transSubmit = totalInfo.getTranslateSubmit();

        ReportRadarBean reportRadarBean = new ReportRadarBean();
        reportRadarBean.setTotalScore(totalScore);
        reportRadarBean.setListenScore(listenScore);
        reportRadarBean.setReadScore(readScore);
        reportRadarBean.setWriteScore(writeScore);
        reportRadarBean.setTransScore(transScore);
        reportRadarBean.setType(0);
        // Inserted at index 0 so the radar item heads the list even if entries are already
        // present.
        reportData.add(0, reportRadarBean);

        // Only the writing and translation cards get true and the teacher evaluation status;
        // listening and reading pass false and 0.
        ReportScoreCardBean listenBean = new ReportScoreCardBean("听力", listenScore, listenSuggestion, false, 0);
        ReportScoreCardBean readBean = new ReportScoreCardBean("阅读", readScore, readSuggestion, false, 0);
        ReportScoreCardBean writeBean = new ReportScoreCardBean("写作", writeScore, writeSuggestion, true, teacherEvaluateStatus);
        ReportScoreCardBean transBean = new ReportScoreCardBean("翻译", transScore, transSuggestion, true, teacherEvaluateStatus);

        reportData.add(listenBean);
        reportData.add(readBean);
        reportData.add(writeBean);
        reportData.add(transBean);

        // The four answer entries end up as one nested entry at the end of reportData, not as four
        // separate items.
        MultiTypeList answerDetail = new MultiTypeList();

        // Listening and reading carry total and right counts, while writing and translation below
        // carry the user estimate list, the reply text, the teacher status and their submit flag.
        ReportCorrectRate reportListen = new ReportCorrectRate("听力", listenTotalCount, listenRightCount);
        ReportCorrectRate reportRead = new ReportCorrectRate("阅读", readTotalCount, readRightCount);

        List<EvaluateRule> writeUserEstimate = totalInfo.getWriteUserEstimate();
        String writeReplyContent = totalInfo.getWriteReplyContent();//老师点评

        List<EvaluateRule> transUserEstimate = totalInfo.getTranslateUserEstimate();
        String transReplyContent = totalInfo.getTranslateReplyContent();

        ReportAnswerDetailBean writeAnswer = new ReportAnswerDetailBean("写作", writeUserEstimate, writeReplyContent, teacherEvaluateStatus, writeSubmit);
        ReportAnswerDetailBean transAnswer = new ReportAnswerDetailBean("翻译", transUserEstimate, transReplyContent, teacherEvaluateStatus, transSubmit);


        answerDetail.add(reportListen);
        answerDetail.add(reportRead);
        answerDetail.add(writeAnswer);
        answerDetail.add(transAnswer);


        reportData.add(answerDetail);

        return reportData;

    }

}
