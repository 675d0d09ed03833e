/*
 * Declares the callback that receives loaded question detail, and an empty abstract presenter
 * binding BasePresenter to that view.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.parsing;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SpecialDetail;

interface SPReadingParsingContract {
    interface View extends BaseView {
        void loadDetailSuccess(SpecialDetail list);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
