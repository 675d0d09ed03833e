/*
 * Runs the two server calls for the writing and translation screen, adding each subscription to
 * the inherited composite. On success it either passes the details to the view or, for a report,
 * only signals completion; any failure sends the throwable's message to onError with status -1.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.writting;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.giftpacks.GpWriteTransRequest;

public class WriteOrTransPresenter extends WriteOrTransContract.Presenter {

    @Override
    void ShowDetail(String trainingId, String type) {
        mCompositeSubscription.add(ApiFactory.getGiftSpecialDetail(trainingId, type).subscribe(specialDetail -> {
            mView.onShowDetail(specialDetail);
        }, throwable -> {
            mView.onError(-1,throwable.getMessage());
        }));

    }

    @Override
    void Report(GpWriteTransRequest request) {
        mCompositeSubscription.add(ApiFactory.getGiftTransReport(request).subscribe(responseBody -> {
            mView.OnReport();
        }, throwable -> {
            mView.onError(-1, throwable.getMessage());
        }));
    }

    @Override
    public void onAttached() {

    }
}
