/*
 * Binding for the login_mobile_change_id_view layout, which exposes no view fields and no
 * variables. The constructor only hands its arguments to ViewDataBinding, and the static methods
 * inflate or bind that layout. The overloads without a component pass DataBindingUtil's default
 * component to the ones that take it.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public abstract class LoginMobileChangeIdViewBinding extends ViewDataBinding {

    /**
     * _localFieldCount is passed straight through; this class stores nothing itself.
     */
    protected LoginMobileChangeIdViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LoginMobileChangeIdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginMobileChangeIdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.login_mobile_change_id_view being mapped to a subclass of
        // this binding.
        return (LoginMobileChangeIdViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.login_mobile_change_id_view, root, attachToRoot, component);
    }
    @NonNull
    public static LoginMobileChangeIdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginMobileChangeIdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the root view comes back detached.
        return (LoginMobileChangeIdViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.login_mobile_change_id_view, null, false, component);
    }
    @NonNull
    public static LoginMobileChangeIdViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated

    public static LoginMobileChangeIdViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from login_mobile_change_id_view for the lookup and the cast to
        // succeed.
        return (LoginMobileChangeIdViewBinding)bind(component, view, R.layout.login_mobile_change_id_view);
    }
}
