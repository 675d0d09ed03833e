/*
 * Passes the screen's detail and report requests to WriteOrTransHttp and routes each result back
 * to the view.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.writting;

import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.GiftPacks.http.WriteOrTransHttp;

public class WriteOrTransPresenter extends WriteOrTransContract.Presenter implements INetResult{
    /**
     * The presenter registers itself as the INetResult, so the HTTP helper's outcomes arrive in
     * the callbacks below.
     */
    private WriteOrTransHttp writeOrTransHttp = new WriteOrTransHttp(getContext(), this);

    @Override
    void ShowDetail(String act, String trainingId) {
        writeOrTransHttp.requestWriteOrTransDetail(act, trainingId);
    }

    @Override
    void Report(String act, String trainingId, String difficultyLevel) {
        writeOrTransHttp.requestWriteOrTransReport(act, trainingId, difficultyLevel);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Request code 0 is treated as the detail request and hands the view the bean held by the
        // HTTP helper. Any other code is treated as a successful report.
        if (requestCode == 0 ) {
            mView.onShowDetail(writeOrTransHttp.getWriteTransBean());
        } else {
            mView.OnReport();
        }
    }

    @Override
    public void onRequestError(int requestCode,String errorCode, String errorInfo) {
        // The error shows only errorInfo in a short toast, and the view is not called.
        UiUtil.showShortToast(getContext(), errorInfo);
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {

    }

    @Override
    public void onNoConnect() {

    }
}
