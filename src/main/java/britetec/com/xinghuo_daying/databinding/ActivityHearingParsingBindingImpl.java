/*
 * Binds the hearing-parsing screen's views to six variables: an index, current and total time
 * strings, a detail model, and two observable booleans for the playing state and an open state.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind. Changes made
 * inside the observable booleans arrive through onFieldChange and set the same bits.
 * executeBindings later snapshots and clears the bits, recomputes only the values whose bits are
 * set, pushes them into the views, and then rebinds the included title layout. The flag bits are
 * the shared state that links setters, observers and the rebind pass.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityHearingParsingBindingImpl extends ActivityHearingParsingBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots in all; slot 0 is the root, which includes the title layout into
        // slot 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_special_parsing_title"},
            new int[] {8},
            new int[] {R.layout.layout_special_parsing_title});
        // The seek bar and view pager carry ids but no expressions, so they only get slots 9 and
        // 10 for the base class to hold.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sb_hearing_progress, 9);
        sViewsWithIds.put(R.id.vp_hearing_special, 10);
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
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks the inflated tree and places each tagged or id-listed view into the
     * 11-slot array that the private constructor unpacks by index.
     */
    public ActivityHearingParsingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHearingParsingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration and onFieldChange: 0
        // for the open state, 1 for the title binding and 2 for the playing state.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[9]
            , (britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (britetec.com.xinghuo_daying.widget.NoScrollViewPager) bindings[10]
            );
        // Clearing the tags removes the binding markers that mapBindings read, so no bound view
        // keeps a leftover tag value.
        this.ivPlayBtn.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvTotalTime.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the bit that every mask in executeBindings includes, so the pass after
                // this rewrites every bound view. It is assigned rather than ORed, which drops the
                // all-ones starting value.
                mDirtyFlags = 0x80L;
        }
        // The included title binding keeps its own flags, so it must be invalidated separately.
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
        // A pending bind in the included title layout also counts, even when this binding's own
        // flags are clear.
        if (tlHearingSpecial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here equals the one its setter passes to notifyPropertyChanged. An id with no
        // match leaves all state untouched and returns false, so the caller can tell that the
        // variable does not belong to this layout.
        if (146 == variableId) {
            setIndex((String) variable);
        }
        else if (243 == variableId) {
            setOpenState((android.databinding.ObservableBoolean) variable);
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setOpenState(@Nullable android.databinding.ObservableBoolean OpenState) {
        // Registering at slot 0 makes later set() calls on the same ObservableBoolean reach
        // onFieldChange, so toggling it rebinds without calling this setter again; passing a
        // different object moves the listener to that object.
        updateRegistration(0, OpenState);
        this.mOpenState = OpenState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }
    @Override
    public void setCurrentTime(@Nullable String CurrentTime) {
        this.mCurrentTime = CurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable britetec.com.xinghuo_daying.model.SpecialDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTotalTime(@Nullable String TotalTime) {
        this.mTotalTime = TotalTime;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    @Override
    public void setIsPlaying(@Nullable android.databinding.ObservableBoolean IsPlaying) {
        // Works like the open state but uses slot 2, so toggles of the playing state arrive at
        // onChangeIsPlaying.
        updateRegistration(2, IsPlaying);
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the included title layout's lifecycle in step with this
        // one.
        tlHearingSpecial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true tells the
        // base class a rebind is needed; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeOpenState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTlHearingSpecial((britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding) object, fieldId);
            case 2 :
                return onChangeIsPlaying((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpenState(android.databinding.ObservableBoolean OpenState, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableBoolean reports
        // set(); any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTlHearingSpecial(britetec.com.xinghuo_daying.databinding.LayoutSpecialParsingTitleBinding TlHearingSpecial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPlaying(android.databinding.ObservableBoolean IsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during this pass sets its
        // bit again for the next pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals pin each variable for this pass, so a setter that swaps a field midway cannot mix
        // old and new values.
        java.lang.String index = mIndex;
        android.databinding.ObservableBoolean openState = mOpenState;
        java.lang.String currentTime = mCurrentTime;
        britetec.com.xinghuo_daying.model.SpecialDetail detail = mDetail;
        java.lang.String totalTime = mTotalTime;
        android.databinding.ObservableBoolean isPlaying = mIsPlaying;
        java.lang.String detailContent = null;
        int openStateViewVISIBLEViewGONE = 0;
        boolean openStateGet = false;
        Spanned detailTapescripts = null;
        boolean isPlayingGet = false;
        android.graphics.drawable.Drawable ivPlayBtnIsPlayingViewIVIconRIdPauseBlueIvPlayBtnDrawableIvIconRIdPlayBlueIvPlayBtn = null;

        // 0x81 is the open-state bit plus the full-refresh bit.
        if ((dirtyFlags & 0x81L) != 0) {



                // A null open state reads as false, so the tapescript views end up GONE.
                if (openState != null) {
                    // read openState.get()
                    openStateGet = openState.get();
                }

                if((dirtyFlags & 0x81L) != 0) {
                    if(openStateGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read openState.get() ? View.VISIBLE : View.GONE
                openStateViewVISIBLEViewGONE = ((openStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa0 is the detail bit plus full refresh. A null detail leaves both texts null, which
        // clears mboundView1 and mboundView6.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (detail != null) {
                    // read detail.getContent()
                    detailContent = detail.getContent();
                    // read detail.getTapescripts()
                    detailTapescripts = detail.getTapescripts();
                }
        }
        // 0x84 is the playing-state bit plus full refresh. For example, isPlaying.set(true) sets
        // 0x4 through onChangeIsPlaying and this block picks the pause icon; a false or null
        // observable gives the play icon.
        if ((dirtyFlags & 0x84L) != 0) {



                if (isPlaying != null) {
                    // read isPlaying.get()
                    isPlayingGet = isPlaying.get();
                }

                if((dirtyFlags & 0x84L) != 0) {
                    if(isPlayingGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read isPlaying.get() ? @drawable/ic_pause_blue : @drawable/ic_play_blue
                    ivPlayBtnIsPlayingViewIVIconRIdPauseBlueIvPlayBtnDrawableIvIconRIdPlayBlueIvPlayBtn = ((isPlayingGet) ? (getDrawableFromResource(ivPlayBtn, R.drawable.ic_pause_blue)) : (getDrawableFromResource(ivPlayBtn, R.drawable.ic_play_blue)));
        }
        if ((dirtyFlags & 0x84L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPlayBtn, ivPlayBtnIsPlayingViewIVIconRIdPauseBlueIvPlayBtnDrawableIvIconRIdPlayBlueIvPlayBtn);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, detailContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, detailTapescripts);
        }
        // Each view tests only its own variable's bit and the full-refresh bit. So setCurrentTime,
        // which sets 0x10, matches 0x90 and updates only mboundView3.
        if ((dirtyFlags & 0x90L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, currentTime);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, index);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Both views share one visibility value, so the open state shows or hides them
            // together.
            this.mboundView6.setVisibility(openStateViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(openStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalTime, totalTime);
        }
        // Runs last, so the included title layout rebinds after this layout's own views.
        executeBindingsOn(tlHearingSpecial);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): openState
        flag 1 (0x2L): tlHearingSpecial
        flag 2 (0x4L): isPlaying
        flag 3 (0x8L): index
        flag 4 (0x10L): currentTime
        flag 5 (0x20L): detail
        flag 6 (0x40L): totalTime
        flag 7 (0x80L): null
        flag 8 (0x100L): isPlaying.get() ? @drawable/ic_pause_blue : @drawable/ic_play_blue
        flag 9 (0x200L): isPlaying.get() ? @drawable/ic_pause_blue : @drawable/ic_play_blue
        flag 10 (0x400L): openState.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): openState.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
