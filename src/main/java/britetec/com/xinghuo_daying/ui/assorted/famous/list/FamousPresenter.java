/*
 * Fetches Famous items from the given offset and hands the type back unchanged, so the view can
 * choose its initial, append or refresh handling.
 */
package britetec.com.xinghuo_daying.ui.assorted.famous.list;

import britetec.com.xinghuo_daying.ApiFactory;

public class FamousPresenter extends FamousContract.Presenter {
    final int DEFAULT = 1;
    final int MORE = 2;
    final int RELOAD = 3;
    /**
     * Overall item count from the latest successful response; the view compares it with its list
     * size to stop paging.
     */
    public int total;

    @Override
    void loadWorlds(int type, int start) {
        mCompositeSubscription.add(ApiFactory.getFamous(start).subscribe(
                model -> {
                    total = model.total;
                    mView.dataResponse(type, model.data);
                }, throwable -> {
                    mView.onError(type, throwable.toString());
                }));

    }

    @Override
    public void onAttached() {

    }
}
