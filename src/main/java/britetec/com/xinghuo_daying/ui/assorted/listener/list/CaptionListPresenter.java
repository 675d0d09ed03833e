/*
 * Loads captions for a paper through ApiFactory and passes the result to the attached view. On
 * failure it calls onError with code 0 and the throwable's text.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.list;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.CaptionList;

public class CaptionListPresenter extends CaptionListContract.Presenter {

    private List<CaptionList> list;

    public CaptionListPresenter() {
        list = new ArrayList<>();
    }

    @Override
    public void onAttached() {

    }

    @Override
    void loadCaptionData(String paperId) {
        // Adding the subscription to mCompositeSubscription ties its lifetime to the presenter's
        // base class instead of leaving it unowned.
        mCompositeSubscription.add(ApiFactory.getCaptions(paperId).subscribe(data -> {
            mView.dataResponse(data);
        }, throwable -> {
            mView.onError(0, throwable.toString());
        }));
    }
}
