/*
 * Defines the callbacks the message screen receives and the presenter base it talks to; each
 * presenter request ends in one of them.
 */
package britetec.com.xinghuo_daying.ui.mine.message;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SystemMessage;

interface SystemMessageContract {
    interface View extends BaseView{

        /**
         * Receives the first page together with total; later pages come through loadMore as plain
         * lists.
         */
        void refresh(BaseModel<SystemMessage> result);

        void loadMore(List<SystemMessage> messages);

        void onError(String msg);

        void deleted(int position);

        void detail(SystemMessage message);

    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
