/*
 * Base type for the item_scan_video_list binding. It holds two bindable values, a click listener
 * and a ScanVideoInfo, but no view fields. Its setters are abstract, so storing a value and
 * flagging a rebind happen in the implementing class, while the getters here just return the
 * protected fields. Static inflate and bind methods load or attach R.layout.item_scan_video_list,
 * filling in DataBindingUtil.getDefaultComponent() when no component is given, and cast the
 * library's result to this type.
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
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.giftpacks.ScanVideoInfo;

/**
 * Views with ids and the bindable variables of item_scan_video_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemScanVideoListBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mToDetail;
    /**
     * Holds the video item; it may be null until setVideoBean is called.
     */
    @Bindable
    protected ScanVideoInfo mVideoBean;

    /**
     * No views are passed, because this layout has no views with ids.
     */
    protected ItemScanVideoListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Implementations store the listener, flag it and request a rebind.
     */
    public abstract void setToDetail(@Nullable View.OnClickListener toDetail);

    /**
     * Returns the last value set, or null if none has been set.
     */
    @Nullable
    public View.OnClickListener getToDetail() {
        return mToDetail;
    }

    /**
     * Implementations store the bean, flag it and request a rebind.
     */
    public abstract void setVideoBean(@Nullable ScanVideoInfo videoBean);

    /**
     * Returns the stored bean as is; it may be null.
     */
    @Nullable
    public ScanVideoInfo getVideoBean() {
        return mVideoBean;
    }

    /**
     * With attachToRoot false, root only supplies layout params and may be null.
     */
    @NonNull
    public static ItemScanVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_scan_video_list with the given component, which may be null.
     */
    @NonNull
    public static ItemScanVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemScanVideoListBinding)DataBindingUtil.inflate(inflater, R.layout.item_scan_video_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemScanVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached: the parent is null and attachToRoot is false.
     */
    @NonNull
    public static ItemScanVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemScanVideoListBinding)DataBindingUtil.inflate(inflater, R.layout.item_scan_video_list, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ItemScanVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id selects the binding class; the result is cast to this type.
     */
    public static ItemScanVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemScanVideoListBinding)bind(bindingComponent, view, R.layout.item_scan_video_list);
    }
}
