/*
 * Loads the word groups for an id and the wrong-word list through ApiFactory, and passes each
 * result to the view. Each subscription is added to the presenter's shared composite subscription.
 */
package britetec.com.xinghuo_daying.ui.sp_words.group_list;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class WordGroupListPresenter extends WordGroupListContract.Presenter {

    @Override
    public void onAttached() {

    }

    void getWordGroup(String id) {
        mCompositeSubscription.add(ApiFactory.getWordGroupList(id)
                .subscribe(wordGroupList -> {
                    mView.onSuccess(wordGroupList);
                }, throwable -> mView.onError(-1, ErrorFormat.format(throwable))));
    }

    void getWrongWordList() {
        // A failed group load reaches onError, but a failure here is ignored, so the toolbar mark
        // keeps its last value.
        mCompositeSubscription.add(ApiFactory.getWrongWordList()
                .subscribe(wrongWordList -> {
                    mView.loadWrongWordSuccess(wrongWordList);
                }, throwable -> {
                }));
    }
}
