/*
 * Fetches majors of a given type through ApiFactory and keeps the subscription in
 * mCompositeSubscription. The list goes to the view's getProfession; a failure goes to onError
 * with type 1 and the throwable's message.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import britetec.com.xinghuo_daying.ApiFactory;

public class PmMajorPresenter extends PmMajorContract.Presenter {
    @Override
    public void onAttached() {

    }
    void getProfession(int type){
        mCompositeSubscription.add(ApiFactory.getProfession(type).subscribe(professionEntities ->
                mView.getProfession(professionEntities), throwable ->
                mView.onError(1, throwable.getMessage())));
    }
}
