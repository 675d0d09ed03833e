/*
 * Sends the removal request for one wrong word by id and keeps the subscription in
 * mCompositeSubscription; the result and error callbacks are empty, so the screen carries on
 * either way.
 */
package britetec.com.xinghuo_daying.ui.sp_wrong_word.review;

import britetec.com.xinghuo_daying.ApiFactory;

public class WrongWordReviewPresenter extends WrongWordReviewContract.Presenter {

    @Override
    public void onAttached() {

    }

    void removeWrongWord(String id){
        mCompositeSubscription.add(ApiFactory.removeWrongWord(id)
                .subscribe(
                        result -> {
                        },
                        throwable -> {

                        }
                ));
    }

}
