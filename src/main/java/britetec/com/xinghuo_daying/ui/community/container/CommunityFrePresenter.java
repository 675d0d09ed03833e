/*
 * Fetches popup data for the community screen and passes either the result or the error message
 * back to the attached view.
 */
package britetec.com.xinghuo_daying.ui.community.container;

import britetec.com.xinghuo_daying.ApiFactory;

public class CommunityFrePresenter extends CommunityContract.Presenter{
    @Override
    public void onAttached() {

    }

    /**
     * The subscription is added to mCompositeSubscription; failures reach onError with code 3,
     * which the fragment leaves empty.
     */
    void loadPopup(int type){
        mCompositeSubscription.add(ApiFactory.showPopup(type)
                .subscribe(
                        bean->mView.showPopup(bean),
                        e->mView.onError(3,e.getMessage())
                ));
    }
}
