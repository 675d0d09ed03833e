/*
 * Dialog at the bottom of the screen where the user picks how many of one product to buy, then
 * passes the cart request to a listener. onCreate builds a RequestShoppingCar for mData's product
 * id and binds both the car and mData to the layout. The plus and minus buttons then change the
 * count on that bound object. onAttachedToWindow makes the window full width, removes its
 * background and places it at the bottom.
 */
package britetec.com.xinghuo_daying.ui.book.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import britetec.com.xinghuo_daying.databinding.DialogProductBuyBinding;
import britetec.com.xinghuo_daying.model.ProductDetail;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;

class BuyDialog extends Dialog {

    interface OnClickListener {
        void onClick(RequestShoppingCar car);
    }

    private BuyDialog.OnClickListener listener;

    private final ProductDetail mData;

    /**
     * Created anew in onCreate, so the quantity starts from RequestShoppingCar's own default each
     * time the dialog is created.
     */
    private RequestShoppingCar mCar;

    BuyDialog(@NonNull Context context, OnClickListener listener, ProductDetail data) {
        super(context);
        this.listener = listener;
        mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCar = new RequestShoppingCar();
        mCar.setProductId(mData.getProductId());
        DialogProductBuyBinding binding = DialogProductBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setCar(mCar);
        binding.setData(mData);

        binding.ivCancel.setOnClickListener(v -> dismiss());
        binding.tvAddNum.setOnClickListener(v -> mCar.setProductNum(mCar.getProductNum() + 1));
        // The count only drops while it is above 1, so this button never takes it below 1. The
        // plus button has no upper limit.
        binding.tvReduceNum.setOnClickListener(v -> { if (mCar.getProductNum() > 1) mCar.setProductNum(mCar.getProductNum() - 1); });
        binding.tvConfirm.setOnClickListener(v -> {
            // The dialog closes first, then the listener receives the same mCar instance the
            // buttons changed.
            dismiss();
            listener.onClick(mCar);
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // A null background drops the dialog's default framed background, so only the layout's
            // own drawing shows.
            window.setBackgroundDrawable(null);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
