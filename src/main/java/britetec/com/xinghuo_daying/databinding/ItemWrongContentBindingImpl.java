/*
 * Wires four values to the row: content becomes the click listener of the root LinearLayout, and
 * position, name and number go to three text views. Each setter stores its value, sets its own
 * dirty bit under the instance lock (content 0x1, name 0x2, number 0x4, position 0x8) and requests
 * a rebind, while invalidateAll sets bit 0x10. executeBindings takes and clears the bits, then
 * updates only the views whose value bit or the invalidate bit is set, so changing one value
 * leaves the other views untouched.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_wrong_content: the section's place, name and number of wrong items go to the row's texts, and a
 * tap on the row runs content.
 */
public class ItemWrongContentBindingImpl extends ItemWrongContentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the iv_icon_more image handed to the superclass; slots 0, 2, 3 and 4 are
        // filled without ids.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_icon_more, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view for position.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Text view for name.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Text view for number.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemWrongContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the image at 1 and the text views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWrongContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Ties this binding to the root view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x10 alone; every mask in executeBindings includes 0x10, so every view
                // is refreshed.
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
        // Ids 99, 86, 135 and 222 pair with content, name, number and position, matching the ids
        // the setters report; an unknown id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (99 == variableId) {
            setContent((android.view.View.OnClickListener) variable);
        }
        else if (86 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (135 == variableId) {
            setNumber((java.lang.String) variable);
        }
        else if (222 == variableId) {
            setPosition((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable android.view.View.OnClickListener Content) {
        // Stores the value before flagging 0x1, so a pass that sees the bit reads this listener.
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
    public void setNumber(@Nullable java.lang.String Number) {
        // Bit 0x4 marks number.
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.String Position) {
        // Bit 0x8 marks position.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock; bits set during the pass survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener content = mContent;
        java.lang.String name = mName;
        java.lang.String number = mNumber;
        java.lang.String position = mPosition;

        // 0x11 is content plus invalidate; a null content is passed to the row as it is.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView0.setOnClickListener(content);
        }
        // 0x18 is position (0x8) plus invalidate. Example: after setPosition and setName the flags
        // are 0xA; 0xA & 0x18 = 0x8 and 0xA & 0x12 = 0x2 are nonzero while 0xA & 0x11 and 0xA &
        // 0x14 are 0, so only the position and name texts change.
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, position);
        }
        // 0x12 is name plus invalidate.
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, name);
        }
        // 0x14 is number plus invalidate.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, number);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): name
        flag 2 (0x4L): number
        flag 3 (0x8L): position
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
