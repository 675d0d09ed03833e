/*
 * Declares getProfession, the view callback that PmMajorPresenter calls with the fetched majors.
 * The presenter base adds nothing.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ProfessionEntity;

interface PmMajorContract {
    abstract class Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
        void getProfession(List<ProfessionEntity> professionEntities);
    }
}
