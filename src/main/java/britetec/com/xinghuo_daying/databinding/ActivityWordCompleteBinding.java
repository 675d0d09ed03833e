/*
 * Binds the activity_word_complete layout, exposing the included title binding and four TextViews
 * for the left and right labels and their counts. It declares five bindable variables: activity,
 * degree, numLeft, numRight and from. Each has an abstract setter for a subclass to implement and
 * a getter that returns the matching protected field. Each inflate overload without a component
 * takes DataBindingUtil's default component and delegates to the overload that accepts one. bind
 * wraps a view already inflated from activity_word_complete.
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
import android.widget.TextView;

import britetec.com.xinghuo_daying.ui.sp_words.WordCompleteActivity;

public abstract class ActivityWordCompleteBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding tlWordComplete;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvLeftNum;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvRightNum;
    protected ActivityWordCompleteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutTitleBaseBinding tlWordComplete, TextView tvLeft, TextView tvLeftNum, TextView tvRight
        , TextView tvRightNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tlWordComplete = tlWordComplete;
        // The title binding is marked as contained right after it is assigned, so requests to
        // rebind it go through this binding.
        setContainedBinding(this.tlWordComplete);
        this.tvLeft = tvLeft;
        this.tvLeftNum = tvLeftNum;
        this.tvRight = tvRight;
        this.tvRightNum = tvRightNum;
    }
    /**
     * The setters hold no storage here. Each getter returns whatever a subclass has placed in its
     * field, or null if nothing has.
     */
    public abstract void setActivity(@Nullable WordCompleteActivity activity);

    @Nullable
    public WordCompleteActivity getActivity() {
        return mActivity;
    }

    public abstract void setDegree(@Nullable String degree);

    @Nullable
    public String getDegree() {
        return mDegree;
    }

    public abstract void setNumLeft(@Nullable String numLeft);

    @Nullable
    public String getNumLeft() {
        return mNumLeft;
    }

    public abstract void setNumRight(@Nullable String numRight);

    @Nullable
    public String getNumRight() {
        return mNumRight;
    }

    /**
     * from is a boxed Integer, so getFrom can return null; callers that unbox it must handle that
     * case.
     */
    public abstract void setFrom(@Nullable Integer from);

    @Nullable
    public Integer getFrom() {
        return mFrom;
    }

    @Bindable
    protected WordCompleteActivity mActivity;
    @Bindable
    protected String mDegree;
    @Bindable
    protected String mNumLeft;
    @Bindable
    protected String mNumRight;
    @Bindable
    protected Integer mFrom;

    @NonNull
    public static ActivityWordCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; the new view is attached to it only when attachToRoot is true.
        return (ActivityWordCompleteBinding)DataBindingUtil.<ActivityWordCompleteBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_complete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the result is left detached.
        return (ActivityWordCompleteBinding)DataBindingUtil.<ActivityWordCompleteBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_complete, null, false, bindingComponent);
    }
    public static ActivityWordCompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWordCompleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view with the given component rather than inflating a new one.
        return (ActivityWordCompleteBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_word_complete);
    }
}
