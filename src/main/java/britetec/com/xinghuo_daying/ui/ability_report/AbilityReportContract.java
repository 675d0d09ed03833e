/*
 * Declares the ability report's view callbacks and the presenter operations that the activity
 * calls. The view receives the ability result, the detail list and the share response, while the
 * presenter loads the result, fetches details for a given score list and posts a share request.
 */
package britetec.com.xinghuo_daying.ui.ability_report;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.model.SPAbilityResponse;
import britetec.com.xinghuo_daying.model.SPAbilityitem;

interface AbilityReportContract {

    interface View extends BaseView{

        void shareSuccess(ResponseShare responseShare);

        void loadDetailSuccess(List<SPAbilityitem> spAbilityitems);

        void loadAbilitySuccess(SPAbilityResponse requestBean);
    }

    abstract class Presenter extends BasePresenter<View>{

        abstract void shareRequest(RequestShare requestShare);

        abstract void getDetail(List<SPAbilityitem> scoresList);

        abstract void loadAbility();
    }
}
