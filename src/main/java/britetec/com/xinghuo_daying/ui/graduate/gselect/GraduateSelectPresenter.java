/*
 * Loads the book list from ApiFactory into the view, and passes a chosen book id straight back to
 * the view as a success with no request in between.
 */
package britetec.com.xinghuo_daying.ui.graduate.gselect;

import britetec.com.xinghuo_daying.ApiFactory;

public class GraduateSelectPresenter extends GraduateSelectContract.Presenter {

    @Override
    void loadGraduateBooks() {
        mCompositeSubscription.add(ApiFactory.loadGraduateBooks()
                .subscribe(books -> mView.booksResponse(books), e -> mView.onError(0, e.toString())));
    }

    @Override
    void putSelectedBooks(String bookId) {
        mView.putSuccess(bookId);
    }

    @Override
    public void onAttached() {

    }
}
