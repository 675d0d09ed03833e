/*
 * Abstract binding for the item_caption_list layout. It exposes the CircularProgressBar
 * pbClDowning and holds four bindable values: a CaptionList, a click listener called content, an
 * Integer state and a click listener called download. Their setters are left to a subclass. The
 * static inflate and bind methods create or attach that layout through DataBindingUtil, and they
 * use the default DataBindingComponent when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemCaptionListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final britetec.com.xinghuo_daying.widget.CircularProgressBar pbClDowning;
    // variables
    @Bindable
    protected britetec.com.xinghuo_daying.model.CaptionList mCaption;
    @Bindable
    protected android.view.View.OnClickListener mContent;
    @Bindable
    protected java.lang.Integer mState;
    @Bindable
    protected android.view.View.OnClickListener mDownload;

    /**
     * The subclass finds the progress bar and passes it in here, so it is a public final field
     * from construction onward.
     */
    protected ItemCaptionListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , britetec.com.xinghuo_daying.widget.CircularProgressBar pbClDowning
        ) {
        super(bindingComponent, root, localFieldCount);
        this.pbClDowning = pbClDowning;
    }
    public abstract void setCaption(@Nullable britetec.com.xinghuo_daying.model.CaptionList Caption);
    @Nullable
    public britetec.com.xinghuo_daying.model.CaptionList getCaption() {
        return mCaption;
    }

    @Nullable
    public android.view.View.OnClickListener getContent() {
        return mContent;
    }

    public abstract void setContent(@Nullable android.view.View.OnClickListener Content);
    /**
     * State is a boxed Integer and may be null; the subclass reads null as 0.
     */
    @Nullable
    public java.lang.Integer getState() {
        return mState;
    }

    public abstract void setState(@Nullable java.lang.Integer State);
    @Nullable
    public android.view.View.OnClickListener getDownload() {
        return mDownload;
    }

    public abstract void setDownload(@Nullable android.view.View.OnClickListener Download);

    @NonNull
    public static ItemCaptionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCaptionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot controls whether the new row is added to root, and root may be null.
        return (ItemCaptionListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_caption_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCaptionListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCaptionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attaching, the caller adds the row to a container itself.
        return (ItemCaptionListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_caption_list, null, false, bindingComponent);
    }
    public static ItemCaptionListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCaptionListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view should be the root of an inflated item_caption_list layout, because the lookup uses
        // that layout id.
        return (ItemCaptionListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_caption_list);
    }
}
