/*
 * Gives typed access to the item_paper_select layout through two final view fields, an image view
 * and a text view. The implementing constructor sets both fields once. Callers get an instance in
 * one of two ways: they inflate the layout through DataBindingUtil, which creates the concrete
 * binding, or they bind a view that was already inflated from that layout. Every overload that
 * takes no component falls back to DataBindingUtil's default component.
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
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views with ids and the bindable variables of item_paper_select. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemPaperSelectBinding extends ViewDataBinding {
    /**
     * Image view from the layout, filled in by the subclass from its mapped view array and never
     * null.
     */
    @NonNull
    public final SimpleDraweeView sdvPaperSelect;
    @NonNull
    public final TextView tvPaperSelect;

    /**
     * localFieldCount is the number of observable fields the subclass watches; the two views come
     * from the subclass's mapped views.
     */
    protected ItemPaperSelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView sdvPaperSelect, TextView tvPaperSelect) {
        super(bindingComponent, root, localFieldCount);
        this.sdvPaperSelect = sdvPaperSelect;
        this.tvPaperSelect = tvPaperSelect;
    }

    @NonNull
    public static ItemPaperSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPaperSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPaperSelectBinding)DataBindingUtil.inflate(inflater, R.layout.item_paper_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPaperSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPaperSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so the view is inflated detached and without parent layout
        // parameters.
        return (ItemPaperSelectBinding)DataBindingUtil.inflate(inflater, R.layout.item_paper_select, null, false, bindingComponent);
    }
    public static ItemPaperSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPaperSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated from item_paper_select, using the given
        // component.
        return (ItemPaperSelectBinding)bind(bindingComponent, view, R.layout.item_paper_select);
    }
}
