/*
 * Pairs the answer card view's two report callbacks with an abstract presenter typed on that view,
 * a String-to-String map and an Android Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.answercard;

import android.content.Context;

import java.util.HashMap;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;

public interface AnswerCardContract {
    /**
     * The activity implements this view; the presenter calls one of the two methods when the
     * report upload ends.
     */
    interface View extends BaseView {
        void addTrainingReportSucc();

        void addTrainingReportError(String code, String msg);
    }

    abstract class Presenter extends BasePresenter<AnswerCardContract.View, HashMap<String, String>, Context> {
    }
}
