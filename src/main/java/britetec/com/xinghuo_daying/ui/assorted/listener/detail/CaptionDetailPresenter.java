/*
 * Sends word lookup and vocabulary add requests through ApiFactory and adds each subscription to
 * mCompositeSubscription. Results and errors are forwarded to the attached view.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.detail;

import britetec.com.xinghuo_daying.ApiFactory;

/**
 * 精听原文
 */
public class CaptionDetailPresenter extends CaptionDetailContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadWord(String word) {

        mCompositeSubscription.add(ApiFactory.getListenWord(word)
                .subscribe(s -> {
                    // A null result is reported as error tag 1 with an empty message, the same tag
                    // used when the request fails.
                    if (s != null) {
                        mView.wordResponse(s);
                    } else {
                        mView.onError(1, "");
                    }
                }, e -> mView.onError(1, e.toString())));
    }

    @Override
    void addNews(String id) {

        mCompositeSubscription.add(ApiFactory.addNewWord(id)
                .subscribe(s -> mView.addResponse(), e -> {
                    // Failures use tag 2, which the activity's onError does not act on.
                    mView.onError(2, e.toString());
                }));
    }
}
