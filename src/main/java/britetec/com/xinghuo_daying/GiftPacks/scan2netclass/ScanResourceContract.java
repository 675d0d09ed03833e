/*
 * Declares an empty view interface and an abstract scan-resource presenter typed on a list of
 * CourseDetailTeacherBean and a Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass;

import android.content.Context;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.bean.CourseDetailTeacherBean;

interface ScanResourceContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View, List<CourseDetailTeacherBean>, Context> {

    }
}
