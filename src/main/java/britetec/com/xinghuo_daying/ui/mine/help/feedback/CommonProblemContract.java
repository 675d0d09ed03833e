/*
 * Contract between the common-problem screen and its presenter: View declares the two callbacks
 * the presenter calls with loaded data, and Presenter binds BasePresenter to that View type
 * without adding members.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.CommonProblem;
import britetec.com.xinghuo_daying.model.CommonProblemDetail;

interface CommonProblemContract {

    interface View extends BaseView {

        void commonDetail(CommonProblemDetail commonProblemDetail);

        void common(List<CommonProblem> data);
    }

    abstract class Presenter extends BasePresenter<View> {


    }
}
