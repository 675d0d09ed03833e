/*
 * Builds the binding for activity_scan_video. The static tables give each id'd view and the
 * included title layout a slot, mapBindings fills a 15-entry array once, and the private
 * constructor casts each entry into the parent's fields. A long bit set, mDirtyFlags, guarded by
 * synchronized(this), records what needs rebinding. invalidateAll sets bit 0x2, a BR._all change
 * from the title binding sets bit 0x1, and executeBindings clears both and runs the title
 * binding's work. The binding has no variables of its own.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_scan_video. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityScanVideoBindingImpl extends ActivityScanVideoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 15 slots. Slot 0 is the root LinearLayout, slots 1 to 10 and 12 to 14 hold
        // views with ids, and slot 11 holds the title include.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include belongs to the view in slot 0 and is stored at slot 11 as a
        // LayoutTitleBaseBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {11},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Maps R.id values to slots; 11 is left out because the include uses it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.btn_play, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.buffer_progress_bar, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_fullscreen, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_title, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.play_duration, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.player_bottom_layout, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.player_surface_view, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_below_info, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_play, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.skb_progress, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_empty, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_title, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.video_duration, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityScanVideoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 passed to mapBindings must equal the IncludedLayouts size, and the array must
        // exist before the private constructor can call super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityScanVideoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 covers the single observed field, tlScanVideo, at local index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.SurfaceView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.SeekBar) bindings[10]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the root view. Its layout tag is cleared, and setRootTag records this binding
        // on root so DataBindingUtil.getBinding can return it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves exactly 0x2 set, overwriting the all-ones initial value;
                // hasPendingBindings therefore stays true until executeBindings zeroes the flags.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included title binding as well, so a full rebind reaches it too.
        tlScanVideo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first; if they are 0 the answer depends only on
        // tlScanVideo.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlScanVideo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so every call returns false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner on to the included title binding too.
        super.setLifecycleOwner(lifecycleOwner);
        tlScanVideo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, tlScanVideo, is handled. A BR._all report sets bit 0x1 and returns
        // true so a rebind is requested; any other id returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so bits set during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included title layout, which is the only work this
        // layout has.
        executeBindingsOn(tlScanVideo);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlScanVideo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
