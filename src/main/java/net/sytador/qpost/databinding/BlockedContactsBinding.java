/*
 * Declares the binding for the blocked contacts screen layout. It exposes an EditText, a
 * HeaderView, a RecyclerView, two LinearLayouts, a TextView and a RelativeLayout, plus one
 * bindable BlockMemberViewModel. The view model setter is abstract, so a concrete subclass decides
 * how setting it triggers a rebind, and getViewModel returns the last stored value or null. Static
 * factories inflate blocked_contacts or bind to a view already inflated from it. The shorter
 * overloads supply DataBindingUtil's default component and forward to the deprecated ones.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.ui.view.HeaderView;

public abstract class BlockedContactsBinding extends ViewDataBinding {

    @NonNull
    public final EditText edittext;

    @NonNull
    public final RelativeLayout emptyBlockLayout;

    @NonNull
    public final HeaderView headerLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout listHeader;

    @NonNull
    public final TextView listHeaderBtn;

    @NonNull
    public final LinearLayout searchLayout;

    /**
     * Same BlockMemberViewModel type the row binding takes, so one instance can be given to the
     * screen and to each of its rows.
     */
    @Bindable
    protected net.sytador.qpost.viewmodel.BlockMemberViewModel mViewModel;


    /**
     * Each reference is final and set once here from the views the subclass located in the
     * inflated tree.
     */
    protected BlockedContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edittext
        , RelativeLayout emptyBlockLayout
        , HeaderView headerLayout
        , RecyclerView list
        , LinearLayout listHeader
        , TextView listHeaderBtn
        , LinearLayout searchLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edittext = edittext;
        this.emptyBlockLayout = emptyBlockLayout;
        this.headerLayout = headerLayout;
        this.list = list;
        this.listHeader = listHeader;
        this.listHeaderBtn = listHeaderBtn;
        this.searchLayout = searchLayout;
    }
    public abstract void setViewModel(@Nullable net.sytador.qpost.viewmodel.BlockMemberViewModel viewModel);
    @Nullable
    public net.sytador.qpost.viewmodel.BlockMemberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BlockedContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BlockedContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the screen is added to root immediately; with false, root only
        // supplies layout parameters.
        return (BlockedContactsBinding) ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.blocked_contacts, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockedContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BlockedContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the returned binding's root stays detached
        // until the caller adds it.
        return (BlockedContactsBinding) ViewDataBinding.inflateInternal(inflater, net.sytador.qpost.R.layout.blocked_contacts, null, false, bindingComponent);
    }

    public static BlockedContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BlockedContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from blocked_contacts, whose layout id is passed
        // so bind can produce the matching binding.
        return (BlockedContactsBinding)bind(bindingComponent, view, net.sytador.qpost.R.layout.blocked_contacts);
    }
}
