/*
 * Fetches one course's detail by id and passes it to the view's dataResponse; any failure reaches
 * onError with code 0 and the error message.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail;

import britetec.com.xinghuo_daying.ApiFactory;

public class MyNetClassDetailPresenter extends MyNetClassDetailContract.Presenter{
    @Override
    public void onAttached() {
    }

    @Override
    void loadCourseDetailData(String courseId) {
        mCompositeSubscription.add(
                ApiFactory.getNcDetail(courseId)
                        .subscribe(model -> mView.dataResponse(model),
                                e->mView.onError(0,e.getMessage()))
        );
    }
}
