/*
 * Declares the view binding for the item_exam_manage layout: a check box, a RelativeLayout and two
 * TextViews taken from the layout, plus name and size strings whose setters a subclass supplies.
 * The static inflate methods inflate that layout through DataBindingUtil and cast the result to
 * this type, and bind attaches to a view already inflated from it. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil's default one, so every path goes through the
 * same inflation route.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemExamManageBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbManageSelect;
    @NonNull
    public final RelativeLayout rlManage;
    @NonNull
    public final TextView tvManageDelete;
    @NonNull
    public final TextView tvManageName;


    /**
     * Both strings are nullable and stay null until their setters run; the getters return them as
     * stored.
     */
    @Bindable
    protected String mName;
    @Bindable
    protected String mSize;
    /**
     * localFieldCount goes to the base class, and the four views arrive already found by the
     * subclass's constructor.
     */
    protected ItemExamManageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , CheckBox cbManageSelect
        , RelativeLayout rlManage
        , TextView tvManageDelete
        , TextView tvManageName
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.cbManageSelect = cbManageSelect;
        this.rlManage = rlManage;
        this.tvManageDelete = tvManageDelete;
        this.tvManageName = tvManageName;
    }
    public abstract void setName(@Nullable String Name);
    @Nullable
    public String getName() {
        return mName;
    }
    public abstract void setSize(@Nullable String Size);
    @Nullable
    public String getSize() {
        return mSize;
    }

    @NonNull
    public static ItemExamManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root straight away.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExamManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemExamManageBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_exam_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemExamManageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExamManageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root view is not attached to anything.
        return (ItemExamManageBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_exam_manage, null, false, bindingComponent);
    }
    public static ItemExamManageBinding bind(@NonNull android.view.View view) {
        // Uses the default component, so this call matches passing that component explicitly.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemExamManageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemExamManageBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_exam_manage);
    }
}
