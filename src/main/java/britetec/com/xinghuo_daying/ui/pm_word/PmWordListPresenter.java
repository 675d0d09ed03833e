/*
 * Loads a word group's words by id and passes the result or error message to the view;
 * PmWordListActivity and PmWordLearnCompleteActivity both use it.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import britetec.com.xinghuo_daying.ApiFactory;

public class PmWordListPresenter extends PmWordListConstract.Presenter {

    @Override
    public void onAttached() {

    }

    void getWordsList(String id) {
        // The second argument is always 2 here, and failures always report code 1.
        mCompositeSubscription.add(ApiFactory.getWordsList(id, 2)
                .subscribe(data -> mView.getWordsList(data), e -> mView.onError(1, e.getMessage())));
    }
}
