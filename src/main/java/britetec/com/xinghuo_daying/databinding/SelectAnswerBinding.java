/*
 * Gives typed access to the views of the select_answer layout: a linear container, three text
 * views and a view pager, each held in a final field set once at construction. Callers get an
 * instance by inflating the layout through an inflate overload or by wrapping an already inflated
 * view with bind. Overloads without a DataBindingComponent use DataBindingUtil's default one. The
 * subclass finds the views, so this type only fixes the field set and the entry points.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;

public abstract class SelectAnswerBinding extends ViewDataBinding {
    @NonNull
    public final AutoLinearLayout llPop;
    @NonNull
    public final TextView tvPopTitle;
    @NonNull
    public final TextView tvQuesionNum;
    @NonNull
    public final TextView tvQuesionNumAll;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Stores the views the subclass has already looked up; the three leading arguments go straight
     * to the base class.
     */
    protected SelectAnswerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AutoLinearLayout llPop, TextView tvPopTitle, TextView tvQuesionNum, TextView tvQuesionNumAll
        , ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPop = llPop;
        this.tvPopTitle = tvPopTitle;
        this.tvQuesionNum = tvQuesionNum;
        this.tvQuesionNumAll = tvQuesionNumAll;
        this.viewpager = viewpager;
    }
    @NonNull
    public static SelectAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SelectAnswerBinding)DataBindingUtil.<SelectAnswerBinding>inflate(inflater, R.layout.select_answer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent, so the inflated tree gets no parent layout parameters until it is
        // added somewhere.
        return (SelectAnswerBinding)DataBindingUtil.<SelectAnswerBinding>inflate(inflater, R.layout.select_answer, null, false, bindingComponent);
    }
    public static SelectAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from select_answer; the layout id tells the library which
     * binding to build for it.
     */
    public static SelectAnswerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SelectAnswerBinding)bind(bindingComponent, view, R.layout.select_answer);
    }
}
