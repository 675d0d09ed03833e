/*
 * Loads the word books of a special through ApiFactory and hands the result or a formatted error
 * to the attached view.
 */
package britetec.com.xinghuo_daying.ui.sp_words.model_list;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class WordModelListPresenter extends WordModelListContract.Presenter{

    @Override
    public void onAttached() {

    }

    void getWordModel(String id){
        // The subscription goes into the composite subscription, so it can be cancelled with the
        // presenter. Any error is reported as code -1 with ErrorFormat's text.
        mCompositeSubscription.add(ApiFactory.getWordModelList(id)
                .subscribe(spWordModels -> {
                    mView.success(spWordModels);
                }, throwable -> mView.onError(-1, ErrorFormat.format(throwable))));
    }
}
