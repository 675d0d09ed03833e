/*
 * Declares the typed handle for the download list row layout. It exposes a selection checkbox, the
 * name, class name, size and downloaded texts, the right-hand container and the row's root layout.
 * It carries no bindable data, so content and checkbox state must go through these public fields.
 * The static factories inflate the layout, into a parent or standalone, or wrap a view already
 * inflated from it, falling back to the default binding component.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemDownloadBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbDownload;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final RelativeLayout rlItemDownload;
    @NonNull
    public final TextView tvDownloadedDownload;
    @NonNull
    public final TextView tvNcClassNameDownload;
    @NonNull
    public final TextView tvNcNameDownload;
    @NonNull
    public final TextView tvSizeDownload;

    /**
     * The subclass passes views by slot in this parameter order. Four TextView parameters sit side
     * by side, so a reordering would still compile but bind the wrong texts.
     */
    protected ItemDownloadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbDownload
        , LinearLayout llRight
        , RelativeLayout rlItemDownload
        , TextView tvDownloadedDownload
        , TextView tvNcClassNameDownload
        , TextView tvNcNameDownload
        , TextView tvSizeDownload
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbDownload = cbDownload;
        this.llRight = llRight;
        // The subclass fills this from slot 0, so it is the row's root view.
        this.rlItemDownload = rlItemDownload;
        this.tvDownloadedDownload = tvDownloadedDownload;
        this.tvNcClassNameDownload = tvNcClassNameDownload;
        this.tvNcNameDownload = tvNcNameDownload;
        this.tvSizeDownload = tvSizeDownload;
    }
    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemDownloadBinding)DataBindingUtil.<ItemDownloadBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_download, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Standalone inflation: null parent and attachToRoot false, so the result is not added to
        // any view tree.
        return (ItemDownloadBinding)DataBindingUtil.<ItemDownloadBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_download, null, false, bindingComponent);
    }
    public static ItemDownloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDownloadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that already came from item_download, so no new views are created.
        return (ItemDownloadBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_download);
    }
}
