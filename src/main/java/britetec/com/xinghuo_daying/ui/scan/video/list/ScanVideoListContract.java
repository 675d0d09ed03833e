/*
 * Pairs the video-list screen with its presenter: the screen asks for a page by id and page index,
 * and receives the parsed list.
 */
package britetec.com.xinghuo_daying.ui.scan.video.list;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ScanVideoList;

interface ScanVideoListContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * `start` is the page index the activity tracks.
         */
        abstract void loadVideoList(String id, int start);
    }

    interface View extends BaseView {

        void loadListSuccess(ScanVideoList list);


    }


}
