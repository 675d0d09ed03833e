/*
 * Loads a training report over HTTP and passes the result to the view. requestData creates the
 * TrainingReportHttp with this object as its callback, so it must run before trainingReport. On
 * success, the helper's bean is stored with setData before the view is told, so getData already
 * returns it. Failures and errors both go to trainingReportError, while onNoConnect does nothing.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.report;

import com.britetec.asynchttp.interf.INetResult;

import britetec.com.xinghuo_daying.GiftPacks.http.TrainingReportHttp;

public class ReportPresenter extends ReportContract.Presenter implements INetResult {
    private TrainingReportHttp mTrainingReportHttp;
    @Override
    protected void requestData() {
        super.requestData();
        mTrainingReportHttp = new TrainingReportHttp(getContext(), this);
    }

    public void trainingReport(String trainingId){
        mTrainingReportHttp.trainingReport(trainingId);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        setData(mTrainingReportHttp.getReadingReportBean());
        mView.trainingReportSucc();
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        mView.trainingReportError(errorNo,errorMessage);
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        mView.trainingReportError(errorCode,errorInfo);
    }

    @Override
    public void onNoConnect() {

    }
}
