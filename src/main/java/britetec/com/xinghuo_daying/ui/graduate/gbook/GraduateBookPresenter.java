/*
 * Fetches one book's detail through ApiFactory and passes it to the view's bookDetail. A failure
 * reaches onError with code 0 and the error's text.
 */
package britetec.com.xinghuo_daying.ui.graduate.gbook;

import britetec.com.xinghuo_daying.ApiFactory;

public class GraduateBookPresenter extends GraduateBookContract.Presenter {

    @Override
    void loadBookDetail(String bookId) {
        mCompositeSubscription.add(ApiFactory.loadGraduateBookDetail(bookId)
                .subscribe(detail -> mView.bookDetail(detail), e -> mView.onError(0, e.toString())));
    }

    @Override
    public void onAttached() {

    }
}
