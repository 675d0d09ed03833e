/*
 * Typed holder for the item_reading_words layout, exposing its two text views, tvContent and
 * tvOption. It has no bindable variables, so it serves only as a way to reach views by field. The
 * inflate overloads pass the type argument to DataBindingUtil.inflate instead of casting the
 * result, while bind still casts. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for item_reading_words: its views with ids.
 */
public abstract class ItemReadingWordsBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvOption;

    /**
     * The underscored parameters go straight to ViewDataBinding; the two views are stored in the
     * order given.
     */
    protected ItemReadingWordsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvOption = tvOption;
    }

    /**
     * With attachToRoot false, root only supplies layout params and may be null.
     */
    @NonNull
    public static ItemReadingWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit type argument types the library's result, so no cast is written. A wrong
     * binding type would still fail at the assignment.
     */
    @NonNull
    public static ItemReadingWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemReadingWordsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_reading_words, root, attachToRoot, bindingComponent);
    }

    /**
     * Parentless form that uses the default component.
     */
    @NonNull
    public static ItemReadingWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The inflated view is not attached anywhere, because the parent is null and attachToRoot is
     * false.
     */
    @NonNull
    public static ItemReadingWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemReadingWordsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_reading_words, null, false, bindingComponent);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ItemReadingWordsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the layout id to pick the binding class; the result is cast to this type.
     */
    public static ItemReadingWordsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemReadingWordsBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_reading_words);
    }
}
