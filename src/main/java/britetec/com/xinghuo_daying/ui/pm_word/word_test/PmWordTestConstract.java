/*
 * Declares the quiz screen's MVP pair: the view receives the loaded word list through
 * getWordsTest, and the presenter base is bound to that view type.
 */
package britetec.com.xinghuo_daying.ui.pm_word.word_test;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.WordTestEntity;

public interface PmWordTestConstract {
    interface View extends BaseView{
        void getWordsTest(List<WordTestEntity> data);
    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
