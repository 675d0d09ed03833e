/*
 * Defines the major-search view, which receives the fetched list through getProfession, and an
 * abstract presenter that adds nothing beyond BasePresenter.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ProfessionEntity;

interface PmSearchMajorContract {


    interface View extends BaseView {
        void getProfession(List<ProfessionEntity> entityList);
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
