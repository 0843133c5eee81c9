/*
 * Supplies static factories that inflate the join_member_list layout, or bind a view already
 * inflated from it, as a binding with no variables. Forms without a component use
 * DataBindingUtil's default component and pass it to the deprecated overloads.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class JoinMemberListBinding extends ViewDataBinding {

    protected JoinMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static JoinMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the inflated view is added to root. Otherwise root only supplies
        // layout params, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JoinMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<JoinMemberListBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.join_member_list, root, attachToRoot, component);
    }

    @NonNull
    public static JoinMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JoinMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false returns a detached view that the caller must place.
        return ViewDataBinding.<JoinMemberListBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.join_member_list, null, false, component);
    }

    public static JoinMemberListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static JoinMemberListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from join_member_list.
        return (JoinMemberListBinding)bind(component, view, net.sytador.qpost.R.layout.join_member_list);
    }
}
