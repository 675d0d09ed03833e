/*
 * Declares the view fields and bindable variables of the hearing-special screen and leaves the
 * setters to a subclass that tracks which values changed. The subclass fills the final view fields
 * through the constructor. Every inflate and bind method goes through DataBindingUtil with the
 * activity_hearing_special layout and uses the default binding component when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import britetec.com.xinghuo_daying.model.SpecialDetail;

public abstract class ActivityHearingSpecialBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPlayBtn;
    @NonNull
    public final SeekBar sbHearingProgress;
    /**
     * These hold the values last passed to the setters. The getters return them as they are,
     * including null.
     */
    @Bindable
    protected String mCurrentTime;
    @Bindable
    protected SpecialDetail mDetail;
    @Bindable
    protected ObservableBoolean mIsPlaying;
    @Bindable
    protected String mIndex;
    @Bindable
    protected String mTotalTime;
    @NonNull
    public final LayoutSpecialExerciseTitleHrBinding tlHearingSpecial;
    @NonNull
    public final TextView tvTotalTime;
    @NonNull
    public final ViewPager vpHearingSpecial;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve for
     * updateRegistration.
     */
    protected ActivityHearingSpecialBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                            ImageView ivPlayBtn, SeekBar sbHearingProgress, LayoutSpecialExerciseTitleHrBinding tlHearingSpecial, TextView tvTotalTime, ViewPager vpHearingSpecial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayBtn = ivPlayBtn;
        this.sbHearingProgress = sbHearingProgress;
        this.tlHearingSpecial = tlHearingSpecial;
        // Links the included title binding to this one as its containing binding, so the two are
        // bound as one unit.
        setContainedBinding(this.tlHearingSpecial);
        this.tvTotalTime = tvTotalTime;
        this.vpHearingSpecial = vpHearingSpecial;
    }

    @Nullable
    public SpecialDetail getDetail() {
        return mDetail;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind. Nothing reaches
     * the views until executeBindings runs.
     */
    public abstract void setDetail(@Nullable SpecialDetail Detail);

    @Nullable
    public ObservableBoolean getIsPlaying() {
        return mIsPlaying;
    }

    public abstract void setIsPlaying(@Nullable ObservableBoolean IsPlaying);

    @Nullable
    public String getCurrentTime() {
        return mCurrentTime;
    }

    public abstract void setCurrentTime(@Nullable String currentTime);

    @Nullable
    public String getTotalTime() {
        return mTotalTime;
    }

    public abstract void setTotalTime(@Nullable String totalTime);

    @Nullable
    public String getIndex() {
        return mIndex;
    }

    public abstract void setIndex(@Nullable String index);

    @NonNull
    public static ActivityHearingSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHearingSpecialBinding) DataBindingUtil.<ActivityHearingSpecialBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_hearing_special, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityHearingSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHearingSpecialBinding) DataBindingUtil.<ActivityHearingSpecialBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_hearing_special, null, false, bindingComponent);
    }

    /**
     * The view must come from activity_hearing_special, because the binding is looked up by that
     * layout id.
     */
    public static ActivityHearingSpecialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHearingSpecialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHearingSpecialBinding) bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_hearing_special);
    }
}
