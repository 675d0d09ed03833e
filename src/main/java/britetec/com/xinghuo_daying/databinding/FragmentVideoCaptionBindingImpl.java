/*
 * Implements the video caption binding. It maps fifteen slots of the inflated tree to the parent's
 * thirteen views, a root FrameLayout and an included layout_undata binding. It then shows or hides
 * the included layout's root according to isShow. setIsShow sets dirty bit 0x1 and requests a
 * rebind. executeBindings clears the bits, sets the included root's visibility when isShow or
 * invalidate-all changed, and then runs the included binding. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all pass their work on to the included binding, so both are refreshed and
 * scoped together.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentVideoCaptionBindingImpl extends FragmentVideoCaptionBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included-layout table is sized 15, like the bindings array. The include sits inside
        // view 0 (the root FrameLayout), its binding goes to slot 1, and its layout is
        // layout_undata.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0
            , new String[] {"layout_undata"}
            , new int[] {1}
            , new int[] {britetec.com.xinghuo_daying.R.layout.layout_undata});
        // Slots 2 to 14 are found by view id, the include uses slot 1 and the root uses slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_play, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.playerSurfaceView, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.bufferProgressBar, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.playerBottomLayout, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.btnPlay, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.playDuration, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.seekbarLayout, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.skbProgress, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.videoDuration, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_fullscreen, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_empty, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rl_below_info, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_title, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @Nullable
    private final britetec.com.xinghuo_daying.databinding.LayoutUndataBinding mboundView0;

    public FragmentVideoCaptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 15 must cover the highest slot used, which is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentVideoCaptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the parent's parameters, so the slot numbers here are
        // not in sequence. For example, btnPlay is slot 6 and bufferProgressBar is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.SurfaceView) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 1 holds a binding object, not a view. setContainedBinding registers this binding as
        // its container, so rebind requests from the included binding are passed up to this one.
        this.mboundView0 = (britetec.com.xinghuo_daying.databinding.LayoutUndataBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to find the root FrameLayout.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Resets the included binding too, so a full refresh here also refreshes the placeholder
        // layout.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, because it only runs from
        // this binding's executeBindings.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 119 is the same id that setIsShow notifies. Any other id returns false and changes
        // nothing.
        if (119 == variableId) {
            setIsShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShow(@Nullable Boolean isShow) {
        // Stores the value, sets bit 0x1, notifies listeners and requests a rebind. The visibility
        // changes later in executeBindings.
        this.mIsShow = isShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
                super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a setIsShow call during this pass sets a
        // new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShow = mIsShow;

        int isShow_ViewVISIBLE_ViewGONE = 0;

        // 0x3 means isShow or invalidate-all changed. For example, setIsShow(false) gives the bits
        // 0x1, 0x1 & 0x3 is nonzero, safeUnbox returns false, and the result is View.GONE. A null
        // value is handled the same way.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read isShow
                    boolean isShow_boolean = ViewDataBinding.safeUnbox(isShow);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isShow_boolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read isShow ? View.VISIBLE : View.GONE
                    isShow_ViewVISIBLE_ViewGONE = ((isShow_boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the included layout's root changes visibility. The player views keep whatever
            // visibility they already have.
            this.mboundView0.getRoot().setVisibility(isShow_ViewVISIBLE_ViewGONE);
        }
        // Runs on every pass, whatever the dirty bits are, and after this binding's own updates.
        // The included binding decides for itself whether anything changed.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShow
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): isShow false
        flag 3 (0x8L): isShow true
    flag mapping end*/
}
