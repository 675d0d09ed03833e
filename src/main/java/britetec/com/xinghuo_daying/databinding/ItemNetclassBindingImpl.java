/*
 * Locates all seventeen views of an item_netclass row and binds no data to them. The root
 * RelativeLayout sits in slot 0, and every other view is found by id into slots 1 to 16 through
 * sViewsWithIds. Each slot is then passed to the parent constructor. invalidateAll and
 * executeBindings keep the dirty-flag cycle, but executeBindings only clears mDirtyFlags and
 * writes no view.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ItemNetclassBindingImpl extends ItemNetclassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number must match the index cast in the private constructor; for example,
        // view_diliver1 in slot 1 becomes viewDiliver1.
        sViewsWithIds.put(R.id.view_diliver1, 1);
        sViewsWithIds.put(R.id.rl_detail_netClass, 2);
        sViewsWithIds.put(R.id.rl_img_netClass, 3);
        sViewsWithIds.put(R.id.iv_netClass, 4);
        sViewsWithIds.put(R.id.iv_play_netClass, 5);
        sViewsWithIds.put(R.id.tv_title_netClass, 6);
        sViewsWithIds.put(R.id.tv_time_netClass, 7);
        sViewsWithIds.put(R.id.tv_teacher_netClass, 8);
        sViewsWithIds.put(R.id.tv_state_netClass, 9);
        sViewsWithIds.put(R.id.view_diliver, 10);
        sViewsWithIds.put(R.id.rl_price_netclass, 11);
        sViewsWithIds.put(R.id.tv_limitSale_netClass, 12);
        sViewsWithIds.put(R.id.tv_Sale_netClass, 13);
        sViewsWithIds.put(R.id.tv_currentPrice_netClass, 14);
        sViewsWithIds.put(R.id.tv_originalPrice_netClass, 15);
        sViewsWithIds.put(R.id.iv_netType_netClass, 16);
    }

    public ItemNetclassBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 for the root plus the sixteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemNetclassBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[1]
            );
        // Only the root is not found by id, so its tag is the only one cleared.
        this.rlNetClass.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the layout dirty; with no bindable variables this single bit is all there
                // is to clear.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings runs and zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock is the whole pass, which leaves
            // hasPendingBindings false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
