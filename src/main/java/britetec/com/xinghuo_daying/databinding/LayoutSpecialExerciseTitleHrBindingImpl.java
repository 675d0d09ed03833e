/*
 * Concrete binding for the exercise title bar that wires four click listeners onto four image
 * views. Each setter stores its listener, sets one bit in mDirtyFlags under a lock, notifies
 * observers with an id and requests a rebind. executeBindings then takes and clears the flags, and
 * resets only the listeners whose bit, or the full-rebind bit 0x10, is set. setVariable is the
 * generic route into the same setters, keyed by the same ids that the setters pass to
 * notifyPropertyChanged.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class LayoutSpecialExerciseTitleHrBindingImpl extends LayoutSpecialExerciseTitleHrBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the chronometer is located by id, in slot 5; the root and the four image views
        // bound to expressions fill slots 0 to 4 without entries in this map.
        sViewsWithIds.put(R.id.ch_current_time, 5);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public LayoutSpecialExerciseTitleHrBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSpecialExerciseTitleHrBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Chronometer) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags on the views that were located for binding, so those tags no longer show
        // on the views once mapping is done.
        this.ivAnswerCard.setTag(null);
        this.ivCatalog.setTag(null);
        this.ivMore.setTag(null);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no public field; it is the view that receives the exit listener.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, which sits above the four per-listener bits 0x1,
                // 0x2, 0x4 and 0x8; setting it makes every mask in executeBindings match.
                mDirtyFlags = 0x10L;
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
        // Each id equals the one the matching setter passes to notifyPropertyChanged; an unmatched
        // id returns false. A value that is not an OnClickListener makes the cast throw
        // ClassCastException.
        if (73 == variableId) {
            setMoreMenu((android.view.View.OnClickListener) variable);
        }
        else if (151 == variableId) {
            setExit((android.view.View.OnClickListener) variable);
        }
        else if (127 == variableId) {
            setCatalog((android.view.View.OnClickListener) variable);
        }
        else if (93 == variableId) {
            setAnswerCard((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set, so the pass that this call triggers reads the
     * new listener.
     */
    public void setMoreMenu(@Nullable android.view.View.OnClickListener MoreMenu) {
        this.mMoreMenu = MoreMenu;
        synchronized(this) {
            // Bit 0x1 is set by OR, so earlier pending bits for the other listeners survive.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setExit(@Nullable android.view.View.OnClickListener Exit) {
        this.mExit = Exit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    public void setCatalog(@Nullable android.view.View.OnClickListener Catalog) {
        this.mCatalog = Catalog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    public void setAnswerCard(@Nullable android.view.View.OnClickListener AnswerCard) {
        this.mAnswerCard = AnswerCard;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed inside the lock, so a setter that runs after this
            // point raises its bit again and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener moreMenu = mMoreMenu;
        android.view.View.OnClickListener exit = mExit;
        android.view.View.OnClickListener catalog = mCatalog;
        android.view.View.OnClickListener answerCard = mAnswerCard;
        // Each mask pairs one listener bit with the full-rebind bit. For example, after setCatalog
        // alone the flags are 0x4: 0x4 & 0x14 is nonzero, while the other three masks give 0, so
        // only ivCatalog is updated. After invalidateAll the flags are 0x10, and all four masks
        // match.
        long dirtyFlagsAndConstants = dirtyFlags & 0x11L;
        long dirtyFlagsAndConstants2 = dirtyFlags & 0x12L;
        long dirtyFlagsAndConstants5 = dirtyFlags & 0x14L;

        if ((dirtyFlags & 0x18L) != 0) {
            // A null listener is passed straight to setOnClickListener, which removes any earlier
            // listener from the view.
            this.ivAnswerCard.setOnClickListener(answerCard);
        }
        if ((dirtyFlagsAndConstants5) != 0) {
            this.ivCatalog.setOnClickListener(catalog);
        }
        if ((dirtyFlagsAndConstants) != 0) {
            this.ivMore.setOnClickListener(moreMenu);
        }
        if ((dirtyFlagsAndConstants2) != 0) {
            // The exit listener goes to the untyped image view in slot 1.
            this.mboundView1.setOnClickListener(exit);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
