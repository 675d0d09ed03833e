/*
 * Defines the special screen's contract: the view's two load-success callbacks, and an abstract
 * presenter base typed to that view.
 */
package britetec.com.xinghuo_daying.ui.special.main;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SpecialExplain;
import britetec.com.xinghuo_daying.model.SpecialModel;

interface SpecialContract {

    interface View extends BaseView {

        /**
         * Receives the module list fetched for the current special's id and content type.
         */
        void loadModelSuccess(List<SpecialModel> modelList);

        void loadExplainsSuccess(List<SpecialExplain> explainList);
    }

    /**
     * Adds no members of its own; it only fixes BasePresenter's view type to this View.
     */
    abstract class Presenter extends BasePresenter<View> {

    }
}
