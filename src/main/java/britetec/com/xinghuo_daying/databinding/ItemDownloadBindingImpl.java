/*
 * Maps the download row's views by id into slots and hands them to the base class. Slot 0 is the
 * root, stored as rlItemDownload. There are no variables and no observed fields, so the rebind
 * cycle only sets and clears one dirty bit, and executeBindings leaves every view untouched.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemDownloadBindingImpl extends ItemDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 here match the casts in the private constructor, and mapBindings is asked
        // for 7 slots so that index 0 holds the root.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.cb_download, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_ncName_download, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_ncClassName_download, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_right, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_size_download, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_downloaded_download, 6);
    }

    public ItemDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rlItemDownload.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag so hasPendingBindings turns true; the next executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // Accepts any id and returns true without storing anything, because the row has no
        // variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, since the local field count is 0, so there are no change notices
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
