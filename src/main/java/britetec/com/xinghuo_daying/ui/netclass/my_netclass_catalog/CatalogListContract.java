/*
 * Defines the contract for the course catalog screen: the view receives a loaded CourseVideo list
 * or an error message, and the presenter loads videos for a course id and an integer type.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.CourseVideo;

/**
 * 课程提列表契约类
 */

public interface CatalogListContract {

    interface View extends BaseView {
        void dataResponse(List<CourseVideo> courseVideoList);
        void onError(String err);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadCourseVideoListData(String courseId, int type);
    }
}
