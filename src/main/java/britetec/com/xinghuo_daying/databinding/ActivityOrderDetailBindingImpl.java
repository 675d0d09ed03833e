/*
 * Binds an OrderDetail to an order-detail screen: a status line with icon, receiver block, price
 * rows, payment, type and refund-logistics texts, and action views whose visibility follows the
 * model's isShow… flags. setData, change events from the observed OrderDetail and the included
 * header each set bits in mDirtyFlags under a lock, then ask for a rebind. executeBindings takes a
 * snapshot of those bits and clears them, recomputes only the values whose masks meet the
 * snapshot, writes them to the views and then runs the header's own pending bindings. Bit 0x2
 * (whole model) and 0x2000 (invalidate-all) appear in every view mask, so either one refreshes
 * every view, while bits 0x4 to 0x1000 each refresh the view of one property.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.OrderDetail;
import britetec.com.xinghuo_daying.utils.BindAdapter;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes the title layout, and its binding lands in slot 24 of the
        // 29-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {24},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Views that have ids but no expressions go to slots 25-28, and the constructor passes
        // them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_add, 25);
        sViewsWithIds.put(R.id.rv_order_detail, 26);
        sViewsWithIds.put(R.id.tv_shouldPay, 27);
        sViewsWithIds.put(R.id.tv_reminder, 28);
    }
    /**
     * Each mboundViewN is the view in bindings slot N that carries an expression. Slots 8 and 15
     * are missing here because those views go to the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills all 29 slots, using sIncludes for the
        // header and sViewsWithIds for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: header as id 0 and data as id 1, the same ids
        // that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once its slot has been read, because the lookup of bound
        // views is done by then.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvShould.setTag(null);
        this.tvTotal.setTag(null);
        // setRootTag ties this binding to the root view, so a later bind on that view finds the
        // same instance.
        setRootTag(root);
        // Schedules the first full bind before any model is set, so every view starts in the
        // null-data state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so it replaces whatever was pending, including
                // the all-ones starting value, with just 0x2000. Every mask in executeBindings
                // contains that bit.
                mDirtyFlags = 0x2000L;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any local bit is set or if the included header still has bindings
        // queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the data variable returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 196 is the id of the "data" variable
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable britetec.com.xinghuo_daying.model.OrderDetail Data) {
        // Registering under local field 1 first moves the change listener to the new model (or
        // drops it for null). Later property events then reach onChangeData.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks the whole model dirty, so the next pass rereads every getter.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that its data variable (196) changed.
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result means a bit was set
        // and a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
            case 1 :
                return onChangeData((britetec.com.xinghuo_daying.model.OrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding Header, int fieldId) {
        // Field id 0 is the catch-all sent when a whole object reports a change. It sets bit 0x1,
        // which hasPendingBindings sees.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // field ids are the generated property ids of OrderDetail
    private boolean onChangeData(britetec.com.xinghuo_daying.model.OrderDetail Data, int fieldId) {
        // A catch-all change of the model sets 0x2, the same as calling setData with the same
        // object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and is handled in the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once, so a single pass uses one model even if setData runs at the same
        // time.
        OrderDetail data = mData;
        boolean dataIsSendIsZero;
        int mboundView3Visibility;
        String refundLogistics;
        String typeName;
        int mboundView18Visibility;
        int mboundView21Visibility;
        int mboundView2Visibility;
        int mboundView13Visibility;
        int mboundView17Visibility;
        int mboundView22Visibility;
        int mboundView23Visibility;
        int mboundView19Visibility;
        int mboundView11Visibility;
        int mboundView20Visibility;
        String dataPostagePrice;
        String dataTotalProductPrice;
        String dataRefundAmount;
        int dataOrderStatusDrawable;
        String dataDiscountPrice;
        String dataOrderPrice;
        String dataOrderCodeOrTime;
        String dataOrderStatusStr;
        String dataPayType;

        // 0x3ffe covers bits 0x2 through 0x2000, which is every model-related bit. A pass caused
        // only by the header bit 0x1 skips all model work and goes straight to the header.
        if ((dirtyFlags & 0x3ffeL) != 0) {
            // The status string needs only bit 0x2, 0x4 or 0x2000. With null data it stays null.
            dataOrderStatusStr = (dirtyFlags & 0x2006L) != 0 && data != null ? data.getOrderStatusStr() : null;

            if ((dirtyFlags & 0x2022L) != 0) {
                boolean dataIsShowRefundPrice = false;
                if (data != null) {
                    dataIsShowRefundPrice = data.isShowRefundPrice();
                }
                if (dataIsShowRefundPrice) {
                    // Bits above 0x2000 are set only on the local copy and record which branch was
                    // taken. Later in this pass, only the isSend branch bits are tested.
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
                // Null data leaves the flag false, so the view is GONE. Every isShow… block below
                // follows the same pattern.
                mboundView13Visibility = dataIsShowRefundPrice ? View.VISIBLE : View.GONE;
            } else {
                mboundView13Visibility = 0;
            }

            if ((dirtyFlags & 0x2042L) != 0) {
                boolean dataIsShowRefund = false;
                if (data != null) {
                    dataIsShowRefund = data.isShowRefund();
                }
                if (dataIsShowRefund) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                mboundView17Visibility = dataIsShowRefund ? View.VISIBLE : View.GONE;
            } else {
                mboundView17Visibility = 0;
            }

            if ((dirtyFlags & 0x2802L) != 0) {
                boolean dataIsShowExpressMessage = false;
                if (data != null) {
                    dataIsShowExpressMessage = data.isShowExpressMessage();
                }
                if (dataIsShowExpressMessage) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
                mboundView22Visibility = dataIsShowExpressMessage ? View.VISIBLE : View.GONE;
            } else {
                mboundView22Visibility = 0;
            }

            if ((dirtyFlags & 0x3002L) != 0) {
                boolean dataIsShowExpress = false;
                if (data != null) {
                    dataIsShowExpress = data.isShowExpress();
                }
                if (dataIsShowExpress) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                mboundView23Visibility = dataIsShowExpress ? View.VISIBLE : View.GONE;
            } else {
                mboundView23Visibility = 0;
            }

            if ((dirtyFlags & 0x2102L) != 0) {
                boolean dataIsShowCancel = false;
                if (data != null) {
                    dataIsShowCancel = data.isShowCancel();
                }
                if (dataIsShowCancel) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
                mboundView19Visibility = dataIsShowCancel ? View.VISIBLE : View.GONE;
            } else {
                mboundView19Visibility = 0;
            }

            // These getters have no property bit of their own. They are reread only on setData,
            // invalidateAll or a catch-all model change.
            if ((dirtyFlags & 0x2002L) != 0) {
                int dataIsSend;
                String dataRefundLogisticsCompany;
                int dataType;
                String dataRefundLogisticsCode;
                if (data != null) {
                    dataPostagePrice = data.getPostagePrice();
                    dataIsSend = data.getIsSend();
                    dataRefundLogisticsCompany = data.getRefundLogisticsCompany();
                    dataTotalProductPrice = data.getTotalProductPrice();
                    dataRefundAmount = data.getRefundAmount();
                    dataOrderStatusDrawable = data.getOrderStatusDrawable();
                    dataPayType = data.getPayType();
                    dataDiscountPrice = data.getDiscountPrice();
                    dataOrderPrice = data.getOrderPrice();
                    dataOrderCodeOrTime = data.getOrderCodeOrTime();
                    dataType = data.getType();
                    dataRefundLogisticsCode = data.getRefundLogisticsCode();
                } else {
                    dataRefundLogisticsCompany = null;
                    dataRefundLogisticsCode = null;
                    dataPostagePrice = null;
                    dataTotalProductPrice = null;
                    dataRefundAmount = null;
                    dataPayType = null;
                    dataDiscountPrice = null;
                    dataOrderPrice = null;
                    dataOrderCodeOrTime = null;
                    // With null data, isSend is 0, so the receiver block below is hidden and its
                    // texts are set to empty.
                    dataType = 0;
                    dataIsSend = 0;
                    dataOrderStatusDrawable = 0;
                }
                dataIsSendIsZero = dataIsSend == 0;
                boolean dataTypeIsBook = dataType == 2;
                // For example, isSend = 0 sets 0x200000, 0x800000, 0x80000000 and 0x8000000000,
                // none of which meet 0x4040400000, so the logistics getters are skipped. isSend =
                // 1 sets 0x100000, 0x400000, 0x40000000 and 0x4000000000, so all three logistics
                // values are read.
                if (dataIsSendIsZero) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x800000L | 0x80000000L | 0x8000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x400000L | 0x40000000L | 0x4000000000L;
                }
                if (dataTypeIsBook) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
                // The receiver block mboundView3 is GONE when isSend is 0 and VISIBLE for any
                // other value.
                mboundView3Visibility = dataIsSendIsZero ? View.GONE : View.VISIBLE;
                // Company and code are joined with a colon. For example, "A" and "7" give "A:7".
                refundLogistics = dataRefundLogisticsCompany + ":" + dataRefundLogisticsCode;
                // Type 2 picks the first label. Any other value, including 0 from null data, picks
                // the second.
                typeName = dataTypeIsBook ? "图书" : "网课";
            } else {
                refundLogistics = null;
                typeName = null;
                dataPostagePrice = null;
                dataTotalProductPrice = null;
                dataRefundAmount = null;
                dataPayType = null;
                dataDiscountPrice = null;
                dataOrderPrice = null;
                dataOrderCodeOrTime = null;
                mboundView3Visibility = 0;
                dataIsSendIsZero = false;
                dataOrderStatusDrawable = 0;
            }

            if ((dirtyFlags & 0x2082L) != 0) {
                boolean dataIsShowDelete = false;
                if (data != null) {
                    dataIsShowDelete = data.isShowDelete();
                }
                if (dataIsShowDelete) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
                mboundView18Visibility = dataIsShowDelete ? View.VISIBLE : View.GONE;
            } else {
                mboundView18Visibility = 0;
            }

            if ((dirtyFlags & 0x2402L) != 0) {
                boolean dataIsShowPay = false;
                if (data != null) {
                    dataIsShowPay = data.isShowPay();
                }
                if (dataIsShowPay) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
                mboundView21Visibility = dataIsShowPay ? View.VISIBLE : View.GONE;
            } else {
                mboundView21Visibility = 0;
            }

            if ((dirtyFlags & 0x2012L) != 0) {
                boolean dataIsShowFreight = false;
                if (data != null) {
                    dataIsShowFreight = data.isShowFreight();
                }
                if (dataIsShowFreight) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
                mboundView11Visibility = dataIsShowFreight ? View.VISIBLE : View.GONE;
            } else {
                mboundView11Visibility = 0;
            }

            if ((dirtyFlags & 0x2202L) != 0) {
                boolean dataIsShowConfirm = false;
                if (data != null) {
                    dataIsShowConfirm = data.isShowConfirm();
                }
                if (dataIsShowConfirm) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
                mboundView20Visibility = dataIsShowConfirm ? View.VISIBLE : View.GONE;
            } else {
                mboundView20Visibility = 0;
            }

            if ((dirtyFlags & 0x200aL) != 0) {
                // Null data counts as status 0. Only status 3 makes mboundView2 visible.
                boolean dataOrderStatusEq3 = (data != null ? data.getOrderStatus() : 0) == 3;
                if (dataOrderStatusEq3) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                mboundView2Visibility = dataOrderStatusEq3 ? View.VISIBLE : View.GONE;
            } else {
                mboundView2Visibility = 0;
            }
        } else {
            dataPayType = null;
            dataOrderStatusStr = null;
            dataDiscountPrice = null;
            typeName = null;
            refundLogistics = null;
            dataOrderPrice = null;
            dataOrderCodeOrTime = null;
            dataPostagePrice = null;
            dataTotalProductPrice = null;
            dataRefundAmount = null;
            mboundView3Visibility = 0;
            dataIsSendIsZero = false;
            dataOrderStatusDrawable = 0;
            mboundView11Visibility = 0;
            mboundView17Visibility = 0;
            mboundView13Visibility = 0;
            mboundView18Visibility = 0;
            mboundView19Visibility = 0;
            mboundView2Visibility = 0;
            mboundView20Visibility = 0;
            mboundView21Visibility = 0;
            mboundView22Visibility = 0;
            mboundView23Visibility = 0;
        }

        String dataLogisticsInfoAddress;
        String dataLogisticsInfoReceiveMobile;
        String dataLogisticsInfoReceiver;
        // receiver details are only read when the order has been sent
        if ((dirtyFlags & 0x4040400000L) != 0) {
            OrderDetail.LogisticsInfo dataLogisticsInfo = null;
            if (data != null) {
                dataLogisticsInfo = data.getLogisticsInfo();
            }
            // The address is built only when the isSend != 0 branch bit 0x4000000000 is set.
            if ((dirtyFlags & 0x4000000000L) != 0) {
                String dataLogisticsInfoReceiveAddress = null;
                String dataLogisticsInfoProvinceCityCn = null;
                if (dataLogisticsInfo != null) {
                    dataLogisticsInfoReceiveAddress = dataLogisticsInfo.getReceiveAddress();
                    dataLogisticsInfoProvinceCityCn = dataLogisticsInfo.getProvinceCityCn();
                }
                // The province/city text comes first, then the street address, with no separator
                // between them.
                dataLogisticsInfoAddress = dataLogisticsInfoProvinceCityCn + dataLogisticsInfoReceiveAddress;
            } else {
                dataLogisticsInfoAddress = null;
            }
            // Mobile and receiver are each gated by their own isSend != 0 bit. All three bits are
            // set together, so the three values are either all read or all skipped.
            dataLogisticsInfoReceiveMobile = (dirtyFlags & 0x40000000L) != 0 && dataLogisticsInfo != null ? dataLogisticsInfo.getReceiveMobile() : null;
            dataLogisticsInfoReceiver = (dirtyFlags & 0x400000L) != 0 && dataLogisticsInfo != null ? dataLogisticsInfo.getReceiver() : null;
        } else {
            dataLogisticsInfoReceiver = null;
            dataLogisticsInfoAddress = null;
            dataLogisticsInfoReceiveMobile = null;
        }

        String addressText = null;
        String mobileText = null;
        String receiverText = null;
        // When 0x2002 is clear, these stay null but are never written, because the same mask
        // guards the writes below.
        if ((dirtyFlags & 0x2002L) != 0) {
            // An unsent order shows empty strings rather than receiver data.
            addressText = dataIsSendIsZero ? "" : dataLogisticsInfoAddress;
            mobileText = dataIsSendIsZero ? "" : dataLogisticsInfoReceiveMobile;
            receiverText = dataIsSendIsZero ? "" : dataLogisticsInfoReceiver;
        }

        if ((dirtyFlags & 0x2002L) != 0) {
            // mboundView1 gets the status drawable here under mask 0x2002 and its text under mask
            // 0x2006. A property-104 change therefore updates only the text and leaves the icon.
            BindAdapter.setDrawableStart(this.mboundView1, dataOrderStatusDrawable);
            TextViewBindingAdapter.setText(this.mboundView10, dataPayType);
            TextViewBindingAdapter.setText(this.mboundView12, dataPostagePrice);
            TextViewBindingAdapter.setText(this.mboundView14, dataRefundAmount);
            TextViewBindingAdapter.setText(this.mboundView16, dataOrderCodeOrTime);
            TextViewBindingAdapter.setText(this.mboundView23, refundLogistics);
            this.mboundView3.setVisibility(mboundView3Visibility);
            TextViewBindingAdapter.setText(this.mboundView4, receiverText);
            TextViewBindingAdapter.setText(this.mboundView5, mobileText);
            TextViewBindingAdapter.setText(this.mboundView6, addressText);
            TextViewBindingAdapter.setText(this.mboundView7, typeName);
            TextViewBindingAdapter.setText(this.mboundView9, dataDiscountPrice);
            // The order price and total product price go to the superclass's tvShould and tvTotal
            // views. Both refresh only on whole-model changes.
            TextViewBindingAdapter.setText(this.tvShould, dataOrderPrice);
            TextViewBindingAdapter.setText(this.tvTotal, dataTotalProductPrice);
        }
        if ((dirtyFlags & 0x2006L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataOrderStatusStr);
        }
        if ((dirtyFlags & 0x2012L) != 0) {
            this.mboundView11.setVisibility(mboundView11Visibility);
        }
        if ((dirtyFlags & 0x2022L) != 0) {
            this.mboundView13.setVisibility(mboundView13Visibility);
        }
        if ((dirtyFlags & 0x2042L) != 0) {
            this.mboundView17.setVisibility(mboundView17Visibility);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            this.mboundView18.setVisibility(mboundView18Visibility);
        }
        if ((dirtyFlags & 0x2102L) != 0) {
            this.mboundView19.setVisibility(mboundView19Visibility);
        }
        // Visibility writes run only when their own mask is set, so a single property change
        // touches just one view.
        if ((dirtyFlags & 0x200aL) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x2202L) != 0) {
            this.mboundView20.setVisibility(mboundView20Visibility);
        }
        if ((dirtyFlags & 0x2402L) != 0) {
            this.mboundView21.setVisibility(mboundView21Visibility);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            this.mboundView22.setVisibility(mboundView22Visibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.mboundView23.setVisibility(mboundView23Visibility);
        }
        // The header's pending bindings run on every pass, after this binding's views are updated.
        executeBindingsOn(header);
    }
    /**
     * The all-ones start value is replaced in the constructor by invalidateAll before any bind
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
