/*
 * Fetches a page of scan videos from ApiFactory for an id and passes the result to the attached
 * view. It has nothing to do when it is attached.
 */
package britetec.com.xinghuo_daying.ui.scan.video.list;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.ScanVideoList;

public class ScanVideoListPresenter extends ScanVideoListContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadVideoList(String id, int start) {

        // The subscription is added to the presenter's composite subscription together with any
        // others it holds. The error callback is left empty.
        mCompositeSubscription.add(
                ApiFactory.getScanVideos(id, start)
                .subscribe(
                        list -> mView.loadListSuccess(list),
                        e -> {

                        }
                )
        );
    }
}
