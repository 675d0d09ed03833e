/*
 * Declares the typed view holder for the activity_graduate_book layout. The constructor receives
 * the views already found and the included title binding, and registers that title binding as a
 * child so it is rebound with this one. All the inflate and bind factories go through
 * DataBindingUtil or ViewDataBinding.bind with that one layout id, and they use the default
 * DataBindingComponent when none is given. The concrete setters for title and change store into
 * the protected fields that the getters read back.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityGraduateBookBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlGbDetail;
    @NonNull
    public final RecyclerView rvGbList;
    @NonNull
    public final SimpleDraweeView sdvGbImg;
    /**
     * Holds the binding of the included title layout rather than a view, so its rebinding follows
     * this binding once it is registered in the constructor.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlGbTitle;
    @NonNull
    public final TextView tvTitleBook;
    @Bindable
    protected String mTitle;
    @Bindable
    protected View.OnClickListener mChange;

    protected ActivityGraduateBookBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          RelativeLayout rlGbDetail, RecyclerView rvGbList, SimpleDraweeView sdvGbImg,
                                          LayoutTitleBaseBinding tlGbTitle, TextView tvTitleBook) {
        super(bindingComponent, root, localFieldCount);
        this.rlGbDetail = rlGbDetail;
        this.rvGbList = rvGbList;
        this.sdvGbImg = sdvGbImg;
        this.tlGbTitle = tlGbTitle;
        // Registers the stored title binding as a child, so this call has to come after the
        // assignment above.
        setContainedBinding(this.tlGbTitle);
        this.tvTitleBook = tvTitleBook;
    }

    /**
     * Abstract so that the concrete class can record the change in its dirty flags and schedule a
     * rebind, not only store the string.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setChange(@Nullable View.OnClickListener change);

    @Nullable
    public View.OnClickListener getChange() {
        return mChange;
    }

    @NonNull
    public static ActivityGraduateBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGraduateBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGraduateBookBinding) DataBindingUtil.inflate(inflater, R.layout.activity_graduate_book, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGraduateBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGraduateBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller places the returned root view
        // itself.
        return (ActivityGraduateBookBinding) DataBindingUtil.inflate(inflater, R.layout.activity_graduate_book, null, false, bindingComponent);
    }

    public static ActivityGraduateBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGraduateBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_graduate_book and passes the layout id
        // explicitly.
        return (ActivityGraduateBookBinding) bind(bindingComponent, view, R.layout.activity_graduate_book);
    }
}
