/*
 * Concrete binding for the listening exam layout. From the static tables, mapBindings fills an
 * 18-slot array: slot 0 is the root, slot 1 the right content row, slot 2 the included title bar,
 * and slots 3 to 17 the views with ids. The private constructor casts each slot into the base
 * fields. Dirty flags use three bits: title bar changed, clock listener changed, and full
 * invalidate. setClock sets its bit and requests a rebind, and executeBindings then puts the
 * listener on the right content row before running the title bar's bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityExamListenBindingImpl extends ActivityExamListenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 slots: the root, one view found by its binding tag, the include, and 15 views with
        // ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {2},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot that the constructor reads back; these numbers must match
        // the casts there.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivClock, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvRightText, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.slidingUpPanelLayout, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sectionName, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sectionContent, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.testNum, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.viewPager, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.llJiaojuan, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvJiaojuan, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rlBottom, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.llSeekBar, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvCurrTime, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.seekbar, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvDuration, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivPlayAndPause, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExamListenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityExamListenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The right content row comes from slot 1, which is absent from sViewsWithIds; the layout
        // binds to it, so it is located through its binding tag rather than its id.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.SeekBar) bindings[15]
            , (britetec.com.xinghuo_daying.widget.sliding.SlidingUpPanelLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[9]
            );
        // Clears the binding tag that was used to find this row, as is done for the root below.
        this.llRightContent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2, the full-invalidate bit, is set; because executeBindings tests 0x6,
                // a full invalidate also reapplies the clock listener.
                mDirtyFlags = 0x4L;
        }
        tlExamListen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlExamListen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 215 is the id this binding matches to the clock variable; any other id returns false,
        // telling the caller nothing was set.
        if (215 == variableId) {
            setClock((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClock(@Nullable android.view.View.OnClickListener Clock) {
        // The field is written before the flag is raised, so the next bind pass reads the new
        // listener.
        this.mClock = Clock;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered on this binding that the property with id 215 changed.
        notifyPropertyChanged(215);
        // Only schedules a bind pass; the listener reaches the view in executeBindings, not here.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlExamListen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlExamListen((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlExamListen(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlExamListen, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock; a setClock call that lands during the pass
            // raises its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; if a newer value arrives, its raised bit makes the next
        // pass bind it.
        android.view.View.OnClickListener clock = mClock;

        // Example: after setClock alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
        // listener is set; after only a title bar change the flags are 0x1 and the row keeps its
        // listener. A null listener is passed through, which removes the row's click listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llRightContent.setOnClickListener(clock);
        }
        // The title bar's bindings run after this layout's own.
        executeBindingsOn(tlExamListen);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlExamListen
        flag 1 (0x2L): Clock
        flag 2 (0x4L): null
    flag mapping end*/
}
