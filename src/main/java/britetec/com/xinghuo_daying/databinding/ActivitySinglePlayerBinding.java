/*
 * Declares the handle for activity_single_player's included title binding, headerGiftpacks, and
 * the static factories that inflate or bind that layout. Each factory reaches DataBindingUtil with
 * R.layout.activity_single_player and casts the result. The overloads without a component use the
 * default one.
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
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_single_player. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivitySinglePlayerBinding extends ViewDataBinding {
    /**
     * Binding of the included layout_title_base; this layout has no other mapped views.
     */
    @NonNull
    public final LayoutTitleBaseBinding headerGiftpacks;

    /**
     * localFieldCount is set by the subclass. It is 1 there because the header is observed.
     */
    protected ActivitySinglePlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding headerGiftpacks) {
        super(bindingComponent, root, localFieldCount);
        this.headerGiftpacks = headerGiftpacks;
    }

    @NonNull
    public static ActivitySinglePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySinglePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated root is added to root, or whether root only
        // supplies layout parameters.
        return (ActivitySinglePlayerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_single_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySinglePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySinglePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached, so the caller places the returned root view.
        return (ActivitySinglePlayerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_single_player, null, false, bindingComponent);
    }
    public static ActivitySinglePlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySinglePlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout.
        return (ActivitySinglePlayerBinding)bind(bindingComponent, view, R.layout.activity_single_player);
    }
}
