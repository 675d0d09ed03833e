/*
 * Abstract binding for the report section row, holding three nullable strings: number, name and
 * source. Getters return the stored fields directly. Setters are abstract, so the subclass decides
 * which dirty bit each change raises and when the views are refreshed. The static inflate and bind
 * overloads all resolve to R.layout.item_report_section, using DataBindingUtil's default component
 * when none is given.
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

import britetec.com.xinghuo_daying.R;

public abstract class ItemReportSectionBinding extends ViewDataBinding {
    /**
     * The fields are protected so the subclass's setters and bind pass can write and read them
     * directly.
     */
    @Bindable
    protected String mNumber;
    @Bindable
    protected String mName;
    @Bindable
    protected String mSource;
    protected ItemReportSectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        // No views are passed up, because this layout exposes none as public fields; the subclass
        // keeps its own references.
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation stores the value, raises its dirty bit and notifies variable id 135.
     */
    public abstract void setNumber(@Nullable String Number);
    @Nullable
    public String getNumber() {
        return mNumber;
    }
    public abstract void setName(@Nullable String Name);
    @Nullable
    public String getName() {
        return mName;
    }
    public abstract void setSource(@Nullable String Source);
    @Nullable
    public String getSource() {
        return mSource;
    }
    @NonNull
    public static ItemReportSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReportSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns a binding created for this layout.
        return ((ItemReportSectionBinding)DataBindingUtil.inflate(inflater, R.layout.item_report_section, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ItemReportSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReportSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with a null parent, so the caller places the root.
        return ((ItemReportSectionBinding)DataBindingUtil.inflate(inflater, R.layout.item_report_section, null, false, bindingComponent));
    }
    public static ItemReportSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemReportSectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_report_section.
        return (ItemReportSectionBinding)bind(bindingComponent, view, R.layout.item_report_section);
    }
}
