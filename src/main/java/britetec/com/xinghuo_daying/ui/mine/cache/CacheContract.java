/*
 * Contract between the cache screen and its presenter: the view receives loaded exams or caption
 * sets together with their display rows, and a row index to remove during deletion.
 */
package britetec.com.xinghuo_daying.ui.mine.cache;

import io.realm.RealmResults;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.Exam;

interface CacheContract {

    interface View extends BaseView {

        void caption(RealmResults<CaptionList> captions, List<CacheItem> list);

        void delete(int position);

        void exam(RealmResults<Exam> exams, List<CacheItem> list);
    }

    abstract class Presenter extends BasePresenter<CacheContract.View> {

    }
}
