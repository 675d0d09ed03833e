/*
 * Declares typed handles for the views of the activity_scan_paper layout: playback controls, a
 * seek bar with time labels, section text, a sliding-up panel, a ViewPager and an included title
 * bar. It also declares one bindable click listener, Clock. The constructor only stores the views
 * it is given and registers the title binding as a child; setting Clock is abstract, so the
 * implementing class decides which views react. Callers get instances through the static inflate
 * and bind methods, which resolve the concrete class via DataBindingUtil and the layout id.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britetec.com.xinghuo_daying.widget.sliding.SlidingUpPanelLayout;

public abstract class ActivityScanPaperBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPlayAndPause;

    @NonNull
    public final LinearLayout llJiaojuan;

    @NonNull
    public final LinearLayout llSeekBar;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView sectionContent;

    @NonNull
    public final TextView sectionName;

    @NonNull
    public final SeekBar seekbar;

    /**
     * A widget from the app's own sliding package rather than a platform view.
     */
    @NonNull
    public final SlidingUpPanelLayout slidingUpPanelLayout;

    @NonNull
    public final TextView testNum;

    /**
     * The included layout's binding; its views are reached through this object rather than as
     * direct fields.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlExamListen;

    @NonNull
    public final TextView tvCurrTime;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvJiaojuan;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Holds the last listener passed to setClock, or null until one is set.
     */
    @Bindable
    protected View.OnClickListener mClock;
    protected ActivityScanPaperBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPlayAndPause
        , LinearLayout llJiaojuan
        , LinearLayout llSeekBar
        , RelativeLayout rlBottom
        , TextView sectionContent
        , TextView sectionName
        , SeekBar seekbar
        , SlidingUpPanelLayout slidingUpPanelLayout
        , TextView testNum
        , LayoutTitleBaseBinding tlExamListen
        , TextView tvCurrTime
        , TextView tvDuration
        , TextView tvJiaojuan
        , ViewPager viewPager
    ) {
        // _localFieldCount is how many observable objects the base class will track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayAndPause = ivPlayAndPause;
        this.llJiaojuan = llJiaojuan;
        this.llSeekBar = llSeekBar;
        this.rlBottom = rlBottom;
        this.sectionContent = sectionContent;
        this.sectionName = sectionName;
        this.seekbar = seekbar;
        this.slidingUpPanelLayout = slidingUpPanelLayout;
        this.testNum = testNum;
        this.tlExamListen = tlExamListen;
        // Makes the title binding a child, so its rebind requests go through this binding.
        setContainedBinding(this.tlExamListen);
        this.tvCurrTime = tvCurrTime;
        this.tvDuration = tvDuration;
        this.tvJiaojuan = tvJiaojuan;
        this.viewPager = viewPager;
    }
    public abstract void setClock(@Nullable View.OnClickListener Clock);
    @Nullable
    public View.OnClickListener getClock() {
        return mClock;
    }
    @NonNull
    public static ActivityScanPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered as default on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false and a non-null root, the root only supplies layout params.
        return (ActivityScanPaperBinding)DataBindingUtil.<ActivityScanPaperBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_scan_paper, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScanPaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the returned view has no parent.
        return (ActivityScanPaperBinding)DataBindingUtil.<ActivityScanPaperBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_scan_paper, null, false, bindingComponent);
    }
    public static ActivityScanPaperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityScanPaperBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_scan_paper. The layout id tells
        // DataBindingUtil which binding class to build.
        return (ActivityScanPaperBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_scan_paper);
    }
}
