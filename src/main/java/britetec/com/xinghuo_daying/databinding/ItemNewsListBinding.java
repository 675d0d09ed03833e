/*
 * Declares the typed binding for the news list item layout. Static inflate and bind helpers create
 * it, or attach it to an existing view, through DataBindingUtil with item_news_list. It holds a
 * News, a click listener and a tag string, plus the two views that have ids. The setters are
 * abstract, so a subclass decides how values reach the views, while the getters return the stored
 * fields.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.News;

public abstract class ItemNewsListBinding extends android.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected News mNews;
    @Bindable
    protected View.OnClickListener mItemClick;
    @Bindable
    protected String mTag;

    // inflate
    @NonNull
    public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. Use the four-argument overload to supply a
        // different one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // DataBindingUtil inflates R.layout.item_news_list and returns the binding for it, which
        // is cast to this type.
        return (ItemNewsListBinding)DataBindingUtil.<ItemNewsListBinding>inflate(inflater, R.layout.item_news_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates with no parent and never attaches, so the caller must add the root view to a
        // container itself.
        return (ItemNewsListBinding)DataBindingUtil.<ItemNewsListBinding>inflate(inflater, R.layout.item_news_list, null, false, component);
    }
    public static ItemNewsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewsListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Attaches to an already inflated item_news_list view instead of inflating a new one.
        return (ItemNewsListBinding)bind(component, view, R.layout.item_news_list);
    }

    /**
     * Only the image view and the tag view are exposed as fields here. ItemNewsListBindingImpl
     * keeps the root, title and time views privately.
     */
    protected ItemNewsListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView sdvNewsListImage
        , android.widget.TextView tvNlTag
        ) {
        super(bindingComponent, root, localFieldCount);
        this.sdvNewsListImage = sdvNewsListImage;
        this.tvNlTag = tvNlTag;
    }
    /**
     * Abstract. ItemNewsListBindingImpl stores the value, sets a dirty bit and requests a rebind.
     */
    public abstract void setNews(@Nullable News News);
    @Nullable
    public News getNews() {
        // Returns whatever the subclass setter last stored, or null if nothing has been stored.
        return mNews;
    }
    public abstract void setItemClick(@Nullable android.view.View.OnClickListener ItemClick);
    @Nullable
    public android.view.View.OnClickListener getItemClick() {
        return mItemClick;
    }
    public abstract void setTag(@Nullable String Tag);
    @Nullable
    public String getTag() {
        return mTag;
    }
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvNewsListImage;
    @NonNull
    public final android.widget.TextView tvNlTag;
}
