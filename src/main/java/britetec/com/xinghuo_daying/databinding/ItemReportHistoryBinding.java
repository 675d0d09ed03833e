/*
 * Abstract binding for the report history row layout, exposing its one text view as tvWord. Each
 * static inflate and bind overload funnels into DataBindingUtil with R.layout.item_report_history.
 * The overloads that take no component fill in DataBindingUtil's default component. The concrete
 * subclass supplies the view through the protected constructor.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public abstract class ItemReportHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvWord;
    /**
     * Subclasses pass the view they located, and the local field count, which is forwarded
     * unchanged to ViewDataBinding.
     */
    protected ItemReportHistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvWord
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWord = tvWord;
    }
    @NonNull
    public static ItemReportHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReportHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns a binding created for this layout.
        return ((ItemReportHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.item_report_history, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ItemReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReportHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container itself.
        return ((ItemReportHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.item_report_history, null, false, bindingComponent));
    }
    public static ItemReportHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReportHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_report_history; the layout id tells the library
        // which binding class to build.
        return (ItemReportHistoryBinding)bind(bindingComponent, view, R.layout.item_report_history);
    }
}
