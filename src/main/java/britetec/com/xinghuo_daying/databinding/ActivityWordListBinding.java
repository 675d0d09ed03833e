/*
 * Declares the views and bindable variables of the word-list layout: a RecyclerView, a count
 * TextView, learn and review TextViews, an included title bar, and the totalCount and canReview
 * values. Subclasses implement the two setters. The getters return the stored fields. The static
 * inflate and bind overloads all route through DataBindingUtil with activity_word_list. When no
 * component is passed they use the default one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ActivityWordListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvWordList;
    @NonNull
    public final TextView textView;
    @Bindable
    protected String mTotalCount;

    @Bindable
    protected Boolean mCanReview;

    protected ActivityWordListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvWordList
        , TextView textView
        , LayoutTitleBaseBinding tlWordList
        , TextView tvLearn
        , TextView tvReview
        ) {
        // The local field count tells the base class how many observed objects the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvWordList = rvWordList;
        this.textView = textView;
        this.tlWordList = tlWordList;
        // Marks the title bar as contained in this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.tlWordList);
        this.tvLearn = tvLearn;
        this.tvReview = tvReview;
    }
    @NonNull
    public final LayoutTitleBaseBinding tlWordList;
    @NonNull
    public final TextView tvLearn;
    @NonNull
    public final TextView tvReview;
    /**
     * The implementation stores the value, sets a dirty bit, notifies listeners and requests a
     * rebind.
     */
    public abstract void setTotalCount(@Nullable String totalCount);
    @Nullable
    public String getTotalCount() {
        return mTotalCount;
    }

    public abstract void setCanReview(@Nullable Boolean canReview);
    @Nullable
    public Boolean getCanReview() {
        return mCanReview;
    }

    @NonNull
    public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component is set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because activity_word_list is bound to this class. When attachToRoot is
        // true, the inflated view is added to root.
        return (ActivityWordListBinding)DataBindingUtil.<ActivityWordListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied.
        return (ActivityWordListBinding)DataBindingUtil.<ActivityWordListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_list, null, false, bindingComponent);
    }
    public static ActivityWordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must already have been inflated from activity_word_list. The protected bind
        // called here is the one from ViewDataBinding.
        return (ActivityWordListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_word_list);
    }
}
