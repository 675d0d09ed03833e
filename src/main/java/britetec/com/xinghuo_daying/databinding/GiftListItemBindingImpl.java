/*
 * Fills gift_list_item from its two variables: isShow decides whether the marker view is visible
 * or gone, and title is written into the text view. Setters record one dirty bit per variable and
 * request a rebind. executeBindings takes the bits and updates only the views whose mask they hit.
 * The icon is passed to the base class by id and is not touched here.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete GiftListItemBinding whose setters never touch views; every view update happens in
 * executeBindings.
 */
public class GiftListItemBindingImpl extends GiftListItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon has an id lookup; the title and marker views reach slots 1 and 2 through
        // the tags that mapBindings reads.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_gift_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    public GiftListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 title, 2 marker, 3 the icon found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GiftListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each mapping tag once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; both masks in executeBindings include it, so the
                // first pass after construction sets both the visibility and the text.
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
        // Unknown ids return false and change nothing.
        if (britetec.com.xinghuo_daying.BR.isShow == variableId) {
            setIsShow((java.lang.Boolean) variable);
        }
        else if (britetec.com.xinghuo_daying.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShow(@Nullable java.lang.Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            // Marks only isShow: a following pass with flags 0x1 hits mask 0x5 but not 0x6, so
            // only the marker's visibility is reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(britetec.com.xinghuo_daying.BR.isShow);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // For example, with flags 0x2, 0x2 & 0x6 is nonzero so the text is set, while 0x2 &
            // 0x5 is zero so the visibility stays.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(britetec.com.xinghuo_daying.BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter running during the pass
            // sets its bit anew and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies let the whole pass use one value of each variable.
        java.lang.Boolean isShow = mIsShow;
        java.lang.String title = mTitle;
        // Starts at 0, which equals View.VISIBLE, but it is only used when the 0x5 test passes and
        // assigns it.
        int isShowVisibleGone = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // read isShow ? View.VISIBLE : View.GONE; a null isShow counts as false
                isShowVisibleGone = android.databinding.ViewDataBinding.safeUnbox(isShow) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView2.setVisibility(isShowVisibleGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The adapter is given title as it is, null included.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShow
        flag 1 (0x2L): title
        flag 2 (0x4L): null
        flag mapping end*/
}
