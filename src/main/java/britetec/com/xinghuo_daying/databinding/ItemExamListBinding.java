/*
 * Declares the view binding for the item_exam_list layout: it holds the image view and an isShow
 * flag, and a subclass supplies the flag's setter. The inflate overloads inflate that layout with
 * or without a parent and a DataBindingComponent, and bind wraps a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default one. Callers set isShow after
 * getting the binding, and the subclass turns it into view updates.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemExamListBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView image;


    /**
     * This is a nullable Boolean, so null is a state of its own, apart from false; getIsShow
     * returns it as stored.
     */
    @Bindable
    protected Boolean mIsShow;
    protected ItemExamListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , SimpleDraweeView image
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.image = image;
    }
    public abstract void setIsShow(@Nullable Boolean IsShow);
    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    @NonNull
    public static ItemExamListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExamListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if the binding made for this layout is this type or a subclass of
        // it.
        return (ItemExamListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_exam_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemExamListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExamListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given and false is passed, so the root view comes back detached and the
        // caller must add it.
        return (ItemExamListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_exam_list, null, false, bindingComponent);
    }
    public static ItemExamListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemExamListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemExamListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_exam_list);
    }
}
