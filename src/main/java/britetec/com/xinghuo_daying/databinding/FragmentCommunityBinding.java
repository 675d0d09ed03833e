/*
 * Gives typed access to one inflated fragment_community: the TabLayout and the ViewPager, stored
 * once by the constructor. It also holds one bindable value, a CommunityFragment, whose getter is
 * here and whose setter is abstract. The static inflate and bind overloads go through
 * DataBindingUtil with this layout id and cast the result; those without a component use the
 * default one.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.community.container.CommunityFragment;

/**
 * Views with ids and the bindable variables of fragment_community. Concrete setters live in the
 * implementing class.
 */
public abstract class FragmentCommunityBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tlCommunityOption;
    @NonNull
    public final ViewPager vpCommunityContent;
    /**
     * This stays null until setCommunity is called, and getCommunity returns that null.
     */
    @Bindable
    protected CommunityFragment mCommunity;

    /**
     * The subclass looks up the two views and passes them in with its count of observed local
     * fields.
     */
    protected FragmentCommunityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TabLayout tlCommunityOption, ViewPager vpCommunityContent) {
        super(bindingComponent, root, localFieldCount);
        this.tlCommunityOption = tlCommunityOption;
        this.vpCommunityContent = vpCommunityContent;
    }

    /**
     * Implementations store the fragment, mark it dirty, notify observers and request a rebind.
     */
    public abstract void setCommunity(@Nullable CommunityFragment community);

    @Nullable
    public CommunityFragment getCommunity() {
        return mCommunity;
    }

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater. The cast holds because this layout id
        // is mapped to a subclass of this type.
        return (FragmentCommunityBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_community, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root comes back detached, and layout params from a parent are not
        // applied.
        return (FragmentCommunityBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_community, null, false, bindingComponent);
    }
    public static FragmentCommunityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCommunityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_community inflation.
        return (FragmentCommunityBinding)bind(bindingComponent, view, R.layout.fragment_community);
    }
}
