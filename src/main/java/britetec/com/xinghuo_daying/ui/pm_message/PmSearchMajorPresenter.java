/*
 * Requests majors matching a keyword from ApiFactory and hands the result to the view.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import britetec.com.xinghuo_daying.ApiFactory;

public class PmSearchMajorPresenter extends PmSearchMajorContract.Presenter {

    void getProfession(String keyword) {
        // Failures reach onError with call type 1 and the exception message.
        mCompositeSubscription.add(ApiFactory.getProfession(keyword)
                .subscribe(r -> {
                    mView.getProfession(r);
                }, e -> {
                    mView.onError(1, e.getMessage());
                }));
    }

    @Override
    public void onAttached() {

    }
}
