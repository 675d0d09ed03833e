/*
 * Declares the views of the word-model-list layout, a RecyclerView and an included title bar, with
 * no bindable variables. The static inflate and bind overloads go through DataBindingUtil with
 * activity_word_model_list. They fall back to the default component when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityWordModelListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvWordModelList;
    protected ActivityWordModelListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvWordModelList
        , LayoutTitleBaseBinding tlWordModelList
        ) {
        // _localFieldCount sets how many observed objects the implementation tracks. The
        // implementation passes one, for the title bar.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvWordModelList = rvWordModelList;
        this.tlWordModelList = tlWordModelList;
        // Registers the title bar as a child, so its rebind requests go through this binding.
        setContainedBinding(this.tlWordModelList);
    }
    @NonNull
    public final LayoutTitleBaseBinding tlWordModelList;
    @NonNull
    public static ActivityWordModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid because activity_word_model_list is bound to this class. When
        // attachToRoot is true, the new view is added to root.
        return (ActivityWordModelListBinding)DataBindingUtil.<ActivityWordModelListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_model_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordModelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the view to a
        // hierarchy itself.
        return (ActivityWordModelListBinding)DataBindingUtil.<ActivityWordModelListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_word_model_list, null, false, bindingComponent);
    }
    public static ActivityWordModelListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWordModelListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Works only on a view inflated from activity_word_model_list.
        return (ActivityWordModelListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_word_model_list);
    }
}
