/*
 * Exposes the activity_pm_word_books screen as typed fields: the book list and the binding of the
 * included base title. Static inflate and bind route through DataBindingUtil, which creates the
 * concrete subclass. That subclass stores the two references through the protected constructor.
 * Overloads without a DataBindingComponent use the default component.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_pm_word_books. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmWordBooksBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlvBooks;
    /**
     * The included title layout, held as its own binding with its own views.
     */
    @NonNull
    public final LayoutTitleBaseBinding title;

    /**
     * The subclass passes a localFieldCount of 1, the slot in which it observes the title.
     */
    protected ActivityPmWordBooksBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rlvBooks, LayoutTitleBaseBinding title) {
        super(bindingComponent, root, localFieldCount);
        this.rlvBooks = rlvBooks;
        this.title = title;
    }

    @NonNull
    public static ActivityPmWordBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root is allowed; with attachToRoot false, the root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmWordBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPmWordBooksBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_word_books, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmWordBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmWordBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching: the caller adds the returned root view.
        return (ActivityPmWordBooksBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_word_books, null, false, bindingComponent);
    }
    public static ActivityPmWordBooksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmWordBooksBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must already be inflated from activity_pm_word_books; the layout id picks the
        // binding class.
        return (ActivityPmWordBooksBinding)bind(bindingComponent, view, R.layout.activity_pm_word_books);
    }
}
