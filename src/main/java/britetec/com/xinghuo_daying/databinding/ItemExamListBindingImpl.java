/*
 * Shows or hides the ImageView in bindings slot 1 according to isShow. setIsShow stores the value,
 * sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets 0x2. executeBindings copies
 * and clears the bits under the lock and updates the visibility when either bit is set. No
 * observable objects are registered, so onFieldChange never causes a rebind.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public class ItemExamListBindingImpl extends ItemExamListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view has an id but no bound expression; it goes to slot 2 and from there to
        // the superclass's image field.
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemExamListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root RelativeLayout, 1 is the ImageView whose visibility
        // is bound, and 2 is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExamListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are reserved.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The field starts with every bit set, but this assignment narrows it to 0x2. That bit
            // still passes the 0x3 mask, so the first pass sets the visibility.
            mDirtyFlags = 0x2L;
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
        // Id 119 is the only variable known here; any other id returns false.
        if (119 == variableId) {
            setIsShow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsShow(@Nullable Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because nothing observable is registered, so every change reports
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShow = mIsShow;
        int isShowViewVISIBLEViewGONE = 0;

        // safeUnbox turns null into false, so null or false gives GONE and only true gives
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {


                // read safeUnbox(isShow) ? View.VISIBLE : View.GONE
                isShowViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(isShow)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlags & 0x3L) != 0) {
                if(ViewDataBinding.safeUnbox(isShow)) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE takes the ImageView out of the layout, not just out of sight.
            this.mboundView1.setVisibility(isShowViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShow
        flag 1 (0x2L): null
        flag 2 (0x4L): safeUnbox(isShow) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): safeUnbox(isShow) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
