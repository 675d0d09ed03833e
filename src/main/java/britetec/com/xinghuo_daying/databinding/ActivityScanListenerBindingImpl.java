/*
 * Concrete binding for the audio listening screen; it pushes six properties into views and pulls
 * edits back. Each setter stores its value, ORs its own bit into mDirtyFlags, notifies observers
 * under the same id that setVariable accepts, and requests a rebind. executeBindings later
 * snapshots and clears the flags, then updates only the views whose mask matches. The three time
 * TextViews also carry inverse listeners, attached on a full invalidation, that copy edited text
 * back through the setters and so start the cycle again. The included title binding is
 * invalidated, checked and rebound along with this one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.BR;
import britetec.com.xinghuo_daying.R;

public class ActivityScanListenerBindingImpl extends ActivityScanListenerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven tagged views: indices 0 to 6 come from layout tags, 7 is the included title bar,
        // and 8 to 10 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {7},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_audio_lyric, 8);
        sViewsWithIds.put(R.id.ll_audio_tag, 9);
        sViewsWithIds.put(R.id.sb_audio_progress, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CurrTime
            //         is CurrTime((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // CurrTime
            java.lang.String CurrTime = mCurrTime;
            setCurrTime(callbackArg_0);
        }
    };
    /**
     * Same pattern for the total-time label, feeding setTotalTime and flag 5.
     */
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TotalTime
            //         is TotalTime((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // TotalTime
            java.lang.String TotalTime = mTotalTime;
            setTotalTime(callbackArg_0);
        }
    };
    /**
     * Same pattern for tvAudioTime, feeding setProTime and flag 6.
     */
    private android.databinding.InverseBindingListener tvAudioTimeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ProTime
            //         is ProTime((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvAudioTime);
            // localize variables for thread safety
            // ProTime
            java.lang.String ProTime = mProTime;
            setProTime(callbackArg_0);
        }
    };

    public ActivityScanListenerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityScanListenerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order here must match the base constructor's parameters. The root,
        // bindings[0], becomes rlAudioContent, and bindings[1] becomes tvAudioTime.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ListView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.SeekBar) bindings[10]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used during mapping are cleared on each bound view, leaving their tags null.
        this.ivAudioNext.setTag(null);
        this.ivAudioPlay.setTag(null);
        this.ivAudioPrevious.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlAudioContent.setTag(null);
        this.tvAudioTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, which matches every mask in executeBindings. The next pass
                // therefore sets all listeners, all texts and the text watchers.
                mDirtyFlags = 0x80L;
        }
        tlScanListener.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlScanListener.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id equals the one the matching setter passes to notifyPropertyChanged, for example
        // 90 for Next. An unknown id changes nothing and returns false.
        if (90 == variableId) {
            setNext((android.view.View.OnClickListener) variable);
        }
        else if (40 == variableId) {
            setCurrTime((java.lang.String) variable);
        }
        else if (109 == variableId) {
            setPrevious((android.view.View.OnClickListener) variable);
        }
        else if (125 == variableId) {
            setPlay((android.view.View.OnClickListener) variable);
        }
        else if (214 == variableId) {
            setTotalTime((java.lang.String) variable);
        }
        else if (68 == variableId) {
            setProTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNext(@Nullable android.view.View.OnClickListener Next) {
        // The value is stored before its flag is raised under the lock, so any pass that sees the
        // flag also reads this value.
        this.mNext = Next;
        synchronized(this) {
            // Flag 1 matches only mask 0x82 in executeBindings, so only ivAudioNext's listener is
            // set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setCurrTime(@Nullable java.lang.String CurrTime) {
        this.mCurrTime = CurrTime;
        synchronized(this) {
            // Example: after only this call dirtyFlags is 0x4. Then 0x4 & 0x84 is nonzero, while
            // 0x82, 0x90, 0x88, 0x80, 0xa0 and 0xc0 all give 0, so only mboundView2's text is set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setPrevious(@Nullable android.view.View.OnClickListener Previous) {
        this.mPrevious = Previous;
        synchronized(this) {
            // Flag 3, matched by mask 0x88 for ivAudioPrevious.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setPlay(@Nullable android.view.View.OnClickListener Play) {
        this.mPlay = Play;
        synchronized(this) {
            // Flag 4, matched by mask 0x90 for ivAudioPlay.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setTotalTime(@Nullable java.lang.String TotalTime) {
        this.mTotalTime = TotalTime;
        synchronized(this) {
            // Flag 5, matched by mask 0xa0 for mboundView3's text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    @Override
    public void setProTime(@Nullable java.lang.String ProTime) {
        this.mProTime = ProTime;
        synchronized(this) {
            // Flag 6, matched by mask 0xc0 for tvAudioTime's text.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlScanListener.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding, counted by the 1 passed to the base
                // constructor.
                return onChangeTlScanListener((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlScanListener(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlScanListener, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Flag 0 matches none of the masks in executeBindings; the title is
                        // updated by executeBindingsOn, which runs on every pass.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock. The fields are then copied into locals so every
            // update in this pass uses one consistent set of values.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Next
        android.view.View.OnClickListener Next = mNext;
        // CurrTime
        java.lang.String CurrTime = mCurrTime;
        // Previous
        android.view.View.OnClickListener Previous = mPrevious;
        // Play
        android.view.View.OnClickListener Play = mPlay;
        // TotalTime
        java.lang.String TotalTime = mTotalTime;
        // ProTime
        java.lang.String ProTime = mProTime;

        if ((dirtyFlags & 0x82L) != 0) {
            this.ivAudioNext.setOnClickListener(Next);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.ivAudioPlay.setOnClickListener(Play);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.ivAudioPrevious.setOnClickListener(Previous);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, CurrTime);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Text watchers are attached only when flag 7 is set, which happens after
            // invalidateAll, not on single property changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAudioTime, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAudioTimeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, TotalTime);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAudioTime, ProTime);
        }
        // Runs the title binding's pending bindings on every pass, whatever flags were set here.
        executeBindingsOn(tlScanListener);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlScanListener
        flag 1 (0x2L): Next
        flag 2 (0x4L): CurrTime
        flag 3 (0x8L): Previous
        flag 4 (0x10L): Play
        flag 5 (0x20L): TotalTime
        flag 6 (0x40L): ProTime
        flag 7 (0x80L): null
    flag mapping end*/
}
