/*
 * Each request goes out through ApiFactory and its subscription joins mCompositeSubscription, so
 * the base presenter can cancel it. Failures reach mView.onError with 0 for a page load and 1 for
 * a removal, which lets the view tell them apart.
 */
package britetec.com.xinghuo_daying.ui.mine.collection;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Favorities;
import britetec.com.xinghuo_daying.model.RequestFavorites;

/**
 * Loads the user's favourites page by page (first page with its total to favorities, later pages
 * to loadMore) and removes one.
 */
public class CollectionPresenter extends CollectionContract.Presenter {

    private static final int PAGE_SIZE = 10;

    @Override
    public void onAttached() {

    }

    void favorities(int page) {
        mCompositeSubscription.add(ApiFactory.getFavorities(page, PAGE_SIZE)
                .subscribe(
                        model -> {
                            // Page 1 is a fresh load and hands over the whole model. Any other
                            // page number, 0 included, only appends its rows.
                            if (page == 1) {
                                mView.favorities(model);
                            } else {
                                mView.loadMore(model.getData());
                            }
                        },
                        throwable -> mView.onError(0, throwable.getMessage())));
    }

    void remove(Favorities favorities, String type, int position) {
        List<RequestFavorites> request = new ArrayList<>();
        // The remove call takes a list, so one removal sends a one-item list of this entry's type
        // and id.
        request.add(new RequestFavorites(type, favorities.getId()));
        mCompositeSubscription.add(ApiFactory.removeFavorities(request)
                .subscribe(
                        responseBody -> mView.remove(position),
                        throwable -> mView.onError(1, throwable.getMessage())));
    }
}
