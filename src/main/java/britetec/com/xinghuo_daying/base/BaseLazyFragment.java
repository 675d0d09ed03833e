package britetec.com.xinghuo_daying.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A page of a ViewPager that loads only while the user sees it: its layout (setContentView) is
 * inflated and set up once (initData), startLoad runs each time the page is shown with its view in
 * place, and stopLoad when a shown page is left. Its pull-to-refresh list calls back here.
 */
public abstract class BaseLazyFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private View contentView;
    private boolean isInit;
    private boolean isLoad;

    /** The page's layout. */
    protected abstract int setContentView();

    /** Sets up the inflated page, once per view. */
    protected abstract void initData();

    /** Loads the page's data; runs each time the page is shown. */
    protected abstract void startLoad();

    /** Runs when the shown page is left. */
    protected void stopLoad() {
    }

    protected View getContentView() {
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(setContentView(), container, false);
        isInit = true;
        initData();
        loadIfShown();
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    private void loadIfShown() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            startLoad();
            isLoad = true;
        } else if (isLoad) {
            stopLoad();
            isLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
