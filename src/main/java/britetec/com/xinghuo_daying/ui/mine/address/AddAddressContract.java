/*
 * Contract for the add/edit address screen: the presenter's success callbacks, with failures going
 * through BaseView.
 */
package britetec.com.xinghuo_daying.ui.mine.address;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface AddAddressContract {
    interface View extends BaseView {
        void addAddress();

        void editAddress();

    }

    /**
     * Only fixes the base presenter's view type to this View.
     */
    abstract class Presenter extends BasePresenter<View> {
    }

}
