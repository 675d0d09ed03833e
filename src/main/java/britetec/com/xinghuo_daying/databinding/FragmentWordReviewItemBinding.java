/*
 * Declares the typed binding for the fragment_word_review_item layout. It holds three bindable
 * values, an SPWord named word and two click listeners named sound and dontKnow. It also holds
 * eleven views: the llSound, llWordDetail and llWordTopic containers, the rvWordOptions list, a
 * SweepView and six text views. The getters read the protected fields, and the abstract setters
 * are left to a subclass. The static inflate and bind factories pass the fragment_word_review_item
 * layout id to DataBindingUtil and cast the binding they get back.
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

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.model.SPWord;

@SuppressWarnings("unchecked")
public abstract class FragmentWordReviewItemBinding extends ViewDataBinding {
    @Nullable
    public SPWord getWord() {
        return mWord;
    }
    @Nullable
    public View.OnClickListener getSound() {
        return mSound;
    }
    @Nullable
    public View.OnClickListener getDontKnow() {
        return mDontKnow;
    }

    @Bindable
    protected SPWord mWord;
    @Bindable
    protected View.OnClickListener mSound;
    @Bindable
    protected View.OnClickListener mDontKnow;

    /**
     * The views arrive in alphabetical parameter order, and each is stored once in a final field.
     */
    protected FragmentWordReviewItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AutoLinearLayout llSound
        , AutoLinearLayout llWordDetail
        , AutoLinearLayout llWordTopic
        , android.support.v7.widget.RecyclerView rvWordOptions
        , britetec.com.xinghuo_daying.widget.SweepView sweepView
        , android.widget.TextView tvExample
        , android.widget.TextView tvExampleEx
        , android.widget.TextView tvProperty
        , android.widget.TextView tvVariety
        , android.widget.TextView tvWordReviewVpWord
        , android.widget.TextView tvWordShowVpWord
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSound = llSound;
        this.llWordDetail = llWordDetail;
        this.llWordTopic = llWordTopic;
        this.rvWordOptions = rvWordOptions;
        // The parameter sweepView is stored in the field named sweepview, all in lower case, which
        // is the name callers must use.
        this.sweepview = sweepView;
        this.tvExample = tvExample;
        this.tvExampleEx = tvExampleEx;
        this.tvProperty = tvProperty;
        this.tvVariety = tvVariety;
        this.tvWordReviewVpWord = tvWordReviewVpWord;
        this.tvWordShowVpWord = tvWordShowVpWord;
    }
    @NonNull
    public final AutoLinearLayout llSound;
    @NonNull
    public final AutoLinearLayout llWordDetail;
    @NonNull
    public final AutoLinearLayout llWordTopic;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvWordOptions;
    @NonNull
    public final britetec.com.xinghuo_daying.widget.SweepView sweepview;
    @NonNull
    public final android.widget.TextView tvExample;
    @NonNull
    public final android.widget.TextView tvExampleEx;
    @NonNull
    public final android.widget.TextView tvProperty;
    @NonNull
    public final android.widget.TextView tvVariety;
    @NonNull
    public final android.widget.TextView tvWordReviewVpWord;
    @NonNull
    public final android.widget.TextView tvWordShowVpWord;

    /**
     * All three setters accept null. The subclass decides how a null word or listener affects the
     * views.
     */
    public abstract void setWord(@Nullable SPWord word);
    public abstract void setSound(@Nullable View.OnClickListener sound);
    public abstract void setDontKnow(@Nullable View.OnClickListener dontKnow);

    /**
     * Takes the DataBindingComponent that is currently set as the global default.
     */
    @NonNull
    public static FragmentWordReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on the library mapping fragment_word_review_item to a subclass of this
        // type. root and attachToRoot follow LayoutInflater rules.
        return (FragmentWordReviewItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_word_review_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWordReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the root's layout_* parameters are not
        // resolved and the caller must add the view itself.
        return (FragmentWordReviewItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_word_review_item, null, false, bindingComponent);
    }
    public static FragmentWordReviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWordReviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_word_review_item layout, because the
        // layout id given here selects the binding class.
        return (FragmentWordReviewItemBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_word_review_item);
    }
}
