/*
 * Declares the typed binding for the fragment_video_caption layout. It holds one bindable Boolean,
 * isShow, and thirteen views of a video player area: a play button, a buffering progress bar, a
 * fullscreen icon, two duration labels, a seek bar, a SurfaceView, and several containers and text
 * views. The views are public final fields for callers to use directly, and isShow is the only
 * value that passes through the binding. Instances come from the static inflate and bind
 * factories, which pass the fragment_video_caption layout id to DataBindingUtil and cast the
 * result.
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

@SuppressWarnings("unchecked")
public abstract class FragmentVideoCaptionBinding extends ViewDataBinding {
    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    @Bindable
    protected Boolean mIsShow;

    /**
     * The views arrive in alphabetical parameter order, not layout order. The subclass takes each
     * one from its own slot in the mapped bindings array.
     */
    protected FragmentVideoCaptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnPlay
        , android.widget.ProgressBar bufferProgressBar
        , android.widget.ImageView ivFullscreen
        , android.widget.TextView playDuration
        , android.widget.LinearLayout playerBottomLayout
        , android.view.SurfaceView playerSurfaceView
        , android.widget.RelativeLayout rlBelowInfo
        , android.widget.RelativeLayout rlPlay
        , android.widget.LinearLayout seekbarLayout
        , android.widget.SeekBar skbProgress
        , android.widget.TextView tvEmpty
        , android.widget.TextView tvTitle
        , android.widget.TextView videoDuration
    ) {
        // The base class must be initialised first, so that it owns the root view before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = btnPlay;
        this.bufferProgressBar = bufferProgressBar;
        this.ivFullscreen = ivFullscreen;
        this.playDuration = playDuration;
        this.playerBottomLayout = playerBottomLayout;
        this.playerSurfaceView = playerSurfaceView;
        this.rlBelowInfo = rlBelowInfo;
        this.rlPlay = rlPlay;
        this.seekbarLayout = seekbarLayout;
        this.skbProgress = skbProgress;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
        this.videoDuration = videoDuration;
    }
    @NonNull
    public final android.widget.ImageView btnPlay;
    @NonNull
    public final android.widget.ProgressBar bufferProgressBar;
    @NonNull
    public final android.widget.ImageView ivFullscreen;
    @NonNull
    public final android.widget.TextView playDuration;
    @NonNull
    public final android.widget.LinearLayout playerBottomLayout;
    /**
     * Drawing into a SurfaceView goes through its SurfaceHolder rather than the normal view draw
     * pass.
     */
    @NonNull
    public final android.view.SurfaceView playerSurfaceView;
    @NonNull
    public final android.widget.RelativeLayout rlBelowInfo;
    @NonNull
    public final android.widget.RelativeLayout rlPlay;
    @NonNull
    public final android.widget.LinearLayout seekbarLayout;
    @NonNull
    public final android.widget.SeekBar skbProgress;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView videoDuration;

    /**
     * Accepts null. The implementation treats null as false when it works out visibility.
     */
    public abstract void setIsShow(@Nullable Boolean isShow);

    /**
     * Takes the DataBindingComponent that is currently set as the global default.
     */
    @NonNull
    public static FragmentVideoCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on the library mapping fragment_video_caption to a subclass of this
        // type.
        return (FragmentVideoCaptionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_video_caption, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoCaptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the root view to a
        // container.
        return (FragmentVideoCaptionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_video_caption, null, false, bindingComponent);
    }
    public static FragmentVideoCaptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated fragment_video_caption layout.
     */
    public static FragmentVideoCaptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVideoCaptionBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_video_caption);
    }
}
