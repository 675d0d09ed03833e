/*
 * Declares the binding type for the item_rec_course layout, holding its root relative layout and
 * title text view as public final fields. All of the static inflate and bind overloads end in
 * DataBindingUtil with R.layout.item_rec_course. The shorter overloads fill in the default binding
 * component, and the concrete subclass does the view lookup.
 */
package britetec.com.xinghuo_daying.databinding;

public abstract class ItemRecCourseBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull
    public final com.zhy.autolayout.AutoRelativeLayout rlNetClass;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitleNetClass;
    /**
     * localFieldCount is passed straight to ViewDataBinding; the subclass passes 0 because the
     * layout observes no fields.
     */
    protected ItemRecCourseBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.zhy.autolayout.AutoRelativeLayout rlNetClass, android.widget.TextView tvTitleNetClass) {
        super(bindingComponent, root_, localFieldCount);
        this.rlNetClass = rlNetClass;
        this.tvTitleNetClass = tvTitleNetClass;
    }
    @android.support.annotation.NonNull
    public static ItemRecCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRecCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and
        // gets no layout parameters from a parent.
        return android.databinding.DataBindingUtil.<ItemRecCourseBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_rec_course, null, false, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemRecCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
        // component has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRecCourseBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot true, the layout is added to root as it is
        // inflated.
        return android.databinding.DataBindingUtil.<ItemRecCourseBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_rec_course, root, attachToRoot, bindingComponent);
    }
    public static ItemRecCourseBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRecCourseBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated item_rec_course layout, since the layout id
        // given here picks the binding class.
        return (ItemRecCourseBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_rec_course);
    }
}
