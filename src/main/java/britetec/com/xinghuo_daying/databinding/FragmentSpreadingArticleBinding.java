/*
 * Holds the RecyclerView rvSprOptions of fragment_spreading_article and four bindable variables: a
 * Boolean, a SpecialQuestionItem and two Strings. Each variable pairs an abstract setter with a
 * getter here that returns the field as is, null until its setter first runs.
 * FragmentSpreadingArticleBindingImpl implements each setter to store the value, set a dirty bit
 * and notify property listeners. The inflate and bind overloads funnel into
 * DataBindingUtil.inflate or ViewDataBinding.bind for R.layout.fragment_spreading_article, with
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;

/**
 * Views with ids and the bindable variables of fragment_spreading_article. Concrete setters live in the
 * implementing class.
 */
public abstract class FragmentSpreadingArticleBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSprOptions;
    /**
     * A Boolean object, so it can be null; unboxing getIsPrasing() without a null check throws
     * NullPointerException.
     */
    @Bindable
    protected Boolean mIsPrasing;
    /**
     * Holds only the reference; nothing here watches the item, so changes made inside it are not
     * announced until setQuestion is called again.
     */
    @Bindable
    protected SpecialQuestionItem mQuestion;
    @Bindable
    protected String mRightAnswer;
    @Bindable
    protected String mWrongAnswer;

    /**
     * Only the view is set here; all four variables start out null.
     */
    protected FragmentSpreadingArticleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvSprOptions) {
        super(bindingComponent, root, localFieldCount);
        this.rvSprOptions = rvSprOptions;
    }

    public abstract void setIsPrasing(@Nullable Boolean isPrasing);

    @Nullable
    public Boolean getIsPrasing() {
        return mIsPrasing;
    }

    /**
     * An implementation must assign mQuestion, or getQuestion keeps returning the old reference.
     */
    public abstract void setQuestion(@Nullable SpecialQuestionItem question);

    @Nullable
    public SpecialQuestionItem getQuestion() {
        return mQuestion;
    }

    public abstract void setRightAnswer(@Nullable String rightAnswer);

    @Nullable
    public String getRightAnswer() {
        return mRightAnswer;
    }

    public abstract void setWrongAnswer(@Nullable String wrongAnswer);

    @Nullable
    public String getWrongAnswer() {
        return mWrongAnswer;
    }

    @NonNull
    public static FragmentSpreadingArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only lends layout parameters, and the caller adds the returned
     * root itself.
     */
    @NonNull
    public static FragmentSpreadingArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSpreadingArticleBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_spreading_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSpreadingArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSpreadingArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSpreadingArticleBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_spreading_article, null, false, bindingComponent);
    }
    public static FragmentSpreadingArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes bind returns a binding for R.layout.fragment_spreading_article for this
     * view.
     */
    public static FragmentSpreadingArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSpreadingArticleBinding)bind(bindingComponent, view, R.layout.fragment_spreading_article);
    }
}
