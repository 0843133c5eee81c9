/*
 * Abstract binding for the test_my_environment_result_popup_white layout. It exposes no views or
 * variables, only ways to obtain a binding. The inflate and bind overloads without a component
 * fill in DataBindingUtil's default and delegate to the overloads that pass the layout id to
 * ViewDataBinding.
 */
package net.sytador.qpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TestMyEnvironmentResultPopupWhiteBinding extends ViewDataBinding {

    protected TestMyEnvironmentResultPopupWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Only forwards to ViewDataBinding, because no typed child views are kept at this level.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TestMyEnvironmentResultPopupWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TestMyEnvironmentResultPopupWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root is used only
        // for layout parameters.
        return ViewDataBinding.<TestMyEnvironmentResultPopupWhiteBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.test_my_environment_result_popup_white, root, attachToRoot, component);
    }

    @NonNull
    public static TestMyEnvironmentResultPopupWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TestMyEnvironmentResultPopupWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached.
        return ViewDataBinding.<TestMyEnvironmentResultPopupWhiteBinding>inflateInternal(inflater, net.sytador.qpost.R.layout.test_my_environment_result_popup_white, null, false, component);
    }

    public static TestMyEnvironmentResultPopupWhiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TestMyEnvironmentResultPopupWhiteBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view inflated from this layout and narrows it to this type.
        return (TestMyEnvironmentResultPopupWhiteBinding)bind(component, view, net.sytador.qpost.R.layout.test_my_environment_result_popup_white);
    }
}
