/*
 * Requests one homework page from ApiFactory at the given index and forwards the result, or the
 * error formatted by ErrorFormat, to the view together with the caller's mode.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class HomeWorkMainPresenter extends HomeWorkMainContract.Presenter {
    @Override
    public void onAttached() {
    }

    final int DEFAULT = 0;
    final int RELOAD = 1;
    final int MORE = 2;

    @Override
    void loadHomeWorkListData(int mode, int index) {
        mCompositeSubscription.add(ApiFactory.loadHomeWorkList(index)
                .subscribe(result -> mView.loadHomeWorkList(mode, result), throwable -> mView.onError(mode, ErrorFormat.format(throwable))));
    }
}
