/*
 * Issues the banner, course-list and popup requests through ApiFactory and adds each subscription
 * to mCompositeSubscription. It passes every result or error to the view along with the caller's
 * type code. It also keeps the total from the latest list response, which the view uses for
 * paging.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_home;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class NetClassHomePresenter extends NetClassContract.Presenter {
    /**
     * The view gets back the type code it passed in, which decides whether results append or
     * replace.
     */
    final int DEFAULT = 0;//默认
    final int RELOAD = 1;//刷新
    final int MORE = 2;//加载更多

    public int total;


    @Override
    void loadBannerData(final int type, final String tag) {
        // The banner call passes a fixed "3" together with the section code given as tag.
        mCompositeSubscription.add(ApiFactory.loadNetClassBanner("3", tag)
                .subscribe(data -> {
                    mView.lunboResponse(type, data);
                }, throwable -> {
                    mView.onError(type, throwable.toString());
                }));
    }

    @Override
    void loadNetClassListData(int type, int startId, String sectionCode, String courseType) {
        mCompositeSubscription.add(ApiFactory.getNetCourseList(SpUtil.getUser().getId(),sectionCode,courseType, startId)
                .subscribe(data -> {
                    mView.dataResponse(type, data.data);
                    // total is updated after dataResponse returns, and the view's next load-more
                    // check reads this new value.
                    total = data.total;
                }, throwable -> {
                    mView.onError(type, throwable.toString());
                }));
    }

    void loadPopup(int num){
        mCompositeSubscription.add(ApiFactory.showPopup(num)
                .subscribe(data -> {
                    mView.showPopup(data);
                }, throwable -> {
                    // Popup failures report type 3, which is not one of the list codes; the
                    // fragment's onError ignores the type.
                    mView.onError(3, throwable.getMessage());
                }));
    }

    @Override
    public void onAttached() {

    }
}
