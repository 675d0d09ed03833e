/*
 * Declares the views and bindable variables of the word-review layout: an UnDragSeekBar, a
 * SuperViewPager and an included title bar, plus the current and total strings and an
 * ObservableBoolean flag. Subclasses implement the three setters, and the getters return the
 * stored fields. The static inflate and bind overloads go through DataBindingUtil with
 * activity_word_review. They use the default component when none is passed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.widget.SuperViewPager;
import britetec.com.xinghuo_daying.widget.UnDragSeekBar;

public abstract class ActivityWordReviewBinding extends ViewDataBinding {
    @NonNull
    public final UnDragSeekBar sbWordReview;
    @NonNull
    public final SuperViewPager vpWordReview;
    @Bindable
    protected String mCurrent;

    @Bindable
    protected String mTotal;

    @Bindable
    protected ObservableBoolean mFlag;

    protected ActivityWordReviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , UnDragSeekBar sbWordReview
        , LayoutTitleBaseBinding tlWordReview
        , SuperViewPager vpWordReview
        ) {
        // _localFieldCount is the number of observed objects the implementation tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.sbWordReview = sbWordReview;
        this.tlWordReview = tlWordReview;
        // Makes the title bar a child of this binding, so its rebind requests go through this one.
        setContainedBinding(this.tlWordReview);
        this.vpWordReview = vpWordReview;
    }
    @NonNull
    public final LayoutTitleBaseBinding tlWordReview;
    /**
     * The implementation is expected to store the value and schedule a rebind.
     */
    public abstract void setCurrent(@Nullable String current);
    @Nullable
    public String getCurrent() {
        return mCurrent;
    }

    public abstract void setTotal(@Nullable String total);
    @Nullable
    public String getTotal() {
        return mTotal;
    }

    /**
     * Passing null clears the stored holder, and getFlag then returns null.
     */
    public abstract void setFlag(@Nullable ObservableBoolean flag);
    @Nullable
    public ObservableBoolean getFlag() {
        return mFlag;
    }

    @NonNull
    public static ActivityWordReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because activity_word_review is bound to this class. When attachToRoot is
        // true, the view is added to root.
        return (ActivityWordReviewBinding)DataBindingUtil.<ActivityWordReviewBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_review, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching the result anywhere.
        return (ActivityWordReviewBinding)DataBindingUtil.<ActivityWordReviewBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_review, null, false, bindingComponent);
    }
    public static ActivityWordReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWordReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_word_review for the cast to succeed.
        return (ActivityWordReviewBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_word_review);
    }
}
