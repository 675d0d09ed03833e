/*
 * Fills an item_net_calss row from a NetworkCourse: the constructor locates the layout's views,
 * and each later change to the course becomes a rebind. setData, or setVariable with id 196,
 * stores the course, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears mDirtyFlags under the object lock. If either bit was
 * set, it reads every course field once and writes the cover image, type drawable, state icon
 * visibility and five texts. mDirtyFlags is the state shared between the setters and the binding
 * pass.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ItemNetCalssBindingImpl extends ItemNetCalssBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots for views found by id rather than by binding tag: rlDetailNetClass lands in slot 9 and
     * ivIconPlay in slot 10, matching the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_detail_netClass, 9);
        sViewsWithIds.put(R.id.iv_icon_play, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemNetCalssBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 slots, 0 to 10; slot 0 is the FrameLayout root kept in
        // mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemNetCalssBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Once the views are mapped, their binding tags are cleared.
        this.ivNetImg.setTag(null);
        this.ivNetTypeMyNetClass.setTag(null);
        this.ivStateMyNetClass.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNetTeacher.setTag(null);
        this.tvNetTime.setTag(null);
        this.tvNetTitle.setTag(null);
        this.tvNotStart.setTag(null);
        this.tvPlayBack.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all views even if setData is never
        // called, which shows the null-course defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 bit, which does no harm because
                // executeBindings treats 0x1 and 0x2 alike.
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
        // 196 is the only variable id this layout binds. Any other id returns false so the caller
        // knows it was not applied, and a value that is not a NetworkCourse fails the cast.
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.NetworkCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable britetec.com.xinghuo_daying.model.NetworkCourse Data) {
        this.mData = Data;
        synchronized(this) {
            // The field is written before the lock, but the bit is set under it, so a concurrent
            // reset in executeBindings cannot lose it.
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
            // Copying and then zeroing the bits in one locked step means a setData arriving during
            // this pass sets a fresh bit and causes another rebind instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data.getIsLive() == 1
        boolean dataGetIsLive1 = false;
        // Defaults for a null course: isLive 0 selects the luboke drawable and userStatus 0 hides
        // ivStateMyNetClass with GONE, while the image string and all texts stay null.
        int dataUserStatus = 0;
        android.graphics.drawable.Drawable ivNetTypeMyNetClassDataGetIsLive1DrawableZhibokeDrawableLuboke = null;
        int ivStateMyNetClassAndroidViewVISIBLEViewGONE = 0;
        // data != null ? data.getTearcherNames() : null
        java.lang.String dataTearcherNames = null;
        britetec.com.xinghuo_daying.model.NetworkCourse data = mData;
        java.lang.String dataProductImg = null;
        java.lang.String dataCatalogNumber = null;
        java.lang.String dataProductName = null;
        java.lang.String dataStartTime = null;
        int dataIsLive = 0;
        boolean dataUserStatus0 = false;
        java.lang.String dataStatus = null;

        // Mask 0x3 covers both the setData bit 0x1 and the invalidateAll bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.getTearcherNames()
                    dataTearcherNames = data.getTearcherNames();
                    // read data.getIsLive()
                    dataIsLive = data.getIsLive();
                    // read data.getProductName()
                    dataProductName = data.getProductName();
                    // read data.getCatalogNumber()
                    dataCatalogNumber = data.getCatalogNumber();
                    // read data.getStartTime()
                    dataStartTime = data.getStartTime();
                    // read data.getProductImg()
                    dataProductImg = data.getProductImg();
                    // read data.getUserStatus()
                    dataUserStatus = data.getUserStatus();
                    // read data.getStatus()
                    dataStatus = data.getStatus();
                }


                // read data.getIsLive() == 1
                dataGetIsLive1 = (dataIsLive) == (1);
                // read data.getUserStatus() == 0
                dataUserStatus0 = (dataUserStatus) == (0);
            // Example: isLive 1 and userStatus 2 set bits 0x20 and 0x4 here, then pick
            // R.drawable.zhiboke and make ivStateMyNetClass VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataGetIsLive1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataUserStatus0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.getIsLive() == 1 ? @drawable/zhiboke : @drawable/luboke
                ivNetTypeMyNetClassDataGetIsLive1DrawableZhibokeDrawableLuboke = dataGetIsLive1 ? getDrawableFromResource(ivNetTypeMyNetClass, R.drawable.zhiboke) : getDrawableFromResource(ivNetTypeMyNetClass, R.drawable.luboke);
                // read data.getUserStatus() == 0 ? View.GONE : View.VISIBLE
                ivStateMyNetClassAndroidViewVISIBLEViewGONE = dataUserStatus0 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The product image string is passed to the drawee view as is.
            this.ivNetImg.setImageURI(dataProductImg);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivNetTypeMyNetClass, ivNetTypeMyNetClassDataGetIsLive1DrawableZhibokeDrawableLuboke);
            this.ivStateMyNetClass.setVisibility(ivStateMyNetClassAndroidViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetTeacher, dataTearcherNames);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetTime, dataStartTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetTitle, dataProductName);
            // Note the pairing: tvNotStart shows the catalog number and tvPlayBack shows the
            // status text, not what their names suggest.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotStart, dataCatalogNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayBack, dataStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
