/*
 * Contract for the address list screen: loading, paging, deleting and marking a default address.
 */
package britetec.com.xinghuo_daying.ui.mine.address;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Address;

interface AddressContract {
    interface View extends BaseView {
        void loadAddress(BaseModel<Address> response);

        /**
         * Takes the list position of the deleted entry.
         */
        void deleteAddress(int position);

        void defaultAddress(Address address);

        /**
         * Takes the next page of addresses to append.
         */
        void loadMore(List<Address> data);
    }

    abstract class Presenter extends BasePresenter<View> {
    }

}
