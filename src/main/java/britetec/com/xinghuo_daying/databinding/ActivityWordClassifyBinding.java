/*
 * Binds the activity_word_classify layout, exposing a RecyclerView, a SwipeRefreshLayout and the
 * binding of an included title layout. The constructor stores all three and marks the title
 * binding as contained in this one. Each inflate overload without a component takes
 * DataBindingUtil's default component and delegates to the overload that accepts one, so every
 * path inflates the same layout id. bind wraps a view already inflated from that layout. No
 * bindable variables are declared.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityWordClassifyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvWcContent;
    @NonNull
    public final SwipeRefreshLayout srlWcContent;
    @NonNull
    public final LayoutTitleBaseBinding tlWcTitle;
    protected ActivityWordClassifyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvWcContent, SwipeRefreshLayout srlWcContent, LayoutTitleBaseBinding tlWcTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvWcContent = rvWcContent;
        this.srlWcContent = srlWcContent;
        this.tlWcTitle = tlWcTitle;
        // Runs after tlWcTitle is assigned, since the field itself is passed in; requests to
        // rebind the title are then routed through this binding.
        setContainedBinding(this.tlWcTitle);
    }

    @NonNull
    public static ActivityWordClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reaches the four-argument overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWordClassifyBinding)DataBindingUtil.<ActivityWordClassifyBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_classify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root detached for the caller
        // to place.
        return (ActivityWordClassifyBinding)DataBindingUtil.<ActivityWordClassifyBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_classify, null, false, bindingComponent);
    }
    public static ActivityWordClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWordClassifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view inflated elsewhere from activity_word_classify instead of inflating a new
        // one.
        return (ActivityWordClassifyBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_word_classify);
    }
}
