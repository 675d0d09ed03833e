/*
 * Binds three tagged views: a root LinearLayout, an ImageView that shows the icon resource, and a
 * TextView for the title. Each setter stores its value, sets its bit and requests a rebind. Later,
 * executeBindings copies and clears the bits under the lock and updates only the image or text
 * whose bit, or the full-refresh bit 0x4, is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds layout_empty_view: the icon (a drawable resource id) goes to the image, the title to the text.
 */
public class LayoutEmptyViewBindingImpl extends LayoutEmptyViewBinding  {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutEmptyViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views fill slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings, so one full refresh rewrites the
                // image and the text.
                mDirtyFlags = 0x4L;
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
        if (256 == variableId) {
            // The cast to Integer is unboxed to int for setIcon, so a null value for this id
            // throws NullPointerException.
            setIcon((java.lang.Integer) variable);
        }
        else if (98 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIcon(int Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            // Bit 0x1 lets a title change skip the image and an icon change skip the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock keeps bits set by a setter during binding for the next pass.
            mDirtyFlags = 0;
        }
        int icon = mIcon;
        java.lang.String title = mTitle;

        // 0x5 is icon or full refresh. On the first pass this runs even if setIcon was never
        // called, passing the field's start value of 0.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setImageResource(icon);
        }
        // 0x6 is title (0x2) or full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
