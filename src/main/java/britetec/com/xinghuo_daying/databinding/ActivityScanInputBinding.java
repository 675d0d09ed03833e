/*
 * Declares typed references to the views of the activity_scan_input layout and one bindable
 * ScanInputActivity handler. The layout has four sections named hearing, reading, translate and
 * writing, and each one has a row, an icon, a title, a right-hand label, a divider and a
 * RecyclerView. It also holds two photo-upload rows, count labels, a submit area and an included
 * title bar. A subclass passes every view into the constructor, which stores them in final fields
 * and registers the included title binding. Callers get an instance from an inflate overload,
 * which inflates the layout, or from bind, which wraps a view already inflated from it.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ScanInputActivity;

/**
 * Abstract because setHandler and the binding logic live in ActivityScanInputBindingImpl; the
 * fields here are only the view handles that code and the activity share.
 */
public abstract class ActivityScanInputBinding extends ViewDataBinding {
    @NonNull
    public final AutoLinearLayout allView;
    /**
     * The four section rows are among the views that the subclass wires to the handler's click
     * listener, along with the two upload rows, tvJumpInput and tvSubmit.
     */
    @NonNull
    public final AutoRelativeLayout arlHearing;
    @NonNull
    public final AutoRelativeLayout arlReading;
    @NonNull
    public final AutoRelativeLayout arlTranslate;
    @NonNull
    public final AutoRelativeLayout arlWriting;
    @NonNull
    public final AutoRelativeLayout dividerHearing;
    @NonNull
    public final AutoRelativeLayout dividerReading;
    @NonNull
    public final AutoRelativeLayout dividerTranslate;
    @NonNull
    public final AutoRelativeLayout dividerWriting;
    /**
     * Binding of the included title bar rather than a plain view; the subclass forwards
     * invalidation, lifecycle owner and pending-binding checks to it.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final ImageView ivFyUploadPhoto;
    @NonNull
    public final ImageView ivHearing;
    @NonNull
    public final ImageView ivReading;
    @NonNull
    public final ImageView ivTranslate;
    @NonNull
    public final ImageView ivWriting;
    @NonNull
    public final ImageView ivXzUploadPhoto;
    /**
     * The two upload rows also receive the handler's click listener; their icons ivFyUploadPhoto
     * and ivXzUploadPhoto do not.
     */
    @NonNull
    public final AutoLinearLayout llFyUploadPhoto;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final AutoLinearLayout llXzUploadPhoto;
    @NonNull
    public final ScrollView mScrollView;
    @NonNull
    public final RecyclerView rvHearing;
    @NonNull
    public final RecyclerView rvReading;
    @NonNull
    public final RecyclerView rvTranslate;
    @NonNull
    public final RecyclerView rvWriting;
    @NonNull
    public final TextView tvFyInputCount;
    @NonNull
    public final TextView tvFyTotalCount;
    @NonNull
    public final TextView tvHearing;
    @NonNull
    public final TextView tvHearingRight;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvJumpInput;
    @NonNull
    public final TextView tvReading;
    @NonNull
    public final TextView tvReadingRight;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvSubmitPrompt;
    @NonNull
    public final TextView tvTlIntputCount;
    @NonNull
    public final TextView tvTlTotalCount;
    @NonNull
    public final TextView tvTranslate;
    @NonNull
    public final TextView tvTranslateRemain;
    @NonNull
    public final TextView tvTranslateRight;
    @NonNull
    public final TextView tvWriting;
    @NonNull
    public final TextView tvWritingRemain;
    @NonNull
    public final TextView tvWritingRight;
    @NonNull
    public final TextView tvXzInputCount;
    @NonNull
    public final TextView tvXzTotalCount;
    @NonNull
    public final TextView tvYdInputCount;
    @NonNull
    public final TextView tvYdTotalCount;
    /**
     * Holds the last handler given to setHandler and may be null; getHandler only reads this field
     * and does not trigger a rebind.
     */
    @Bindable
    protected ScanInputActivity mHandler;

    /**
     * The order of the view parameters must match the subclass's casts from its slot array,
     * because a swapped argument of the same type would compile and silently bind the wrong view.
     */
    protected ActivityScanInputBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AutoLinearLayout allView, AutoRelativeLayout arlHearing, AutoRelativeLayout arlReading
            , AutoRelativeLayout arlTranslate, AutoRelativeLayout arlWriting, AutoRelativeLayout dividerHearing
            , AutoRelativeLayout dividerReading, AutoRelativeLayout dividerTranslate, AutoRelativeLayout dividerWriting
            , LayoutTitleBaseBinding header, ImageView ivFyUploadPhoto, ImageView ivHearing, ImageView ivReading
            , ImageView ivTranslate, ImageView ivWriting, ImageView ivXzUploadPhoto, AutoLinearLayout llFyUploadPhoto
            , LinearLayout llMain, AutoLinearLayout llXzUploadPhoto, ScrollView mScrollView, RecyclerView rvHearing
            , RecyclerView rvReading, RecyclerView rvTranslate, RecyclerView rvWriting, TextView tvFyInputCount
            , TextView tvFyTotalCount, TextView tvHearing, TextView tvHearingRight, TextView tvHint
            , TextView tvJumpInput, TextView tvReading, TextView tvReadingRight, TextView tvSubmit
            , TextView tvSubmitPrompt, TextView tvTlIntputCount, TextView tvTlTotalCount, TextView tvTranslate
            , TextView tvTranslateRemain, TextView tvTranslateRight, TextView tvWriting, TextView tvWritingRemain
            , TextView tvWritingRight, TextView tvXzInputCount, TextView tvXzTotalCount, TextView tvYdInputCount
            , TextView tvYdTotalCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allView = allView;
        this.arlHearing = arlHearing;
        this.arlReading = arlReading;
        this.arlTranslate = arlTranslate;
        this.arlWriting = arlWriting;
        this.dividerHearing = dividerHearing;
        this.dividerReading = dividerReading;
        this.dividerTranslate = dividerTranslate;
        this.dividerWriting = dividerWriting;
        this.header = header;
        // Registers the included title binding as a child of this binding so that it takes part in
        // this binding's lifecycle.
        setContainedBinding(this.header);
        this.ivFyUploadPhoto = ivFyUploadPhoto;
        this.ivHearing = ivHearing;
        this.ivReading = ivReading;
        this.ivTranslate = ivTranslate;
        this.ivWriting = ivWriting;
        this.ivXzUploadPhoto = ivXzUploadPhoto;
        this.llFyUploadPhoto = llFyUploadPhoto;
        this.llMain = llMain;
        this.llXzUploadPhoto = llXzUploadPhoto;
        this.mScrollView = mScrollView;
        this.rvHearing = rvHearing;
        this.rvReading = rvReading;
        this.rvTranslate = rvTranslate;
        this.rvWriting = rvWriting;
        this.tvFyInputCount = tvFyInputCount;
        this.tvFyTotalCount = tvFyTotalCount;
        this.tvHearing = tvHearing;
        this.tvHearingRight = tvHearingRight;
        this.tvHint = tvHint;
        this.tvJumpInput = tvJumpInput;
        this.tvReading = tvReading;
        this.tvReadingRight = tvReadingRight;
        this.tvSubmit = tvSubmit;
        this.tvSubmitPrompt = tvSubmitPrompt;
        this.tvTlIntputCount = tvTlIntputCount;
        this.tvTlTotalCount = tvTlTotalCount;
        this.tvTranslate = tvTranslate;
        this.tvTranslateRemain = tvTranslateRemain;
        this.tvTranslateRight = tvTranslateRight;
        this.tvWriting = tvWriting;
        this.tvWritingRemain = tvWritingRemain;
        this.tvWritingRight = tvWritingRight;
        this.tvXzInputCount = tvXzInputCount;
        this.tvXzTotalCount = tvXzTotalCount;
        this.tvYdInputCount = tvYdInputCount;
        this.tvYdTotalCount = tvYdTotalCount;
    }

    /**
     * The subclass stores the handler, marks it dirty and requests a rebind, so the click
     * listeners change only on the next binding pass and not during this call.
     */
    public abstract void setHandler(@Nullable ScanInputActivity handler);

    @Nullable
    public ScanInputActivity getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityScanInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends in DataBindingUtil.inflate with R.layout.activity_scan_input,
     * and the cast assumes that layout produces this binding type.
     */
    @NonNull
    public static ActivityScanInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanInputBinding) DataBindingUtil.<ActivityScanInputBinding>inflate(inflater, R.layout.activity_scan_input, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScanInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so no parent layout params are applied
     * and the caller must add the returned root view itself.
     */
    @NonNull
    public static ActivityScanInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanInputBinding) DataBindingUtil.<ActivityScanInputBinding>inflate(inflater, R.layout.activity_scan_input, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_scan_input, using the default component.
     */
    public static ActivityScanInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout's id to ViewDataBinding.bind, so the view must be the root of an inflated
     * activity_scan_input for the cast to hold.
     */
    public static ActivityScanInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanInputBinding) bind(bindingComponent, view, R.layout.activity_scan_input);
    }
}
