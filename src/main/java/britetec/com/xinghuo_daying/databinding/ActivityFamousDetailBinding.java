/*
 * Declares typed handles for the views of activity_famous_detail: several ImageViews and
 * LinearLayouts, a ProgressBar, a SurfaceView, a SeekBar, two RelativeLayouts, a RecyclerView, a
 * SimpleDraweeView and two duration TextViews. It also holds four bindable values: share and exit
 * click listeners and two title strings. Each bindable value has an abstract setter for a concrete
 * subclass and a getter that returns the backing field as is. The static inflate and bind methods
 * look up R.layout.activity_famous_detail and cast the result to this type. The shorter overloads
 * supply the default DataBindingComponent, a null parent or attachToRoot false.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityFamousDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnPlay;
    @NonNull
    public final ProgressBar bufferProgressBar;
    @NonNull
    public final ImageView centerPlayIcon;
    @NonNull
    public final ImageView ivFullscreen;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llFullscreenBar;
    @NonNull
    public final TextView playDuration;
    @NonNull
    public final LinearLayout playerBottomLayout;
    @NonNull
    public final SurfaceView playerSurfaceView;
    @NonNull
    public final LinearLayout rlBelowInfo;
    @NonNull
    public final RelativeLayout rlPlay;
    @NonNull
    public final RecyclerView rvFamousList;
    @NonNull
    public final SimpleDraweeView sdvFamousIcon;
    @NonNull
    public final LinearLayout seekbarLayout;
    @NonNull
    public final SeekBar skbProgress;
    /**
     * tlFamousDetail is a plain RelativeLayout rather than an included binding. No field here is a
     * binding, so unlike the other bindings in this package the constructor registers no contained
     * child.
     */
    @NonNull
    public final RelativeLayout tlFamousDetail;
    @NonNull
    public final TextView videoDuration;
    /**
     * These four fields are written by the concrete setters and read by the getters. As object
     * fields, each starts as null.
     */
    @Bindable
    protected View.OnClickListener mShare;
    @Bindable
    protected View.OnClickListener mExit;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mBigTitle;

    /**
     * This constructor only stores the view references. The base constructor keeps the component,
     * the root and the local field count.
     */
    protected ActivityFamousDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          ImageView btnPlay, ProgressBar bufferProgressBar, ImageView centerPlayIcon,
                                          ImageView ivFullscreen, ImageView ivShare,
                                          LinearLayout llFullscreenBar, TextView playDuration,
                                          LinearLayout playerBottomLayout, SurfaceView playerSurfaceView,
                                          LinearLayout rlBelowInfo, RelativeLayout rlPlay,
                                          RecyclerView rvFamousList, SimpleDraweeView sdvFamousIcon,
                                          LinearLayout seekbarLayout, SeekBar skbProgress,
                                          RelativeLayout tlFamousDetail, TextView videoDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = btnPlay;
        this.bufferProgressBar = bufferProgressBar;
        this.centerPlayIcon = centerPlayIcon;
        this.ivFullscreen = ivFullscreen;
        this.ivShare = ivShare;
        this.llFullscreenBar = llFullscreenBar;
        this.playDuration = playDuration;
        this.playerBottomLayout = playerBottomLayout;
        this.playerSurfaceView = playerSurfaceView;
        this.rlBelowInfo = rlBelowInfo;
        this.rlPlay = rlPlay;
        this.rvFamousList = rvFamousList;
        this.sdvFamousIcon = sdvFamousIcon;
        this.seekbarLayout = seekbarLayout;
        this.skbProgress = skbProgress;
        this.tlFamousDetail = tlFamousDetail;
        this.videoDuration = videoDuration;
    }

    /**
     * Because the setter is abstract, what gets stored and when a rebind happens depend on the
     * subclass.
     */
    public abstract void setShare(@Nullable View.OnClickListener share);

    @Nullable
    public View.OnClickListener getShare() {
        // Returns the stored listener as is, which is null if none has been set.
        return mShare;
    }

    public abstract void setExit(@Nullable View.OnClickListener exit);

    @Nullable
    public View.OnClickListener getExit() {
        return mExit;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Returns mTitle unchanged, whatever the concrete setTitle last stored.
        return mTitle;
    }

    public abstract void setBigTitle(@Nullable String bigTitle);

    @Nullable
    public String getBigTitle() {
        // Returns mBigTitle unchanged, and it is kept separate from mTitle.
        return mBigTitle;
    }

    @NonNull
    public static ActivityFamousDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamousDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on activity_famous_detail mapping to this type.
        return (ActivityFamousDetailBinding) DataBindingUtil.<ActivityFamousDetailBinding>inflate(inflater, R.layout.activity_famous_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFamousDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamousDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent and the view is not attached, so the caller must place the returned
        // root view.
        return (ActivityFamousDetailBinding) DataBindingUtil.<ActivityFamousDetailBinding>inflate(inflater, R.layout.activity_famous_detail, null, false, bindingComponent);
    }

    public static ActivityFamousDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFamousDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view of activity_famous_detail that already exists.
        return (ActivityFamousDetailBinding)bind(bindingComponent, view, R.layout.activity_famous_detail);
    }
}
