/*
 * Declares the binding for the fragment_mine layout: public final references to 22 of its views
 * plus one bindable MineFragment handler. The static inflate and bind methods resolve the layout
 * through DataBindingUtil, using the default component unless one is passed, and cast the result
 * to this type. The concrete FragmentMineBindingImpl implements setHandler, which stores mHandler
 * and schedules a rebind so click listeners can reach the fragment. Callers obtain an instance
 * from one of the factories and then call setHandler.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.ui.mine.MineFragment;
import britetec.com.xinghuo_daying.widget.ParallaxScrollView;

public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final View isHasNewMsg;
    @NonNull
    public final ImageView ivArrow4;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivSystemMessage;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final TextView rlCollection;
    @NonNull
    public final LinearLayout rlEnglishRank;
    @NonNull
    public final RelativeLayout rlLerningcard;
    @NonNull
    public final ParallaxScrollView scrollView;
    @NonNull
    public final SimpleDraweeView sdvHeader;
    @NonNull
    public final TextView tvCart;
    @NonNull
    public final TextView tvCommunity;
    @NonNull
    public final TextView tvCouponsToClass;
    @NonNull
    public final TextView tvEnglishRank;
    @NonNull
    public final TextView tvHelp;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvMyNetClass;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvOrder;
    @NonNull
    public final TextView tvTesting;
    @NonNull
    public final TextView tvWrongCache;
    @NonNull
    public final TextView tvexersise;
    /**
     * The subclass reads this when attaching listeners and again at click time. It stays null
     * until setHandler runs, and while it is null the subclass clears its listeners and ignores
     * callback clicks.
     */
    @Bindable
    protected MineFragment mHandler;

    /**
     * Parameter order must match the order in which FragmentMineBindingImpl casts its bindings
     * array slots. Swapping two parameters of the same type would silently point fields at the
     * wrong views.
     */
    protected FragmentMineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View isHasNewMsg, ImageView ivArrow4, ImageView ivBackground, ImageView ivSystemMessage
        , RelativeLayout rlBg, TextView rlCollection, LinearLayout rlEnglishRank, RelativeLayout rlLerningcard
        , ParallaxScrollView scrollView, SimpleDraweeView sdvHeader, TextView tvCart, TextView tvCommunity
        , TextView tvCouponsToClass, TextView tvEnglishRank, TextView tvHelp, TextView tvMobile
        , TextView tvMyNetClass, TextView tvNickName, TextView tvOrder, TextView tvTesting
        , TextView tvWrongCache, TextView tvexersise
    ) {
        // _localFieldCount is the number of observable fields the base class tracks for change
        // notifications; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.isHasNewMsg = isHasNewMsg;
        this.ivArrow4 = ivArrow4;
        this.ivBackground = ivBackground;
        this.ivSystemMessage = ivSystemMessage;
        this.rlBg = rlBg;
        this.rlCollection = rlCollection;
        this.rlEnglishRank = rlEnglishRank;
        this.rlLerningcard = rlLerningcard;
        this.scrollView = scrollView;
        this.sdvHeader = sdvHeader;
        this.tvCart = tvCart;
        this.tvCommunity = tvCommunity;
        this.tvCouponsToClass = tvCouponsToClass;
        this.tvEnglishRank = tvEnglishRank;
        this.tvHelp = tvHelp;
        this.tvMobile = tvMobile;
        this.tvMyNetClass = tvMyNetClass;
        this.tvNickName = tvNickName;
        this.tvOrder = tvOrder;
        this.tvTesting = tvTesting;
        this.tvWrongCache = tvWrongCache;
        this.tvexersise = tvexersise;
    }

    /**
     * The implementation also sets the handler's dirty bit and requests a rebind. Assigning
     * mHandler directly would skip both, so no listeners would be updated.
     */
    public abstract void setHandler(@Nullable MineFragment Handler);
    @Nullable
    public MineFragment getHandler() {
        return mHandler;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMineBinding)DataBindingUtil.inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the view is not attached, and no parent
        // supplies layout params for the root element.
        return (FragmentMineBinding)DataBindingUtil.<FragmentMineBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.fragment_mine, null, false, bindingComponent);
    }
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view already inflated from fragment_mine. The layout id tells the base bind
        // which binding to build for it.
        return (FragmentMineBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.fragment_mine);
    }
}
