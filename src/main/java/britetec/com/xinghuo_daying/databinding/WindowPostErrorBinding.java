/*
 * Gives typed access to the thirteen views of the window_post_error layout: one edit text, four
 * image views, five relative layouts and three text views, each held in a final field set once at
 * construction. Instances come from an inflate overload, which builds the view tree from the
 * layout, or from bind, which wraps a tree that already exists. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil's default one. The subclass finds the views
 * and passes them up, so this type only fixes the field set and the entry points.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;

public abstract class WindowPostErrorBinding extends ViewDataBinding {
    @NonNull
    public final EditText etBianJiWentTi;
    @NonNull
    public final ImageView ivHunLuan;
    @NonNull
    public final ImageView ivPinCuo;
    @NonNull
    public final ImageView ivQiTa;
    @NonNull
    public final ImageView ivQueShi;
    @NonNull
    public final AutoRelativeLayout rlHunLuan;
    @NonNull
    public final AutoRelativeLayout rlPinCuo;
    @NonNull
    public final AutoRelativeLayout rlQiTa;
    @NonNull
    public final AutoRelativeLayout rlQuXiaoYuQueDing;
    @NonNull
    public final AutoRelativeLayout rlQueShi;
    @NonNull
    public final TextView tvDialogCloseLeft;
    @NonNull
    public final TextView tvDialogCloseRight;
    @NonNull
    public final TextView tvWrongType;
    /**
     * Parameters follow the alphabetical order of the fields rather than the layout order, so a
     * subclass must pass each view in exactly this position; swapping two views of the same type
     * would still compile.
     */
    protected WindowPostErrorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText etBianJiWentTi, ImageView ivHunLuan, ImageView ivPinCuo, ImageView ivQiTa
        , ImageView ivQueShi, AutoRelativeLayout rlHunLuan, AutoRelativeLayout rlPinCuo
        , AutoRelativeLayout rlQiTa, AutoRelativeLayout rlQuXiaoYuQueDing, AutoRelativeLayout rlQueShi
        , TextView tvDialogCloseLeft, TextView tvDialogCloseRight, TextView tvWrongType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etBianJiWentTi = etBianJiWentTi;
        this.ivHunLuan = ivHunLuan;
        this.ivPinCuo = ivPinCuo;
        this.ivQiTa = ivQiTa;
        this.ivQueShi = ivQueShi;
        this.rlHunLuan = rlHunLuan;
        this.rlPinCuo = rlPinCuo;
        this.rlQiTa = rlQiTa;
        this.rlQuXiaoYuQueDing = rlQuXiaoYuQueDing;
        this.rlQueShi = rlQueShi;
        this.tvDialogCloseLeft = tvDialogCloseLeft;
        this.tvDialogCloseRight = tvDialogCloseRight;
        this.tvWrongType = tvWrongType;
    }
    @NonNull
    public static WindowPostErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WindowPostErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WindowPostErrorBinding)DataBindingUtil.<WindowPostErrorBinding>inflate(inflater, R.layout.window_post_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WindowPostErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WindowPostErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent, so the tree's top view has no parent layout parameters until it is added
        // somewhere.
        return (WindowPostErrorBinding)DataBindingUtil.<WindowPostErrorBinding>inflate(inflater, R.layout.window_post_error, null, false, bindingComponent);
    }
    public static WindowPostErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds the binding for a view already inflated from window_post_error; the layout id picks
     * which binding the library creates.
     */
    public static WindowPostErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (WindowPostErrorBinding)bind(bindingComponent, view, R.layout.window_post_error);
    }
}
