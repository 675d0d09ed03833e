/*
 * Declares the binding type for item_recommend_list, which exposes no views but keeps two bindable
 * values: a click listener and a title string. The getters return the stored fields. The abstract
 * setters are implemented by the subclass, which records a dirty bit and requests a rebind. The
 * static inflate and bind overloads all resolve through DataBindingUtil with
 * R.layout.item_recommend_list, and the shorter forms use the default component.
 */
package britetec.com.xinghuo_daying.databinding;

public abstract class ItemRecommendListBinding extends android.databinding.ViewDataBinding {
    /**
     * Listener for the whole item; null is allowed and is passed to setOnClickListener as is.
     */
    @android.databinding.Bindable
    protected android.view.View.OnClickListener mDetailClick;
    /**
     * Text for the title view; null is allowed.
     */
    @android.databinding.Bindable
    protected java.lang.String mTitle;
    protected ItemRecommendListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }
    /**
     * The subclass stores the listener, marks it dirty and notifies property 247.
     */
    public abstract void setDetailClick(@android.support.annotation.Nullable android.view.View.OnClickListener detailClick);
    @android.support.annotation.Nullable
    public android.view.View.OnClickListener getDetailClick() {
        // Returns whatever the last setter call stored, or null if no call has been made.
        return mDetailClick;
    }
    /**
     * The subclass stores the title, marks it dirty and notifies property 98.
     */
    public abstract void setTitle(@android.support.annotation.Nullable java.lang.String title);
    @android.support.annotation.Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    @android.support.annotation.NonNull
    public static ItemRecommendListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRecommendListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation: no parent and attachToRoot false.
        return android.databinding.DataBindingUtil.<ItemRecommendListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_recommend_list, null, false, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemRecommendListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRecommendListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRecommendListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_recommend_list, root, attachToRoot, bindingComponent);
    }
    public static ItemRecommendListBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecommendListBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Casts the binding found for the view; the view must come from item_recommend_list.
        return (ItemRecommendListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_recommend_list);
    }
}
