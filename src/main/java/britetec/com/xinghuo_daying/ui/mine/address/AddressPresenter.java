package britetec.com.xinghuo_daying.ui.mine.address;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Address;

/**
 * Loads the user's addresses page by page; the first page goes to loadAddress with its total,
 * later pages to loadMore. Deleting and making an address the default go through ApiFactory too.
 */
public class AddressPresenter extends AddressContract.Presenter {

    @Override
    public void onAttached() {

    }

    void loadAddress(int page) {
        mCompositeSubscription.add(ApiFactory.getAddress(page)
                .subscribe(
                        response -> {
                            if (page == 1) {
                                mView.loadAddress(response);
                            } else {
                                mView.loadMore(response.getData());
                            }
                        },
                        throwable -> mView.onError(0, throwable.getMessage())));
    }

    void deleteAddress(String id, int position) {
        mCompositeSubscription.add(ApiFactory.deleteAddress(id)
                .subscribe(
                        responseBody -> mView.deleteAddress(position),
                        throwable -> mView.onError(1, throwable.getMessage())));
    }

    void defaultAddress(Address address) {
        address.setIsDefault(1);
        mCompositeSubscription.add(ApiFactory.editAddress(address.getId(), address)
                .subscribe(
                        responseBody -> mView.defaultAddress(address),
                        throwable -> mView.onError(2, throwable.getMessage())));
    }
}
