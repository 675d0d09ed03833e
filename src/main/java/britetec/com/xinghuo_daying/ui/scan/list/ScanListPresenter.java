/*
 * Sends each scan list request through ApiFactory and keeps its subscription in
 * mCompositeSubscription. Results go to the matching view callback. Page requests also store the
 * server total in the public total field, which the activity reads to stop paging. Page failures
 * reach onError with code -1 and a formatted message.
 */
package britetec.com.xinghuo_daying.ui.scan.list;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class ScanListPresenter extends ScanListContract.Presenter {
    /**
     * Written on each successful writing or paper page, and 0 until the first one arrives.
     */
    public int total;

    @Override
    public void onAttached() {

    }

    @Override
    void loadWriteTrans(int index, int offset, String qrCode) {
        mCompositeSubscription.add(ApiFactory.getScanWriting(index, offset, qrCode)
                .subscribe(result -> {
                    total = result.total;
                    mView.loadWriteSuccess(result);
                }, throwable -> {
                    mView.onError(-1, ErrorFormat.format(throwable));
                }));
    }

    @Override
    void loadWriteDetail(String id) {
        // A failed detail request reaches no view callback, so the screen shows nothing for it.
        mCompositeSubscription.add(ApiFactory.getScanWritingDetail(id)
                .subscribe(result -> mView.loadDetailSuccess(result), throwable -> {
                }));
    }

    @Override
    void loadpaperCatalog(String id, int offset) {
        mCompositeSubscription.add(ApiFactory.getScanPapers(id, offset)
                .subscribe(result -> {
                    total = result.total;
                    mView.loadPaperSuccess(result);
                }, throwable -> {
                    mView.onError(-1, ErrorFormat.format(throwable));
                }));
    }
}
