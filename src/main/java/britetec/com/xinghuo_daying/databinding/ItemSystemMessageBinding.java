/*
 * Declares the five views of item_system_message that have ids, plus the SystemMessage variable
 * mData that the layout binds. setData is left to the subclass, which marks the data dirty and
 * schedules a rebind. Callers get an instance through the static inflate or bind factories. Each
 * factory that omits a component uses DataBindingUtil's default component and forwards to the
 * overload that names R.layout.item_system_message. After inflation a caller sets the message with
 * setData and reads it back with getData.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SystemMessage;

/**
 * Views with ids and the bindable variables of item_system_message. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemSystemMessageBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivSystemMessage;
    @NonNull
    public final RelativeLayout rlSystemMessage;
    @NonNull
    public final TextView tvMessageDetail;
    @NonNull
    public final TextView tvMessageTime;
    @NonNull
    public final TextView tvMessageTitle;
    /**
     * Written by the subclass's setData as the reference given, null included, so getData returns
     * null until the first setData call.
     */
    @Bindable
    protected SystemMessage mData;

    protected ItemSystemMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView ivSystemMessage, RelativeLayout rlSystemMessage, TextView tvMessageDetail, TextView tvMessageTime, TextView tvMessageTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivSystemMessage = ivSystemMessage;
        this.rlSystemMessage = rlSystemMessage;
        this.tvMessageDetail = tvMessageDetail;
        this.tvMessageTime = tvMessageTime;
        this.tvMessageTitle = tvMessageTitle;
    }

    /**
     * The implementation stores the value in mData, sets its dirty bit and requests a rebind. A
     * null message is accepted and leads to a null title.
     */
    public abstract void setData(@Nullable SystemMessage data);

    @Nullable
    public SystemMessage getData() {
        return mData;
    }

    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSystemMessageBinding)DataBindingUtil.inflate(inflater, R.layout.item_system_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSystemMessageBinding)DataBindingUtil.inflate(inflater, R.layout.item_system_message, null, false, bindingComponent);
    }
    public static ItemSystemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from item_system_message, because the cast assumes the binding found
     * for it is of this type.
     */
    public static ItemSystemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSystemMessageBinding)bind(bindingComponent, view, R.layout.item_system_message);
    }
}
