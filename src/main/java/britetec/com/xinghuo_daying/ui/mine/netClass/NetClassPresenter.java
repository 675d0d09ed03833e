/*
 * Fetches course pages through ApiFactory for a given course type and offset. Results go to the
 * view's first-page or next-page callback, and each subscription is kept in
 * mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.mine.netClass;

import britetec.com.xinghuo_daying.ApiFactory;

public class NetClassPresenter extends NetClassContract.Presenter {


    @Override
    public void onAttached() {

    }

    void loadMore(int courseType,int offset){
        mCompositeSubscription.add(ApiFactory.getMyCourseList(courseType,offset)
                .subscribe(netClass -> mView.loadMore(netClass.data),
                        e -> mView.onError(1, e.getMessage())));
    }

    void loadNetClass(int courseType){
        // Offset 0 always fetches the first page of the given type.
        mCompositeSubscription.add(ApiFactory.getMyCourseList(courseType,0)
                .subscribe(netClass -> mView.loadNetClass(netClass),
                        e -> mView.onError(0, e.getMessage())));
    }
}
