/*
 * Binds the audio caption screen's views to seven values: click listeners for the next, play and
 * previous buttons, strings for the current, total and progress times, and a show flag. Each
 * setter stores its value, sets one bit in mDirtyFlags under a lock and requests a rebind.
 * executeBindings then takes and clears those bits and pushes only the changed values into the
 * views. The three time TextViews also carry inverse listeners, so text that changes in a view
 * flows back through the matching setter. invalidateAll sets bit 0x80, which every check in
 * executeBindings includes, so the next pass is a full one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class FragmentAudioCaptionBindingImpl extends FragmentAudioCaptionBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no bound attribute to fixed slots 7 to 13 of the bindings array.
     * Slots 0 to 6 hold the root and the views whose attributes are bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_listen, 7);
        sViewsWithIds.put(R.id.ll_audio_tag, 8);
        sViewsWithIds.put(R.id.sb_audio_progress, 9);
        sViewsWithIds.put(R.id.lv_audio_lyric, 10);
        sViewsWithIds.put(R.id.base_loading, 11);
        sViewsWithIds.put(R.id.tv_speed, 12);
        sViewsWithIds.put(R.id.rlv_speed, 13);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAudioCaptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 14-slot array (indexes 0 to 13). The private
        // constructor then casts each slot into its typed field, so the slots must match
        // sViewsWithIds and the layout or a ClassCastException follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAudioCaptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.zyao89.view.zloading.ZLoadingView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag on each bound view once it is stored, and setRootTag then links the root
        // view to this binding.
        this.ivAudioNext.setTag(null);
        this.ivAudioPlay.setTag(null);
        this.ivAudioPrevious.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlAudioContent.setTag(null);
        this.tvAudioTime.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views show nothing from
        // the variables.
        invalidateAll();
    }

    /**
     * Bit meanings used throughout: 0x1 Next, 0x2 CurrTime, 0x4 Previous, 0x8 Play, 0x20
     * TotalTime, 0x40 ProTime and 0x80 rebind everything. mDirtyFlags starts with every bit set
     * until the constructor's call here narrows it to 0x80.
     */
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the bits; 0x80 alone is enough because every mask in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is still set, that is between a setter or
            // invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric variable id to its typed setter, using the same id that setter later
        // passes to notifyPropertyChanged. An unknown id leaves everything untouched and returns
        // false, and a value of the wrong type for a known id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (90 == variableId) {
            setNext((android.view.View.OnClickListener) variable);
        }
        else if (40 == variableId) {
            setCurrTime((String) variable);
        }
        else if (109 == variableId) {
            setPrevious((android.view.View.OnClickListener) variable);
        }
        else if (125 == variableId) {
            setPlay((android.view.View.OnClickListener) variable);
        }
        else if (119 == variableId) {
            setIsShow((Boolean) variable);
        }
        else if (214 == variableId) {
            setTotalTime((String) variable);
        }
        else if (68 == variableId) {
            setProTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNext(@Nullable android.view.View.OnClickListener Next) {
        this.mNext = Next;
        synchronized(this) {
            // Marks only the Next bit, so the next pass rewires just the next button's click
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setCurrTime(@Nullable String CurrTime) {
        this.mCurrTime = CurrTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setPrevious(@Nullable android.view.View.OnClickListener Previous) {
        this.mPrevious = Previous;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setPlay(@Nullable android.view.View.OnClickListener Play) {
        this.mPlay = Play;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setIsShow(@Nullable Boolean IsShow) {
        this.mIsShow = IsShow;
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
    public void setProTime(@Nullable String ProTime) {
        this.mProTime = ProTime;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so every change notification here is ignored and false
     * is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables to locals, so each view gets a value read once at the start of the
        // pass.
        android.view.View.OnClickListener mNext = this.mNext;
        String mCurrTime = this.mCurrTime;
        android.view.View.OnClickListener mPrevious = this.mPrevious;
        android.view.View.OnClickListener mPlay = this.mPlay;
        String mTotalTime = this.mTotalTime;
        String mProTime = this.mProTime;

        // Example: after setNext alone the flags are 0x1, which matches 0x81 here but no other
        // mask, so only this listener is replaced. After invalidateAll the flags are 0x80 and
        // every block runs.
        if ((dirtyFlags & 0x81L) != 0) {
            // read Next
            this.ivAudioNext.setOnClickListener(mNext);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // read Play
            this.ivAudioPlay.setOnClickListener(mPlay);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // read Previous
            this.ivAudioPrevious.setOnClickListener(mPrevious);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // read CurrTime
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mCurrTime);
        }
        // Attaches the text watchers only on a full pass, because a setter call alone never
        // carries bit 0x80.
        if ((dirtyFlags & 0x80L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAudioTime, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAudioTimeandroidTextAttrChanged);
        }
        // 0xa0 is TotalTime's 0x20 plus the full-rebind bit 0x80; the 0xc0 check below pairs
        // ProTime's 0x40 with the same bit.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read TotalTime
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mTotalTime);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // read ProTime
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAudioTime, mProTime);
        }
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the current-time TextView's text changes. It reads the text back and passes it
        // to setCurrTime, which sets bit 0x2 and schedules a rebind that writes the value to
        // mboundView1 again.
        @Override
        public void onChange() {
            // Inverse of CurrTime
            //         is setCurrTime((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            String CurrTime = FragmentAudioCaptionBindingImpl.this.mCurrTime;
            FragmentAudioCaptionBindingImpl.this.setCurrTime(((String) (callbackArg_0)));
        }
    };
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Does the same for mboundView2, through setTotalTime and bit 0x20.
        @Override
        public void onChange() {
            // Inverse of TotalTime
            //         is setTotalTime((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            String TotalTime = FragmentAudioCaptionBindingImpl.this.mTotalTime;
            FragmentAudioCaptionBindingImpl.this.setTotalTime(((String) (callbackArg_0)));
        }
    };
    private android.databinding.InverseBindingListener tvAudioTimeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Passes tvAudioTime's text into setProTime, which sets bit 0x40.
        @Override
        public void onChange() {
            // Inverse of ProTime
            //         is setProTime((String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvAudioTime);
            String ProTime = FragmentAudioCaptionBindingImpl.this.mProTime;
            FragmentAudioCaptionBindingImpl.this.setProTime(((String) (callbackArg_0)));
        }
    };
}
