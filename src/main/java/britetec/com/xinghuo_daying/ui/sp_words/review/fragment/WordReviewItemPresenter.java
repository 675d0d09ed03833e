/*
 * Sends a word's id to the wrong-word list through ApiFactory, keeping the subscription in
 * mCompositeSubscription and ignoring both the response and any error.
 */
package britetec.com.xinghuo_daying.ui.sp_words.review.fragment;

import britetec.com.xinghuo_daying.ApiFactory;

public class WordReviewItemPresenter extends WordReviewItemContract.Presenter {
    void addWrongWord(String wordId) {
        mCompositeSubscription.add(ApiFactory.addWrongWord(wordId)
                .subscribe(responseBody -> {
                }, throwable -> {
                }));
    }

    @Override
    public void onAttached() {

    }
}
