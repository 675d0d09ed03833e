package britetec.com.xinghuo_daying.ui.graduate.gbook;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.GBookDetail;

/**
 * Contract between the graduate book page (one book with its catalogue) and its presenter.
 */
public interface GraduateBookContract {

    interface View extends BaseView {

        void bookDetail(GBookDetail detail);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadBookDetail(String bookId);
    }
}
