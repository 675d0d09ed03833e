/*
 * Fetches the word catalog and forwards either the list or the error message to the view; the
 * subscription is kept in the presenter's composite with its others.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import britetec.com.xinghuo_daying.ApiFactory;

public class PmWordBooksPresenter extends PmWordBooksConstract.Presenter {

    @Override
    public void onAttached() {

    }

    void getWordCatalogs() {
        mCompositeSubscription.add(ApiFactory.getWordCatalogs()
                .subscribe(data -> mView.getWordCatalogs(data), e -> {
                            mView.onError(1, e.getMessage());
                        }
                ));
    }
}
