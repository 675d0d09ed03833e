/*
 * Fetches plan configs for a section through GetManualRecommandConfigHttp, acting as its
 * INetResult, then stores the parsed list with setData and reports code 0 to the view. The error,
 * failure and no-connection callbacks are empty, so the view hears nothing in those cases.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import com.britetec.asynchttp.interf.INetResult;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.ManualRecommandBean;
import britetec.com.xinghuo_daying.GiftPacks.http.GetManualRecommandConfigHttp;

public class ChooseStudyPlanPresenter extends ChooseStudyPlanContract.Presenter implements INetResult {
    private List<ManualRecommandBean> list;
    private GetManualRecommandConfigHttp getManualRecommandConfigHttp;

    protected void requestData(String section) {
        // A new http object is built on each call with the context the activity set, so setContext
        // must run before requestData.
        getManualRecommandConfigHttp = new GetManualRecommandConfigHttp(getContext(), this);
        getManualRecommandConfigHttp.request(section);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        switch (requestCode) {
            case 0:
                // A reply that arrives after the view has been detached is ignored, and the list
                // is not stored.
                if (mView == null) {
                    break;
                }
                setData(getManualRecommandConfigHttp.getManualRecommandBeanList());
                mView.onRequestSuccess(0);
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorMessage) {

    }

    @Override
    public void onRequestFaild(String errorNO, String errorMessage) {

    }

    @Override
    public void onNoConnect() {

    }
}
