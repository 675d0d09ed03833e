/*
 * Loads the evaluation list over the network and relays the outcome to the view.
 * requestEvaluationListHttp builds a new GetEvaluateListHttp with the current user id and level
 * type from AppHolder, passing itself as the INetResult. On success with request code 0, the bean
 * list goes into mData before the view is told to refresh, and every failure is forwarded
 * unchanged. Each callback checks mView for null, so responses after the view detaches are
 * dropped.
 */
package britetec.com.xinghuo_daying.GiftPacks.evaluation;

import com.britetec.asynchttp.interf.INetResult;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.http.GetEvaluateListHttp;

public class EvaluationListPresenter  extends EvaluationListContract.Presenter
        implements INetResult {

    private GetEvaluateListHttp getEvaluateListHttp;

    @Override
    protected void requestData() {
        super.requestData();
    }

    @Override
    public void requestEvaluationListHttp() {//估分列表查询

        super.requestEvaluationListHttp();
        // A new request object is made per call and kept in the field because onRequestSuccess
        // reads the results from it. A second call before the first answers replaces it. mContext
        // must already be set through setContext.
        getEvaluateListHttp = new GetEvaluateListHttp(mContext,this);
        getEvaluateListHttp.request(AppHolder.getInstance().getUser().getId(), AppHolder.getInstance().getLevelType());
    }


    @Override
    public void onRequestSuccess(int requestCode) {
        switch (requestCode) {

            case 0://估分列表查询
                // mData is assigned before updateEvaluationList because the view reads it straight
                // back through getData.
                mData = getEvaluateListHttp.getEvaluationItemBeen();
                if (mView != null) {
                    mView.updateEvaluationList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        if (mView != null) {
            mView.onRequestError(requestCode, errorCode, errorInfo);
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        if (mView != null) {
            mView.onRequestFaild(errorNo, errorMessage);
        }
    }

    @Override
    public void onNoConnect() {
        // A missing connection is forwarded with no details; the view only hides its spinner after
        // its base handling.
        if (mView != null) {
            mView.onNoConnect();
        }
    }
}
