/*
 * Declares the favourites screen's view callbacks, for a first page with its model, an appended
 * page and removal of one row by position, plus an empty presenter base bound to that view.
 */
package britetec.com.xinghuo_daying.ui.mine.collection;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Favorities;

interface CollectionContract {

    interface View extends BaseView {
        void favorities(BaseModel<Favorities> model);

        void loadMore(List<Favorities> favorities1);

        void remove(int position);
    }

    abstract class Presenter extends BasePresenter<View> {

    }

}
