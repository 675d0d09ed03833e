/*
 * Loads a course's video list through ApiFactory and forwards it to the view's dataResponse, or
 * the error message to onError(String). onAttached loads nothing, so loading starts only when the
 * view calls loadCourseVideoListData.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog;

import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;

/**
 * 课程提列表P类
 */

public class CatalogListPresenter extends CatalogListContract.Presenter {
    @Override
    void loadCourseVideoListData(String token, int status) {
        mCompositeSubscription.add(ApiFactory.getCourseVideosList(token, status)
                .subscribe(courseVideoList -> mView.dataResponse(courseVideoList),
                        e -> mView.onError(e.getMessage())));
    }

    @Override
    public void onAttached() {
        // 无需加载
    }
}
