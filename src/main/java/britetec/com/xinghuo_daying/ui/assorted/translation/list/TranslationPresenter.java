/*
 * Each loadTranslation call fetches the grouped list. It passes the result to dataResponse, or any
 * failure to onError with code 0 and the exception's text.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation.list;

import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;

public class TranslationPresenter extends TranslationContract.Presenter {
    @Override
    public void onAttached() {

    }

    @Override
    void loadTranslation() {
        mCompositeSubscription.add(ApiFactory.getTranslationList()
         .subscribe(list -> mView.dataResponse(list),
                 e -> mView.onError(0, e.toString())));}
}
