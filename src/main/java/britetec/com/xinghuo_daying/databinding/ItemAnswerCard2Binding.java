/*
 * Declares the binding for item_answer_card_2: a RecyclerView and two text views that carry ids,
 * and a bindable ReportAnswerDetailBean for the concrete class to render. Every inflate and bind
 * overload routes to DataBindingUtil with that layout, uses the default DataBindingComponent when
 * none is given, and casts the result to this type. The bean is stored only through the abstract
 * setAnswerDetail, and getAnswerDetail returns whatever was last stored.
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

import britetec.com.xinghuo_daying.model.giftpacks.ReportAnswerDetailBean;

public abstract class ItemAnswerCard2Binding extends ViewDataBinding {
    @Bindable
    protected ReportAnswerDetailBean mAnswerDetail;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcvRule;
    @NonNull
    public final android.widget.TextView tvItemName;
    @NonNull
    public final android.widget.TextView tvTeacherValues;

    /**
     * The views arrive already located by the subclass, in the order RecyclerView, tvItemName,
     * tvTeacherValues.
     */
    protected ItemAnswerCard2Binding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, android.support.v7.widget.RecyclerView rcvRule, android.widget.TextView tvItemName,
        android.widget.TextView tvTeacherValues) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvRule = rcvRule;
        this.tvItemName = tvItemName;
        this.tvTeacherValues = tvTeacherValues;
    }
    public abstract void setAnswerDetail(@Nullable ReportAnswerDetailBean answerDetail);

    @Nullable
    public ReportAnswerDetailBean getAnswerDetail() {
        return mAnswerDetail;
    }

    @NonNull
    public static ItemAnswerCard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. The view is attached to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnswerCard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAnswerCard2Binding)DataBindingUtil.<ItemAnswerCard2Binding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_answer_card_2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAnswerCard2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnswerCard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, for callers that place the root view themselves.
        return (ItemAnswerCard2Binding)DataBindingUtil.<ItemAnswerCard2Binding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_answer_card_2, null, false, bindingComponent);
    }
    public static ItemAnswerCard2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAnswerCard2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds to an existing view of this layout instead of inflating a new one.
        return (ItemAnswerCard2Binding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_answer_card_2);
    }
}
