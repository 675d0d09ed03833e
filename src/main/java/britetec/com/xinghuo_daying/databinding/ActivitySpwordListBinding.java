/*
 * Provides a typed view holder for the activity_spword_list layout. Every static inflate and bind
 * overload ends in DataBindingUtil with that layout id, and falls back to the default binding
 * component when the caller gives none. The constructor stores the captured views, including the
 * nested title binding. The totalCount and canReview setters are abstract, so a concrete subclass
 * records changes and schedules rebinds, while the getters return whatever was last stored.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivitySpwordListBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected String mTotalCount;
    @Bindable
    protected ObservableBoolean mCanReview;

    protected ActivitySpwordListBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount, android.support.v7.widget.RecyclerView rvWordList, android.widget.TextView textView, LayoutTitleBaseBinding tlWordList, android.widget.TextView tvLearn, android.widget.TextView tvReview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvWordList = rvWordList;
        this.textView = textView;
        this.tlWordList = tlWordList;
        // Marks the included title layout as owned by this binding, so the parent can drive its
        // rebinds.
        setContainedBinding(this.tlWordList);
        this.tvLearn = tvLearn;
        this.tvReview = tvReview;
    }
    /**
     * Abstract so the concrete binding can record the change and schedule a rebind; the base only
     * holds the field.
     */
    public abstract void setTotalCount(@Nullable String TotalCount);
    @Nullable
    public String getTotalCount() {
        return mTotalCount;
    }
    public abstract void setCanReview(@Nullable android.databinding.ObservableBoolean CanReview);
    @Nullable
    public android.databinding.ObservableBoolean getCanReview() {
        return mCanReview;
    }
    @NonNull
    public final android.support.v7.widget.RecyclerView rvWordList;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final LayoutTitleBaseBinding tlWordList;
    @NonNull
    public final android.widget.TextView tvLearn;
    @NonNull
    public final android.widget.TextView tvReview;
    @NonNull
    public static ActivitySpwordListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpwordListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySpwordListBinding)android.databinding.DataBindingUtil.<ActivitySpwordListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spword_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpwordListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attach, through the two-argument overload below.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpwordListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing null and false returns a root view with no parent; the caller must add
        // binding.getRoot() to a container itself.
        return (ActivitySpwordListBinding)android.databinding.DataBindingUtil.<ActivitySpwordListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spword_list, null, false, bindingComponent);
    }
    public static ActivitySpwordListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpwordListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an already inflated view, which must come from activity_spword_list because that
        // layout id is passed along.
        return (ActivitySpwordListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_spword_list);
    }
}
