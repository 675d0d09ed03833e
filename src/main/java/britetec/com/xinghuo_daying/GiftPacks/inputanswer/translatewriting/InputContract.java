/*
 * Contract for the translation input screen, in which the view learns whether loading questions
 * worked and the presenter base holds an InputBean as its data along with a Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer.translatewriting;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.InputBean;

/**
 * 翻译被动  输入
 */

public interface InputContract {
    interface View extends BaseView {
        void getQuestionsSucc();

        void getQuestionsError(String errorNo, String errorInfo);
    }

    abstract class Presenter extends BasePresenter<View, InputBean, Context> {

    }
}
