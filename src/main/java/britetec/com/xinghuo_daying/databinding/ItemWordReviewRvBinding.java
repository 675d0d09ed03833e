/*
 * Exposes the views of item_word_review_rv that have ids, together with the options value, and
 * offers static factories that inflate that layout or attach to a view that is already inflated.
 * Every factory goes through DataBindingUtil with this layout id, fills in the default component
 * when none is given, and casts the result to this type. mOptions is written only by the subclass
 * setter and read back by getOptions, so it stays null until setOptions runs.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.WordReviewOption;

/**
 * Views with ids and the bindable variables of item_word_review_rv. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemWordReviewRvBinding extends ViewDataBinding {
    /**
     * Image found by the id iv_state; the constructor assigns it once and it never changes
     * afterwards.
     */
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout llConvertView;
    @Bindable
    protected WordReviewOption mOptions;

    /**
     * The two views arrive already resolved from the inflated tree; localFieldCount is the number
     * of observed fields the subclass tracks.
     */
    protected ItemWordReviewRvBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivState, LinearLayout llConvertView) {
        super(bindingComponent, root, localFieldCount);
        this.ivState = ivState;
        this.llConvertView = llConvertView;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind rather than updating
     * views at once.
     */
    public abstract void setOptions(@Nullable WordReviewOption options);

    @Nullable
    public WordReviewOption getOptions() {
        return mOptions;
    }

    @NonNull
    public static ItemWordReviewRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set globally in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordReviewRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return (ItemWordReviewRvBinding)DataBindingUtil.inflate(inflater, R.layout.item_word_review_rv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWordReviewRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordReviewRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached, so the caller must place getRoot() into a container itself.
        return (ItemWordReviewRvBinding)DataBindingUtil.inflate(inflater, R.layout.item_word_review_rv, null, false, bindingComponent);
    }
    public static ItemWordReviewRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWordReviewRvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from item_word_review_rv for the cast to this type to
        // hold.
        return (ItemWordReviewRvBinding)bind(bindingComponent, view, R.layout.item_word_review_rv);
    }
}
