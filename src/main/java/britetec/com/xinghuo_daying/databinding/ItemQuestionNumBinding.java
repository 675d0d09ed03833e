/*
 * Gives typed access to the item_question_num layout: its two text views with ids are kept as
 * final fields, and static methods either inflate the layout or attach to a view already inflated.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.item_question_num. Any
 * overload without a component argument passes DataBindingUtil.getDefaultComponent(). The cast on
 * each return relies on the data binding library creating a subclass of this type for that layout
 * id.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of item_question_num. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemQuestionNumBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and marked non-null, so callers read it without a null
     * check.
     */
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvQuestionNum;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * the views are stored as passed, with no check here.
     */
    protected ItemQuestionNumBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvAnswer, TextView tvQuestionNum) {
        super(bindingComponent, root, localFieldCount);
        this.tvAnswer = tvAnswer;
        this.tvQuestionNum = tvQuestionNum;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout params and may be null.
     */
    @NonNull
    public static ItemQuestionNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component may be null; the result is cast because DataBindingUtil.inflate is typed to
     * the base binding class.
     */
    @NonNull
    public static ItemQuestionNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuestionNumBinding)DataBindingUtil.inflate(inflater, R.layout.item_question_num, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static ItemQuestionNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and attachToRoot false return the view unattached, so the caller must add it
     * to a parent.
     */
    @NonNull
    public static ItemQuestionNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuestionNumBinding)DataBindingUtil.inflate(inflater, R.layout.item_question_num, null, false, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from item_question_num, using the default component.
     */
    public static ItemQuestionNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets the library pick the binding class for the view; the result is cast to
     * this type.
     */
    public static ItemQuestionNumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuestionNumBinding)bind(bindingComponent, view, R.layout.item_question_num);
    }
}
