/*
 * Fetches a recommendation for a user and section and flattens it into one list for the screen.
 * getRecommends creates a GetRecommandHttp with this object as its result listener. On success
 * with code 0, the RecommendBean is stored, turned into a header PlanContentBean followed by its
 * course list, and the view is told to refresh. Request errors lead to the empty view, while
 * failures and lost connections lead to the fail view.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningplan;

import android.text.TextUtils;
import android.util.Log;

import com.britetec.asynchttp.interf.INetResult;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.PlanContentBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.RecommendBean;
import britetec.com.xinghuo_daying.GiftPacks.http.GetRecommandHttp;

public class LearningPlanPresenter extends LearningPlanContract.Presenter implements INetResult {
    private GetRecommandHttp getRecommandHttp;
    /**
     * A raw list of mixed items: one PlanContentBean and then the course entries. Nothing here
     * clears it, so each success appends another header and set of courses.
     */
    private List planList = new ArrayList<>();

    @Override
    void getRecommends(String userId, String section) {
        // Each call creates a new request object. The field keeps the latest one so
        // onRequestSuccess can read its result.
        getRecommandHttp = new GetRecommandHttp(mContext, this);
        getRecommandHttp.request(userId, section);
    }

    public List getPlanList() {
        return planList;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        if (mView == null) {
            return;
        }
        // Only request code 0 is handled, and any other code is ignored.
        switch (requestCode) {
            case 0:
                mData = getRecommandHttp.getRecommendBean();
                // A null bean shows the empty view and leaves planList unchanged.
                if (mData == null) {
                    Log.i("plan", "empty");
                    mView.showEmptyViews();
                    return;
                }
                pareseData(mData);
                mView.updateViews();
                break;
        }
    }

    private void pareseData(RecommendBean data) {
        PlanContentBean planBean = new PlanContentBean();
        // Empty or null texts become a single space through isemptyText, for example a null
        // comment is stored as " ".
        planBean.setComment(isemptyText(data.getComment()));
        planBean.setContent(isemptyText(data.getContent()));
        planBean.setTitle(isemptyText(data.getTitle()));
        planList.add(planBean);
        if (data.getCourseList().size() > 0)
            planList.addAll(data.getCourseList());
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        Log.i("plan", "erro");
        if (mView != null) {
            mView.showEmptyViews();
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        if (mView != null) {
            mView.showFailViews();
        }
        Log.i("plan", "fail");
    }

    @Override
    public void onNoConnect() {
        mView.showFailViews();
    }

    /**
     * Returns " " for null or "", and otherwise returns the text unchanged, so "abc" stays "abc".
     */
    public String isemptyText(String text) {
        if (TextUtils.isEmpty(text))
            return " ";
        else
            return text;
    }
}
