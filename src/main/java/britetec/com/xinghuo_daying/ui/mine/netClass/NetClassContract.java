/*
 * Defines the course screen's two result callbacks, the first page with its total and later pages
 * as lists, plus the presenter base it calls.
 */
package britetec.com.xinghuo_daying.ui.mine.netClass;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.MyCourse;

interface NetClassContract {

    interface View extends BaseView{

        void loadMore(List<MyCourse> netClasses);

        void loadNetClass(BaseModel<MyCourse> netClass);
    }

    abstract class Presenter extends BasePresenter<NetClassContract.View>{

    }
}
