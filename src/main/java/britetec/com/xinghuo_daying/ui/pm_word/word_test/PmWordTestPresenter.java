/*
 * Loads a quiz's words through ApiFactory and hands them to the view. Any failure goes to onError
 * with code 1 and the throwable's message, and the subscription is added to the base presenter's
 * mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.pm_word.word_test;

import britetec.com.xinghuo_daying.ApiFactory;

public class PmWordTestPresenter extends PmWordTestConstract.Presenter {
    @Override
    public void onAttached() {

    }

    void getWordsTest(String id) {
        mCompositeSubscription.add(
                ApiFactory.getWordsTest(id)
                        .subscribe(data ->
                                        mView.getWordsTest(data),
                                throwable ->
                                        mView.onError(1, throwable.getMessage()))
        );
    }

}
