/*
 * Declares the contract between the book list screen and its presenter: the view receives popup
 * data, the category list, a first page of books and further pages to append.
 */
package britetec.com.xinghuo_daying.ui.book;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Book;
import britetec.com.xinghuo_daying.model.BookType;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;

interface BookContract {


    interface View extends BaseView {

        void showPopup(PopupBean popupBean);

        void bookType(BaseModel<BookType> bookType);

        void success(BaseModel<Book> data);

        void loadMore(List<Book> data);
    }


    /**
     * Declares no methods of its own.
     */
    abstract class Presenter extends BasePresenter<View> {

    }


}
