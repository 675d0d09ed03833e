/*
 * Exposes the views of the activity_scan_video layout as typed final fields and offers static
 * factories that inflate that layout or bind an existing tree of it. Each factory hands
 * R.layout.activity_scan_video to DataBindingUtil and casts the result. The concrete
 * ActivityScanVideoBindingImpl finds the views in the tree and passes them, in a fixed order, to
 * the protected constructor here. The fields cover the player controls, the SurfaceView, the
 * progress widgets, the text fields and the included title layout.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_scan_video. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityScanVideoBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the array mapped in ActivityScanVideoBindingImpl; the other fields use
     * the slots listed there for their ids.
     */
    @NonNull
    public final ImageView btnPlay;
    @NonNull
    public final ProgressBar bufferProgressBar;
    @NonNull
    public final ImageView ivFullscreen;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final TextView playDuration;
    @NonNull
    public final LinearLayout playerBottomLayout;
    /**
     * Passed through as found in the layout; this binding does not set up the surface itself.
     */
    @NonNull
    public final SurfaceView playerSurfaceView;
    @NonNull
    public final RelativeLayout rlBelowInfo;
    @NonNull
    public final RelativeLayout rlPlay;
    @NonNull
    public final SeekBar skbProgress;
    /**
     * Binding of the included layout_title_base taken from slot 11. The subclass observes it as
     * local field 0, and invalidation, lifecycle and pending work are passed on to it.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlScanVideo;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView videoDuration;

    protected ActivityScanVideoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView btnPlay, ProgressBar bufferProgressBar, ImageView ivFullscreen, LinearLayout llTitle, TextView playDuration, LinearLayout playerBottomLayout, SurfaceView playerSurfaceView, RelativeLayout rlBelowInfo, RelativeLayout rlPlay, SeekBar skbProgress, LayoutTitleBaseBinding tlScanVideo, TextView tvEmpty, TextView tvTitle, TextView videoDuration) {
        super(bindingComponent, root, localFieldCount);
        this.btnPlay = btnPlay;
        this.bufferProgressBar = bufferProgressBar;
        this.ivFullscreen = ivFullscreen;
        this.llTitle = llTitle;
        this.playDuration = playDuration;
        this.playerBottomLayout = playerBottomLayout;
        this.playerSurfaceView = playerSurfaceView;
        this.rlBelowInfo = rlBelowInfo;
        this.rlPlay = rlPlay;
        this.skbProgress = skbProgress;
        this.tlScanVideo = tlScanVideo;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
        this.videoDuration = videoDuration;
    }

    /**
     * Uses the default DataBindingComponent. root supplies layout params, and the tree is added to
     * root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityScanVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanVideoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_scan_video, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching, so the caller adds binding.getRoot() to the
     * screen itself.
     */
    @NonNull
    public static ActivityScanVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanVideoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_scan_video, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_scan_video; the cast relies on that layout.
     */
    public static ActivityScanVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityScanVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanVideoBinding)bind(bindingComponent, view, R.layout.activity_scan_video);
    }
}
