/*
 * Puts content on the root LinearLayout as its click listener, name into the text view in slot 2
 * and source into the one in slot 3. Setters store the value, set a bit under the instance lock
 * (content 0x1, name 0x2, source 0x4) and request a rebind, and invalidateAll sets 0x8.
 * executeBindings takes and clears the bits, then reads the fields at the moment each view is
 * updated, so the newest stored value is what gets shown.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_wrong_recomment: the paper's name and its wrong rate go to the row's texts, and a tap on the row
 * runs content.
 */
public class ItemWrongRecommentBindingImpl extends ItemWrongRecommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the iv_icon_more image passed to the superclass; the other slots are filled
        // without ids.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_icon_more, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view for name.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Text view for source.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemWrongRecommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the image at 1 and the text views at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWrongRecommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit 0x8 is left, and every mask below includes it, so all
                // three views refresh.
                mDirtyFlags = 0x8L;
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
        // Ids 99, 86 and 62 pair with content, name and source, matching what the setters report;
        // other ids return false, and a value of the wrong type throws ClassCastException.
        if (99 == variableId) {
            setContent((android.view.View.OnClickListener) variable);
        }
        else if (86 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (62 == variableId) {
            setSource((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable android.view.View.OnClickListener Content) {
        // Value first, then bit 0x1, so a pass that sees the bit reads the new listener.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setName(@Nullable java.lang.String Name) {
        // Bit 0x2 marks name.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    public void setSource(@Nullable java.lang.String Source) {
        // Bit 0x4 marks source.
        this.mSource = Source;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so false is returned for every call.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a concurrent setter's bit is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is content (0x1) plus invalidate (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setOnClickListener(mContent);
        }
        // 0xa is name plus invalidate. Example: after setSource alone the flags are 0x4; 0x4 & 0xa
        // = 0 and 0x4 & 0x9 = 0, while 0x4 & 0xc = 0x4, so only the source text changes.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mName);
        }
        // 0xc is source (0x4) plus invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mSource);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): name
        flag 2 (0x4L): source
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
