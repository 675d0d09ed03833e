/*
 * Keeps the row's three views in step with one Favorities value. setData records the value and
 * sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and both ask for a rebind.
 * executeBindings later reads and clears the flags under the object lock. When either bit is set,
 * it pushes the image address and the name into the views. The flags are the only state shared
 * between the setters and the binding pass, which is why every access to them is synchronized.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.model.Favorities;

/**
 * Binds one collected book: the cover gets listImg and the text gets name.
 */
public class ItemCollectionBookBindingImpl extends ItemCollectionBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both are null: there are no included layouts, and no view is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemCollectionBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: slot 0 is the root LinearLayout, 1 the cover and 2
        // the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCollectionBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the view's tag once the view sits in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if setData is never
        // called; the data is then null and the views get null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the single 0x2 bit already covers every view,
                // so an earlier 0x1 bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has left a bit that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (196 == variableId) {
            setData((Favorities) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable Favorities Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs in 0x1 so a pending 0x2 from invalidateAll survives; for example, setData right
            // after construction leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change before the views themselves are refreshed.
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passed 0 local fields, so no
        // change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears in one locked step, so a setData that races with this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Favorities data = mData;
        String dataListImg = null;
        String dataName = null;

        // 0x3 combines the data bit and the invalidate-all bit; either one means the values must
        // be read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data both values stay null, and those nulls are still written below,
                // so a reused row is emptied rather than showing the previous book.
                if (data != null) {
                    // read data.listImg
                    dataListImg = data.getListImg();
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the listImg string as the image address of the drawee view.
            this.mboundView1.setImageURI(dataListImg);
            TextViewBindingAdapter.setText(this.mboundView2, dataName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
