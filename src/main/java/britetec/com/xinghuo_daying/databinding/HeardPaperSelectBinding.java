/*
 * Declares the typed handle for heard_paper_select: a Fresco SimpleDraweeView for the image, a
 * year text view, and one isShow variable that the subclass stores. The static inflate and bind
 * overloads all reach DataBindingUtil with this layout's id. The shorter ones add the default
 * component and, if no parent is given, inflate with a null parent and without attaching.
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
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views with ids and the bindable variables of heard_paper_select. Concrete setters live in the
 * implementing class.
 */
public abstract class HeardPaperSelectBinding extends ViewDataBinding {
    /**
     * A Fresco view; nothing in this binding loads an image into it, so callers set it.
     */
    @NonNull
    public final SimpleDraweeView image;
    /**
     * Callers set the year text; no binding expression writes it.
     */
    @NonNull
    public final TextView tvYear;
    /**
     * Nullable; getIsShow returns whatever setIsShow last stored, null included.
     */
    @Bindable
    protected Boolean mIsShow;

    protected HeardPaperSelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView image, TextView tvYear) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.tvYear = tvYear;
    }

    public abstract void setIsShow(@Nullable Boolean isShow);

    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    @NonNull
    public static HeardPaperSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeardPaperSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeardPaperSelectBinding)DataBindingUtil.inflate(inflater, R.layout.heard_paper_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeardPaperSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeardPaperSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so LayoutInflater does not apply the root's XML layout parameters.
        return (HeardPaperSelectBinding)DataBindingUtil.inflate(inflater, R.layout.heard_paper_select, null, false, bindingComponent);
    }
    public static HeardPaperSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeardPaperSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from heard_paper_select.
        return (HeardPaperSelectBinding)bind(bindingComponent, view, R.layout.heard_paper_select);
    }
}
