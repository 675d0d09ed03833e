/*
 * Copies one Favorities value onto a row: the image URL goes to a SimpleDraweeView, and the
 * comment number, create date and title go to three TextViews. setData and setVariable store the
 * value, set dirty bit 0x1 and request a rebind. executeBindings later takes and clears the flags
 * under the object's lock and writes all four views. The constructor resolves the five views,
 * clears their tags and marks everything dirty, so the first pass fills the row even before any
 * data arrives.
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

public class ItemCollectionInformationfBindingImpl extends ItemCollectionInformationfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id table, mapBindings locates the five views only
        // through the layout's binding tags, which the constructor then clears.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView4;

    public ItemCollectionInformationfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: slot 0 is the root LinearLayout, slots 1 to 3 are the TextViews
        // and slot 4 is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCollectionInformationfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: tvCommentNum is slot 2, tvFrom slot 3 and tvTopic slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCommentNum.setTag(null);
        this.tvFrom.setTag(null);
        this.tvTopic.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit 0x2, which the 0x3 masks in executeBindings include, so
        // the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1 bit; 0x2 alone still passes
                // the 0x3 test, so nothing is skipped.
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
        // Only id 196 is accepted, and it is routed to setData. Any other id returns false and
        // changes nothing, and a value of another type fails at the cast.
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
            // The OR keeps an invalidate-all bit that is already pending.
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
        // Copies and then zeroes the flags inside the lock, so a setData arriving during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataCommentNum = null;
        String dataCreateDate = null;
        Favorities data = mData;
        String dataTitle = null;
        String dataListImg = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data the four locals stay null and are still passed to the views
                // below.
                if (data != null) {
                    // read data.commentNum
                    dataCommentNum = data.getCommentNum();
                    // read data.createDate
                    dataCreateDate = data.getCreateDate();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.listImg
                    dataListImg = data.getListImg();
                }
        }
        // Example: after setData alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so all four
        // views are rewritten. Both inputs share one mask, so the row is never partly updated.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView4.setImageURI(dataListImg);
            TextViewBindingAdapter.setText(this.tvCommentNum, dataCommentNum);
            TextViewBindingAdapter.setText(this.tvFrom, dataCreateDate);
            TextViewBindingAdapter.setText(this.tvTopic, dataTitle);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
