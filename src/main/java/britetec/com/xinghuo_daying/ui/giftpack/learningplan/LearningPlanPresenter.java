/*
 * Loads the learning plan from the API and hands the view a single list: first a PlanContentBean
 * carrying the plan's title, comment and content, then every course from the response. Request
 * failures reach the view as onError with code -1 and the throwable's message.
 */
package britetec.com.xinghuo_daying.ui.giftpack.learningplan;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.giftpacks.PlanContentBean;
import britetec.com.xinghuo_daying.model.giftpacks.PlanTotalInfo;

public class LearningPlanPresenter extends LearningPlanContract.Presenter {

    @Override
    public void onAttached() {
    }

    protected void getStudySchemeData() {
        mCompositeSubscription.add(ApiFactory.getPlanInfo().subscribe(planTotalInfo -> {

            mView.getLearnPlanSuc(pareseData(planTotalInfo));


        }, throwable -> {

            mView.onError(-1, throwable.getMessage());
        }));
    }


    private List pareseData(PlanTotalInfo info) {
        List list = new ArrayList<>();
        PlanContentBean bean = new PlanContentBean();
        bean.setTitle(isemptyText(info.getTitle()));
        bean.setComment(isemptyText(info.getComment()));
        bean.setContent(isemptyText(info.getContent()));
        list.add(bean);
        list.addAll(info.getCourseList());
        return list;
    }


    public String isemptyText(String str) {
        // Null or empty becomes a single space, e.g. a null title is shown as " ".
        return TextUtils.isEmpty(str) ? " " : str;
    }
}
