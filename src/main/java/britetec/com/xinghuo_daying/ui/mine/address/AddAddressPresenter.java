/*
 * Sends add and edit address requests through ApiFactory and turns each result into a view
 * callback.
 */
package britetec.com.xinghuo_daying.ui.mine.address;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Address;

public class AddAddressPresenter extends AddAddressContract.Presenter {
    @Override
    public void onAttached() {

    }

    void addAddress(Address address) {
        // The subscription joins mCompositeSubscription. Success calls mView.addAddress and
        // ignores the response body; failure reports code 0 and the throwable's message.
        mCompositeSubscription.add(ApiFactory.addAddress(address)
                .subscribe(
                        responseBody -> mView.addAddress(),
                        throwable -> mView.onError(0, throwable.getMessage())));
    }

    void editAddress(Address address) {
        // The address id is passed on its own alongside the body; failure reports code 1.
        mCompositeSubscription.add(ApiFactory.editAddress(address.getId(), address)
                .subscribe(
                        responseBody -> mView.editAddress(),
                        throwable -> mView.onError(1, throwable.getMessage())));
    }
}
