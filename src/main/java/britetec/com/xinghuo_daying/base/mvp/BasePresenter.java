package britetec.com.xinghuo_daying.base.mvp;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the earlier version's MVP presenters, the P of BaseActivity&lt;P, B&gt; and
 * BaseFragment&lt;P, B&gt;. The screen hands itself in (mView) and its context; onAttached then starts
 * the presenter's work. Its requests are kept in mCompositeSubscription, which ends them when the
 * screen lets go of the presenter.
 */
public abstract class BasePresenter<V> {

    public Context mContext;

    public V mView;

    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void setContext(Context context) {
        mContext = context;
    }

    /** A screen going away passes null, which ends the requests still running. */
    public void setView(V view) {
        mView = view;
        if (view == null) {
            mCompositeSubscription.clear();
        }
    }

    /** Called once the view and the context are set. */
    public abstract void onAttached();
}
