/*
 * Declares the friends_qfriends layout's binding surface: eleven views held in public final fields
 * that the constructor sets once, and two @Bindable view-model references that start null. The
 * setters are abstract so the concrete class can mark dirty flags and schedule a rebind, while the
 * getters return whatever was last set, possibly null. Static inflate and bind methods supply
 * DataBindingUtil's default component when none is given and pass the friends_qfriends layout id
 * on to ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FriendsQfriendsBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View alphaView;

    @NonNull
    public final android.widget.ImageView btnSettingGroupIndex;

    @NonNull
    public final android.view.View listBottomLine;

    @NonNull
    public final android.view.View listGradient;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listGroup;

    @NonNull
    public final android.widget.LinearLayout loginLayout;

    @NonNull
    public final android.widget.TextView loginTextview;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mainContactsLayout;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout mainSwipe;

    @NonNull
    public final net.sytador.qpost.ui.custom.RefreshCustomHeader refreshHeader;

    @NonNull
    public final net.sytador.qpost.ui.view.IndexBarView vLetterIndex;

    @Bindable
    protected net.sytador.qpost.viewmodel.MemberViewModel mViewModel;

    /**
     * Set through setGroupViewModel; null until then.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.GroupViewModel mGroupViewModel;

    /**
     * Parameter order must match the casts the concrete constructor applies to its binding array.
     * Every view is passed by position, and three parameters are plain Views and two are
     * RecyclerViews, so swapping two of the same type would not be caught by the compiler.
     */
    protected FriendsQfriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View alphaView
        , android.widget.ImageView btnSettingGroupIndex
        , android.view.View listBottomLine
        , android.view.View listGradient
        , androidx.recyclerview.widget.RecyclerView listGroup
        , android.widget.LinearLayout loginLayout
        , android.widget.TextView loginTextview
        , androidx.recyclerview.widget.RecyclerView mainContactsLayout
        , com.scwang.smart.refresh.layout.SmartRefreshLayout mainSwipe
        , net.sytador.qpost.ui.custom.RefreshCustomHeader refreshHeader
        , net.sytador.qpost.ui.view.IndexBarView vLetterIndex
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alphaView = alphaView;
        this.btnSettingGroupIndex = btnSettingGroupIndex;
        this.listBottomLine = listBottomLine;
        this.listGradient = listGradient;
        this.listGroup = listGroup;
        this.loginLayout = loginLayout;
        this.loginTextview = loginTextview;
        this.mainContactsLayout = mainContactsLayout;
        this.mainSwipe = mainSwipe;
        this.refreshHeader = refreshHeader;
        this.vLetterIndex = vLetterIndex;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, so the views update on
     * the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.MemberViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setGroupViewModel(@Nullable net.sytador.qpost.viewmodel.GroupViewModel groupViewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.GroupViewModel getGroupViewModel() {
        return mGroupViewModel;
    }

    @NonNull
    public static FriendsQfriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component obtained from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FriendsQfriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FriendsQfriendsBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.friends_qfriends, root, attachToRoot, component);
    }

    @NonNull
    public static FriendsQfriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FriendsQfriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, the root is returned unattached.
        return ViewDataBinding.<FriendsQfriendsBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.friends_qfriends, null, false, component);
    }

    public static FriendsQfriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FriendsQfriendsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the concrete binding; the cast expects the view to come from
        // friends_qfriends.
        return (FriendsQfriendsBinding)bind(component, view, net.sytador.qpost.R.layout.friends_qfriends);
    }
}
