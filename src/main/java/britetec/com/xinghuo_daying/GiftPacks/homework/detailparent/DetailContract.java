/*
 * Sets the contract between the homework detail screen and its presenter. The presenter is bound
 * to this View, with Object data and an Android Context. The View gets a success or failure
 * callback for each of three requests (loading the detail, loading saved answers, saving answers),
 * plus a no-network notice.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.detailparent;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;

public interface DetailContract {
    abstract class Presenter extends BasePresenter<View, Object, Context> {
    }

    interface View extends BaseView {
        /***
         * 加载详情成功
         */
        void loadDetailSucc();

        /***
         * 加载详情失败
         * @param errorNo
         * @param errorMessage
         */
        void loadDetailFail(String errorNo, String errorMessage);

        /***
         * 历史记录加载失败
         * @param errorNo
         * @param errorMessage
         */
        void getHistoryError(String errorNo, String errorMessage);

        /***
         * 历史记录加载成功
         */
        void getHistorySucc();

        /***
         * 保存历史记录成功
         */
        void saveHistorySucc();

        /***
         * 保存历史记录失败
         * @param errorNo
         * @param errorMessage
         */
        void saveHistoryError(String errorNo, String errorMessage);


        /**
         * Receives the text to show when there is no network; DetailPresenter passes a fixed
         * prompt.
         */
        void onNoConnect(String message);
    }

}
