/*
 * Keeps the views of one order list item in step with an Order model. A caller sets the order
 * through setData or setVariable, which registers a listener on it and sets bit 0x1 in
 * mDirtyFlags. Changes to the order's properties, and whole-object changes to its first product,
 * arrive through onFieldChange and set one bit each. executeBindings later takes and clears those
 * bits under the object lock, re-reads only the values whose bits are set, and writes texts,
 * visibilities, a selected state and the product image to the views. invalidateAll sets 0x4000,
 * which every view-writing test includes, so it forces a full refresh.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.Product;

public class ItemOrderBindingImpl extends ItemOrderBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps five view ids to slots 21 to 25 of the bindings array that mapBindings fills. The
     * constructor reads those slots for the recycler view, the plain view and three text views,
     * none of which are written by executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each mboundView field holds the view at the bindings-array index in its name, as the
     * constructor's reads show. These views have no generated name of their own here and are
     * written only in executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.FrameLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 21);
        sViewsWithIds.put(R.id.view, 22);
        sViewsWithIds.put(R.id.tv_num, 23);
        sViewsWithIds.put(R.id.tv_comment, 24);
        sViewsWithIds.put(R.id.tv_cancel_delete, 25);
    }
    /**
     * Pending-change bits: 0x1 means the order was replaced, 0x2 means the first product changed,
     * 0x8 to 0x2000 stand for one order property each, and 0x4000 means refresh everything. The
     * initial -1 marks every bit until the constructor's invalidateAll replaces it with 0x4000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks root and fills a 26-slot array with the layout's
     * views, which the private constructor then unpacks by index.
     */
    public ItemOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 2 as the number of observed local fields, slot 0 for the order and slot 1 for its
     * first product, and hands the named views to the superclass.
     */
    private ItemOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[21]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[22]
        );
        // Tags are cleared on each view that has a bound expression, after the superclass and the
        // lines below have stored it in a field.
        this.llProduct.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.facebook.drawee.view.SimpleDraweeView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlOrderOperate.setTag(null);
        this.rlProduct.setTag(null);
        this.tvCancelOrder.setTag(null);
        this.tvConfirmReceive.setTag(null);
        this.tvDeleteOrder.setTag(null);
        this.tvExpressMessage.setTag(null);
        this.tvLogistics.setTag(null);
        this.tvOrderRemark.setTag(null);
        this.tvPayNow.setTag(null);
        this.tvRefunds.setTag(null);
        // The root tag is set and every view field is assigned before invalidateAll schedules the
        // first executeBindings, which reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x4000 rather than ORing it in. Because every view-writing
     * test in executeBindings includes that bit, the next pass re-reads every value and writes
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is pending, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes generic variable ids to the typed setters and returns false for any other id, so the
     * caller can tell the variable was not accepted. A value of the wrong type makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 55: isNetWork, 196: data
        if (55 == variableId) {
            setIsNetWork((Boolean) variable);
        } else if (196 == variableId) {
            setData((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the flag only. It sets no dirty bit and requests no rebind.
     */
    @Override
    public void setIsNetWork(@Nullable Boolean IsNetWork) {
        this.mIsNetWork = IsNetWork;
    }

    /**
     * The listener in slot 0 moves to the new order before the order is stored. Bit 0x1 then makes
     * the next pass re-read every order-derived value, and id 196 tells observers of this binding
     * that data changed.
     */
    @Override
    public void setData(@Nullable Order Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    /**
     * Dispatches change events by listener slot: 0 is the order registered in setData and 1 is the
     * first product registered in executeBindings. A true result means a bit was marked here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((Order) object, fieldId);
            case 1:
                return onChangeDataProductListGetInt0((Product) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each changed order property id to its own bit, so the next pass re-reads only that
     * value and writes only its view. For example, a showPay change (id 171) sets 0x400, which
     * passes only the 0x4401 tests, so only tvPayNow's visibility is rewritten. Unknown ids mark
     * nothing and return false.
     */
    private boolean onChangeData(Order Data, int fieldId) {
        if (fieldId == 0) {
            // whole object
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 104) {
            // orderStatusStr
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 1) {
            // cancel
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 96) {
            // showRefund
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 152) {
            // showDelete
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 198) {
            // showCancel
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 24) {
            // showLogistics
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 101) {
            // showConfirm
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 171) {
            // showPay
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 174) {
            // showExpressMessage
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 82) {
            // showExpress
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 85) {
            // failure
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change (id 0) of the first product counts. It sets 0x2, which passes
     * only the 0x4003 tests that refresh productSize and the single-product image and name;
     * changes to individual product properties return false.
     */
    private boolean onChangeDataProductListGetInt0(Product DataProductListGetInt0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the bits and clears them under the lock, so a change arriving during this pass
     * sets a fresh bit for the next pass instead of being lost. The local copy also gathers bits
     * above 0x4000 that record which side of each choice was taken. They are never written back to
     * mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the order once into a local so the whole pass works on one order. A setData call
        // during the pass sets 0x1 again and leads to another pass.
        Order data = mData;
        java.lang.String dataOrderCode = null;
        java.lang.String dataCreateDate = null;
        java.lang.String dataRemarks = null;
        java.lang.String dataRefundLogisticsCompany = null;
        java.lang.String dataRefundLogisticsCode = null;
        java.lang.String dataOrderPrice = null;
        java.lang.String orderNoText = null;
        java.lang.String orderInfoText = null;
        java.lang.String remarksText = null;
        java.lang.String logisticsText = null;
        java.lang.String orderStatusStr = null;
        java.lang.String totalText = null;
        boolean showRefund = false;
        boolean showExpressMessage = false;
        boolean showExpress = false;
        boolean showCancel = false;
        boolean showDelete = false;
        boolean failure = false;
        boolean isCancel = false;
        boolean showPay = false;
        boolean showLogistics = false;
        boolean showConfirm = false;
        int productSize = 0;
        boolean productSizeMoreThanOne = false;
        boolean productSizeIsOne = false;
        int showRefundViewVISIBLEViewGONE = 0;
        int showExpressMessageViewVISIBLEViewGONE = 0;
        int showExpressViewVISIBLEViewGONE = 0;
        int showCancelViewVISIBLEViewGONE = 0;
        int showDeleteViewVISIBLEViewGONE = 0;
        int isCancelViewVISIBLEViewGONE = 0;
        int isCancelViewGONEViewVISIBLE = 0;
        int showPayViewVISIBLEViewGONE = 0;
        int showLogisticsViewVISIBLEViewGONE = 0;
        int showConfirmViewVISIBLEViewGONE = 0;
        int productSizeMoreThanOneViewVISIBLEViewGONE = 0;
        int productSizeIsOneViewVISIBLEViewGONE = 0;
        List<Product> dataProductList = null;
        Product dataProductList0 = null;
        java.lang.String dataProductListGetProductName = null;
        java.lang.String dataProductListGetProductImg = null;
        java.lang.String productName = null;
        java.lang.String productImageUri = null;

        // 0x7ffb covers every bit from 0x1 to 0x4000 except 0x4, which nothing here sets. When
        // none of them is pending, all value reads are skipped.
        if ((dirtyFlags & 0x7ffbL) != 0) {

            // These texts depend only on the order itself, so they are rebuilt only when it is
            // replaced or everything is invalidated. With a null order the six fields stay null,
            // and Java string concatenation writes each one as the text null after its resource
            // label.
            if ((dirtyFlags & 0x4001L) != 0) {

                if (data != null) {
                    // read data.createDate
                    dataCreateDate = data.getCreateDate();
                    // read data.orderCode
                    dataOrderCode = data.getOrderCode();
                    // read data.remarks
                    dataRemarks = data.getRemarks();
                    // read data.refundLogisticsCompany
                    dataRefundLogisticsCompany = data.getRefundLogisticsCompany();
                    // read data.orderPrice
                    dataOrderPrice = data.getOrderPrice();
                    // read data.refundLogisticsCode
                    dataRefundLogisticsCode = data.getRefundLogisticsCode();
                }

                // read @string/order_no + data.orderCode
                orderNoText = mboundView1.getResources().getString(R.string.order_no) + dataOrderCode;
                // read @string/remarks + data.remarks
                remarksText = tvOrderRemark.getResources().getString(R.string.remarks) + dataRemarks;
                // read data.refundLogisticsCompany + ":" + data.refundLogisticsCode
                logisticsText = dataRefundLogisticsCompany + ":" + dataRefundLogisticsCode;
                // read @string/order_no + data.orderCode + "\n" + @string/order_date + data.createDate
                orderInfoText = orderNoText + "\n" + mboundView1.getResources().getString(R.string.order_date) + dataCreateDate;
            }

            // Each block below follows one pattern: its mask is the property's own bit plus 0x1
            // and 0x4000. The value is re-read when that property changed, the order was replaced,
            // or all was invalidated. A null order leaves a flag false, which hides its view.
            if ((dirtyFlags & 0x4009L) != 0) {
                if (data != null) {
                    // read data.orderStatusStr
                    orderStatusStr = data.getOrderStatusStr();
                }
            }

            if ((dirtyFlags & 0x4021L) != 0) {

                if (data != null) {
                    // read data.isShowRefund()
                    showRefund = data.isShowRefund();
                }
                // Records the chosen branch in the local bits only; the visibility itself comes
                // from the ternary below.
                if ((dirtyFlags & 0x4021L) != 0) {
                    if (showRefund) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }

                // read showRefund ? View.VISIBLE : View.GONE
                showRefundViewVISIBLEViewGONE = ((showRefund) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x4801L) != 0) {

                if (data != null) {
                    // read data.isShowExpressMessage()
                    showExpressMessage = data.isShowExpressMessage();
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    if (showExpressMessage) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }

                // read showExpressMessage ? View.VISIBLE : View.GONE
                showExpressMessageViewVISIBLEViewGONE = ((showExpressMessage) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x5001L) != 0) {

                if (data != null) {
                    // read data.isShowExpress()
                    showExpress = data.isShowExpress();
                }
                if ((dirtyFlags & 0x5001L) != 0) {
                    if (showExpress) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }

                // read showExpress ? View.VISIBLE : View.GONE
                showExpressViewVISIBLEViewGONE = ((showExpress) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x4081L) != 0) {

                if (data != null) {
                    // read data.isShowCancel()
                    showCancel = data.isShowCancel();
                }
                if ((dirtyFlags & 0x4081L) != 0) {
                    if (showCancel) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }

                // read showCancel ? View.VISIBLE : View.GONE
                showCancelViewVISIBLEViewGONE = ((showCancel) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x4041L) != 0) {

                if (data != null) {
                    // read data.isShowDelete()
                    showDelete = data.isShowDelete();
                }
                if ((dirtyFlags & 0x4041L) != 0) {
                    if (showDelete) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }

                // read showDelete ? View.VISIBLE : View.GONE
                showDeleteViewVISIBLEViewGONE = ((showDelete) ? (View.VISIBLE) : (View.GONE));
            }

            // failure drives no visibility choice; later it becomes the selected state of
            // mboundView20.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (data != null) {
                    // read data.isFailure()
                    failure = data.isFailure();
                }
            }

            // isCancel drives two opposite visibilities. For a cancelled order mboundView19 is
            // shown and rlOrderOperate is hidden; otherwise it is the reverse.
            if ((dirtyFlags & 0x4011L) != 0) {

                if (data != null) {
                    // read data.isCancel()
                    isCancel = data.isCancel();
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                    if (isCancel) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x8000000000L;
                    }
                }

                // read isCancel ? View.VISIBLE : View.GONE
                isCancelViewVISIBLEViewGONE = ((isCancel) ? (View.VISIBLE) : (View.GONE));
                // read isCancel ? View.GONE : View.VISIBLE
                isCancelViewGONEViewVISIBLE = ((isCancel) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x4401L) != 0) {

                if (data != null) {
                    // read data.isShowPay()
                    showPay = data.isShowPay();
                }
                if ((dirtyFlags & 0x4401L) != 0) {
                    if (showPay) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }

                // read showPay ? View.VISIBLE : View.GONE
                showPayViewVISIBLEViewGONE = ((showPay) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x4101L) != 0) {

                if (data != null) {
                    // read data.isShowLogistics()
                    showLogistics = data.isShowLogistics();
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                    if (showLogistics) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // read showLogistics ? View.VISIBLE : View.GONE
                showLogisticsViewVISIBLEViewGONE = ((showLogistics) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x4201L) != 0) {

                if (data != null) {
                    // read data.isShowConfirm()
                    showConfirm = data.isShowConfirm();
                }
                if ((dirtyFlags & 0x4201L) != 0) {
                    if (showConfirm) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }

                // read showConfirm ? View.VISIBLE : View.GONE
                showConfirmViewVISIBLEViewGONE = ((showConfirm) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x2 is included so a change to the first product also re-reads productSize and
            // recomputes productSizeIsOne, which decides whether that product's image and name are
            // shown.
            if ((dirtyFlags & 0x4003L) != 0) {

                if (data != null) {
                    // read data.getProductSize()
                    productSize = data.getProductSize();
                }

                // The total text and the several-products visibility depend only on the order, so
                // a first-product change alone skips them. Example: with productSize 3,
                // productSizeMoreThanOne is true, rlProduct becomes VISIBLE, and totalText is the
                // total_1 text, then 3, then the total_2 text.
                if ((dirtyFlags & 0x4001L) != 0) {
                    // read productSize > 1
                    productSizeMoreThanOne = (productSize > 1);
                    // read @string/total_1 + productSize
                    java.lang.String totalPrefix = mboundView4.getResources().getString(R.string.total_1) + productSize;
                    if ((dirtyFlags & 0x4001L) != 0) {
                        if (productSizeMoreThanOne) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }

                    // read productSize > 1 ? View.VISIBLE : View.GONE
                    productSizeMoreThanOneViewVISIBLEViewGONE = ((productSizeMoreThanOne) ? (View.VISIBLE) : (View.GONE));
                    // read @string/total_1 + productSize + @string/total_2
                    totalText = totalPrefix + mboundView4.getResources().getString(R.string.total_2);
                }

                // read productSize == 1
                productSizeIsOne = (productSize == 1);
                if ((dirtyFlags & 0x4001L) != 0) {
                    if (productSizeIsOne) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // the product image and name are only read when there is exactly one product
                if ((dirtyFlags & 0x4003L) != 0) {
                    // Bits 0x4000000 and 0x40000000 are what admit the product reads below.
                    // Without them the name and image stay null and are then replaced by empty
                    // strings.
                    if (productSizeIsOne) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Example: productSize 1 makes llProduct VISIBLE and rlProduct GONE. productSize 0
                // makes both GONE, since neither comparison holds.
                if ((dirtyFlags & 0x4001L) != 0) {
                    // read productSize == 1 ? View.VISIBLE : View.GONE
                    productSizeIsOneViewVISIBLEViewGONE = ((productSizeIsOne) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }

        // Entered only when productSizeIsOne was true in this pass; it fetches the first element
        // of the product list.
        if ((dirtyFlags & 0x44000000L) != 0) {

            if (data != null) {
                // read data.productList
                dataProductList = data.getProductList();
            }
            if (dataProductList != null) {
                // read data.productList.get(0)
                dataProductList0 = dataProductList.get(0);
            }
            // Slot 1 now observes this first product, so its whole-object changes reach
            // onChangeDataProductListGetInt0 and set 0x2.
            updateRegistration(1, dataProductList0);

            // Each read also needs a non-null first product; otherwise the value stays null.
            if ((dirtyFlags & 0x40000000L) != 0 && dataProductList0 != null) {
                // read data.productList.get(0).productName
                dataProductListGetProductName = dataProductList0.getProductName();
            }
            if ((dirtyFlags & 0x4000000L) != 0 && dataProductList0 != null) {
                // read data.productList.get(0).productImg
                dataProductListGetProductImg = dataProductList0.getProductImg();
            }
        }

        // When productSize is not 1, the image URI and name become empty strings, replacing
        // anything shown earlier for a single product.
        if ((dirtyFlags & 0x4003L) != 0) {
            // read productSize == 1 ? data.productList.get(0).productImg : ""
            productImageUri = ((productSizeIsOne) ? (dataProductListGetProductImg) : (""));
            // read productSize == 1 ? data.productList.get(0).productName : ""
            productName = ((productSizeIsOne) ? (dataProductListGetProductName) : (""));
        }

        // batch finished
        if ((dirtyFlags & 0x4001L) != 0) {
            // Writes for the order-replaced or full-refresh case: order info, price, logistics
            // text, total text, remark and the two product-area visibilities.
            this.llProduct.setVisibility(productSizeIsOneViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView1, orderInfoText);
            TextViewBindingAdapter.setText(this.mboundView10, dataOrderPrice);
            TextViewBindingAdapter.setText(this.mboundView18, logisticsText);
            TextViewBindingAdapter.setText(this.mboundView4, totalText);
            this.rlProduct.setVisibility(productSizeMoreThanOneViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvOrderRemark, remarksText);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            // mboundView18 takes its text from the 0x4001 block above but its visibility from
            // showExpress.
            this.mboundView18.setVisibility(showExpressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            this.mboundView19.setVisibility(isCancelViewVISIBLEViewGONE);
            this.rlOrderOperate.setVisibility(isCancelViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, orderStatusStr);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The failure flag sets the image's selected state, not its visibility.
            this.mboundView20.setSelected(failure);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            // Image and name are written in the same step, so both come from the same first
            // product or both are empty.
            this.mboundView6.setImageURI(productImageUri);
            TextViewBindingAdapter.setText(this.mboundView7, productName);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            // Each remaining operation view follows one visibility flag from the order, gated by
            // that flag's own bit.
            this.tvCancelOrder.setVisibility(showCancelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            this.tvConfirmReceive.setVisibility(showConfirmViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            this.tvDeleteOrder.setVisibility(showDeleteViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            this.tvExpressMessage.setVisibility(showExpressMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            this.tvLogistics.setVisibility(showLogisticsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            this.tvPayNow.setVisibility(showPayViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            this.tvRefunds.setVisibility(showRefundViewVISIBLEViewGONE);
        }
    }
}
