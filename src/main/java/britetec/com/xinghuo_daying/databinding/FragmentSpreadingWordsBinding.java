/*
 * Declares the typed binding for the fragment_spreading_words layout. It holds four bindable
 * values (the right answer, the wrong answer, the isPrasing flag and a SpecialQuestionItem
 * question) and the rvSprOptions list view. Callers get an instance from the static inflate or
 * bind factories, which pass the layout id to DataBindingUtil and cast the result to this type.
 * Values are then pushed in through the abstract setters. A getter reads its field straight away,
 * but the views only change when the pending bindings run.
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

@SuppressWarnings("unchecked")
public abstract class FragmentSpreadingWordsBinding extends ViewDataBinding {
    @Nullable
    public String getRightAnswer() {
        return mRightAnswer;
    }
    @Nullable
    public String getWrongAnswer() {
        return mWrongAnswer;
    }
    @Nullable
    public Boolean getIsPrasing() {
        return mIsPrasing;
    }
    @Nullable
    public britetec.com.xinghuo_daying.model.SpecialQuestionItem getQuestion() {
        return mQuestion;
    }

    @Bindable
    protected String mRightAnswer;
    @Bindable
    protected String mWrongAnswer;
    @Bindable
    protected Boolean mIsPrasing;
    @Bindable
    protected britetec.com.xinghuo_daying.model.SpecialQuestionItem mQuestion;

    /**
     * Receives views already resolved from the inflated tree. _localFieldCount is the number of
     * observable fields the subclass watches, and it is passed straight to ViewDataBinding.
     */
    protected FragmentSpreadingWordsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rvSprOptions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSprOptions = rvSprOptions;
    }
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSprOptions;

    /**
     * Each setter is abstract. The subclass stores the value, marks it dirty and schedules a
     * rebind instead of touching views at once.
     */
    public abstract void setRightAnswer(@Nullable String rightAnswer);
    public abstract void setWrongAnswer(@Nullable String wrongAnswer);
    public abstract void setIsPrasing(@Nullable Boolean isPrasing);
    public abstract void setQuestion(@Nullable britetec.com.xinghuo_daying.model.SpecialQuestionItem question);

    /**
     * Uses the default DataBindingComponent, which is whatever was set globally through
     * DataBindingUtil and may be null.
     */
    @NonNull
    public static FragmentSpreadingWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSpreadingWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on the library mapping this layout id to a subclass of this type. root
        // and attachToRoot follow LayoutInflater rules.
        return (FragmentSpreadingWordsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_spreading_words, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSpreadingWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSpreadingWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout_* parameters of the XML root are not resolved
        // against any container.
        return (FragmentSpreadingWordsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_spreading_words, null, false, bindingComponent);
    }
    public static FragmentSpreadingWordsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view passed in must be the root of an inflated fragment_spreading_words layout, because
     * the layout id given here selects the binding class.
     */
    public static FragmentSpreadingWordsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSpreadingWordsBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_spreading_words);
    }
}
