/*
 * Declares the typed handle for the fragment_book layout. It exposes the spinner, title frame,
 * dropdown arrow, swipe-refresh container, book list and tab bar, plus a bindable BookFragment
 * handler. The static inflate and bind methods pass the fragment_book layout id to
 * DataBindingUtil, which returns the concrete subclass that implements setHandler.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import britetec.com.xinghuo_daying.ui.book.BookFragment;
import britetec.com.xinghuo_daying.widget.slidingview.MySpinner;

public abstract class FragmentBookBinding extends ViewDataBinding {
    @NonNull
    public final MySpinner bookSpinner;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivDown;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final RecyclerView rvBook;
    @NonNull
    public final TabLayout tlBook;
    /**
     * Read by getHandler and by the concrete binding when it wires click listeners. Change it only
     * through setHandler, so that a rebind is scheduled.
     */
    @Bindable
    protected BookFragment mHandler;

    /**
     * Stores the view references that the subclass located; _localFieldCount tells the base class
     * how many observable fields it tracks.
     */
    protected FragmentBookBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MySpinner bookSpinner
        , FrameLayout flTitle
        , ImageView ivDown
        , SwipeRefreshLayout refresh
        , RecyclerView rvBook
        , TabLayout tlBook
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookSpinner = bookSpinner;
        this.flTitle = flTitle;
        this.ivDown = ivDown;
        this.refresh = refresh;
        this.rvBook = rvBook;
        this.tlBook = tlBook;
    }
    /**
     * The concrete binding stores the handler, marks it dirty and schedules a rebind.
     */
    public abstract void setHandler(@Nullable BookFragment Handler);
    @Nullable
    public BookFragment getHandler() {
        return mHandler;
    }

    @NonNull
    public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. When attachToRoot is true the inflated
        // tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBookBinding)DataBindingUtil.<FragmentBookBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_book, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root view
        // itself.
        return (FragmentBookBinding)DataBindingUtil.<FragmentBookBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_book, null, false, bindingComponent);
    }
    public static FragmentBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated; the view must come from the fragment_book layout,
        // because the layout id decides which binding is built.
        return (FragmentBookBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_book);
    }
}
