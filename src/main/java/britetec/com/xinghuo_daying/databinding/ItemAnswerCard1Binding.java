/*
 * Declares the binding for item_answer_card_1: four text views that carry ids, and a bindable
 * ReportCorrectRate that the concrete class renders. Callers create it through the inflate
 * overloads or attach it to an existing view through bind. Every path ends in DataBindingUtil with
 * the item_answer_card_1 layout and, when no component is supplied, the default
 * DataBindingComponent. The correct-rate object is written only through the abstract
 * setCorrectRate.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.model.giftpacks.ReportCorrectRate;

public abstract class ItemAnswerCard1Binding extends ViewDataBinding {
    @Bindable
    protected ReportCorrectRate mCorrectRate;
    @NonNull
    public final android.widget.TextView tvItemName;
    @NonNull
    public final android.widget.TextView tvRightCount;
    @NonNull
    public final android.widget.TextView tvRightRate;
    @NonNull
    public final android.widget.TextView tvTotalCount;

    /**
     * The subclass maps the layout and passes in the four views, which become available as public
     * fields.
     */
    protected ItemAnswerCard1Binding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, android.widget.TextView tvItemName, android.widget.TextView tvRightCount,
        android.widget.TextView tvRightRate, android.widget.TextView tvTotalCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemName = tvItemName;
        this.tvRightCount = tvRightCount;
        this.tvRightRate = tvRightRate;
        this.tvTotalCount = tvTotalCount;
    }
    public abstract void setCorrectRate(@Nullable ReportCorrectRate correctRate);

    @Nullable
    public ReportCorrectRate getCorrectRate() {
        return mCorrectRate;
    }

    @NonNull
    public static ItemAnswerCard1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This form fills in the default component. attachToRoot true adds the inflated view to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnswerCard1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAnswerCard1Binding)DataBindingUtil.<ItemAnswerCard1Binding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_answer_card_1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAnswerCard1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnswerCard1Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller adds the returned root view itself.
        return (ItemAnswerCard1Binding)DataBindingUtil.<ItemAnswerCard1Binding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_answer_card_1, null, false, bindingComponent);
    }
    public static ItemAnswerCard1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAnswerCard1Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an existing view. The layout id tells the library which binding type to produce
        // for it.
        return (ItemAnswerCard1Binding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_answer_card_1);
    }
}
