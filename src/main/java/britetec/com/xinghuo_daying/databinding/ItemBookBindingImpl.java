/*
 * Fills one item_book row from a Book, writing its name, press, current price and original price
 * into four text views. A new Book arrives through setData or setVariable, which record a dirty
 * bit and request a rebind. executeBindings later swaps the bits out under the lock, calls the
 * four getters once and writes each text. The bindings array has five slots: the root, three text
 * views and the original-price view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a Book to its row of the book list: name, press, current price and the original price.
 * Dirty bits: 0x1 means the data was replaced, 0x2 means every view must be redrawn.
 */
public class ItemBookBindingImpl extends ItemBookBinding  {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemBookBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root, 1 to 3 are the name, press and current-price views, and
        // 4 is the original-price view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBookBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvOriginalPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 196 is handled, the id setData reports; any other id returns false and the value
        // is ignored.
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.Book) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.Book Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits can be set at once.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 196 hear of the change before the views are redrawn.
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that all four getters see the same Book even if setData runs
        // during the pass.
        britetec.com.xinghuo_daying.model.Book Data = mData;
        java.lang.String dataName = null;
        java.lang.String dataPresss = null;
        java.lang.String dataCurrentPrice = null;
        java.lang.String dataOriginalPrice = null;

        // Mask 0x3 covers both bits: after setData the flags are 0x1, after invalidateAll they are
        // 0x2, and either one triggers the reads.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null Book the four strings stay null, so the row's texts are cleared
                // rather than left over from an earlier Book.
                if (Data != null) {
                    // read Data.name
                    dataName = Data.getName();
                    // read Data.presss
                    dataPresss = Data.getPresss();
                    // read Data.currentPrice
                    dataCurrentPrice = Data.getCurrentPrice();
                    // read Data.originalPrice
                    dataOriginalPrice = Data.getOriginalPrice();
                }
        }
        // Same test as above, so a pass with no dirty bit touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataPresss);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataCurrentPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPrice, dataOriginalPrice);
        }
    }
}
