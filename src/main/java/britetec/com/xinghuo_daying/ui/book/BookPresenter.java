/*
 * Presenter for a book list screen. It fetches the category list, the first page of books (for one
 * type id or for all), further pages and a popup. Each call subscribes to an ApiFactory request,
 * adds the subscription to mCompositeSubscription, and sends the result or the error to mView. The
 * error code tells the view which request failed: 0 for types, 1 for the first page, 2 for further
 * pages and 3 for the popup.
 */
package britetec.com.xinghuo_daying.ui.book;

import android.text.TextUtils;

import britetec.com.xinghuo_daying.ApiFactory;

public class BookPresenter extends BookContract.Presenter {

    @Override
    public void onAttached() {

    }

    void loadBook(String typeId) {
        // A null or empty typeId reports code 1 with an empty message, and no request is sent.
        if (TextUtils.isEmpty(typeId)) {
            mView.onError(1, "");
            return;
        }
        // Page 0 is the first page, and the whole response model goes to mView.success.
        mCompositeSubscription.add(ApiFactory.getBooks(typeId, 0)
                .subscribe(model -> mView.success(model), throwable -> mView.onError(1, throwable.getMessage())));
    }

    void loadBook() {
        mCompositeSubscription.add(ApiFactory.getBooks(0)
                .subscribe(model -> mView.success(model), throwable -> mView.onError(1, throwable.getMessage())));

    }

    void loadType() {
        mCompositeSubscription.add(ApiFactory.getBookType(0)
                .subscribe(bookTypes -> mView.bookType(bookTypes), throwable -> mView.onError(0, throwable.getMessage())));
    }

    public void loadMore(String typeId, int page) {
        if (TextUtils.isEmpty(typeId)) {
            mView.onError(1, "");
            return;
        }
        // Only the response's data list reaches mView.loadMore, while loadBook hands over the
        // whole model.
        mCompositeSubscription.add(ApiFactory.getBooks(typeId, page)
                .subscribe(model -> mView.loadMore(model.data), throwable -> mView.onError(2, throwable.getMessage())));
    }

    public void loadMore(int page) {
        mCompositeSubscription.add(ApiFactory.getBooks(page)
                .subscribe(model -> mView.loadMore(model.data), throwable -> mView.onError(2, throwable.getMessage())));
    }

    public void loadPopup(int popupId) {

        mCompositeSubscription.add(ApiFactory.showPopup(popupId)
                .subscribe(popupBean -> mView.showPopup(popupBean), throwable -> mView.onError(3, throwable.getMessage())));
    }
}
