/*
 * Loads the question detail and sends collect and uncollect requests through ApiFactory. Every
 * subscription is added to mCompositeSubscription. Only the two detail loads report back to the
 * view, through loadDetailSuccess; the collect and uncollect requests send nothing back. Error
 * callbacks are empty lambdas.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.hearing_detail;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.SPPostCollect;

public class CollectionHearingDetailPresenter extends CollectionHearingDetailContract.Presenter {
    /**
     * isCollection picks the endpoint. Both branches pass id and type through unchanged and
     * deliver to the same callback.
     */
    void loadDetail(boolean isCollection, String id, String type){
        if (isCollection) {
            getCollectionDetail(id, type);
        } else {
            getWrongQuestionDetail(id, type);
        }
    }

    private void getCollectionDetail(String id, String type) {
        mCompositeSubscription.add(ApiFactory.getCollectionDetail(id, type).subscribe(spDetail ->  {
            mView.loadDetailSuccess(spDetail);
        },e->{
        }));
    }

    private void getWrongQuestionDetail(String id, String type) {
        mCompositeSubscription.add(ApiFactory.getWrongQuestionDetail(id, type).subscribe(spDetail ->  {
            mView.loadDetailSuccess(spDetail);
        },e->{
        }));
    }

    @Override
    void postCollect(SPPostCollect collect) {
        // The response body is not read; the call only sends the request.
        mCompositeSubscription.add(ApiFactory.postCollect(collect).subscribe(responseBody ->  {

        },e->{
        }));
    }

    @Override
    void deleteCollect(String type, String id) {
        // Argument order here is type, then id, matching the activity's call.
        mCompositeSubscription.add(ApiFactory.deleteCollect(type,id).subscribe(responseBody ->  {

        },e->{
        }));
    }


    @Override
    public void onAttached() {

    }
}
