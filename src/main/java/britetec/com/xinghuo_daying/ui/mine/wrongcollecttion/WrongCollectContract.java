/*
 * Pairs the view callback that receives the counts response with an abstract presenter base that
 * adds nothing beyond BasePresenter.
 */
package britetec.com.xinghuo_daying.ui.mine.wrongcollecttion;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPAbilityResponse;

interface WrongCollectContract {
    interface View extends BaseView {
        void loadSpCounts(SPAbilityResponse data);
    }

    abstract class Presenter extends BasePresenter<WrongCollectContract.View> {


    }
}
