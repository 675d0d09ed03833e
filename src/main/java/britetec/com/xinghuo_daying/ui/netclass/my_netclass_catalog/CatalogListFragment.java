/*
 * Shows a course's video catalog in a RecyclerView and collects the entries that can be
 * downloaded. setCourseId must come before initView, because the adapter is built with the id;
 * onResume and refreshUI ask the presenter to load, and the presenter answers through
 * dataResponse. onResume is wrapped so the FragmentAspectj hook runs after its body even when that
 * body throws. isHiden is passed as the load type and, when 0, marks the next response for
 * rebuilding the download list.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentCatalogListBinding;
import britetec.com.xinghuo_daying.model.CourseVideo;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.adapter.CatalogAdapter;

/**
 * 课程列表
 */
public class CatalogListFragment extends
        BaseFragment<CatalogListPresenter, FragmentCatalogListBinding> implements CatalogListContract.View{
    private CatalogAdapter mAdapter;
    private String mCourseId;
    private boolean isFirstRequest;
    /**
     * Rebuilt only from a response that arrives while isFirstRequest is set; other responses leave
     * it unchanged.
     */
    public List<CourseVideo> courseVideoCanDownLoadList = new ArrayList<>();
    /**
     * Sent as the type of every onResume load; the value 0 also arms the rebuild of
     * courseVideoCanDownLoadList.
     */
    public int isHiden = 0 ;

    public static CatalogListFragment newInstance() {
        return new CatalogListFragment();
    }

    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_catalog_list;
    }

    @Override
    public void initView() {
        mAdapter = new CatalogAdapter(R.layout.item_catalog, mCourseId);
        mViewBinding.rcvCatalog.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.rcvCatalog.setNestedScrollingEnabled(false);
        mViewBinding.rcvCatalog.setAdapter(mAdapter);
        // The whole list arrives in one response and setNewData replaces it, so paging is turned
        // off.
        mAdapter.setEnableLoadMore(false);
    }

    /**
     * Does not set isFirstRequest, so its response rebuilds the download list only if the flag is
     * still set from an earlier onResume.
     */
    public void refreshUI(int isDownLoad) {
        mPresenter.loadCourseVideoListData(mCourseId, isDownLoad);
    }

    @Override
    public View getScrollableView() {
        return mViewBinding.rcvCatalog;
    }

    @Override
    public void onError(int errorCode, String err) {

    }

    @Override
    public void onError(String err) {

    }

    @Override
    public void dataResponse(List<CourseVideo> courseVideoList) {
        mAdapter.setNewData(courseVideoList);
        // The flag is cleared before the loop, so only the first response after such an onResume
        // rebuilds the list.
        if (isFirstRequest){
            isFirstRequest = false;
            courseVideoCanDownLoadList.clear();
            for (CourseVideo courseVideo:
                    courseVideoList) {
                // For example, download type 1 with live status 2 qualifies even without a source;
                // download type 1 with status 0 and a non-empty video URL qualifies through
                // hasSource; download type 0 never qualifies.
                boolean isLing = courseVideo.getLiveDownloadType()!=0
                        &&2 == courseVideo.getLiveStatus();
                boolean  hasSource = courseVideo.getLiveDownloadType()!=0&&
                        (!TextUtils.isEmpty(courseVideo.getVideoCcId())||!TextUtils.isEmpty(courseVideo.getVideoUrl()));
                if (isLing || hasSource ){
                    courseVideoCanDownLoadList.add(courseVideo);
                }
            }
        }
    }

    /**
     * Static description of the onResume execution, built once in the class initializer and handed
     * to the aspect on each resume.
     */
    private static JoinPoint.StaticPart joinPointOnResume = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinFactory = new Factory("CatalogListFragment.java",CatalogListFragment.class);

        joinPointOnResume = joinFactory.makeSJP("method-execution",
                joinFactory.makeMethodSig("1","onResume",
                        "britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.CatalogListFragment",
                        "","","","void"),69);

    }

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(CatalogListFragment.joinPointOnResume,this,this);
            try {
                super.onResume();
                if (isHiden==0){
                    isFirstRequest = true;
                }
                mPresenter.loadCourseVideoListData(mCourseId,isHiden);
            } finally {
                // Placed in finally so the hook sees every resume, including those where
                // super.onResume or the load throws.
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
