/*
 * Declares the sdv_word_model image view and the WordModel variable of item_word_model_list.
 * getWordmodel is here, and setWordmodel is left to the subclass, which marks the change and
 * schedules a rebind. The constructor stores the image view that the subclass found by id. The
 * static inflate and bind factories obtain the binding for that layout, and each overload without
 * a component forwards to DataBindingUtil's default component.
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
import britetec.com.xinghuo_daying.model.WordModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views with ids and the bindable variables of item_word_model_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemWordModelListBinding extends ViewDataBinding {
    /**
     * Final, and assigned once in the constructor from the view that the subclass maps to slot 1.
     */
    @NonNull
    public final SimpleDraweeView sdvWordModel;
    /**
     * Null until setWordmodel runs, and then holds the reference passed in.
     */
    @Bindable
    protected WordModel mWordmodel;

    protected ItemWordModelListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView sdvWordModel) {
        super(bindingComponent, root, localFieldCount);
        this.sdvWordModel = sdvWordModel;
    }

    public abstract void setWordmodel(@Nullable WordModel wordmodel);

    @Nullable
    public WordModel getWordmodel() {
        return mWordmodel;
    }

    @NonNull
    public static ItemWordModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the given component through to DataBindingUtil. The cast assumes this layout yields a
     * binding of this type.
     */
    @NonNull
    public static ItemWordModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWordModelListBinding)DataBindingUtil.inflate(inflater, R.layout.item_word_model_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWordModelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWordModelListBinding)DataBindingUtil.inflate(inflater, R.layout.item_word_model_list, null, false, bindingComponent);
    }
    public static ItemWordModelListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing item_word_model_list view instead of inflating a new one.
     */
    public static ItemWordModelListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWordModelListBinding)bind(bindingComponent, view, R.layout.item_word_model_list);
    }
}
