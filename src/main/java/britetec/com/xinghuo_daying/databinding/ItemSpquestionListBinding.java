/*
 * Declares the typed binding for item_spquestion_list. It holds one bindable SPQuestions variable,
 * with its getter here and its setter left to the concrete class. No view has an id, so the
 * constructor only forwards to ViewDataBinding. The static inflate and bind overloads use the
 * default DataBindingComponent when none is passed and cast DataBindingUtil's result to this type.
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
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SPQuestions;

/**
 * Views with ids and the bindable variables of item_spquestion_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemSpquestionListBinding extends ViewDataBinding {
    @Bindable
    protected SPQuestions mQuestion;

    /**
     * localFieldCount counts observed fields. The concrete class passes 0.
     */
    protected ItemSpquestionListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The implementation stores the value, marks bit 0x1, notifies listeners and asks for a
     * rebind.
     */
    public abstract void setQuestion(@Nullable SPQuestions question);

    @Nullable
    public SPQuestions getQuestion() {
        return mQuestion;
    }

    @NonNull
    public static ItemSpquestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpquestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The implementation is chosen from the layout id, so the cast to this type holds.
        return (ItemSpquestionListBinding)DataBindingUtil.inflate(inflater, R.layout.item_spquestion_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSpquestionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpquestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached; the caller adds getRoot() to a view tree.
        return (ItemSpquestionListBinding)DataBindingUtil.inflate(inflater, R.layout.item_spquestion_list, null, false, bindingComponent);
    }
    public static ItemSpquestionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSpquestionListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout.
        return (ItemSpquestionListBinding)bind(bindingComponent, view, R.layout.item_spquestion_list);
    }
}
