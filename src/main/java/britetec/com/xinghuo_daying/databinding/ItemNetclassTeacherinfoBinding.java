/*
 * Declares the binding type for the item_netclass_teacherinfo layout. It holds the four views that
 * layout exposes and the bound TeacherInfoBean, and leaves the setter to a subclass that schedules
 * the rebind. Static inflate and bind overloads pass the default DataBindingComponent when none is
 * given and cast the DataBindingUtil result to this type.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.model.TeacherInfoBean;

public abstract class ItemNetclassTeacherinfoBinding extends ViewDataBinding {
    /**
     * The bound bean, null until set. The subclass setter writes it and getTeacherInfo returns it
     * unchanged.
     */
    @Bindable
    protected TeacherInfoBean mTeacherInfo;

    @NonNull
    public final SimpleDraweeView ivTeahcerPortrait;
    @NonNull
    public final TextView tvTeacherName;
    @NonNull
    public final TextView tvTeacherNick;
    @NonNull
    public final TextView wvTeacherIntro;

    /**
     * _localFieldCount tells the base class how many observable objects this binding may register;
     * the views are stored as given.
     */
    protected ItemNetclassTeacherinfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView ivTeahcerPortrait
        , TextView tvTeacherName
        , TextView tvTeacherNick
        , TextView wvTeacherIntro
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTeahcerPortrait = ivTeahcerPortrait;
        this.tvTeacherName = tvTeacherName;
        this.tvTeacherNick = tvTeacherNick;
        this.wvTeacherIntro = wvTeacherIntro;
    }


    /**
     * In ItemNetclassTeacherinfoBindingImpl this stores the bean, registers it for change
     * callbacks and schedules a rebind. Null is accepted.
     */
    public abstract void setTeacherInfo(@Nullable TeacherInfoBean teacherInfo);

    @Nullable
    public TeacherInfoBean getTeacherInfo() {
        return mTeacherInfo;
    }

    @NonNull
    public static ItemNetclassTeacherinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNetclassTeacherinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; the cast needs the layout to
        // resolve to this binding type.
        return (ItemNetclassTeacherinfoBinding)android.databinding.DataBindingUtil.<ItemNetclassTeacherinfoBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_netclass_teacherinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNetclassTeacherinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNetclassTeacherinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the view comes back detached and without parent layout params.
        return (ItemNetclassTeacherinfoBinding)android.databinding.DataBindingUtil.<ItemNetclassTeacherinfoBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_netclass_teacherinfo, null, false, bindingComponent);
    }
    public static ItemNetclassTeacherinfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemNetclassTeacherinfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_netclass_teacherinfo instead of inflating a new
        // one.
        return (ItemNetclassTeacherinfoBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_netclass_teacherinfo);
    }
}
