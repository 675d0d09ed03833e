/*
 * Fetches one group's word list from the API and hands the result to the view.
 */
package britetec.com.xinghuo_daying.ui.sp_words.word_list;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

/**
 * 背单词触发列表Presenter
 */

public class SPWordListPresenter extends SPWordListContract.Presenter {


    @Override
    public void onAttached() {

    }

    void loadSPWordList(String groupId) {
        mCompositeSubscription.add(ApiFactory.getSPWordList(groupId)
                .subscribe(spWordList -> mView.onSuccess(spWordList), throwable -> {
                    // Failures reach the view as code -1 with a formatted message.
                    mView.onError(-1, ErrorFormat.format(throwable));
                }));
    }
}
