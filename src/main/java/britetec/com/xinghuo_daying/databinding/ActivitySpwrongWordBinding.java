/*
 * Provides a typed view holder for the activity_spwrong_word layout. The layout holds a word list,
 * a count text and two included bindings, one for the title and one for the empty-state view.
 * Every inflate and bind overload ends in DataBindingUtil with that layout id, using the default
 * component when none is given. The three bindable values have abstract setters left to the
 * concrete subclass, and getters that return what was last stored.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivitySpwrongWordBinding extends android.databinding.ViewDataBinding {

    /**
     * Last value given to setTotalCount; null until set.
     */
    @Bindable
    protected String mTotalCount;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and changing it takes a new
     * setter call.
     */
    @Bindable
    protected Boolean mCanReview;
    /**
     * Observable, so toggling the held value, not only replacing the object, can reach the bound
     * views.
     */
    @Bindable
    protected android.databinding.ObservableBoolean mShowEmpty;

    protected ActivitySpwrongWordBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount, LayoutEmptyViewBinding evSpWrongWord, android.support.v7.widget.RecyclerView rvWordList, android.widget.TextView textView, LayoutTitleBaseBinding tlSpWrongWord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evSpWrongWord = evSpWrongWord;
        // Both included layouts, the empty view and the title, are registered as child bindings of
        // this one.
        setContainedBinding(this.evSpWrongWord);
        this.rvWordList = rvWordList;
        this.textView = textView;
        this.tlSpWrongWord = tlSpWrongWord;
        setContainedBinding(this.tlSpWrongWord);
    }
    public abstract void setTotalCount(@Nullable String TotalCount);
    @Nullable
    public String getTotalCount() {
        return mTotalCount;
    }
    /**
     * Takes a plain Boolean, unlike the observable canReview of the word list binding.
     */
    public abstract void setCanReview(@Nullable Boolean CanReview);
    @Nullable
    public Boolean getCanReview() {
        return mCanReview;
    }
    public abstract void setShowEmpty(@Nullable android.databinding.ObservableBoolean ShowEmpty);
    @Nullable
    public android.databinding.ObservableBoolean getShowEmpty() {
        return mShowEmpty;
    }
    @NonNull
    public final LayoutEmptyViewBinding evSpWrongWord;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvWordList;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final LayoutTitleBaseBinding tlSpWrongWord;
    @NonNull
    public static ActivitySpwrongWordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpwrongWordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return (ActivitySpwrongWordBinding)android.databinding.DataBindingUtil.<ActivitySpwrongWordBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spwrong_word, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpwrongWordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpwrongWordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns a root with no parent; the caller must attach binding.getRoot() itself.
        return (ActivitySpwrongWordBinding)android.databinding.DataBindingUtil.<ActivitySpwrongWordBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_spwrong_word, null, false, bindingComponent);
    }
    public static ActivitySpwrongWordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpwrongWordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from activity_spwrong_word, the layout id passed here.
        return (ActivitySpwrongWordBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_spwrong_word);
    }
}
