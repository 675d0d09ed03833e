/*
 * Presenter for the answer-entry screen reached by scanning a code. It starts network requests for
 * a question catalog, four separate question lists, an upload token and an answer submission, and
 * uses itself as the callback for each one. When a request succeeds, onRequestSuccess uses the
 * request code to choose which helper to read. It stores that result in a field, or in the base
 * presenter's data for the catalog, and then passes the same code to the view. The view then reads
 * the result through the getters, so each getter returns null until its matching request has
 * succeeded.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import com.britetec.asynchttp.interf.INetResult;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.AnswerBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.UploadBackBean;
import britetec.com.xinghuo_daying.GiftPacks.http.GetQiniuTokenHttp;
import britetec.com.xinghuo_daying.GiftPacks.http.GetQuestionCatalogHttp;
import britetec.com.xinghuo_daying.GiftPacks.http.GetQuestionsHttp;
import britetec.com.xinghuo_daying.GiftPacks.http.UploadAnswerHttp;

/**
 * 输入答案
 */

public class ScanInputPresenter extends ScanInputContract.Presenter implements INetResult {
    /**
     * These four question lists are filled by result codes 1 to 4 in order. Each list stays null
     * until its request succeeds and is replaced on any later success.
     */
    private List<AnswerBean> listTL;
    private List<AnswerBean> listYD;
    private List<AnswerBean> listFY;
    private List<AnswerBean> listXZ;
    private UploadBackBean uploadBackBean;
    private GetQuestionCatalogHttp getQuestionCatalogHttp;
    private GetQiniuTokenHttp getQiniuTokenHttp;
    private UploadAnswerHttp uploadAnswerHttp;
    private String qiniuToken;
    /**
     * One shared helper serves all four question-list requests. Only the questionType argument
     * differs between them, not the method that was called.
     */
    private GetQuestionsHttp getQuestionsHttp = new GetQuestionsHttp(getContext(), this);

    /**
     * A new catalog helper is created on every call, so the helper read for code 0 is the one from
     * the latest call.
     */
    protected void requestData(String qrCode) {
        getQuestionCatalogHttp = new GetQuestionCatalogHttp(getContext(), this);
        getQuestionCatalogHttp.request(qrCode);
    }

    /**
     * The four request methods below have identical bodies, so callers can name the list they want
     * while the same request is sent.
     */
    protected void requestTLDatas(String qrcodeId, int questionType) {
        getQuestionsHttp.request(qrcodeId, questionType);
    }

    protected void requestYDDatas(String qrcodeId, int questionType) {
        getQuestionsHttp.request(qrcodeId, questionType);
    }

    protected void requestFYDatas(String qrcodeId, int questionType) {
        getQuestionsHttp.request(qrcodeId, questionType);
    }

    protected void requestXZDatas(String qrcodeId, int questionType) {
        getQuestionsHttp.request(qrcodeId, questionType);
    }

    /**
     * A fresh helper is made on each call, and its token is copied into qiniuToken when result
     * code 5 arrives.
     */
    protected void requestQiniuToken() {
        getQiniuTokenHttp = new GetQiniuTokenHttp(getContext(), this);
        getQiniuTokenHttp.request();
    }

    protected void requestUploadAnswer(String jsonParams) {
        uploadAnswerHttp = new UploadAnswerHttp(getContext(), this);
        uploadAnswerHttp.request(jsonParams);
    }

    /**
     * Codes map as 0 for the catalog, 1 to 4 for the four lists, 5 for the token and 6 for the
     * upload reply. For example, code 3 copies getListFY into listFY and then calls
     * mView.onRequestSuccess(3). Codes outside 0 to 6 are ignored and the view is not told.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        if (requestCode == 0) {
            setData(getQuestionCatalogHttp.getQuestionCatalogBean());
            mView.onRequestSuccess(0);
        } else if (requestCode == 1) {
            listTL = getQuestionsHttp.getListTL();
            mView.onRequestSuccess(1);
        } else if (requestCode == 2) {
            listYD = getQuestionsHttp.getListYD();
            mView.onRequestSuccess(2);
        } else if (requestCode == 3) {
            listFY = getQuestionsHttp.getListFY();
            mView.onRequestSuccess(3);
        } else if (requestCode == 4) {
            listXZ = getQuestionsHttp.getListXZ();
            mView.onRequestSuccess(4);
        } else if (requestCode == 5) {
            qiniuToken = getQiniuTokenHttp.getQiniuToken();
            mView.onRequestSuccess(5);
        } else if (requestCode == 6) {
            uploadBackBean = uploadAnswerHttp.getUploadBackBean();
            mView.onRequestSuccess(6);
        }
    }

    public String getQiniuToken() {
        return qiniuToken;
    }

    public List<AnswerBean> getListTL() {
        return listTL;
    }

    public List<AnswerBean> getListYD() {
        return listYD;
    }

    public List<AnswerBean> getListFY() {
        return listFY;
    }

    public List<AnswerBean> getListXZ() {
        return listXZ;
    }

    public UploadBackBean getUploadBackBean() {
        return uploadBackBean;
    }

    /**
     * Every error path is forwarded to the view unchanged, and stored results are left as they
     * were.
     */
    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        mView.onRequestError(requestCode, errorCode, errorInfo);
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        mView.onRequestFaild(errorNo, errorMessage);
    }

    @Override
    public void onNoConnect() {
        mView.onNoConnect();
    }
}
