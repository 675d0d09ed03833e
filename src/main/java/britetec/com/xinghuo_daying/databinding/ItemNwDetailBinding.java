/*
 * Declares the binding type for the item_nw_detail layout. It exposes the ivPlaying image view and
 * a bindable title, and offers static inflate and bind factories that return this type. setTitle
 * is left abstract for the implementing class, and getTitle returns whatever that setter last
 * stored.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemNwDetailBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected String mTitle;

    // General Bindings
    @NonNull
    public final android.widget.ImageView ivPlaying;

    /**
     * Only the ImageView is passed in. The title TextView is held privately by the implementing
     * class.
     */
    protected ItemNwDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView ivPlaying
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivPlaying = ivPlaying;
    }
    public abstract void setTitle(@Nullable java.lang.String Title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemNwDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component and then
        // use the four-argument form.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNwDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemNwDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_nw_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNwDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNwDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return android.databinding.DataBindingUtil.<ItemNwDetailBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_nw_detail, null, false, bindingComponent);
    }
    public static ItemNwDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemNwDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing the item_nw_detail layout id lets DataBindingUtil create the binding that
        // matches this layout. The cast fails if the view was inflated from a different layout.
        return (ItemNwDetailBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_nw_detail);
    }
}
