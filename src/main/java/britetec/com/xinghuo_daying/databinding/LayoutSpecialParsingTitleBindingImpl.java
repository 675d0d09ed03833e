/*
 * Binds a title bar made of a root linear layout and four image views to one observable flag and
 * several click listeners, and redraws only what changed. Each setter stores its value, ORs a bit
 * into mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose mask overlaps them. The collect state is
 * observed in slot 0, so toggling it marks the same bit as setting it again. Bit 0x40 is the
 * full-refresh bit and appears in every mask.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.adapters.ImageViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class LayoutSpecialParsingTitleBindingImpl extends LayoutSpecialParsingTitleBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x40.
     * Bits: 0x1 collect state, 0x2 more menu, 0x4 exit, 0x8 catalog, 0x10 correct error. 0x80 and
     * 0x100 are set only on the local copy in executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSpecialParsingTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's five views into an array indexed 0 to 4, which the
        // private constructor unpacks. Both lookup tables are null, so no included layouts or
        // id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutSpecialParsingTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot, number 0, used for the collect state. Tags
        // are cleared before setRootTag, and the invalidateAll at the end schedules the first full
        // pass.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.ivCatalog.setTag(null);
        this.ivCollect.setTag(null);
        this.ivCorrectError.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of ORing them; since 0x40 is in every mask in
                // executeBindings, the next pass rewrites every bound view.
                mDirtyFlags = 0x40l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (239 == variableId) {
            setCollectState((android.databinding.ObservableBoolean) variable);
        }
        else if (73 == variableId) {
            setMoreMenu((android.view.View.OnClickListener) variable);
        }
        else if (151 == variableId) {
            setExit((android.view.View.OnClickListener) variable);
        }
        else if (127 == variableId) {
            setCatalog((android.view.View.OnClickListener) variable);
        }
        else if (179 == variableId) {
            setCorrectError((android.view.View.OnClickListener) variable);
        }
        else if (93 == variableId) {
            setAnswerCard((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollectState(@Nullable android.databinding.ObservableBoolean CollectState) {
        // Moves the change listener in slot 0 to the new observable, or drops it when null, so
        // later set() calls on it reach onFieldChange.
        updateRegistration(0, CollectState);
        this.mCollectState = CollectState;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    @Override
    public void setMoreMenu(@Nullable android.view.View.OnClickListener MoreMenu) {
        this.mMoreMenu = MoreMenu;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setExit(@Nullable android.view.View.OnClickListener Exit) {
        this.mExit = Exit;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setCatalog(@Nullable android.view.View.OnClickListener Catalog) {
        this.mCatalog = Catalog;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setCorrectError(@Nullable android.view.View.OnClickListener CorrectError) {
        this.mCorrectError = CorrectError;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    @Override
    public void setAnswerCard(@Nullable android.view.View.OnClickListener AnswerCard) {
        this.mAnswerCard = AnswerCard;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCollectState((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCollectState(android.databinding.ObservableBoolean CollectState, int fieldId) {
        // Every change of the observable arrives as field id 0; it marks bit 0x1 and returns true
        // to report the change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it. Example: after only setCatalog,
        // dirtyFlags is 0x8, so 0x48 matches and the catalog listener is reset. The masks 0x41,
        // 0x42, 0x50 and 0x44 give zero, so those views are left alone.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean collectState = mCollectState;
        android.view.View.OnClickListener moreMenu = mMoreMenu;
        android.view.View.OnClickListener exit = mExit;
        android.view.View.OnClickListener catalog = mCatalog;
        android.view.View.OnClickListener correctError = mCorrectError;

        boolean collectStateGet = false;
        android.graphics.drawable.Drawable ivCollectAndroidViewDrawableIvCollectOthers = null;

        if ((dirtyFlags & 0x41l) != 0) {


                // A null collect state reads as false, so the unselected drawable is chosen.
                if (collectState != null) {
                    // read collectState.get()
                    collectStateGet = collectState.get();
                }
            // The 0x100 or 0x80 bit records only the branch taken, and only on the local copy; no
            // later mask tests it.
            if((dirtyFlags & 0x41l) != 0) {
                if(collectStateGet) {
                        dirtyFlags |= 0x100l;
                }
                else {
                        dirtyFlags |= 0x80l;
                }
            }


                // read collectState.get() ? @drawable/collection_selected : @drawable/ic_collection_nomal
                ivCollectAndroidViewDrawableIvCollectOthers = ((collectStateGet) ? (getDrawableFromResource(ivCollect, R.drawable.collection_selected)) : (getDrawableFromResource(ivCollect, R.drawable.ic_collection_nomal)));
        }
        if ((dirtyFlags & 0x41l) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivCollect, ivCollectAndroidViewDrawableIvCollectOthers);
        }
        if ((dirtyFlags & 0x48l) != 0) {

            this.ivCatalog.setOnClickListener(catalog);
        }
        if ((dirtyFlags & 0x42l) != 0) {

            this.ivCollect.setOnClickListener(moreMenu);
        }
        if ((dirtyFlags & 0x50l) != 0) {

            this.ivCorrectError.setOnClickListener(correctError);
        }
        if ((dirtyFlags & 0x44l) != 0) {

            this.mboundView1.setOnClickListener(exit);
        }
    }
}
