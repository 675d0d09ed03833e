/*
 * Pairs the parsing screen's view, which receives the loaded question detail, with a presenter
 * type that adds nothing to BasePresenter.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.parsing;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SpecialDetail;

interface SPHearingParsingContract {
    interface View extends BaseView{
        void loadDetailSuccess(SpecialDetail data);
    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
