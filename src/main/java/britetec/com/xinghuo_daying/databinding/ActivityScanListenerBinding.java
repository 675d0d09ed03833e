/*
 * Declares typed view handles and bindable properties for the activity_scan_listener layout: three
 * image buttons, a lyric list, a seek bar, a time label and an included title bar. Six bindable
 * properties (three click listeners and three time strings) are kept in protected fields and read
 * through getters. Setting them is left abstract so the concrete binding can also flag and redraw
 * the affected views. The static inflate and bind methods go through DataBindingUtil with the
 * layout id, which picks the concrete class; the overloads without a component use the default
 * one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class ActivityScanListenerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAudioNext;

    @NonNull
    public final ImageView ivAudioPlay;

    @NonNull
    public final ImageView ivAudioPrevious;

    @NonNull
    public final LinearLayout llAudioTag;

    @NonNull
    public final ListView lvAudioLyric;

    @NonNull
    public final RelativeLayout rlAudioContent;

    @NonNull
    public final SeekBar sbAudioProgress;

    @NonNull
    public final LayoutTitleBaseBinding tlScanListener;

    @NonNull
    public final TextView tvAudioTime;

    /**
     * These fields change only through the abstract setters. The getters return whatever was last
     * set, or null until then.
     */
    @Bindable
    protected View.OnClickListener mPlay;
    @Bindable
    protected View.OnClickListener mNext;
    @Bindable
    protected View.OnClickListener mPrevious;
    @Bindable
    protected String mProTime;
    @Bindable
    protected String mCurrTime;
    @Bindable
    protected String mTotalTime;
    protected ActivityScanListenerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAudioNext
        , ImageView ivAudioPlay
        , ImageView ivAudioPrevious
        , LinearLayout llAudioTag
        , ListView lvAudioLyric
        , RelativeLayout rlAudioContent
        , SeekBar sbAudioProgress
        , LayoutTitleBaseBinding tlScanListener
        , TextView tvAudioTime
    ) {
        // _localFieldCount tells the base class how many observable objects to track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAudioNext = ivAudioNext;
        this.ivAudioPlay = ivAudioPlay;
        this.ivAudioPrevious = ivAudioPrevious;
        this.llAudioTag = llAudioTag;
        this.lvAudioLyric = lvAudioLyric;
        this.rlAudioContent = rlAudioContent;
        this.sbAudioProgress = sbAudioProgress;
        this.tlScanListener = tlScanListener;
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.tlScanListener);
        this.tvAudioTime = tvAudioTime;
    }
    /**
     * Abstract so the concrete binding can store the listener and schedule a rebind that attaches
     * it to a view.
     */
    public abstract void setPlay(@Nullable View.OnClickListener Play);
    @Nullable
    public View.OnClickListener getPlay() {
        return mPlay;
    }
    public abstract void setNext(@Nullable View.OnClickListener Next);
    @Nullable
    public View.OnClickListener getNext() {
        return mNext;
    }
    public abstract void setPrevious(@Nullable View.OnClickListener Previous);
    @Nullable
    public View.OnClickListener getPrevious() {
        return mPrevious;
    }
    public abstract void setProTime(@Nullable String ProTime);
    @Nullable
    public String getProTime() {
        return mProTime;
    }
    public abstract void setCurrTime(@Nullable String CurrTime);
    @Nullable
    public String getCurrTime() {
        return mCurrTime;
    }
    public abstract void setTotalTime(@Nullable String TotalTime);
    @Nullable
    public String getTotalTime() {
        return mTotalTime;
    }
    @NonNull
    public static ActivityScanListenerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered as default on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanListenerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false and a non-null root, the root only supplies layout params for
        // the inflated view.
        return (ActivityScanListenerBinding)DataBindingUtil.<ActivityScanListenerBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_scan_listener, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScanListenerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanListenerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root view is unattached and gets no layout params
        // from a parent.
        return (ActivityScanListenerBinding)DataBindingUtil.<ActivityScanListenerBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_scan_listener, null, false, bindingComponent);
    }
    public static ActivityScanListenerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityScanListenerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_scan_listener. The layout id tells
        // DataBindingUtil which binding class to build.
        return (ActivityScanListenerBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_scan_listener);
    }
}
