/*
 * Connects a SystemMessage to the message row. The constructor maps the root LinearLayout and five
 * views with ids into an array, hands them to the base class and marks everything dirty. setData,
 * or setVariable with id 196, stores the message, sets a dirty bit and schedules a rebind.
 * executeBindings later takes and clears the bits under the object's lock and, when the data bit
 * or the invalidate-all bit is set, copies the message title into tvMessageTitle.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.model.SystemMessage;

/**
 * Binds one system message of the message centre: its title.
 */
public class ItemSystemMessageBindingImpl extends ItemSystemMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array that mapBindings returns. Slot 0 is the root, so the
        // ids fill slots 1 to 5 and mapBindings is asked for 6 entries.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rlSystemMessage, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivSystemMessage, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvMessageTitle, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvMessageDetail, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvMessageTime, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSystemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the numbers assigned above, in the order of the base
        // constructor's parameters rather than slot order. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to find the root, then tagging the root with this
        // binding, lets a later bind() on the same view return this instance.
        this.mboundView0.setTag(null);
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
        // 196 is the id that setData reports through notifyPropertyChanged. Any other id leaves
        // the binding unchanged and returns false.
        if (196 == variableId) {
            setData((SystemMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable SystemMessage Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        SystemMessage data = mData;
        String dataTitle = null;

        // Either bit triggers the update. After the constructor the flags are 0x2, after setData
        // alone they are 0x1, and after both they are 0x3; each of these passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvMessageTitle, dataTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
