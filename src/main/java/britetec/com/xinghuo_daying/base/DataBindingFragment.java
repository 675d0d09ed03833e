/*
 * Abstract base for data-binding fragments. onCreateView builds a join point and hands a closure
 * to FragmentAspectj's around advice, which runs onCreateView_aroundBody0 to inflate getLayoutId,
 * bind it into mViewBinding, then call initPresenter and initView. mContext is set in onAttach,
 * before onCreateView. Hidden, pause, resume and visibility-hint callbacks are forwarded to
 * VdsAgent after the superclass runs.
 */
package britetec.com.xinghuo_daying.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scrollablelayout.ScrollableHelper;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public abstract class DataBindingFragment<B extends ViewDataBinding>
        extends Fragment implements ScrollableHelper.ScrollableContainer {

    /**
     * Describes the onCreateView execution; filled once by ajc$preClinit from the static
     * initializer and shared by every join point made in onCreateView.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    public Context mContext;

    public B mViewBinding;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DataBindingFragment.java", DataBindingFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "britetec.com.xinghuo_daying.base.DataBindingFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 29);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

    }

    /**
     * Actual onCreateView body: the root is inflated with a null parent and attach false, so the
     * fragment framework attaches the returned view, and initPresenter runs before initView.
     */
    static final View onCreateView_aroundBody0(DataBindingFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = inflater.inflate(fragment.getLayoutId(), null, false);
        fragment.mViewBinding = DataBindingUtil.bind(view);
        fragment.initPresenter();
        fragment.initView();
        return view;
    }

    // Body runs through the Sensors Analytics fragment advice
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspect = FragmentAspectj.aspectOf();
            // Element order must match the indexes DataBindingFragment$AjcClosure1.run reads, from
            // 0 for the fragment to 4 for the join point.
            Object[] closureState = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.fragmentOnCreateViewMethod(new DataBindingFragment$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public View getScrollableView() {
        // Returns null here; a subclass used with ScrollableHelper overrides it to expose its
        // scrolling view.
        return null;
    }

    protected void initPresenter() {
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * The unchecked cast to T lets a checked throwable leave a method that declares none; the
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
