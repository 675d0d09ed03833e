/*
 * Declares the typed binding for activity_caption_list. It holds a RecyclerView and the binding of
 * the included title layout. Its static factories inflate the layout or bind an existing view
 * through DataBindingUtil and cast the result to this type. No bindable variables are declared
 * here.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_caption_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityCaptionListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvCaptionList;
    /**
     * This is a nested binding rather than a view. Its own bindings run when the including binding
     * forwards work to it.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlClTitle;

    /**
     * Both references come from the subclass, which reads them from its mapped binding array.
     */
    protected ActivityCaptionListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvCaptionList, LayoutTitleBaseBinding tlClTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rvCaptionList = rvCaptionList;
        this.tlClTitle = tlClTitle;
    }

    @NonNull
    public static ActivityCaptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCaptionListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_caption_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCaptionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (ActivityCaptionListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_caption_list, null, false, bindingComponent);
    }
    public static ActivityCaptionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCaptionListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_caption_list and casts the result to this
        // type.
        return (ActivityCaptionListBinding)bind(bindingComponent, view, R.layout.activity_caption_list);
    }
}
