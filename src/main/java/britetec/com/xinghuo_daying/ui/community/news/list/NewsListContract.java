/*
 * Defines how the news list view and its presenter talk: the presenter loads by request type and
 * start offset, and the view receives a list page or the banner item.
 */
package britetec.com.xinghuo_daying.ui.community.news.list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.News;

interface NewsListContract {
    interface View extends BaseView {
        void dataResponse(int type, List<News> data);

        void heardResponse(News banner);
    }

    abstract class Presenter extends BasePresenter<NewsListContract.View> {
        abstract void loadNewsListData(int type, int start);
    }
}
