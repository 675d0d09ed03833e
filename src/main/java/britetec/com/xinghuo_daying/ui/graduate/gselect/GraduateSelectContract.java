/*
 * Declares the graduate book selection pair: the view receives the loaded book list and a success
 * callback carrying the chosen book id, and the presenter offers loading the books and submitting
 * a choice.
 */
package britetec.com.xinghuo_daying.ui.graduate.gselect;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.GraduateSelect;

public interface GraduateSelectContract {

    interface View extends BaseView {

        void booksResponse(List<GraduateSelect> list);

        void putSuccess(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadGraduateBooks();

        abstract void putSelectedBooks(String msg);
    }
}
