/*
 * Declares the view binding for the item_famous layout: an image view and a TextView, plus a title
 * string and a click listener, each with a getter here and a setter that a subclass supplies. The
 * inflate overloads inflate that layout through DataBindingUtil and cast the result, and bind
 * attaches to a view already inflated from it. Overloads without a DataBindingComponent use the
 * default one. A caller inflates or binds, then sets the title and the listener, and the subclass
 * decides how they reach the views.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemFamousBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView sdvFamousItem;
    @NonNull
    public final TextView tvFamousItem;


    /**
     * Both start as null, and getTitle and getContentClick return whatever the setters last
     * stored.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected android.view.View.OnClickListener mContentClick;
    /**
     * The two views arrive already found by the subclass, and the base class gets the number of
     * observable slots.
     */
    protected ItemFamousBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , SimpleDraweeView sdvFamousItem
        , TextView tvFamousItem
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.sdvFamousItem = sdvFamousItem;
        this.tvFamousItem = tvFamousItem;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setContentClick(@Nullable android.view.View.OnClickListener ContentClick);
    @Nullable
    public android.view.View.OnClickListener getContentClick() {
        return mContentClick;
    }

    @NonNull
    public static ItemFamousBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFamousBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemFamousBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_famous, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFamousBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFamousBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with false means the root view comes back detached.
        return (ItemFamousBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_famous, null, false, bindingComponent);
    }
    public static ItemFamousBinding bind(@NonNull android.view.View view) {
        // Uses the default component, so this call matches passing that component explicitly.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFamousBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemFamousBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_famous);
    }
}
