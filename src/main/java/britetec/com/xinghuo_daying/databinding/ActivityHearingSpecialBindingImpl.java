/*
 * Implements the hearing-special binding over five variables: an index, current and total time
 * strings, a detail model and an observable playing state. Each setter records a bit in
 * mDirtyFlags and requests a rebind. Changes made inside the playing ObservableBoolean come back
 * through onFieldChange and set the same bit. executeBindings snapshots and clears the bits under
 * a lock, updates only the views whose bits are set, and then rebinds the included title layout.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityHearingSpecialBindingImpl extends ActivityHearingSpecialBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: the root at slot 0 includes the title layout at slot 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_special_exercise_title_hr"},
            new int[] {6},
            new int[] {R.layout.layout_special_exercise_title_hr});
        // The seek bar and pager have ids but no expressions, so they only occupy slots 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sb_hearing_progress, 7);
        sViewsWithIds.put(R.id.vp_hearing_special, 8);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityHearingSpecialBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 9-slot array that the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHearingSpecialBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the title binding and 1 for the playing state.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[7]
            , (britetec.com.xinghuo_daying.databinding.LayoutSpecialExerciseTitleHrBinding) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[8]
            );
        // Clearing the tags removes the binding markers that mapBindings read.
        this.ivPlayBtn.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvTotalTime.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is filled before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit that every view mask includes. It is assigned
                // rather than ORed, which replaces the all-ones starting value.
                mDirtyFlags = 0x40L;
        }
        // The included title binding keeps its own flags, so it is invalidated separately.
        tlHearingSpecial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title layout also counts as pending here.
        if (tlHearingSpecial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        if (146 == variableId) {
            setIndex((String) variable);
        }
        else if (21 == variableId) {
            setCurrentTime((String) variable);
        }
        else if (25 == variableId) {
            setDetail((britetec.com.xinghuo_daying.model.SpecialDetail) variable);
        }
        else if (214 == variableId) {
            setTotalTime((String) variable);
        }
        else if (212 == variableId) {
            setIsPlaying((android.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable String Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setCurrentTime(@Nullable String CurrentTime) {
        this.mCurrentTime = CurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable britetec.com.xinghuo_daying.model.SpecialDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTotalTime(@Nullable String TotalTime) {
        this.mTotalTime = TotalTime;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    @Override
    public void setIsPlaying(@Nullable android.databinding.ObservableBoolean IsPlaying) {
        // Registering in slot 1 makes later set() calls on this ObservableBoolean reach
        // onChangeIsPlaying without another setter call; a different object takes over the
        // listener.
        updateRegistration(1, IsPlaying);
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlHearingSpecial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks the base class
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTlHearingSpecial((britetec.com.xinghuo_daying.databinding.LayoutSpecialExerciseTitleHrBinding) object, fieldId);
            case 1 :
                return onChangeIsPlaying((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlHearingSpecial(britetec.com.xinghuo_daying.databinding.LayoutSpecialExerciseTitleHrBinding TlHearingSpecial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPlaying(android.databinding.ObservableBoolean IsPlaying, int fieldId) {
        // fieldId 0 is the whole-object change that set() reports. It marks 0x2 so that the play
        // icon is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock lets a setter that runs mid-pass re-mark its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String index = mIndex;
        java.lang.String currentTime = mCurrentTime;
        britetec.com.xinghuo_daying.model.SpecialDetail detail = mDetail;
        java.lang.String totalTime = mTotalTime;
        android.databinding.ObservableBoolean isPlaying = mIsPlaying;
        java.lang.String detailContent = null;
        boolean isPlayingGet = false;
        android.graphics.drawable.Drawable ivPlayBtnIsPlayingViewIVIconRIdPauseBlueIvPlayBtnDrawableIvIconRIdPlayBlueIvPlayBtn = null;

        // 0x50 is the detail bit plus full refresh. A null detail leaves detailContent null, which
        // clears mboundView1.
        if ((dirtyFlags & 0x50L) != 0) {



                if (detail != null) {
                    // read detail.getContent()
                    detailContent = detail.getContent();
                }
        }
        // 0x42 is the playing bit plus full refresh. A true state picks the pause icon; a false
        // state or a null observable picks the play icon.
        if ((dirtyFlags & 0x42L) != 0) {



                if (isPlaying != null) {
                    // read isPlaying.get()
                    isPlayingGet = isPlaying.get();
                }

                if((dirtyFlags & 0x42L) != 0) {
                    if(isPlayingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read isPlaying.get() ? @drawable/ic_pause_blue : @drawable/ic_play_blue
                    ivPlayBtnIsPlayingViewIVIconRIdPauseBlueIvPlayBtnDrawableIvIconRIdPlayBlueIvPlayBtn = ((isPlayingGet) ? (getDrawableFromResource(ivPlayBtn, R.drawable.ic_pause_blue)) : (getDrawableFromResource(ivPlayBtn, R.drawable.ic_play_blue)));
        }
        if ((dirtyFlags & 0x42L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPlayBtn, ivPlayBtnIsPlayingViewIVIconRIdPauseBlueIvPlayBtnDrawableIvIconRIdPlayBlueIvPlayBtn);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, detailContent);
        }
        // For example, setCurrentTime sets 0x8. That bit matches 0x48 but none of 0x50, 0x42, 0x44
        // or 0x60, so only mboundView3 is updated.
        if ((dirtyFlags & 0x48L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, currentTime);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, index);
        }
        // 0x60 is the total-time bit plus full refresh.
        if ((dirtyFlags & 0x60L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalTime, totalTime);
        }
        // Runs last, so the included title layout rebinds after this layout's own views.
        executeBindingsOn(tlHearingSpecial);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlHearingSpecial
        flag 1 (0x2L): isPlaying
        flag 2 (0x4L): index
        flag 3 (0x8L): currentTime
        flag 4 (0x10L): detail
        flag 5 (0x20L): totalTime
        flag 6 (0x40L): null
        flag 7 (0x80L): isPlaying.get() ? @drawable/ic_pause_blue : @drawable/ic_play_blue
        flag 8 (0x100L): isPlaying.get() ? @drawable/ic_pause_blue : @drawable/ic_play_blue
    flag mapping end*/
}
