/*
 * Fetches news pages and the banner for the news list view. Every load except MORE also requests
 * the banner. Each list response is passed to the view with the type that started it, and its
 * total is stored for the fragment's load-more check.
 */
package britetec.com.xinghuo_daying.ui.community.news.list;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.News;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class NewsListPresenter extends NewsListContract.Presenter {

    /**
     * Request type codes that the fragment compares against. BANNER only tags banner errors.
     */
    final int DEFAULT = 0;
    final int RELOAD = 1;
    final int MORE = 2;
    private final int BANNER = 3;
    public int total;

    /**
     * One News instance is reused across banner responses; itemType is set once, and only banners
     * is replaced each time.
     */
    private News banner;

    @Override
    void loadNewsListData(int type, int start) {
        // The banner and list requests run independently, and either may answer first.
        if (type != MORE) {
            heardHttpRequest();
        }
        listHttpRequest(type, start);
    }

    private void listHttpRequest(int type, int start) {
        mCompositeSubscription.add(ApiFactory
                .loadNewsList(start)
                .subscribe(
                        data -> {
                            total = data.total;
                            mView.dataResponse(type, data.data);
                        },
                        e -> mView.onError(type, ErrorFormat.format(e))
                )
        );
    }

    private void heardHttpRequest() {
        mCompositeSubscription.add(ApiFactory
                .loadBanner("2")
                .subscribe(
                        data -> {
                            if (banner == null) {
                                banner = new News();
                                banner.itemType = 0;
                            }
                            banner.banners = data;
                            mView.heardResponse(banner);
                        },
                        e -> mView.onError(BANNER, ErrorFormat.format(e))
                )

        );
    }

    @Override
    public void onAttached() {

    }
}
