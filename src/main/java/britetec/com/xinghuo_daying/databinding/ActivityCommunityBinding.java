/*
 * Typed entry point to the activity_community layout. It holds the included title binding, the
 * header image, the name text, the refresh layout, the community RecyclerView and the TabLayout,
 * each passed in by the implementing class once the tree is mapped. The inflate overloads and bind
 * all pass this layout's id to the data binding library, using DataBindingUtil's default component
 * where the caller gives none.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views with ids and the bindable variables of activity_community. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityCommunityBinding extends ViewDataBinding {
    /**
     * Binding for the included layout_title_base, not a view; its own views hang off this object.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    /**
     * Fresco's SimpleDraweeView, which loads an image from a URI set on it.
     */
    @NonNull
    public final SimpleDraweeView ivHeader;
    @NonNull
    public final TextView name;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final RecyclerView rvCommunity;
    @NonNull
    public final TabLayout tlCommunity;

    /**
     * Arguments follow the slot order the implementing class maps: header, ivHeader, name,
     * refresh, rvCommunity, tlCommunity.
     */
    protected ActivityCommunityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, SimpleDraweeView ivHeader, TextView name, SwipeRefreshLayout refresh, RecyclerView rvCommunity, TabLayout tlCommunity) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.ivHeader = ivHeader;
        this.name = name;
        this.refresh = refresh;
        this.rvCommunity = rvCommunity;
        this.tlCommunity = tlCommunity;
    }

    @NonNull
    public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommunityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_community, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root is returned detached.
        return (ActivityCommunityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_community, null, false, bindingComponent);
    }
    public static ActivityCommunityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCommunityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of an inflated activity_community tree; the layout id picks
        // the binding the mapper builds.
        return (ActivityCommunityBinding)bind(bindingComponent, view, R.layout.activity_community);
    }
}
