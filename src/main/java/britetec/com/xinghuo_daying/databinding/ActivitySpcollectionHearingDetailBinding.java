/*
 * Declares the typed handle for the hearing-detail layout: public references to views picked out
 * by id, six bindable model slots (detail, play state, current and total time, index, open state)
 * whose setters a subclass supplies, and static factories that inflate the layout or attach to an
 * existing view. Callers get an instance through inflate or bind and then push values through the
 * setters. The getters only return the last value stored in the protected fields. The included
 * title bar is held as its own binding rather than as a plain view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.widget.NoScrollViewPager;

public abstract class ActivitySpcollectionHearingDetailBinding extends ViewDataBinding {
    /**
     * The subclass writes this in setDetail, and the content and tapescripts shown on screen are
     * read from it; the getter returns it as stored.
     */
    @Bindable
    protected SpecialDetail mDetail;

    /**
     * Observable play flag: the subclass registers a listener on it, so a later set() on the flag
     * can trigger a rebind without any setter call.
     */
    @Bindable
    protected ObservableBoolean mIsPlaying;

    /**
     * Play/pause button whose drawable the subclass picks from the isPlaying flag.
     */
    @NonNull
    public final ImageView ivPlayBtn;

    @Bindable
    protected String mCurrentTime;

    @Bindable
    protected String mTotalTime;

    @NonNull
    public final SeekBar sbHearingProgress;

    @Bindable
    protected String mIndex;

    /**
     * Binding of the included title layout, with its own rebind cycle, not a plain view.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlHearingSpecial;

    @NonNull
    public final TextView tvTotalTime;

    /**
     * Observable flag that the subclass uses to show or hide two text views together.
     */
    @Bindable
    protected ObservableBoolean mOpenState;

    @NonNull
    public final NoScrollViewPager vpHearingSpecial;

    /**
     * Receives views the subclass has already resolved from its mapped array; _localFieldCount
     * tells the base class how many observable slots to track, which is three in the
     * hearing-detail subclass.
     */
    protected ActivitySpcollectionHearingDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPlayBtn, SeekBar sbHearingProgress, LayoutTitleBaseBinding tlHearingSpecial, TextView tvTotalTime
        , NoScrollViewPager vpHearingSpecial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayBtn = ivPlayBtn;
        this.sbHearingProgress = sbHearingProgress;
        this.tlHearingSpecial = tlHearingSpecial;
        // Links the included title binding to this one as its container.
        setContainedBinding(this.tlHearingSpecial);
        this.tvTotalTime = tvTotalTime;
        this.vpHearingSpecial = vpHearingSpecial;
    }
    /**
     * Abstract so the subclass can also mark the matching dirty bit and request a rebind; the
     * paired getter only reads the field.
     */
    public abstract void setDetail(@Nullable SpecialDetail detail);
    @Nullable
    public SpecialDetail getDetail() {
        return mDetail;
    }

    public abstract void setIsPlaying(@Nullable ObservableBoolean isPlaying);
    @Nullable
    public ObservableBoolean getIsPlaying() {
        return mIsPlaying;
    }

    public abstract void setCurrentTime(@Nullable String currentTime);
    @Nullable
    public String getCurrentTime() {
        return mCurrentTime;
    }

    public abstract void setTotalTime(@Nullable String totalTime);
    @Nullable
    public String getTotalTime() {
        return mTotalTime;
    }

    public abstract void setIndex(@Nullable String index);
    @Nullable
    public String getIndex() {
        return mIndex;
    }

    public abstract void setOpenState(@Nullable ObservableBoolean openState);
    @Nullable
    public ObservableBoolean getOpenState() {
        return mOpenState;
    }

    /**
     * Delegates to the four-argument form using the app-wide default binding component.
     */
    @NonNull
    public static ActivitySpcollectionHearingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpcollectionHearingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpcollectionHearingDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_spcollection_hearing_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpcollectionHearingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the inflated root is left unattached and the caller must add it to a
     * hierarchy.
     */
    @NonNull
    public static ActivitySpcollectionHearingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpcollectionHearingDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_spcollection_hearing_detail, null, false, bindingComponent);
    }
    public static ActivitySpcollectionHearingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivitySpcollectionHearingDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpcollectionHearingDetailBinding)bind(bindingComponent, view, R.layout.activity_spcollection_hearing_detail);
    }
}
