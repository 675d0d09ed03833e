/*
 * Concrete binding for the product purchase dialog that copies fields of a ProductDetail and a
 * RequestShoppingCar into the dialog's views. Setting either variable, or a property change
 * reported by an observed object, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes all bits at once and refreshes only the views whose inputs changed.
 * The bits are 0x1 for data, 0x2 for car, 0x4 for car's product number, 0x8 for its number string
 * and 0x10 for a full refresh. Every flag access happens under the object's lock.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.model.ProductDetail;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;

public class DialogProductBuyBindingImpl extends DialogProductBuyBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 6 to 8. Slots 0 to 5 hold the root and the five views whose
        // values executeBindings sets, located through their binding tags, so mapBindings is asked
        // for 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_add_num, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_cancel, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_confirm, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout layoutRoot;
    @NonNull
    private final android.widget.TextView tvPrice;
    @NonNull
    private final android.widget.TextView tvName;
    @NonNull
    private final android.widget.TextView tvNum;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView ivCover;

    public DialogProductBuyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogProductBuyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed variables: data is local field 0 and car is 1. Slot 3 is
        // tvReduceNum, which is public and is also updated in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutRoot = (android.widget.FrameLayout) bindings[0];
        // Each view located by tag has that tag cleared once it is held in a field. tvReduceNum is
        // cleared after super has stored it.
        this.layoutRoot.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[1];
        this.tvPrice.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvNum = (android.widget.TextView) bindings[4];
        this.tvNum.setTag(null);
        this.ivCover = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.ivCover.setTag(null);
        this.tvReduceNum.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills every view because invalidateAll sets the
        // full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x10 is set. Every mask in executeBindings includes
                // it, so all views are rewritten and the earlier bits are not needed.
                mDirtyFlags = 0x10L;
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
        // 196 and 236 are the same ids that setData and setCar pass to notifyPropertyChanged. A
        // value of the wrong type makes the cast throw ClassCastException.
        if (196 == variableId) {
            setData((ProductDetail) variable);
        }
        else if (236 == variableId) {
            setCar((RequestShoppingCar) variable);
        }
        else {
            // Unrecognised ids return false so the caller knows nothing was assigned.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ProductDetail Data) {
        // Registers the new value as local field 0, so its change events reach onFieldChange with
        // that id. The bit and the notification follow, then the rebind request.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setCar(@Nullable RequestShoppingCar Car) {
        // Same steps as setData, with local field 1 and bit 0x2.
        updateRegistration(1, Car);
        this.mCar = Car;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true lets the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((ProductDetail) object, fieldId);
            case 1 :
                return onChangeCar((RequestShoppingCar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ProductDetail Data, int fieldId) {
        // fieldId 0 marks a change of the whole object. No single ProductDetail property has its
        // own bit, so other ids return false and cause no refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCar(RequestShoppingCar Car, int fieldId) {
        // The bits are split so executeBindings can refresh only what depends on the change.
        // fieldId 47 sets 0x4 and 148 sets 0x8, the bits the flag mapping lists for productNum and
        // productNumStr.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit raised during this pass stays
        // set and triggers the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCoverImgTvPricetvPriceResourcesGetStringRString = null;
        // Both variables are read once into locals, and everything below works on these copies.
        britetec.com.xinghuo_daying.model.ProductDetail data = mData;
        boolean carProductNumNum1 = false;
        java.lang.String dataName = null;
        java.lang.String carProductNumStrNum = null;
        java.lang.String tvPricetvPriceResourcesGetStringRString = null;
        java.lang.String dataCoverImg = null;
        java.lang.String dataPresentPrice = null;
        britetec.com.xinghuo_daying.model.RequestShoppingCar car = mCar;
        int carProductNumNum = 0;
        boolean carProductNumNum1tvReduceNumAndroidEnabled = false;

        // 0x11 means data or a full refresh. With data null, name and cover become null and the
        // price text is the price symbol followed by the text null.
        if ((dirtyFlags & 0x11L) != 0) {

                if (data != null) {
                    // read data.coverImg
                    dataCoverImg = data.getCoverImg();
                    // read data.name
                    dataName = data.getName();
                    // read data.presentPrice
                    dataPresentPrice = data.getPresentPrice();
                }
            // read tvPrice.getResources().getString(R.string.price_symbol)
            tvPricetvPriceResourcesGetStringRString = tvPrice.getResources().getString(britetec.com.xinghuo_daying.R.string.price_symbol);
            // read (tvPrice.getResources().getString(R.string.price_symbol)) + (data.presentPrice)
            dataCoverImgTvPricetvPriceResourcesGetStringRString = (tvPricetvPriceResourcesGetStringRString) + (dataPresentPrice);
        }
        // 0x1e covers car, productNum, productNumStr and a full refresh, which includes both car
        // masks used below, so their inputs are always read here. With car null the number stays 0
        // and the string stays null. A productNum of 3 gives true; 1 or 0 gives false.
        if ((dirtyFlags & 0x1eL) != 0) {



                if (car != null) {
                    // read car.productNum
                    carProductNumNum = car.getProductNum();
                    // read car.productNumStr
                    carProductNumStrNum = car.getProductNumStr();
                }


                // read (car.productNum) > (1)
                carProductNumNum1 = (carProductNumNum) > (1);
        }
        // 0x16 omits productNumStr, so a change to the string alone leaves the enabled state
        // untouched.
        if ((dirtyFlags & 0x16L) != 0) {

                // read car.productNum > 1
                carProductNumNum1tvReduceNumAndroidEnabled = carProductNumNum1;
        }
        // Writes come after all reads, each under the same mask as its inputs.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, dataCoverImgTvPricetvPriceResourcesGetStringRString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataName);
            // The cover string is passed as an image URI to the drawee view, which loads it.
            this.ivCover.setImageURI(dataCoverImg);
        }
        // 0x1a means car, productNumStr or a full refresh. A productNum change alone does not
        // rewrite the count text.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, carProductNumStrNum);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A quantity of 1 or below disables tvReduceNum, so it cannot be tapped to go lower.
            this.tvReduceNum.setEnabled(carProductNumNum1tvReduceNumAndroidEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): car
        flag 2 (0x4L): car.productNum
        flag 3 (0x8L): car.productNumStr
        flag 4 (0x10L): null
    flag mapping end*/
}
