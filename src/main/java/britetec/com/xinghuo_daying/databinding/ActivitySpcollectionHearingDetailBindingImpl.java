/*
 * Concrete binding for the hearing-detail layout: it locates each view by slot index, stores model
 * values pushed through setVariable or the typed setters, and copies them into views in
 * executeBindings. Every setter sets a bit in mDirtyFlags under the object lock and requests a
 * rebind. The two ObservableBoolean setters also register a listener, so later changes to those
 * flags arrive through onFieldChange and set the same bits. executeBindings swaps the mask out,
 * reads only the values whose bits are set, updates the matching views, then runs the title
 * binding's pending work.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivitySpcollectionHearingDetailBindingImpl extends ActivitySpcollectionHearingDetailBinding {

    /**
     * Tells mapBindings that the root, slot 0, contains one included title layout, whose binding
     * is stored at slot 8.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the total number of binding slots, 0 through 10, matching the array size passed to
        // mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {8},
            new int[] {R.layout.layout_title_base});
        // Views that carry ids but have no expression get fixed slots here: the seek bar at 9 and
        // the pager at 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sb_hearing_progress, 9);
        sViewsWithIds.put(R.id.vp_hearing_special, 10);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    /**
     * Text views bound only through expressions and kept private: 1 shows detail content, 3
     * current time, 5 index, 6 tapescripts, and 7 is shown or hidden with 6.
     */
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

    public ActivitySpcollectionHearingDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array from the two tables above
        // before the private constructor receives it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySpcollectionHearingDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 open state, 1 title binding, 2 play flag, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[9]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (britetec.com.xinghuo_daying.widget.NoScrollViewPager) bindings[10]
            );
        // Clears the tag each bound view carried in the inflated layout; setRootTag then stores
        // this binding on the root view.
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
        // Forces a first full pass so every view is filled even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 belongs to no input, but every block in executeBindings also tests it, so
                // this single bit makes them all run; it replaces whatever bits were pending
                // rather than adding to them.
                mDirtyFlags = 0x80L;
        }
        // The title binding is invalidated too, so a full refresh covers the included layout.
        tlHearingSpecial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or the title binding has its own pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlHearingSpecial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps each numeric variable id to its typed setter and casts the value, so a wrong type
        // for a known id throws ClassCastException; an unknown id changes nothing and returns
        // false.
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
        // String inputs are not observable, so no listener is registered; only this setter marks
        // them dirty.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding's own property, then schedules executeBindings.
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setOpenState(@Nullable android.databinding.ObservableBoolean OpenState) {
        // Moves the listener on slot 0 to the new flag, so later set() calls on it reach
        // onFieldChange.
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
        // Same pattern as setOpenState, but on slot 2 with bit 0x4.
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
        // Passes the owner to the included title binding so both use the same lifecycle owner.
        tlHearingSpecial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeOpenState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTlHearingSpecial((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
            case 2 :
                return onChangeIsPlaying((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpenState(android.databinding.ObservableBoolean OpenState, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean reports on set(); any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTlHearingSpecial(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlHearingSpecial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit makes hasPendingBindings report true; no block in executeBindings
                    // tests 0x2.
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
        // Copies and clears the mask under the lock, so a setter running during the pass sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every block in this pass works from the same values.
        java.lang.String index = mIndex;
        android.databinding.ObservableBoolean openState = mOpenState;
        java.lang.String currentTime = mCurrentTime;
        britetec.com.xinghuo_daying.model.SpecialDetail detail = mDetail;
        android.text.Spanned detailTapescripts = null;
        java.lang.String totalTime = mTotalTime;
        java.lang.String detailContent = null;
        android.databinding.ObservableBoolean isPlaying = mIsPlaying;
        boolean openStateGet = false;
        int mboundView6VISIBLEMboundView7VISIBLEInt0 = 0;
        android.graphics.drawable.Drawable isPlayingBooleanTtvTotalTimeAndroidDrawableIcPauseBlueTtvTotalTimeAndroidDrawableIcPlayBlue = null;
        boolean isPlayingGet = false;

        // 0x81 is the open-state bit 0x1 plus the full-refresh bit 0x80; after only setOpenState
        // the mask is 0x1, so this block and the visibility block run and the others are skipped.
        if ((dirtyFlags & 0x81L) != 0) {


                // A null flag leaves openStateGet false, which hides both views.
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
                mboundView6VISIBLEMboundView7VISIBLEInt0 = ((openStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa0 is the detail bit 0x20 plus 0x80; a null detail leaves both texts null, and those
        // nulls are what the two views receive.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (detail != null) {
                    // read detail.tapescripts
                    detailTapescripts = detail.getTapescripts();
                    // read detail.content
                    detailContent = detail.getContent();
                }
        }
        // 0x84 is the play bit 0x4 plus 0x80; get() true picks the pause drawable, while false or
        // a null flag picks the play drawable, both loaded through ivPlayBtn's resources.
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
                isPlayingBooleanTtvTotalTimeAndroidDrawableIcPauseBlueTtvTotalTimeAndroidDrawableIcPlayBlue = ((isPlayingGet) ? (getDrawableFromResource(ivPlayBtn, R.drawable.ic_pause_blue)) : (getDrawableFromResource(ivPlayBtn, R.drawable.ic_play_blue)));
        }
        // batch finished
        if ((dirtyFlags & 0x84L) != 0) {

            // Views are written only after all values are computed, each gated by the same mask
            // test as its value.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPlayBtn, isPlayingBooleanTtvTotalTimeAndroidDrawableIcPauseBlueTtvTotalTimeAndroidDrawableIcPlayBlue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, detailContent);
            // Tapescripts arrive as a Spanned, so any styling they carry reaches the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, detailTapescripts);
        }
        // 0x90 is the current-time bit 0x10 plus 0x80.
        if ((dirtyFlags & 0x90L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, currentTime);
        }
        // 0x88 is the index bit 0x8 plus 0x80.
        if ((dirtyFlags & 0x88L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, index);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Both views share one visibility value, so slot 7 is shown or gone together with the
            // tapescript view.
            this.mboundView6.setVisibility(mboundView6VISIBLEMboundView7VISIBLEInt0);
            this.mboundView7.setVisibility(mboundView6VISIBLEMboundView7VISIBLEInt0);
        }
        // 0xc0 is the total-time bit 0x40 plus 0x80.
        if ((dirtyFlags & 0xc0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalTime, totalTime);
        }
        // Runs the title binding's own pending work last, whether or not any bit was set here.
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
        flag 8 (0x100L): isPlaying.get() == false
        flag 9 (0x200L): isPlaying.get() == true
        flag 10 (0x400L): openState.get() == false
        flag 11 (0x800L): openState.get() == true
    flag mapping end*/
}
